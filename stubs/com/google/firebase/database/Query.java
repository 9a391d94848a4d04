// Part of the Firebase Realtime Database stand-in: a location with the ordering and equality
// filter the app uses, and its listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderChild;
    private final Object equal;

    Query(FirebaseDatabase db, List<String> path, String orderChild, Object equal) {
        this.db = db;
        this.path = path;
        this.orderChild = orderChild;
        this.equal = equal;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String p : path.split("/"))
            if (!p.isEmpty())
                parts.add(p);
        return parts;
    }

    /**
     * Here the child is only kept for equalTo, and children stay in key order, whereas Firebase
     * sorts them by that child's value.
     */
    public Query orderByChild(String child) {
        return new Query(db, path, child, null);
    }

    public Query orderByKey() {
        return new Query(db, path, null, null);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderChild, value);
    }

    public Query equalTo(double value) {
        return new Query(db, path, orderChild, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    /**
     * onCancelled is never called here, whereas Firebase calls it when the read is refused, for
     * instance by security rules.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = snapshot(db.read(path));
        db.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        synchronized (db) {
            // Here the listener sees every child of the location, since orderByChild and equalTo
            // are not applied and onChildMoved is never called, whereas Firebase reports only the
            // children the query keeps.
            Listening l = new Listening(listener);
            db.listeners.add(l);
            l.changed(Collections.<String, Object>emptyMap(), db.root);
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (db) {
            for (Listening l : new ArrayList<>(db.listeners))
                if (l.listener == listener)
                    db.listeners.remove(l);
        }
    }

    /** The node at this location, with only the children that pass the filter. */
    private DataSnapshot snapshot(Object node) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (equal == null || !(node instanceof Map))
            return new DataSnapshot(db, path, key, node);
        Map<String, Object> kept = new TreeMap<>(Values.KEYS);
        for (Map.Entry<String, Object> e : Values.cast(node).entrySet()) {
            Object v = orderChild == null ? e.getKey() : child(e.getValue(), orderChild);
            if (v instanceof Number && equal instanceof Double ? ((Number) v).doubleValue() == (Double) equal : Objects.equals(v, equal))
                kept.put(e.getKey(), e.getValue());
        }
        return new DataSnapshot(db, path, key, kept.isEmpty() ? null : kept);
    }

    static Object child(Object node, String childPath) {
        return child(node, split(childPath));
    }

    /** The node under node at the keys, or null where there is none. */
    static Object child(Object node, List<String> keys) {
        for (String key : keys) {
            if (!(node instanceof Map))
                return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A child listener: compares this location before and after each write. */
    final class Listening {
        final ChildEventListener listener;

        Listening(ChildEventListener listener) {
            this.listener = listener;
        }

        void changed(Map<String, Object> beforeRoot, Map<String, Object> afterRoot) {
            Object before = child(beforeRoot, path);
            Object after = child(afterRoot, path);
            final Map<String, Object> old = before instanceof Map ? Values.cast(before) : Collections.<String, Object>emptyMap();
            final Map<String, Object> now = after instanceof Map ? Values.cast(after) : Collections.<String, Object>emptyMap();
            String previous = null;
            for (final Map.Entry<String, Object> e : now.entrySet()) {
                final DataSnapshot s = new DataSnapshot(db, childPath(e.getKey()), e.getKey(), e.getValue());
                final String prev = previous;
                if (!old.containsKey(e.getKey()))
                    db.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChildAdded(s, prev);
                        }
                    });
                else if (!old.get(e.getKey()).equals(e.getValue()))
                    db.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChildChanged(s, prev);
                        }
                    });
                previous = e.getKey();
            }
            for (Map.Entry<String, Object> e : old.entrySet())
                if (!now.containsKey(e.getKey())) {
                    final DataSnapshot s = new DataSnapshot(db, childPath(e.getKey()), e.getKey(), e.getValue());
                    db.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChildRemoved(s);
                        }
                    });
                }
        }

        private List<String> childPath(String key) {
            List<String> p = new ArrayList<>(path);
            p.add(key);
            return p;
        }
    }

    static List<String> join(List<String> path, String child) {
        List<String> p = new ArrayList<>(path);
        p.addAll(split(child));
        return p;
    }
}
