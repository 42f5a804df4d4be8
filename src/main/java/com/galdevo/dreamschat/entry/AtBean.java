/*
 * Holds two public strings, dc_name and hx_name, with no behaviour.
 */
package com.galdevo.dreamschat.entry;

public class AtBean {

    public String dc_name;
    public String hx_name;

}
