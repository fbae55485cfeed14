/*
 * Hosts the Cocos2d-x game and connects it to Android services: Facebook and Google sign-in, deep
 * links, push payloads, file downloads with zip extraction, analytics, clipboard, sharing and
 * device information. onCreate sets the static instance and starts every SDK, and most static
 * helpers dereference that instance, so they work only after a task-root onCreate has run. Results
 * go back to the script side as JavaScript call strings, run on the GL thread through NRunnable
 * and runOnGLThread or handed to GameUtil.send. Login results arrive through onActivityResult,
 * which routes request code 500 to Google handling and everything else to the Facebook callback
 * manager. Chapter downloads share static fields (singleTask, mBookid, mChapterid, mIsDown) that
 * getStatus reports and the listener, pause and cancel reset.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.echowall.romancestory.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.javascript.adsManager.AdsManager;
import org.cocos2dx.javascript.inAppPurchase.InAppPurchase;
import org.cocos2dx.javascript.keepactive.CheckPermissions;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity used both as the game host and, through the static instance, as the context for the
 * static bridge methods below.
 */
public class AppActivity extends Cocos2dxActivity {
    

    private boolean IsCanLogin = false;
    private NotchScreen mNotchScreen;
    private GoogleReview mGoogleReview;
    public GoogleSignInClient mGoogleSignInClient = null;
    /**
     * Set only by a task-root onCreate; every static helper that touches the UI, resources or
     * system services goes through it, so calling them earlier throws.
     */
    private static AppActivity instance;
    private static LoginManager mLoginManager;
    /**
     * AKai is used as the log tag throughout this class.
     */
    public String AKai = "小明";
    public String RecordFaceBookID = "";
    /**
     * Holds the last Base64 JSON user record produced by a successful Facebook Graph request in
     * facebookAuth.
     */
    public String FaceBookInfo = ""; //facebook登录返回的信息
    public AccessTokenTracker accessTokenTracker;
    CallbackManager callbackManager;
    private  ProfileTracker profileTracker;
    private static AppEventsLogger mLogger;

    private static Tracker mTracker ;
    private static GoogleAnalytics mAnalytics;


    public static  String VideoPath;
    public static  String ImagePath;
    /**
     * The most recently created download task; pauseDownLoad and cancelDownLoad act on whichever
     * download, book or chapter, was started last.
     */
    private static BaseDownloadTask singleTask;

    //当前下载的书籍id和下载到章节id
    private static int mBookid;
    //当前下载的章节id
    private static int mChapterid;
    //是否正在下载中
    private static boolean mIsDown;

    /**
     * Id returned by the last start() call on singleTask.
     */
    private static int singleTaskId;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // When the activity is launched on top of an existing task, initialization is skipped and
        // instance keeps pointing at the earlier activity; onDestroy repeats this check so such a
        // copy does not tear the SDKs down.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        // Must be assigned before the calls below, since FileDownloader.setup, the profile
        // tracker, the deep-link callback and subscribeToTopic all read instance.
        instance = this;
        //--------------------facebook登录信息----------------
        //初始化 FaceBook
        callbackManager =  CallbackManager.Factory.create();
        // The application id is set before sdkInitialize so the SDK starts with this app's id.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.m();
        FacebookSdk.d(true);
        FacebookSdk.e(true);
        FacebookSdk.c(true);
        FacebookSdk.c();
        // Runs after the Facebook SDK is initialized because the deferred app-link fetch needs it.
        facebookLinkData();
        AppEventsLogger.activateApp(getApplication());
        mLogger = AppEventsLogger.newLogger(this);
        mLoginManager = LoginManager.getInstance();

        //初始化文件下载
        FileDownloader.setup(instance);

        // Only logs profile changes; tracking is stopped in onDestroy.
        profileTracker =new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                Log.d(instance.AKai, "facebook login");
               
                if (currentProfile == null) {
                    Log.d(instance.AKai, "facebook login  currentProfile is null");
                }
                if (oldProfile != null) {
                   
                    Log.d(instance.AKai, "facebook login  oldProfile firstName : " + oldProfile.getFirstName());
                    Log.d(instance.AKai, "facebook login  oldProfile getLastName : " + oldProfile.getLastName());
                    Log.d(instance.AKai, "facebook login  oldProfile getId : " + oldProfile.getId());
                }else{
                    Log.d(instance.AKai, "facebook login  oldProfile is null");
                }
            }

        };

        //初始化内购
        InAppPurchase.getInstance().init(this);
        //初始化推送
        NotificationUtil.getInstance().init(this);

        //初始化游戏工具类
        GameUtil.getInstance();


        FileDown.getInstance();
        //初始化权限管理类
        CheckPermissions.getInstance().init(this);
        // Permission prompts start here; their answers come back through
        // onRequestPermissionsResult, which forwards them to CheckPermissions.
        CheckPermissions.getInstance().requestPermission();
        subscribeToTopic();
        //初始化Facebook事件
        FbAnalytics.getInstance().initFbAnalytics(this);

        //谷歌评价模块初始化
        mGoogleReview = new GoogleReview(this);
        mGoogleReview.init();
        // mAnalytics must be set before autoAnalytics, because getDefaultTracker builds the
        // tracker from it.
        mAnalytics = GoogleAnalytics.getInstance(this);
        autoAnalytics();

        startFlyer("---");

       

    }

    /**
     * Requires instance, so it is usable only after onCreate.
     */
    public static void initAds(String appId) {
        AdsManager.getInstance().initAds(instance,appId);
    }
    /**
     * Builds the GL view the engine renders into and registers it with SDKWrapper.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Do not remove the following code
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Do not s the alpha format of your surfaceView, it will cause some issues in some cases
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Do not remove the following code
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }
    @Override
    protected void onResume(){
        super.onResume();
        SDKWrapper.getInstance().onResume();
        NotificationUtil.getInstance().onResume();
        AdsManager.getInstance().resume();
        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
        Log.d(instance.AKai, "onResume");

    }
    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        NotificationUtil.getInstance().onPause();
        AdsManager.getInstance().pause();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Mirrors the check in onCreate: a non-root copy never initialized the SDKs, so it must
        // not destroy them or stop a tracker it never created.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
        profileTracker.stopTracking();
        AdsManager.getInstance().destroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        Log.d("小明","startActivity");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        Log.d("小明","startActivityForResult="+requestCode+"=="+requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d("小明","onActivityResult="+requestCode+"=="+resultCode);

        // 500 is the request code googleAuth passes to startActivityForResult, so only the Google
        // sign-in result is decoded here.
        if(requestCode==500){
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult1(task);
        }

        // Every result, including the Google one, is also passed to the Facebook callback manager;
        // this is how the callback registered in facebookAuth receives its login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Forwards an app link to the script side twice: the URI that launched this activity, if any,
     * at once, and the deferred link Facebook fetches asynchronously when it arrives.
     */
    private void  facebookLinkData(){
        Uri data = this.getIntent().getData();
        if (data != null) {
            String intentUri = data.toString();
            Log.d("intentUri : ", intentUri);
            // Backslashes are escaped before quotes so the URI stays a valid single-quoted JS
            // literal; for example a'b becomes a\'b. Escaping quotes first would make the added
            // backslash doubled in the second pass.
            String callJS = "cc.InsManager.FacebookDeepLink.deepLinkIntentInfo('" + intentUri.replace("\\", "\\\\").replace("'", "\\'") + "');";
            GameUtil.getInstance().send(callJS);
        }
        AppLinkData.fetchDeferredAppLinkData(this,getString(R.string.facebook_app_id), new AppLinkData.CompletionHandler() {

            @Override

            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // Called on a background thread by the Facebook SDK; appLinkData is null when
                // there is no deferred link.
                Log.d(instance.AKai, "appLinkData: " + appLinkData);
                //take action based on what targetUri was retrieved
                if (appLinkData != null) {
                    String code = appLinkData.getPromotionCode();
                    String uri = appLinkData.getTargetUri().toString();
                    Log.d(instance.AKai, "appLinkData: code:" + code);
                    Log.d(instance.AKai, "appLinkData: uri:" + uri);
                    // Same backslash-then-quote escaping as the direct link above.
                    String callJS = "cc.InsManager.FacebookDeepLink.deepLinkInfo('" + uri.replace("\\", "\\\\").replace("'", "\\'") + "');";
                    GameUtil.getInstance().send(callJS);

                }
            }
        });
    }

    /**
     * Turns a finished Google sign-in task into a user record for the script side; failures are
     * only logged, so the script side gets no call on failure.
     */
    private void handleSignInResult1(Task<GoogleSignInAccount> completedTask) {
        try  {

            // getResult throws ApiException when sign-in failed or was cancelled, which skips
            // straight to the outer catch.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            JSONObject jsonObject = new JSONObject();


            try {
                jsonObject.put("avatar", account.getPhotoUrl());
                // The family name goes into firstName and the given name into lastName, the
                // reverse of the Facebook record built in facebookAuth.
                jsonObject.put("firstName", account.getFamilyName());       //谷歌姓
                Log.d(instance.AKai,"名字"+account.getFamilyName()+"="+account.getGivenName());

                Log.d(instance.AKai,"头像"+account.getPhotoUrl());
                jsonObject.put("lastName", account.getGivenName());         //谷歌名
                jsonObject.put("email", account.getEmail());
                jsonObject.put("id", account.getId());
                // Base64 with NO_WRAP yields a single line of letters, digits, +, / and =, none of
                // which can break the single-quoted JS string, so no escaping is needed.
                String jsStr = Base64.encodeToString(jsonObject.toString().getBytes("UTF-8"), Base64.NO_WRAP);
                Log.d(instance.AKai,"获取数据成功"+jsStr);
                String callJS = "cc.LoginOperate.setGoogleUser('" + jsStr + "');";
                NRunnable run = new NRunnable(callJS);
                // The script engine runs on the GL thread, so the call is queued there rather than
                // run on the UI thread.
                runOnGLThread(run);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(instance.AKai,"异常1");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.d(instance.AKai,"异常2");
            }

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.d("小明","signInResult:failed code = " + e.getStatusCode());
            Log.d("小明","登录错误1: " + e.getStatusCode());
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        // A push notification that reuses this activity delivers its extras here, and
        // FindBackgroundPayload forwards them to the script side.
        FindBackgroundPayload(intent);
    }

      @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // The remaining lifecycle callbacks only forward to SDKWrapper, some before and some after
        // the superclass call.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * 以下代码用户初始化为原生安卓类的一些操作封装
     * */

    /**
     * 封装Facebook的logEvent事件
     * */
   public static void logEvent(String str){
       Log.d("logEvent","="+str);
       // mLogger is created in onCreate, so this fails if called before that.
       mLogger.logEvent(str);
   }
   /**
    * 提示子线程回调主线程
    */
   public static void  showToastMessage(final String msg){
       Handler handler=new Handler(Looper.getMainLooper());
       handler.post(new Runnable() {
           public void run() {
               Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
           };
       });

   }




    /*
    *获取当前屏幕亮度
    * @return
    */
    public static int getScreenBrightness(){
        return BrightnessTools.getScreenBrightness(instance);
    }

    /**
     * 设置当前屏幕亮度
     * @param value
     */
    public static void setScreenBrightness(int value){
        WindowManager.LayoutParams params = instance.getWindow().getAttributes();
        // Maps the 0–255 scale onto the window's 0.0–1.0 range; for example 128 gives about 0.502.
        // A negative value gives a negative fraction, which Android treats as using the user's
        // preferred brightness.
        params.screenBrightness = value / 255.0F;
        instance.getWindow().setAttributes(params);
    }

    /**
     *Facebook登录
     */
    public static void facebookAuth() {
        Log.d(instance.AKai, "facebookAuth登录");
        // WEB_ONLY makes the login run through a web dialog instead of the installed Facebook app.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        // The callback only fires because onActivityResult forwards every result to
        // instance.callbackManager.
        LoginManager.getInstance().registerCallback(instance.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                final Bundle parameters = new Bundle();
                // Requests the large profile picture, which the Graph API nests as
                // picture.data.url in the response.
                parameters.putString("fields", "id,email,first_name,last_name,picture.type(large)");
                Log.d(instance.AKai, "facebookAuth登录 done 1");
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object,  GraphResponse response) {
                                // If the Graph request reports an error, nothing is sent to the
                                // script side.
                                if (response.getError() == null) {
                                    String avatarUrl = "";
                                    // Walks picture → data → url; if either level is missing,
                                    // avatarUrl stays empty rather than failing.
                                    Object pictureObj = response.getJSONObject().opt("picture");
                                    if (pictureObj != null) {
                                        Object dataObj = ((JSONObject) pictureObj).opt("data");
                                        if (dataObj != null) {
                                            avatarUrl = ((JSONObject) dataObj).optString("url");
                                        }
                                    }
                                    Log.d(instance.AKai, "facebookAuth登录");
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        showToastMessage("facebook login");
                                        Log.d(instance.AKai, "facebook login done  1");
                                        jsonObject.put("avatar", avatarUrl);
                                        jsonObject.put("firstName", object.optString("first_name"));
                                        jsonObject.put("lastName", object.optString("last_name"));
                                        jsonObject.put("email", object.optString("email"));
                                        jsonObject.put("id", object.optString("id"));
                                        // Same Base64 NO_WRAP encoding as the Google path, so the
                                        // value can be embedded in single quotes without escaping.
                                        String jsStr = Base64.encodeToString(jsonObject.toString().getBytes("UTF-8"), Base64.NO_WRAP);
                                        Log.d(instance.AKai, "facebook login done  1" + jsStr);
                                        instance.FaceBookInfo = jsStr;
                                        String callJS = "cc.LoginOperate.setFaceBookUser('" + jsStr + "');";
                                        NRunnable run = new NRunnable(callJS);
                                        instance.runOnGLThread(run);
                                    } catch (JSONException e) {
                                        Log.d(instance.AKai, "facebook错误1");
                                        e.printStackTrace();
                                    } catch (UnsupportedEncodingException e) {
                                        Log.d(instance.AKai, "facebook错误输出2");
                                        e.printStackTrace();
                                    }
                                }
                            }

                        });
                request.setParameters(parameters);
                request.executeAsync();

            }
            @Override
            public void onCancel() {
                // A cancelled login also runs a Facebook logout through loginOut(0).
                loginOut(0);
            }
            @Override
            public void onError(FacebookException exception) {
                Log.d(instance.AKai, "登录异常" + exception.toString());
            }
        });
        // Read permissions requested; the result comes back through onActivityResult and the
        // callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(instance, Arrays.asList("email", "public_profile","ads_read"));

    }

    /**
     * 谷歌登录
     */
     public static void googleAuth(){
            // A fresh client is built on each call, so the options below always apply.
            instance.mGoogleSignInClient = null;
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestId()
                    .requestEmail()
                    .requestProfile()
                    .build();
                // Kept on instance so loginOut can sign out with the same client.
                instance.mGoogleSignInClient = GoogleSignIn.getClient(instance, gso);
            Intent signInIntent = instance.mGoogleSignInClient.getSignInIntent();
            instance.startActivityForResult(signInIntent, 500);
    }
    /**
     * 退出登陆
     * @param index 0:facebook
     */
     public static void loginOut(int index) {
        if (index == 0) {
            Log.d("小明", "退出登陆facebook");
            LoginManager.getInstance().logOut();
        }else{
            Log.d("小明", "退出登陆google");
            // If googleAuth never ran, a client with default options is built so signOut still has
            // something to act on.
            if (instance.mGoogleSignInClient == null) {
                instance.mGoogleSignInClient = GoogleSignIn.getClient(instance, GoogleSignInOptions.DEFAULT_SIGN_IN);
            }
            instance.mGoogleSignInClient.signOut();
        }
    }

    /**
     * 获取手机IMEI号码
     */
    public static String getPhoneIMEI(){
        String IMEI = "1629992806665543"; //default value
        try {
            TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException when the phone-state permission is
            // missing, leaves the fallback in place, and a null result is replaced by it too.
            IMEI = tm.getDeviceId();
            if (IMEI == null) IMEI = "1629992806665543";
        } catch (Exception ex) { }
        return IMEI;
    }

    /**
     * 获取手机IMSI号码
     */
    public static String getPhoneIMSI(){
        String IMSI = "xxxsfdsfsfsde"; //default value
        try {
            TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
            IMSI = tm.getSubscriberId();
            if (IMSI == null) IMSI = "xxxsfdsfsfsde";
        } catch (Exception ex) { }
        return IMSI;
    }
    /**
     * 获取手机唯一识别号码
     */
    public static String getPhoneDeviceID(){
        String pID = "xxxsfdsfsfsdc"; //default value
        try {
            pID = Settings.Secure.getString(instance.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception ex) { }
        return pID;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机设备名称
     */
    public static String getSystemDevice() {
        return Build.DEVICE;
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand(){
        return  Build.BRAND;
    }

    /**
     * 获取手机信息
     */
    public static String getDeviceInfo(){
        // Joins brand, model, the word android and the OS release with commas; for example brand
        // acme, model X1 and release 12 give acme,X1,android,12.
        return Build.BRAND + ","  +  android.os.Build.MODEL  +  ",android," + android.os.Build.VERSION.RELEASE;
    }
    /**
     * 获取手机操作系统和品牌型号
     */
    public static String systemInfo(){
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String OSversion = Build.VERSION.RELEASE;
        Log.d("systemInfo ", "systemInfo");
        Log.d("systemInfo : ", "brand: "+brand);
        Log.d("systemInfo : ", "model: "+model);
        Log.d("systemInfo : ", "OSversion: "+OSversion);
        // Same data joined with underscores after an Android prefix, for example
        // Android_12_acme_X1.
        return "Android_" + OSversion + "_" + brand + "_" + model;
    }
    /*
    *下载文件
    * */
    public static void executeDownLoad(final  String DeleteName,String url ,int fileid,String fileType){
        Log.e("Reader","存储路径:"+DeleteName);
        Log.d(instance.AKai,"获取下载路径"+url);

        String FileName = fileid+"_"+fileType+".zip";
        String FileDeleteName =  fileid+"_"+fileType+".zip";
        final String mSinglePath =  DeleteName + FileName;
        final String mSaveFolder = DeleteName + fileid;
        singleTask = FileDownloader.getImpl()
                .create(url)
                .setPath(mSinglePath)
                .setListener(new FileDownloadListener() {


                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("Reader","加入到下载队列");
                    }

                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Converts bytes to a percentage; for example 512 of 2048 bytes gives
                        // 25.0, which is truncated to 25 and sent as '25'.
                        float res = (float) (1.0 * soFarBytes / totalBytes * 100.0);
                        Log.e("Reader", "文件下载中, 进度"+res+"%");
                        //当前下载数量除以总下载数量得到下载率
                        int bfbRate =  (int)res;
                        String percent  =  bfbRate+"";
                        String callJS = "cc.Utils.downLoadProgress('"+percent+"');";
                        NRunnable run = new NRunnable(callJS);
                        instance.runOnGLThread(run);
                    }
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e("Reader","块下载完成");
                    }
                    protected void completed(BaseDownloadTask task) {
                        showToastMessage("Download Completed");
                        // Extraction runs inside the listener callback, and decompression rethrows
                        // any failure as a RuntimeException on that thread.
                        decompression(mSinglePath,mSaveFolder,FileDeleteName,DeleteName);
                    }

                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("Reader","暂停下载");
                    }

                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("Reader","下载错误");
                    }

                    protected void warn(BaseDownloadTask task) {
                        Log.e("Reader","下载异常");
                    }

                });

        singleTaskId = singleTask.start();



    }
    /**
     * Downloads one chapter as BookId_fileType_ChapterId.zip and extracts it into a folder named
     * only by BookId, so all chapters of a book share one folder. Unlike executeDownLoad, it
     * records the book and chapter in the status fields read by getStatus.
     */
    public static void executeDownLoadChapter(final  String DeleteName,String url ,int BookId,String fileType,int ChapterId){
        Log.e("Reader","存储路径:"+DeleteName);
        Log.d(instance.AKai,"获取下载路径"+url);

        String FileName = BookId+"_"+fileType+"_"+ChapterId+".zip";
        String FileDeleteName =  BookId+"_"+fileType+"_"+ChapterId+".zip";
        String res =  BookId+","+ChapterId;

        // Recorded before start so getStatus reports the chapter as soon as the download is
        // queued.
        mBookid = BookId;
        mChapterid = ChapterId;

        final String mSinglePath =  DeleteName + FileName;
        final String mSaveFolder = DeleteName + BookId;
        singleTask = FileDownloader.getImpl()
                .create(url)
                .setPath(mSinglePath)
                .setListener(new FileDownloadListener() {


                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("Reader","加入到下载队列");
                    }

                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        float res = (float) (1.0 * soFarBytes / totalBytes * 100.0);
                        Log.e("Reader", "文件下载中, 进度"+res+"%");
                        //当前下载数量除以总下载数量得到下载率
                        int bfbRate =  (int)res;
                        String percent  =  bfbRate+"";
                        String callJS = "cc.Utils.downLoadProgress('"+percent+"');";
                        NRunnable run = new NRunnable(callJS);
                        instance.runOnGLThread(run);
                    }
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e("Reader","块下载完成");
                    }
                    protected boolean isInvalid() {
                        return super.isInvalid();
                    }
                    // Status fields are cleared before extraction, so getStatus shows 0,0,0 even
                    // while the zip is still being unpacked.
                    protected void completed(BaseDownloadTask task) {
                        Log.e("Reader","下载完成");
                        mBookid = 0;
                        mChapterid = 0;
                        mIsDown = false;
                        decompression(mSinglePath,mSaveFolder,FileDeleteName,DeleteName);
                    }
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        Log.e("Reader","开始下载");
                        
                    }

                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        Log.e("Reader","下载握手");
                    }

                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        super.retry(task, ex, retryingTimes, soFarBytes);
                        Log.e("Reader","下载重试");
                    }

                    // Only notifies the script side; the status fields are cleared by
                    // pauseDownLoad, not by this callback.
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("Reader","暂停下载");
                        String callJS = "cc.Utils.downLoadPaused();";
                        NRunnable run = new NRunnable(callJS);
                        instance.runOnGLThread(run);
                    }

                    // Clears the status fields and shows a toast in addition to telling the script
                    // side.
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("Reader","下载错误");
                        showToastMessage("Download Error");
                        mBookid = 0;
                        mChapterid = 0;
                        mIsDown = false;
                        String callJS = "cc.Utils.downLoadError();";
                        NRunnable run = new NRunnable(callJS);
                        instance.runOnGLThread(run);
                    }

                    protected void warn(BaseDownloadTask task) {
                        Log.e("Reader","下载异常");
                        String callJS = "cc.Utils.downLoadWarn();";
                        NRunnable run = new NRunnable(callJS);
                        instance.runOnGLThread(run);
                    }

                });
        singleTaskId = singleTask.start();
        // Set after start(), so a callback that fires before this line can be overwritten back to
        // true.
        mIsDown = true;

    }

    /**
     * Pausing counts as no longer downloading, so the status fields are cleared at once.
     */
    public static void pauseDownLoad(){
        singleTask.pause();
        mBookid = 0;
        mChapterid = 0;
        mIsDown = false;
    }
    public static void cancelDownLoad(){
        singleTask.cancel();
        mBookid = 0;
        mChapterid = 0;
        mIsDown = false;
    }


    /**
     * Reports the chapter download state as bookId,chapterId,isDown; for example 12,3,1 while
     * chapter 3 of book 12 is downloading, and 0,0,0 after completion, error, pause or cancel.
     */
    public static String getStatus(){
        int Bookid = mBookid;
        int Chapterid = mChapterid;
        int isDown ;
        String res  =  "";
        if(mIsDown ==true ){
            isDown = 1;
        }else{
            isDown = 0;
        }
        res = Bookid +","+Chapterid+","+isDown ;
        return res;

    }


    /**
    * 解压zip到指定的路径,第一个参数是zip文件的绝对路径,第二个参数是要解压文件到的目标路径
    * @param zipFileString
    * @param outPathString
    */
    public static void uncompressZip(String zipFileString, String outPathString)   {
        Log.e("Reader","解压文件:"+zipFileString);
        Log.e("Reader","解压目录:"+outPathString);
        File zipFile = new File(zipFileString);
        if(!zipFile.exists()) return ;
        ZipInputStream inZip = null;
        BufferedOutputStream out = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipEntry;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                //目录条目无需处理,文件的父目录在下面创建
                if (zipEntry.isDirectory()) {
                    continue;
                }
                File file = new File(outPathString, zipEntry.getName());
                // Entries whose resolved path would leave the target folder, for example ../x, are
                // logged and skipped.
                if (!isInsideFolder(new File(outPathString), file)) {
                    Log.e("Reader","跳过条目:"+zipEntry.getName());
                    continue;
                }
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                //创建文件并解压文件
                out = new BufferedOutputStream(new FileOutputStream(file));
                // Each entry is copied in 10240-byte chunks; read returns -1 at the end of the
                // current entry, not the whole archive.
                byte [] buf = new byte[10240];
                int len;
                while ((len = inZip.read(buf,0,buf.length)) != -1) {
                    out.write(buf,0,len);
                }
                out.flush();
                out.close();
            }
            inZip.closeEntry();

            // The script side is told only after all entries are written; on an exception it gets
            // no call.
            String callJS = "cc.Utils.uncompressCompile();";
            NRunnable run = new NRunnable(callJS);
            instance.runOnGLThread(run);

        } catch (Exception e) {
            // Any I/O or path failure is rethrown unchecked, so the completion call is skipped and
            // the exception reaches the caller's thread.
            throw new RuntimeException(e);
        } finally {
            closeQuietly(inZip, out);
        }
    }
    /**
     * Extracts zipFileString into outPathString, then deletes the file named DeleteName from
     * DelePath and notifies cc.Utils.uncompressCompile.
     */
    public static void decompression(String zipFileString, String outPathString, String DeleteName, String DelePath)   {
        Log.e("Reader","解压文件:"+zipFileString);
        Log.e("Reader","解压目录:"+outPathString);
        File zipFile = new File(zipFileString);
        if(!zipFile.exists()) return ;
        ZipInputStream inZip = null;
        BufferedOutputStream out = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipEntry;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                //目录条目无需处理,文件的父目录在下面创建
                if (zipEntry.isDirectory()) {
                    continue;
                }
                File file = new File(outPathString, zipEntry.getName());
                if (!isInsideFolder(new File(outPathString), file)) {
                    Log.e("Reader","跳过条目:"+zipEntry.getName());
                    continue;
                }
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                //创建文件并解压文件
                out = new BufferedOutputStream(new FileOutputStream(file));
                byte [] buf = new byte[10240];
                int len;
                while ((len = inZip.read(buf,0,buf.length)) != -1) {
                    out.write(buf,0,len);
                }
                out.flush();
                out.close();
            }
            inZip.closeEntry();
            // The zip is deleted only after every entry was extracted; an exception leaves it on
            // disk.
            delFile(DelePath,DeleteName);
            String callJS = "cc.Utils.uncompressCompile();";
            NRunnable run = new NRunnable(callJS);
            instance.runOnGLThread(run);

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(inZip, out);
        }
    }
    /**
     * Deletes only direct children of path whose name equals DeleteName, without recursing. It
     * returns false only when path does not exist, and true otherwise even when nothing matched or
     * path is a plain file.
     */
    public  static  boolean delFile(String path,String DeleteName){

        Log.d(instance.AKai,"执行1"+DeleteName);

        File file = new File(path);
        if (!file.exists()) {
            Log.d(instance.AKai,"执行2");
            return false;
        }
        Log.d(instance.AKai,"执行3");

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f:files) {
                Log.d(instance.AKai,"执行4"+f.getName());

                if (f.getName().equals(DeleteName)){

                    Log.d(instance.AKai,"删除成功");
                    f.delete();
                }
            }
        }

        return true;
    }


    /**
     * Canonical paths resolve .. segments and symbolic links before comparing, so a relative trick
     * in an entry name cannot hide its real location.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String target = file.getCanonicalPath();
        // Appending the separator stops a sibling with a longer name from matching; for example
        // base /d/dl/7 must not accept /d/dl/70/a. The folder itself also fails the test, because
        // its path lacks the trailing separator.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
    * 关闭输入流
    *
    * @param closeable closeable
    */
    public static void closeQuietly(Closeable... closeable) {
        try {
            if (closeable != null && closeable.length > 0) {
                for (Closeable c : closeable) {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        } catch (IOException e) { }
    }

    /**
     * 显示原生的日志
     * */
    public static void showNativeLog(String str){
        Log.e("明哥",str);

    }

    //复制信息到剪贴板
    public static void copyMessage(final String str) {
        // Runs on the UI thread so it can be called from the GL thread.
        instance.runOnUiThread((new Runnable() {
            public void run() {
                // 获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) instance
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                cm.setPrimaryClip(ClipData.newPlainText("copy", str));
                showToastMessage("The Code is copied, paste to your friends");
            }
        }));

    }

    //天添加分享功能
    public static void share(String message){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        //分享内容关键之处

        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("text/plain");

//设置分享列表的标题，并且每次都显示分享列表

        instance.startActivity(Intent.createChooser(shareIntent, "选择分享应用"));

    }


    /**
     * 后台登出Facebook账户
     */
    private class PostTask extends AsyncTask<String, Integer, String> {
        protected String doInBackground(String... pathNames) {
            LoginManager.getInstance().logOut();//登出账户
            return null;
        }
    }
    /**
     * Issues the same profile request as facebookAuth, but the callback only logs, so the fetched
     * data is discarded.
     */
    public void graphRequest(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted( JSONObject object,GraphResponse response) {
                        Log.d(instance.AKai, "graphRequest onCompleted");
                    }

                });


        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,first_name,last_name,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Returns the strings true or false rather than a boolean; any exception while checking also
     * yields false.
     */
    public static String  fileIsExists(String strFile) {
        Log.d(instance.AKai,"判断文件是否存在");
        try {
            File f=new File(strFile);
            if(!f.exists()) {
                return "false";
            }
            return "true";
        }catch (Exception e) {
            return "false";
        }
    }

    /**
     * Turns push-notification extras into a JSON object and passes it to cc.Utils.FCMMsg. A
     * payload without an id is dropped, and every other field is sent as an empty string when
     * absent.
     */
    public void FindBackgroundPayload(Intent intent) {
        if (intent.getExtras() != null){
            Log.d("AppActivity msg", intent.getExtras().toString());
            String id = (String) intent.getExtras().get("id");
            String title = (String) intent.getExtras().get("title");
            String context = (String) intent.getExtras().get("context");
            String time = (String) intent.getExtras().get("time");
            String isReceive = (String) intent.getExtras().get("isReceive");
            String avatar = (String) intent.getExtras().get("avatar");
            String msgFrom = (String) intent.getExtras().get("msgFrom");
            String messageType = (String) intent.getExtras().get("messageType");
            String typeNumber = (String) intent.getExtras().get("typeNumber");
            String img = (String) intent.getExtras().get("img");
            String deadline = (String) intent.getExtras().get("deadline");

            String bookId = (String) intent.getExtras().get("bookId");
            String status = (String) intent.getExtras().get("status");
            String pushType = (String) intent.getExtras().get("pushType");



            if (id == null){
                Log.d("AppActivity msg", "进入后台收到一条空内容推送");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonAddKey(jsonObject, "id", id);
            jsonAddKey(jsonObject, "title", title);
            jsonAddKey(jsonObject, "context", context);
            jsonAddKey(jsonObject, "time", time);
            jsonAddKey(jsonObject, "isReceive", isReceive);
            jsonAddKey(jsonObject, "avatar", avatar);
            jsonAddKey(jsonObject, "msgFrom", msgFrom);
            jsonAddKey(jsonObject, "messageType", messageType);
            jsonAddKey(jsonObject, "typeNumber", typeNumber);
            jsonAddKey(jsonObject, "img", img);
            jsonAddKey(jsonObject, "deadline", deadline);
            jsonAddKey(jsonObject, "bookId", bookId);
            jsonAddKey(jsonObject, "status", status);
            jsonAddKey(jsonObject, "pushType", pushType);
            // backMsg is always 1 on this path, separating these messages from ones delivered by
            // other routes.
            jsonAddKey(jsonObject, "backMsg", "1");
            // JSONObject.toString already escapes quotes inside values with backslashes, so
            // backslashes are doubled first and single quotes escaped next; the JS literal then
            // decodes back to the exact JSON text. For example a title it's becomes it\'s in the
            // script.
            String callJS = "cc.Utils.FCMMsg('"+jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'") + "');";
            GameUtil.getInstance().send(callJS);



            // Logs every extra, including keys not copied into the JSON.
            for (String key : intent.getExtras().keySet()) {
                Log.d("AppActivity msg",key + "  :  " + intent.getExtras().get(key));
            }
        }else {
            Log.d("AppActivity msg", "this.getIntent().getExtras() == null");
        }
    }
    /**
     * A null value becomes an empty string so every key is present in the JSON; a put failure is
     * only printed.
     */
    private void jsonAddKey(JSONObject jsonObject,   String  key,    String value){
        if (value  == null){
            value = "";
        }
        Log.d(instance.AKai, "jsonAddKey: " + key + " : " + value);
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅消息
     */
    private void subscribeToTopic(){
        Log.d(instance.AKai,"消息订阅");
        FirebaseMessaging.getInstance().subscribeToTopic("sendEveryone")
                .addOnCompleteListener(new OnCompleteListener<Void>() {




                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribe_failed);
                        }
                        Log.d(instance.AKai,"sendEveryone");
                        Log.d(instance.AKai,msg);
                    }
                });
    }

    /**
     * 取消订阅消息
     */
    private void unsubscribeFromTopic(){
        FirebaseMessaging.getInstance().unsubscribeFromTopic("sendEveryone");
    }

    public static void sendMsgToFirebase(String msg){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer to the prompts started by requestPermission in onCreate.
        CheckPermissions.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Posts to the main looper so the dialog is shown on the UI thread even when called from the
     * GL thread.
     */
    public static void openAutoPermissions(){
        Log.d(instance.AKai,"openAutoPermissions");
        Handler handler=new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                CheckPermissions.getInstance().showAuroDialog();
            };
        });
    }

    /**
     * The superclass still handles the key down, but its result is only logged and the key is
     * always reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.d("---->", "onKeyDown: " + keyCode);
        Log.d("---->", "onKeyDown: " + event.toString());
        boolean  value = super.onKeyDown(keyCode, event);
        Log.d("---->", "onKeyDown  value: " + value);
        return  false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        Log.d("---->", "onKeyUp: " + keyCode);
        Log.d("---->", "onKeyUp: " + event.toString());
        boolean  value = super.onKeyUp(keyCode, event);
        Log.d("---->", "onKeyUp  value: " + keyCode + " -- " + value);

        //Android返回键
        String callJS = "cc.Utils.onNativeKeyUp('"+ keyCode + "');";
        NRunnable run = new NRunnable(callJS);
        runOnGLThread(run);
        return value;
    }

    public static void  requestReview(){
        // Uses the GoogleReview created and initialized in onCreate.
        instance.mGoogleReview.requestReview();
    }


    public static String hasNotchScreen() {
        return NotchScreen.hasNotchScreen(instance);
    }
    /*
    初始化谷歌错误分析
    * */

    public void autoAnalytics(){
        Tracker t = getDefaultTracker();
        Thread.setDefaultUncaughtExceptionHandler(
                new ExceptionReporter(
                        t,
                        Thread.getDefaultUncaughtExceptionHandler(),
                        this));
    }

    /**
     * Lazily creates the tracker once from the global_tracker configuration; synchronized so
     * concurrent first calls do not create two. mAnalytics must already be set by onCreate.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = mAnalytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }

    /**
     * 获取设备语言
     * */
    public static String getLanguageInfo() {
        // Only this language code is returned, for example en for an English locale; the full
        // locale and the country are not part of the result.
        String lang = instance.getResources().getConfiguration().locale.getLanguage();
        String lang2 = Locale.getDefault().toString();
        String lang3 = instance.getResources().getConfiguration().locale.getCountry();

        return lang;
    }

    public void startFlyer(String flyerKey) {
         // Passes the activity and the key to Flyer's initializer; onCreate calls this with a
         // fixed key.
         Flyer.getInstance().init(instance, flyerKey);
    }

    public static void setCustomerUserId(String cusID) {
        // Forwards the id to Flyer's setCustomerUserId.
        Flyer.getInstance().setCustomerUserId(cusID);
    }


}
