/*
 * Drives the app's permission, battery-optimization and auto-start prompts from one shared
 * instance holding the Activity context passed to init. requestPermission asks for the listed
 * permissions. When the result for request code 0 arrives, onRequestPermissionsResult moves on to
 * the battery-optimization whitelist request. showAuroDialog offers a dialog whose setting button
 * opens a vendor auto-start screen chosen by device brand, falling back through alternative
 * packages when one cannot be launched. Every launch goes through mActiveContext, so init must run
 * first.
 */
package org.cocos2dx.javascript.keepactive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.echowall.romancestory.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxHelper;

public class CheckPermissions {
    private static CheckPermissions mInstace = null;
    /**
     * Set by init. requestPermission casts it to AppActivity, and the dialogs need an Activity
     * window, so it must be that Activity rather than an application context.
     */
    private Context mActiveContext = null;

    private static final String TAG= "Permissions";
    /**
     * Request code matched in onRequestPermissionsResult to tell this request's result apart from
     * others.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
            Manifest.permission.ACCESS_NOTIFICATION_POLICY,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.ACCESS_NETWORK_STATE

    };

    private boolean isNeedCheck = true;


    public static CheckPermissions getInstance() {
        if (mInstace == null){
            mInstace = new CheckPermissions();
        }
        return  mInstace;
    }

    public void init(Context context) {
        mActiveContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void requestPermission(){
        // Runs only above API 23. On Android 6.0 itself no request is made, so the battery step
        // chained to the result is not reached from here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            AppActivity appActivity = (AppActivity)mActiveContext;
            ActivityCompat.requestPermissions(appActivity, needPermissions,PERMISSON_REQUESTCODE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult -------->  " + requestCode);
        // Any grant outcome leads to the battery-optimization request. The loop only stops at the
        // first denied entry and does not change what follows.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (grantResults.length == needPermissions.length) {
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                }
            }
            CheckPermissions.getInstance().openBatteryOptimizations();
        }
    }

    /**
     * Non-cancelable, so the user must pick a button. Cancel just closes it; setting goes to
     * openAutoStart.
     */
    private void showAutoStartDialog() {
        SDKWrapper.getInstance().getContext();
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActiveContext);
        dialog.setTitle(R.string.notifyTitle);
        dialog.setMessage(R.string.autoMsg);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAutoStart();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same dialog shape as the auto-start one, but its setting button opens this app's system
     * details page.
     */
    private void showAppSettingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActiveContext);
        dialog.setTitle(R.string.notifyTitle);
        dialog.setMessage(R.string.notifyMsg);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToAppSetting();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 跳转到系统应用详情页面，引导用户手动打开权限
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects the details page of this app, whose name comes from the Cocos
        // helper.
        Uri uri = Uri.fromParts("package", Cocos2dxHelper.getPackageName(), null);
        intent.setData(uri);
        mActiveContext.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // A missing PowerManager counts as not whitelisted, so the request is still made in that
        // case.
        PowerManager powerManager = (PowerManager) mActiveContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(mActiveContext.getPackageName());
        }
        return isIgnoring;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("BatteryLife")
    public void requestIgnoreBatteryOptimizations() {
        // Launch failures, for example when no activity handles the request intent, are printed
        // and swallowed so the caller keeps going.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + mActiveContext.getPackageName()));
            mActiveContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化电池优化白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initBatteryOptimizations() {
        // Checks first so that an app already exempt from battery optimization is not prompted
        // again.
        if (!isIgnoringBatteryOptimizations()) {
            requestIgnoreBatteryOptimizations();
        }
    }

    /**
     * 方法描述：根据包名打开第三方应用
     *
     * @param packageName 包名
     */
    private void showActivity(String packageName) {
        // Nothing here catches failures, so any exception reaches the caller, whose catch blocks
        // then try the next package.
        Intent intent = mActiveContext.getPackageManager().getLaunchIntentForPackage(packageName);
        mActiveContext.startActivity(intent);
    }

    /**
     * 方法描述：根据包名/activity名打开第三方应用
     *
     * @param packageName 包名
     * @param activityDir activity路径
     */
    private void showActivity(String packageName, String activityDir) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, activityDir);
        intent.setComponent(cn);
        // NEW_TASK lets this start from a non-Activity context too. A missing component throws
        // ActivityNotFoundException to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActiveContext.startActivity(intent);
    }

    public boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        } else {
            // Honor devices are treated as Huawei, so both use the Huawei startup-manager screens.
            // Matching uses the lowercased brand, so HUAWEI or Honor both match.
            return Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor");
        }
    }

    /**
     * Tries the startup manager list first, then the boot-start screen. If both fail, the
     * exception leaves openAutoStart.
     */
    private void goHuaweiSetting() {
        try {
            Log.e(TAG, "goHuaweiSetting -------->  1");
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            Log.e(TAG, "goHuaweiSetting -------->  2");
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        }
    }

    public static boolean isXiaomi() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("xiaomi");
    }

    /**
     * Has no fallback, so a missing security center screen throws to the caller.
     */
    private void goXiaomiSetting() {
        showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    public static boolean isOPPO() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("oppo");
    }

    /**
     * Tries four package launches in order, each attempted only when the previous one threw. A
     * failure of the last one propagates.
     */
    private void goOPPOSetting() {
        try {
            Log.e(TAG, "goOPPOSetting -------->  1");
            showActivity("com.coloros.phonemanager");
        } catch (Exception e1) {
            try {
                Log.e(TAG, "goOPPOSetting -------->  2");
                showActivity("com.oppo.safe");
            } catch (Exception e2) {
                try {
                    Log.e(TAG, "goOPPOSetting -------->  3");
                    showActivity("com.coloros.oppoguardelf");
                } catch (Exception e3) {
                    Log.e(TAG, "goOPPOSetting -------->  4");
                    showActivity("com.coloros.safecenter");
                }
            }
        }
    }

    public static boolean isSamsung() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("samsung");
    }

    /**
     * Tries the sm_cn package before the plain sm package; a failure of the second propagates.
     */
    private void goSamsungSetting() {
        try {
            showActivity("com.samsung.android.sm_cn");
        } catch (Exception e) {
            showActivity("com.samsung.android.sm");
        }
    }

    public void openAutoStart() {
        // Returns at API 23 and below, so auto-start screens are only opened on Android 7.0 and
        // later.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return;
        }
        // This Intent is replaced and used only in the generic Settings fallback for other brands.
        Intent intent = new Intent();
        if (isHuawei()) {
            goHuaweiSetting();
        } else if (isXiaomi()) {
            goXiaomiSetting();
        } else if (isOPPO()) {
            goOPPOSetting();
        } else if (isSamsung()) {
            goSamsungSetting();
        } else {
            intent = new Intent(Settings.ACTION_SETTINGS);
            mActiveContext.startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openBatteryOptimizations(){
        // Runtime guard matching the annotation, so calls below API 23 return before any
        // PowerManager call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        initBatteryOptimizations();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void doubleKeep(){
        // Starts work only below API 23. Together with the LOLLIPOP annotation this covers API 21
        // and 22; on later releases the method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //JobService
            MyJobService.startJob(mActiveContext);
            mActiveContext.startService(new Intent(mActiveContext, LocalService.class));
            mActiveContext.startService(new Intent(mActiveContext, RemoteService.class));

        }
    }

    /**
     * Public entry to the private auto-start dialog. It needs the Activity context set by init and
     * must run on the UI thread to show.
     */
    public void showAuroDialog(){
        showAutoStartDialog();
    }

}
