/*
 * Pairs a numeric id with a display name for one complaint option.
 */
package com.galdevo.dreamschat.presentation.entry;

public class ComplaintItem {
    public int id;
    public String name;

    public ComplaintItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
