/*
 * Thin static facade over the AppsFlyer SDK for attribution and in-app event tracking. init
 * registers a listener for conversion and attribution data, which only logs what it receives, and
 * then starts the SDK. Each event method builds a fresh map of values and calls logEvent with the
 * Context stored by init. Because every event method reads mInstace.mainActive, getInstance and
 * init must run before any event is sent. Key spelling varies between methods ("UserId" versus
 * "userid"), so reports must use the exact key each event writes.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Flyer {

    public static ArrayList<String> MessList = new ArrayList<>();

    private static Flyer mInstace = null;
    private Context mainActive = null;



    /**
     * Developer key passed to AppsFlyerLib.init.
     */
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static final String Log_tag = "Flyer";

    /**
     * Lazily creates the single instance with no locking, so it relies on first use from one
     * thread.
     */
    public static Flyer getInstance() {
        if (mInstace == null) {
            mInstace = new Flyer();
        }
        return mInstace;
    }

    /**
     * init must run before start so the key and listener are registered first. The str argument
     * appears only in the log line.
     */
    public void init(Context activity, String str) {
        mainActive = activity;
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Logs each conversion attribute as name = value; no data is kept or forwarded.
                for (String attrName : conversionData.keySet())
                    Log.d(Log_tag, "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(Log_tag, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(Log_tag, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(Log_tag, "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance().init(
                AF_DEV_KEY,
                conversionListener,
                mainActive
        );
        AppsFlyerLib.getInstance().start(mainActive);
        Log.d(Log_tag, "flyer init :" + str);
    }


    /**
     * The id set here is attached by the SDK to events logged afterwards.
     */
    public void setCustomerUserId(String uid){
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
    }

    /**
     * Uses AppsFlyer's standard af_ keys under the "af_purchase" event with the currency fixed to
     * USD. The revenue is boxed as a Float, for example 4.99f.
     */
    public static void purchaseEvent(String contentType, String contentId, float revenue) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", "USD");

        // Throws a NullPointerException if getInstance was never called, since mInstace is then
        // null.
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "af_purchase", eventValue);
        Log.d(Log_tag, "flyer purchaseEvent");
    }

    /**
     * Same as purchaseEvent, plus a custom "UserId" key, logged under the same "af_purchase" name.
     */
    public static void purchaseEvent_2(String contentType, String contentId, String userId, float revenue) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_content_type", contentType);
        eventValue.put("UserId", userId);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", "USD");

        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "af_purchase", eventValue);
        Log.d(Log_tag, "flyer purchaseEvent_2");
    }

    /**
     * Logs "FancyLove_login" with the user id and the caller's device type string.
     */
    public static void loginEvent(String uid, String platform) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("UserId", uid);
        eventValue.put("DeviceType", platform);

        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "FancyLove_login", eventValue);
        Log.d(Log_tag, "flyer FancyLove_login:UserId:"+uid+"  "+platform);
    }

    /**
     * Same shape as loginEvent, but named "FancyLove_regist".
     */
    public static void registEvent(String uid, String platform) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("UserId", uid);
        eventValue.put("DeviceType", platform);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "FancyLove_regist", eventValue);
        Log.d(Log_tag, "flyer FancyLove_regist:UserId:"+uid+"  "+platform);
    }

    /**
     * Carries only the device type, with no user id.
     */
    public static void firstOpenEvent(String platform) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("DeviceType", platform);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "FancyLove_firstOpen", eventValue);
        Log.d(Log_tag, "flyer FancyLove_firstOpen:DeviceType:"+platform);
    }

    /**
     * Uses custom keys under "FancyLove_purchase" instead of the af_ revenue keys, so this amount
     * is not recorded as AppsFlyer revenue. The time is passed through as the caller's string.
     */
    public static void buyEvent(String time, String product, float mon) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("OrderTime", time);
        eventValue.put("OrderMoney", mon);
        eventValue.put("ProductSKU", product);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "FancyLove_purchase", eventValue);
        Log.d(Log_tag, "flyer FancyLove_purchase:OrderTime:"+time+"  OrderMoney:"+mon+"  ProductSKU:"+product);
    }

    /**
     * Records only the user id under "UserId".
     */
    public static void openSparksUrl(String uid) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("UserId", uid);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "FancyLove_open_sparks_url", eventValue);
        Log.d(Log_tag, "flyer openSparksUrl");

    }

    /**
     * The chapter index and time arrive as strings and are stored unparsed.
     */
    public static void readBookLog(String uid, String bookId, String bookName, String chapter, String time) {

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("UserId", uid);
        eventValue.put("BookId", bookId);
        eventValue.put("BookName", bookName);
        eventValue.put("ChapterIndex", chapter);
        eventValue.put("Time", time);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "FancyLove_read_book_log", eventValue);
        Log.d(Log_tag, "flyer readBookLog");
    }

    /**
     * The caller chooses the event name. The user id goes under lowercase "userid", unlike the
     * "UserId" used by the login and register events.
     */
    public static void customEvent(String eventName, String uid) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("userid", uid);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, eventName, eventValue);
        Log.d(Log_tag, "flyer customEvent "+eventName);
    }

    /**
     * Caller-named event with the amount in "OrderMoney" and the SKU in "ProductSKU", the same
     * keys buyEvent uses.
     */
    public static void subscribeEvent(String eventName, String uid, String productkey, float mon) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("userid", uid);
        eventValue.put("OrderMoney", mon);
        eventValue.put("ProductSKU", productkey);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, eventName, eventValue);

        Log.d(Log_tag, "flyer subscribeEvent:"+"eventname:"+eventName+"  userid:"+uid+"  ProductSKU:"+productkey+"  price:"+mon);
    }

    /**
     * The third argument is stored under "bookid", whatever the event name.
     */
    public static void subscribeEventValue(String eventName, String uid, String val) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("userid", uid);
        eventValue.put("bookid", val);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, eventName, eventValue);

        Log.d(Log_tag, "flyer subscribeEvent:"+"eventname:"+eventName+"  userid:"+uid+"  bookid:"+val);
    }

    /**
     * Always logs under "network_fail", and logs each of the five fields on its own line for
     * tracing.
     */
    public static void sendNetEventValue(String uid, String ifaceName, String param, String retval, String time) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("userid", uid);
        eventValue.put("netInterface", ifaceName);
        eventValue.put("params", param);
        eventValue.put("response", retval);
        eventValue.put("time", time);
        AppsFlyerLib.getInstance().logEvent(mInstace.mainActive, "network_fail", eventValue);

        Log.d(Log_tag, "flyer sendNetEventValue"+" userid: "+uid);
        Log.d(Log_tag, "flyer sendNetEventValue"+" netInterface: "+ifaceName);
        Log.d(Log_tag, "flyer sendNetEventValue"+" params: "+param);
        Log.d(Log_tag, "flyer sendNetEventValue"+" response: "+retval);
        Log.d(Log_tag, "flyer sendNetEventValue"+" time: "+time);
    }

}
