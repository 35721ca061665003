/*
 * Uses one shared Gson instance, either for a given class or for a loose string-keyed map.
 */
package com.calridor.wharf.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON与对象互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static Map<String, Object> GsonToMaps(String json) {
        // TypeToken keeps the generic map type; JSON numbers in the map come back as Double.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
