/*
 * Lazily creates a single GsonUtil under the class lock and parses JSON into a given class through
 * its one Gson instance.
 */
package com.hb.perfectmatchplat.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson; getBean gives null for a blank or unparseable body.
 */
public class GsonUtil {

    private static GsonUtil gsonUtil;

    private final Gson gson = new Gson();

    public static synchronized GsonUtil getGsonUtil() {
        if (gsonUtil == null) {
            gsonUtil = new GsonUtil();
        }
        return gsonUtil;
    }

    private GsonUtil() {
    }

    public <T> T getBean(String json, Class<T> cls) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            // Only JsonParseException maps to null; it covers malformed JSON and type mismatches.
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
