/*
 * Detects whether the screen has a notch by combining vendor-specific probes with the standard
 * display cutout API from Android P on. hasNotchScreen chains the probes and reports the answer as
 * the string "true" or "false". The reflection-based probes catch their own failures and fall back
 * to 0 or false, so a missing vendor class just means "no notch". The instance members only keep a
 * Context and log; every detection method is static and queries the Activity or Context it is
 * given.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchScreen {
    public static String TAG = "NotchScreen";
    private Context mainActive = null;

    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角

    private static NotchScreen instance;

    public  NotchScreen(Context context){
        mainActive = context;
    }

    public   void init(){
        Log.d(TAG, "init");
    }

    //是否有刘海屏
    public static String hasNotchScreen(Activity activity) {
        // The OR short-circuits, so later probes run only while earlier ones say no; a system
        // property value of 1 counts as a notch, and the cutout check counts whenever any
        // DisplayCutout object comes back.
        boolean b = getInt("ro.miui.notch", activity) == 1 ||
                hasNotchAtHuawei(activity) ||
                hasNotchAtOPPO(activity) ||
                hasNotchAtVivo(activity) ||
                isAndroidP(activity) != null

                ;
        if(b)
            return "true";
        else
            return "false";

    }

    /**
     * Returns null below API 28, and also while the decor view has no root insets yet, which
     * happens before it is attached to the window, so call it after the window is shown.
     */
    @SuppressLint("NewApi")
    public static DisplayCutout isAndroidP(Activity activity) {
        DisplayCutout cutout = null;
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                cutout = windowInsets.getDisplayCutout();
            }
        }
        return cutout;
    }

    /**
     * Calls the hidden SystemProperties.getInt(key, 0) through reflection, passing the class
     * object as receiver because the method is static. The lookup runs only on one manufacturer;
     * elsewhere, and on any reflection failure, the result stays 0.
     */
    public static int getInt(String key,
                             Activity activity
    ){
        int i = 0;
        if(isXiaomi()){
            try {
                @SuppressLint("PrivateApi") Class<?> SystemProperties = activity.getClassLoader().loadClass("android.os.SystemProperties");
                //参数类型
                Class[] paramTypes = {String.class,int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {new String(key),new Integer(0)};
                i = (int) getInt.invoke(SystemProperties,params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        // Invokes the vendor utility's static hasNotchInScreen by reflection; because the finally
        // block returns ret, every exception, caught or not, ends in false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method  get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "hasNotchAtHuawei ClassNotFoundException");

        } catch (NoSuchMethodException e) {
            Log.d(TAG, "hasNotchAtHuawei NoSuchMethodException");

        } catch (Exception e) {
            Log.d(TAG, "hasNotchAtHuawei Exception");

        } finally {
            return ret;
        }
    }

    /**
     * VIVO是否有凹槽
     */
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        // Asks the vendor feature query for the VIVO_NOTCH flag by reflection; as above, returning
        // from finally turns any failure into false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method  get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);

        } catch (ClassNotFoundException e) {
            Log.d(TAG, "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.d(TAG, "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /**
     * OPPO 是否有凹槽
     */
    public static boolean hasNotchAtOPPO(Context context) {
        // Uses a vendor-declared system feature name, so no reflection is needed and absence
        // simply yields false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean isXiaomi() {
        // The comparison is exact and case-sensitive against Build.MANUFACTURER.
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }
}
