/*
 * Stand-in for Google Analytics' crash reporter: logs an uncaught exception under its tracker's id
 * and hands it on to the handler it was given.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("ExceptionReporter", tracker.trackingId + ": uncaught in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
