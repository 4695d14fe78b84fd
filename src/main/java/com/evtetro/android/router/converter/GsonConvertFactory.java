/*
 * Turns a string into any Type, generic ones included, by parsing it as JSON with one shared Gson
 * instance.
 */
package com.evtetro.android.router.converter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonConvertFactory extends IConverter.Factory {
    public static final GsonConvertFactory INSTANCE = new GsonConvertFactory();

    private static final Gson sGson = new Gson();

    @Override
    public IConverter<String, ?> stringConverter(Type type) {
        return new GsonConverter(type);
    }

    public static class GsonConverter implements IConverter<String, Object> {
        private Type type;

        public GsonConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object convert(String value) {
            try {
                // Malformed JSON or a type mismatch yields null instead of an exception, and a
                // null string also gives null.
                return sGson.fromJson(value, type);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
