/*
 * Stand-in for the Facebook SDK's callback manager (e): it hands each activity result to the
 * handler registered for that result's request code and ignores the others. e.a_2.a() makes one.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface e {

    /** Hands an activity result on; answers whether a handler took it. */
    boolean a(int requestCode, int resultCode, Intent data);

    /** The callback manager. Its handlers, keyed by request code, are e's themselves. */
    class a_2 implements e {
        public final Map<Integer, e> handlers = new HashMap<>();

        public static e a() {
            return new a_2();
        }

        @Override
        public boolean a(int requestCode, int resultCode, Intent data) {
            e handler = handlers.get(requestCode);
            return handler != null && handler.a(requestCode, resultCode, data);
        }
    }
}
