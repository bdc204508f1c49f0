package com.belroria.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the library's helpers. {@link #init(Context)} is called once
 * from the Application's onCreate, before any helper that needs a context is used.
 */
public final class Utils {

    /**
     * Kotlin-style access to the same context, kept for callers that go through the companion.
     */
    public static final Companion Companion = new Companion();

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
    }

    /**
     * Keeps the application context of the given context.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        Utils.context = app != null ? app : context;
    }

    /**
     * The context passed to {@link #init(Context)}.
     *
     * @throws IllegalStateException if init has not been called yet
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init(Context) must be called first");
        }
        return context;
    }

    public static final class Companion {
        private Companion() {
        }

        public Context getContext() {
            return Utils.getContext();
        }
    }
}
