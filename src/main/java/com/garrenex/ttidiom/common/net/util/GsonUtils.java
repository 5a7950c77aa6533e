package com.garrenex.ttidiom.common.net.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to object through Gson.
 */
public class GsonUtils {

    private static final GsonUtils instance = new GsonUtils();
    private final Gson gson = new Gson();

    public static GsonUtils init() {
        return instance;
    }

    /** The object read from json, or null when json is empty or not valid. */
    public <T> T fromJsonObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
