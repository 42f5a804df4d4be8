package com.galdevo.dreamschat.parser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface IJsonParser {

    String toJson(Object src);

    /**
     * @return null if something bad occur.
     */
    <T> T fromJson(String json, Class<T> clazz);

    /**
     * @return null if something bad occur.
     */
    <T> T fromJson(String jsonData, Type dataType);

    String toJson(Object src, Type type);

    ParameterizedType newParameterizedType(Type rawType, Type... typeArguments);
}
