/*
 * Declares an empty class with no fields or methods.
 */
package com.galdevo.dreamschat.presentation.contacts.constant;

public class DreamRecord {
}
