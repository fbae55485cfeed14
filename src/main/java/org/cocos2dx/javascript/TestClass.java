/*
 * Lifecycle hooks that only log, plus getGateway and getNetworkConnectionMode, which return an
 * empty string on every call. The shared instance from getInstance is created without a Context;
 * setContext supplies one, though no shown method reads it.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class TestClass {
    private static final String TAG = "GPS";

    public static ArrayList<String> MessList = new ArrayList<String>();
    private Context mContext = null;
    private static TestClass mInstace = null;

    public TestClass(){

    }

    public TestClass(Context context){
        mContext = context;
    }

    public static TestClass getInstance(){
        if(mInstace == null){
            mInstace = new TestClass();
        }
        return mInstace;
    }

    public void setContext(Context context){
        mContext = context;
    }

    public void  init(){

    }

    public static void resume(){
        Log.d(TAG , "TestClass resume");
    }

    public static void pause(){
        Log.d(TAG , "TestClass pause");
    }

    public String getGateway(){
        return "";
    }

    public String getNetworkConnectionMode(){
        return "";

    }
}
