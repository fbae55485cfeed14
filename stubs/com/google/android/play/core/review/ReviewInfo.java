/*
 * Stand-in for Play in-app review's ReviewInfo: the ticket a review request answers with, for
 * the package it was requested for.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
