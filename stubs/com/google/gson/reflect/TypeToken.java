// Stand-in for Gson's TypeToken with the public raw-type field and constructor the code uses (real Gson is not used).
package com.google.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    /**
     * The raw class of the type, e.g. List for List&lt;String&gt;.
     */
    public final Class<? super T> a;

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        this.a = (Class<? super T>) rawType(type);
    }

    /**
     * Unlike this stub, Gson maps generic arrays and wildcards to real classes.
     */
    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // type variables and wildcards are only known to be some Object
        return Object.class;
    }
}
