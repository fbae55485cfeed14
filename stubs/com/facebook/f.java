/*
 * Stand-in for the Facebook SDK's callback (f): how an operation such as login ends.
 */
package com.facebook;

public interface f<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
