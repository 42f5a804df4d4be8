/*
 * Describes one VIP level by number, price, description and title, all set through the
 * constructor.
 */
package com.galdevo.dreamschat.entry;

public class VipLevel {

    public int level;
    public double price;
    public String desc;
    public String title;

    public VipLevel(int level, double price, String desc, String title) {
        this.level = level;
        this.price = price;
        this.desc = desc;
        this.title = title;
    }
}
