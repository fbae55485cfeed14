/*
 * Stand-in for the Facebook SDK's callback: how an operation such as login ends.
 */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
