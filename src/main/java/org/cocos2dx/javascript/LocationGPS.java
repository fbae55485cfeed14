/*
 * Reports the ISO country code of the SIM and of the current network through the platform
 * telephony service; resume and pause only log. Callers take the shared instance from getInstance
 * and must hand it a Context with setContext before either country lookup, because both lookups
 * call getSystemService on mContext.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

public class LocationGPS {
    private static final String TAG = "GPS";

    public static ArrayList<String> MessList = new ArrayList<String>();
    private Context mContext = null;
    private static LocationGPS mInstace = null;

    public LocationGPS(){

    }

    public LocationGPS(Context context){
        mContext = context;
    }

    /**
     * Creates the shared instance lazily and without a Context, so mContext stays null until
     * setContext runs.
     */
    public static LocationGPS getInstance(){
        if(mInstace == null){
            mInstace = new LocationGPS();
        }
        return mInstace;
    }

    public void setContext(Context context){
        mContext = context;
    }

    public void  init(){

    }

    public static void resume(){
        Log.d(TAG , "LocationGPS resume");
    }

    public static void pause(){
        Log.d(TAG , "LocationGPS pause");
    }

    /**
     * Returns the SIM provider's country code, or null when the telephony service is unavailable,
     * for example on a device without telephony.
     */
    public String getCountryISOCode(){
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService((mInstace.mContext.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            return telephonyManager.getSimCountryIso();
        }
        return null;
    }

    /**
     * Returns the country code of the registered network instead of the SIM's, so the two can
     * differ while roaming.
     */
    public String getNetworkCountryIso(){
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService((mInstace.mContext.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            return telephonyManager.getNetworkCountryIso();
        }
        return null;
    }
}
