/*
 * Holds a description, an int level and a double price, nothing more.
 */
package com.galdevo.dreamschat.entry;

public class MatchHelloBean {

    public String desc;
    public int level;
    public double price;
}
