/*
 * Stand-in for the Facebook SDK's callback manager: it hands each activity result to the
 * handler registered for that result's request code and ignores the others.
 * CallbackManager.Factory.create() makes one.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    /** Hands an activity result on; answers whether a handler took it. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** The callback manager. Its handlers, keyed by request code, are callback managers too. */
    class Factory implements CallbackManager {
        public final Map<Integer, CallbackManager> handlers = new HashMap<>();

        public static CallbackManager create() {
            return new Factory();
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            CallbackManager handler = handlers.get(requestCode);
            return handler != null && handler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
