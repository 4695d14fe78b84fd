/*
 * Declares a one-way converter and a factory of string converters keyed by type.
 */
package com.evtetro.android.router.converter;

import java.lang.reflect.Type;

public interface IConverter<F, T> {
    T convert(F from);

    abstract class Factory {
        public abstract IConverter<String, ?> stringConverter(Type type);
    }
}
