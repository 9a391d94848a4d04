// Stand-in for Firebase Realtime Database (firebase-database, not served): the whole tree is held
// in memory in this process, and listeners are called on the main thread after each write.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The root node; maps are never changed in place, so a snapshot keeps what it saw. */
    Map<String, Object> root = Collections.emptyMap();
    final List<Query.Listening> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long pushes;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Query.split(path));
    }

    synchronized String pushKey() {
        return "-" + Long.toString(System.currentTimeMillis(), 36) + String.format("%06d", pushes++);
    }

    void post(Runnable r) {
        main.post(r);
    }

    synchronized Object read(List<String> path) {
        return Query.child(root, path);
    }

    /** Writes each value (null removes) at its path, then tells the listeners what changed. */
    synchronized void write(Map<List<String>, Object> values) {
        Map<String, Object> before = root;
        for (Map.Entry<List<String>, Object> e : values.entrySet())
            root = asMap(put(root, e.getKey(), 0, Values.convert(e.getValue())));
        for (Query.Listening l : new ArrayList<>(listeners))
            l.changed(before, root);
    }

    private static Map<String, Object> asMap(Object node) {
        return node instanceof Map ? Values.cast(node) : Collections.<String, Object>emptyMap();
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size())
            return value;
        Map<String, Object> copy = new TreeMap<>(Values.KEYS);
        if (node instanceof Map)
            copy.putAll(Values.cast(node));
        Object child = put(copy.get(path.get(i)), path, i + 1, value);
        if (child == null)
            copy.remove(path.get(i));
        else
            copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }
}
