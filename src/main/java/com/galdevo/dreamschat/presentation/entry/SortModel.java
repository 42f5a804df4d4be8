package com.galdevo.dreamschat.presentation.entry;

/**
 * A list item with the section letters (or header text) it is grouped under, and the lower-case
 * text made from its name.
 */
public class SortModel<T> {
    private T entry;
    private String sortLetters;
    private String content;

    public T getEntry() {
        return entry;
    }

    public void setEntry(T entry) {
        this.entry = entry;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
