/*
 * Holds a contact's name, set in the constructor and kept in a public field.
 */
package com.galdevo.dreamschat.presentation.entry;

public class Contact {
    public String name;

    public Contact(String name) {
        this.name = name;
    }
}
