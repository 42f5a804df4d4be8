/*
 * Wraps a Gson instance behind IJsonParser so conversion failures come back as values instead of
 * exceptions. Each conversion delegates to the wrapped Gson and catches JsonSyntaxException and
 * ConcurrentModificationException, printing the trace. After a caught failure, writing returns an
 * empty string and reading returns null.
 */
package com.galdevo.dreamschat.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ConcurrentModificationException;

public class GsonParser implements IJsonParser {

    /**
     * The no-argument constructor supplies a plain Gson. getRaw exposes this same instance, and
     * calls made on it skip the catching done here.
     */
    private final Gson mParser;

    public GsonParser() {
        this(new Gson());
    }

    public GsonParser(Gson gson) {
        mParser = gson;
    }

    @Override
    public String toJson(Object src) {
        try {
            return mParser.toJson(src);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return "";
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only the two caught exception types become null. Any other exception from Gson reaches the
     * caller.
     */
    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        try {
            return mParser.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> T fromJson(String jsonData, Type type) {
        try {
            return mParser.fromJson(jsonData, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toJson(Object src, Type type) {
        try {
            return mParser.toJson(src, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return "";
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the Type that the Type overloads need for generic targets such as a list of some
     * element class. Types does the work.
     */
    @Override
    public ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public Gson getRaw() {
        return mParser;
    }

}
