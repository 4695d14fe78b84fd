/*
 * Holds stateless parsers from String to each primitive wrapper, each exposed as one shared
 * INSTANCE. Every parser catches any exception, prints its stack trace and returns zero or false
 * instead. A caller therefore never sees a parse failure and cannot tell it from a real zero.
 */
package com.evtetro.android.router.converter;

public class StringConverter {
    static final class ToShortConverter implements IConverter<String, Short> {
        static final ToShortConverter INSTANCE = new ToShortConverter();

        @Override
        public Short convert(String value) {
            try {
                // Out-of-range input such as "40000", or a null string, falls into the catch and
                // gives 0.
                return Short.parseShort(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    static final class ToIntegerConverter implements IConverter<String, Integer> {
        static final ToIntegerConverter INSTANCE = new ToIntegerConverter();

        @Override
        public Integer convert(String value) {
            try {
                // Example: "12a" throws NumberFormatException, so the result is 0, while "+7"
                // parses to 7.
                return Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    static final class ToLongConverter implements IConverter<String, Long> {
        static final ToLongConverter INSTANCE = new ToLongConverter();

        @Override
        public Long convert(String value) {
            try {
                // A value past Long.MAX_VALUE, like "9223372036854775808", overflows and returns
                // 0L.
                return Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        }
    }

    static final class ToFloatConverter implements IConverter<String, Float> {
        static final ToFloatConverter INSTANCE = new ToFloatConverter();

        @Override
        public Float convert(String value) {
            try {
                // Surrounding whitespace is trimmed, so " 1.5 " gives 1.5f; a null string throws
                // NullPointerException, which is caught here and gives 0F.
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0F;
            }
        }
    }

    static final class ToDoubleConverter implements IConverter<String, Double> {
        static final ToDoubleConverter INSTANCE = new ToDoubleConverter();

        @Override
        public Double convert(String value) {
            try {
                // Also accepts forms like "1e3" (1000.0), "NaN" and "Infinity".
                return Double.parseDouble(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0D;
            }
        }
    }

    static final class ToBooleanConverter implements IConverter<String, Boolean> {
        static final ToBooleanConverter INSTANCE = new ToBooleanConverter();

        @Override
        public Boolean convert(String value) {
            try {
                // parseBoolean never throws: only "true" in any letter case gives true, and
                // anything else, null included, gives false.
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    static final class ToByteConverter implements IConverter<String, Byte> {
        static final ToByteConverter INSTANCE = new ToByteConverter();

        @Override
        public Byte convert(String value) {
            try {
                // The range is -128 to 127, so "200" fails and yields 0.
                return Byte.parseByte(value);
            } catch (Exception e) {
                e.printStackTrace();
                return 0x0;
            }
        }
    }
}
