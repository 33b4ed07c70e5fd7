package com.valdatro.magician.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments a class gives its generic superclass.
 */
public class GenericTypeUtils {

    /**
     * The last type argument of clazz's generic superclass, e.g. E of a
     * DownClockBaseFragment&lt;T, V, E&gt; subclass: the row type the server's result_list is parsed
     * into. Object when the superclass is not parameterized or the argument is not a plain class.
     */
    public static Class getSuperClassGenricType(Class clazz) {
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (params.length == 0) {
            return Object.class;
        }
        Type last = params[params.length - 1];
        if (last instanceof Class) {
            return (Class) last;
        }
        if (last instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) last).getRawType();
        }
        return Object.class;
    }

    private GenericTypeUtils() {
    }
}
