/*
 * Stand-in for Firebase Cloud Messaging's topic client: it keeps the topics it is subscribed to,
 * logs each change and answers with a completed task.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes to the topic. */
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.d(TAG, "subscribed to " + topic + ", topics " + topics);
        return Tasks.forResult(null);
    }

    /** Unsubscribes from the topic. */
    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.d(TAG, "unsubscribed from " + topic + ", topics " + topics);
        return Tasks.forResult(null);
    }
}
