/*
 * Creates one GsonParser over a default-configured Gson when the class loads, and getDefault
 * returns that same instance to every caller.
 */
package com.galdevo.dreamschat.parser;

import com.google.gson.GsonBuilder;

public class Parsers {

    private static final IJsonParser DEFAULT_JSON_PARSER;

    static {
        GsonBuilder builder = new GsonBuilder();
        DEFAULT_JSON_PARSER = new GsonParser(builder.create());
    }

    public static IJsonParser getDefault() {
        return DEFAULT_JSON_PARSER;
    }

}
