// Part of the Firebase Realtime Database stand-in: an unchanging copy of one location's data.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final FirebaseDatabase db;
    private final List<String> path;
    private final String key;
    private final Object value;

    DataSnapshot(FirebaseDatabase db, List<String> path, String key, Object value) {
        this.db = db;
        this.path = path;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A String, Boolean, Long, Double, a Map of these, or null where there is no data. */
    public Object getValue() {
        // Data written as a list stays a Map keyed "0", "1" and so on here, whereas Firebase can
        // give back a List for array-like children.
        return value instanceof Map ? new HashMap<>(Values.cast(value)) : value;
    }

    public boolean hasChild(String childPath) {
        return Query.child(value, childPath) != null;
    }

    public DataSnapshot child(String childPath) {
        List<String> p = Query.join(path, childPath);
        return new DataSnapshot(db, p, p.get(p.size() - 1), Query.child(value, childPath));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map)
            for (String k : Values.cast(value).keySet())
                children.add(child(k));
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
