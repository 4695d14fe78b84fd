/*
 * Maps each of seven primitive types, or its wrapper, to a shared parser from StringConverter.
 */
package com.evtetro.android.router.converter;

import java.lang.reflect.Type;

public class PrimitiveConvertFactory extends IConverter.Factory {
    public static final PrimitiveConvertFactory INSTANCE = new PrimitiveConvertFactory();

    @Override
    public IConverter<String, ?> stringConverter(Type type) {
        // Types are compared by identity against both the wrapper and the primitive Class, so
        // int.class and Integer.class both get ToIntegerConverter.
        if (type == Byte.class || type == byte.class) {
            return StringConverter.ToByteConverter.INSTANCE;
        } else if (type == Short.class || type == short.class) {
            return StringConverter.ToShortConverter.INSTANCE;
        } else if (type == Integer.class || type == int.class) {
            return StringConverter.ToIntegerConverter.INSTANCE;
        } else if (type == Long.class || type == long.class) {
            return StringConverter.ToLongConverter.INSTANCE;
        } else if (type == Float.class || type == float.class) {
            return StringConverter.ToFloatConverter.INSTANCE;
        } else if (type == Double.class || type == double.class) {
            return StringConverter.ToDoubleConverter.INSTANCE;
        } else if (type == Boolean.class || type == boolean.class) {
            return StringConverter.ToBooleanConverter.INSTANCE;
        }
        // Any other type, such as String.class, char.class or a generic type, yields null, meaning
        // this factory has no converter for it.
        return null;
    }
}
