// Stand-in for the maker's libsdk: reads one top-level value of a JSON object.
package com.garrenex.libsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /** The value of key as a string, or null when json is no object or has no such key. */
    public static String getValue(String key, String json) {
        try {
            return new JSONObject(json).optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }
}
