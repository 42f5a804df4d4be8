package com.galdevo.dreamschat.parser;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class Types {

    private Types() {
    }

    /**
     * The generic type rawType&lt;typeArguments&gt;, e.g. List&lt;UserProfile&gt;, as Gson builds it.
     */
    static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        return (ParameterizedType) TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}
