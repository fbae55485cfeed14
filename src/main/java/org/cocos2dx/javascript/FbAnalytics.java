/*
 * Static wrapper that sends named events with string parameters to Firebase Analytics. getInstance
 * creates the single instance, and initFbAnalytics gives it a Context and the FirebaseAnalytics
 * client. Every static logging method then reads that client through mInstace, so both calls must
 * happen before any event is logged, or the dereference throws a NullPointerException.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FbAnalytics {
    private final static String TAG = "FbAnalytics";
    private static FbAnalytics mInstace = null;
    private Context mainActive = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    public static FbAnalytics getInstance() {
        if (mInstace == null) {
            mInstace = new FbAnalytics();
        }
        return mInstace;
    }
    /**
     * Stores the context and fetches the FirebaseAnalytics client from it; the static logging
     * methods depend on this having run.
     */
    public void initFbAnalytics(Context activity){
        mainActive = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mainActive);
    }


    public void logEventWithName(){

    }

    /**
     * The first argument becomes the event name, and the book name, book id and uid travel as
     * string parameters.
     */
    static void openBook(String readAtivity,String bookname,String bookId, String uid) {
        Bundle params = new Bundle();
        params.putString("book_name", bookname);
        params.putString("book_id", bookId);
        params.putString("uid", uid);
        mInstace.mFirebaseAnalytics.logEvent(readAtivity,params);
    }

    static void userEvent(String bookTag,String bookname,String bookId, String uid) {
        Bundle params = new Bundle();
        params.putString("book_name", bookname);
        params.putString("book_id", bookId);
        params.putString("uid", uid);
        mInstace.mFirebaseAnalytics.logEvent(bookTag,params);
    }

    /**
     * Platform is fixed to "android", and the order id is sent under the "uid" key.
     */
    static void inApp(String purchaseTag, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("platform", "android");
        bundle.putString("uid", orderId);
        mInstace.mFirebaseAnalytics.logEvent(purchaseTag,bundle);
    }

    /**
     * Always logs under the fixed event name "testevent", with the item in "testkey".
     */
    static void testEvent(String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("testkey", itemName);
        mInstace.mFirebaseAnalytics.logEvent("testevent",bundle);
    }

}
