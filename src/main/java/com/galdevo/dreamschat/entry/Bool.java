/*
 * Annotation type used only as a holder for the int constants 0 and 1.
 */
package com.galdevo.dreamschat.entry;

public @interface Bool {

    int FALSE = 0;

    int TRUE = 1;

}
