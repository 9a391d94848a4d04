// Stand-in for Firebase Performance Monitoring's trace (firebase-perf, a tracing service).
package com.google.firebase.perf.metrics;

public class Trace {
    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }
}
