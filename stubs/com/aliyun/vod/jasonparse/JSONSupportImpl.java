// Stand-in for the Aliyun VOD SDK (no Maven registry serves it).
package com.aliyun.vod.jasonparse;

import com.google.gson.Gson;

/**
 * Stand-in for the Aliyun VOD JSON helper: turns objects into JSON text and back with Gson.
 */
public class JSONSupportImpl {
    private final Gson gson = new Gson();

    public <T> T readValue(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String writeValue(Object value) {
        return gson.toJson(value);
    }
}
