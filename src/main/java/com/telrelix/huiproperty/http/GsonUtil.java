/*
 * One Gson with default settings, built when the class loads; Gson is thread-safe, so every caller
 * shares it.
 */
package com.telrelix.huiproperty.http;

import com.google.gson.Gson;

/**
 * Holds the one Gson instance that the app parses and writes JSON with.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
