// Part of the Firebase Realtime Database stand-in: turns what the app writes into the tree's
// values (maps, strings, booleans, longs and doubles), as Firebase stores them.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    /** Firebase's key order: 32-bit integer keys first, by value, then the others as text. */
    static final Comparator<String> KEYS = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null)
                return x.compareTo(y);
            if (x != null || y != null)
                return x != null ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private Values() {
    }

    private static Integer asInt(String key) {
        try {
            return key.matches("-?\\d{1,10}") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }

    static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean)
            return value;
        if (value instanceof Number)
            return number((Number) value);
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>(KEYS);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = convert(e.getValue());
                if (v != null)
                    map.put(String.valueOf(e.getKey()), v);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            Map<String, Object> map = new TreeMap<>(KEYS);
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++)
                map.put(String.valueOf(i), list.get(i));
            return convert(map);
        }
        // Other objects go through Gson here, which writes every non-transient field under its
        // field name, whereas Firebase's own mapper reads public getters and public fields and
        // honours @Exclude and @PropertyName.
        return json(new Gson().toJsonTree(value));
    }

    private static Object json(JsonElement e) {
        if (e == null || e.isJsonNull())
            return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isNumber() ? number(p.getAsDouble()) : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        Map<String, Object> map = new TreeMap<>(KEYS);
        if (e.isJsonArray())
            for (int i = 0; i < e.getAsJsonArray().size(); i++)
                map.put(String.valueOf(i), json(e.getAsJsonArray().get(i)));
        else
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet())
                map.put(entry.getKey(), json(entry.getValue()));
        return convert(map);
    }

    private static Object number(Number n) {
        double d = n.doubleValue();
        return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) n.longValue() : (Object) d;
    }
}
