// Part of the stand-in for the app's backend (which can't be had): small JSON, date and check helpers
// shared by the stand-in's endpoint classes. Written from the app's Retrofit services and beans.
package com.prividor.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** A business error: answered as the envelope {code, msg}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(500, msg);
    }

    static JsonObject o(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        return o;
    }

    static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        return value instanceof JsonElement element ? element : GSON.toJsonTree(value);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            String v = s(o, key);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static long l(JsonObject o, String key) {
        return (long) d(o, key);
    }

    static boolean has(JsonObject o, String key) {
        return !s(o, key).isEmpty();
    }

    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) if (!e.isJsonNull()) list.add(e.getAsString());
        }
        return list;
    }

    /** A copy of a stored object that leaves out the store's own fields (names starting with "_"). */
    static JsonElement published(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(published(item));
            return copy;
        }
        if (!e.isJsonObject()) return e;
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            if (!entry.getKey().startsWith("_")) copy.add(entry.getKey(), published(entry.getValue()));
        }
        return copy;
    }

    /** Copies the fields of {@code from} onto {@code to} (those present and not null). */
    static JsonObject merge(JsonObject to, JsonObject from, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key).deepCopy());
        }
        return to;
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Milliseconds of "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", or -1. */
    static long millis(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }
}
