/*
 * Stores route query values in a HashMap. The typed opt getters parse the stored value's string
 * form into the type of their default. They fall back to the default when the key is null or
 * absent or parsing fails. optObject returns the raw value or, given a Type, converts it through
 * GsonConvertFactory.
 */
package com.evtetro.android.router;

import com.evtetro.android.router.converter.GsonConvertFactory;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RouterMap {
    private Map<String, Object> delegateMap = new HashMap<>();

    public void put(String key, Object value) {
        delegateMap.put(key, value);
    }

    public int size() {
        return delegateMap.size();
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return delegateMap.entrySet();
    }

    /**
     * Returns the stored value's toString, so a stored number 5 comes back as "5"; a missing key
     * gives "".
     */
    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }

    /**
     * The short is widened to int, and a stored "70000" fails Short.parseShort and yields the
     * default.
     */
    public int optShort(String key) {
        return optShort(key, (short) 0);
    }

    public int optShort(String key, short defaultValue) {
        return getValue(key, defaultValue);
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        return getValue(key, defaultValue);
    }

    public long optLong(String key) {
        return optLong(key, 0L);
    }

    public long optLong(String key, long defaultValue) {
        return getValue(key, defaultValue);
    }

    public float optFloat(String key) {
        return optFloat(key, 0.f);
    }

    public float optFloat(String key, float defaultValue) {
        return getValue(key, defaultValue);
    }

    public double optDouble(String key) {
        return optDouble(key, 0.d);
    }

    public double optDouble(String key, double defaultValue) {
        return getValue(key, defaultValue);
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        return getValue(key, defaultValue);
    }

    public <T> T optObject(String key) {
        return optObject(key, null);
    }

    public <T> T optObject(String key, Type type) {
        return optObject(key, type, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T optObject(String key, final Type type, T defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        Object value = delegateMap.get(key);
        // Conversion runs only when the stored class differs from type. A parameterized Type never
        // equals a Class, so it always converts from the value's string form.
        if (type != null && value != null && value.getClass() != type) {
            value = new GsonConvertFactory.GsonConverter(type).convert(value.toString());
        }
        // The cast is unchecked, so a wrong type shows up as ClassCastException where the caller
        // uses the result.
        return value != null ? (T) value : defaultValue;
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    private <T> T getValue(String key, T defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        try {
            Object value = delegateMap.get(key);
            if (value == null) {
                return defaultValue;
            }

            String strValue = value.toString();
            // The default's runtime type picks the parse: optInt on "12" gives 12, while on "abc"
            // the NumberFormatException is caught and 0 is returned. Boolean.parseBoolean does not
            // throw and gives false for anything but "true" in any case.
            if (defaultValue instanceof String) {
                value = String.valueOf(strValue);
            } else if (defaultValue instanceof Short) {
                value = Short.parseShort(strValue);
            } else if (defaultValue instanceof Integer) {
                value = Integer.parseInt(strValue);
            } else if (defaultValue instanceof Long) {
                value = Long.parseLong(strValue);
            } else if (defaultValue instanceof Float) {
                value = Float.parseFloat(strValue);
            } else if (defaultValue instanceof Double) {
                value = Double.parseDouble(strValue);
            } else if (defaultValue instanceof Boolean) {
                value = Boolean.parseBoolean(strValue);
            }

            return value != null ? (T) value : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
