/*
 * Central dispatcher between the game script and the ad-network wrappers. initAds builds each
 * wrapper once with the shared context. The wrappers then report load results through
 * AdsLoadStatus and playback events through AdsPlayStatus. AdsLoadStatus stores a "0"/"1" status
 * per network, schedules capped delayed reloads for Google, Mintegral, AdColony and Lovin, and
 * forwards every event to the script as a cc.InsManager.AdsModel call through GameUtil. The script
 * side calls the static showAds and adsIsReady by network name, and the activity lifecycle is
 * relayed through resume, pause and destroy.
 */
package org.cocos2dx.javascript.adsManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.cocos2dx.javascript.GameUtil;

public class AdsManager {
    /**
     * Lazily created by getInstance. The static showAds and adsIsReady read this field directly,
     * so getInstance must have run first or they throw NullPointerException.
     */
    private static AdsManager mInstace = null;

    public static AdsManager getInstance() {
        if (mInstace == null)
            mInstace = new AdsManager();
        return mInstace;
    }

    private final String TAG = "AdsManager";
    private Context mainActive = null;
    /**
     * Set only at the end of initAds; resume, pause and destroy return early until then.
     */
    private boolean initDone = false;


    private static String N_ironSource = "ironSource";
    /**
     * Each network's status string starts at "0" (not loaded) and is overwritten with whatever
     * AdsLoadStatus receives for that network; adsIsReady returns it unchanged.
     */
    private String ironSourceStatus = "0";
    private IronSourceAds mironSourceAds = null;

    private static String N_google = "google";
    private String googleStatus = "0";

    private static String N_mintegral = "mintegral";
    private MintegralRewardAds mintegralRewardAds = null;
    private String mintegralRewardStatus = "0";

    private static String N_vungle = "vungle";
    private VungleAds vungleAds = null;
    private String vungleStatus = "0";

    private static String N_unity = "unity";
    private UnityRewardAds unityRewardAds = null;
    private String unityStatus = "0";

    private static String N_adColony = "adColony";
    private AdColonyAds adColonyAds = null;
    private String adColonyStatus = "0";

    private static String N_lovin = "LovinAds";
    private LovinAds lovinAds = null;
    private String lovinStatus = "0";

    // 配置
    private final int MAXLOADNUM = 10;   //单广告最大重复尝试次数
    /**
     * Per-network count of retries scheduled since that network's last "1". Only these four
     * networks have a counter; Vungle, Unity and ironSource are never retried from here.
     */
    private int mintegralLoadCount = 0;
    private int googleLoadCount = 0;
    private int vungleLoadCount = 0;
    private int unityLoadCount = 0;
    private int adColonyLoadCount = 0;
    private int lovinLoadCount = 0;

    /**
     * Must run before any show or retry call, because those dereference the wrapper fields without
     * null checks. appKey is passed only to LovinAds. Calling this again replaces every wrapper
     * with a new one.
     */
    public void initAds(Context context, String appKey) {
        this.mainActive = context;

        //init google
        GoogleAds.getInstance().init(mainActive);

        //init ironSource
        mironSourceAds = new IronSourceAds(mainActive);
        mironSourceAds.init();

        //init mintegral
        mintegralRewardAds = new MintegralRewardAds(mainActive);
        mintegralRewardAds.init();

        //init vungle
        vungleAds = new VungleAds(mainActive);
        vungleAds.init();

        //init unity
        unityRewardAds = new UnityRewardAds(mainActive);
        unityRewardAds.init();

        //init adColony
        adColonyAds = new AdColonyAds(mainActive);
        adColonyAds.init();

        // LovinAds
        lovinAds = new LovinAds(mainActive);
        lovinAds.init(appKey);

        initDone = true;
    }

    /**
     * 广告加载返回状态
     *
     * @param ads_name 广告名称
     * @param status   广告加载状态
     * @param unit_id  广告平台ID
     */
    public void AdsLoadStatus(String ads_name, String status, String unit_id) {
        // Networks are matched by exact, case-sensitive name, so at most one branch below runs. An
        // unknown name updates nothing but is still forwarded to the script.
        boolean isIronSource = ads_name.equals(N_ironSource);
        boolean isGoogle = ads_name.equals(N_google);
        boolean isMintegral = ads_name.equals(N_mintegral);
        boolean isVungle = ads_name.equals(N_vungle);
        boolean isUnity = ads_name.equals(N_unity);
        boolean isAdColony = ads_name.equals(N_adColony);
        boolean isLovin = ads_name.equals(N_lovin);

        // ironSource, Vungle and Unity only record the status; a "0" for them schedules no reload.
        if (isIronSource) {
            ironSourceStatus = status;
        }
        //Google 尝试重试加载
        if (isGoogle) {
            googleStatus = status;
            // A "0" schedules one reload after 2000 ms on the main thread and bumps the counter
            // when it is scheduled, not when it runs. With the counter at 9, a "0" schedules the
            // tenth retry and sets it to 10, and later "0"s schedule nothing until a "1" resets
            // it. Values other than "0" and "1" neither retry nor reset.
            if (status.equals("0") && googleLoadCount < MAXLOADNUM) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                retryLoadRewardedVideoAd(N_google);
                            }
                        }, 2000);//1000等于1秒
                googleLoadCount += 1;
            }
            if (status.equals("1")) {
                googleLoadCount = 0;
            }
        }
        //mintegral 尝试重试加载
        if (isMintegral) {
            mintegralRewardStatus = status;
            if (status.equals("0") && mintegralLoadCount < MAXLOADNUM) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                retryLoadRewardedVideoAd(N_mintegral);
                            }
                        }, 2000);//1000等于1秒
                mintegralLoadCount += 1;
            }
            if (status.equals("1")) {
                mintegralLoadCount = 0;
            }
        }
        if (isVungle) {
            vungleStatus = status;
        }
        if (isUnity) {
            unityStatus = status;
        }
        //AdColony 尝试重试加载
        if (isAdColony) {
            adColonyStatus = status;
            if (status.equals("0") && adColonyLoadCount < MAXLOADNUM) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                retryLoadRewardedVideoAd(N_adColony);
                            }
                        }, 2000);//1000等于1秒
                adColonyLoadCount += 1;
            }
            if (status.equals("1")) {
                adColonyLoadCount = 0;
            }
        }

        //Lovin 尝试重试加载
        if (isLovin) {
            lovinStatus = status;
            if (status.equals("0") && lovinLoadCount < MAXLOADNUM) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(
                    new Runnable() {
                        public void run() {
                            retryLoadRewardedVideoAd(N_lovin);
                        }
                    }, 2000);//1000等于1秒
                lovinLoadCount += 1;
            }
            if (status.equals("1")) {
                lovinLoadCount = 0;
            }
        }

        // Sent after the counters are updated, for every call including unknown names. Produces a
        // call such as cc.InsManager.AdsModel.AdsLoadStatus('mintegral','0','id') and hands it to
        // GameUtil.send.
        String tmpStr = "cc.InsManager.AdsModel.AdsLoadStatus('" + ads_name + "','" + status + "','" + unit_id + "');";
        Log.d(TAG, tmpStr);
        GameUtil.getInstance().send(tmpStr);
    }


    /**
     * 广告观看返回状态
     *
     * @param ads_name 广告名称
     * @param action   open、progress、close
     * @param unit_id  广告平台ID
     */
    public void AdsPlayStatus(String ads_name, String action, String unit_id) {
        // The per-network checks below take no action, so the only effect of this method is
        // forwarding the action string (open, progress or close) to the script.
        boolean isIronSource = ads_name.equals(N_ironSource);
        boolean isGoogle = ads_name.equals(N_google);
        boolean isMintegral = ads_name.equals(N_mintegral);
        boolean isVungle = ads_name.equals(N_vungle);
        boolean isUnity = ads_name.equals(N_unity);
        boolean isAdColony = ads_name.equals(N_adColony);
        boolean isLovin = ads_name.equals(N_lovin);

        if (isIronSource) {
        }
        if (isGoogle) {
        }
        if (isMintegral) {
        }
        if (isVungle) {
        }
        if (isUnity) {
        }
        if (isAdColony) {
        }
        if (isLovin) {
        }

        // Same call format as AdsLoadStatus but naming the script's AdsPlayStatus handler.
        String tmpStr = "cc.InsManager.AdsModel.AdsPlayStatus('" + ads_name + "','" + action + "','" + unit_id + "');";
        Log.d(TAG, tmpStr);
        GameUtil.getInstance().send(tmpStr);
    }

    /**
     * 显示广告
     *
     * @param ads_name 广告名称
     */
    public static void showAds(String ads_name) {
        // Static entry point, presumably for the script side. An unknown name shows nothing and
        // reports nothing back.
        boolean isIronSource = ads_name.equals(N_ironSource);
        boolean isGoogle = ads_name.equals(N_google);
        boolean isMintegral = ads_name.equals(N_mintegral);
        boolean isUnity = ads_name.equals(N_unity);
        boolean isVungle = ads_name.equals(N_vungle);
        boolean isAdColony = ads_name.equals(N_adColony);
        boolean isLovin = ads_name.equals(N_lovin);

        if (isIronSource) {
            mInstace.showIronSourceRewardedVideo();
        }
        if (isGoogle) {
            mInstace.showGoogleRewardedVideo();
        }
        if (isMintegral) {
            mInstace.showMintegralRewardedVideo();
        }
        if (isVungle) {
            mInstace.showVungleRewardedVideo();
        }
        if (isUnity) {
            mInstace.showUnityRewardedVideo();
        }
        if (isAdColony) {
            mInstace.showAdColonyVideo();
        }
        if (isLovin) {
            mInstace.showLovinVideo();
        }
    }

    /**
     * 查看广告加载状态
     * "1"  加载成功
     * "0"   加载失败
     */
    public static String adsIsReady(String ads_name) {
        // Returns the last status recorded by AdsLoadStatus; any unrecognised name yields "0".
        boolean isIronSource = ads_name.equals(N_ironSource);
        boolean isGoogle = ads_name.equals(N_google);
        boolean isMintegral = ads_name.equals(N_mintegral);
        boolean isVungle = ads_name.equals(N_vungle);
        boolean isUnity = ads_name.equals(N_unity);
        boolean isAdColony = ads_name.equals(N_adColony);
        boolean isLovin = ads_name.equals(N_lovin);

        if (isIronSource) {
            return mInstace.ironSourceStatus;
        }
        if (isGoogle) {
            return mInstace.googleStatus;
        }
        if (isMintegral) {
            return mInstace.mintegralRewardStatus;
        }
        if (isVungle) {
            return mInstace.vungleStatus;
        }
        if (isUnity) {
            return mInstace.unityStatus;
        }
        if (isAdColony) {
            return mInstace.adColonyStatus;
        }
        if (isLovin) {
            return mInstace.lovinStatus;
        }
        return "0";
    }

    /**
     * 重试加载视频
     *
     * @param ads_name 广告平台
     */
    public void retryLoadRewardedVideoAd(String ads_name) {
        // Normally runs from the delayed Runnable in AdsLoadStatus. ironSource has no reload
        // action, and Lovin reloads its interstitial rather than a rewarded video.
        boolean isIronSource = ads_name.equals(N_ironSource);
        boolean isGoogle = ads_name.equals(N_google);
        boolean isMintegral = ads_name.equals(N_mintegral);
        boolean isVungle = ads_name.equals(N_vungle);
        boolean isUnity = ads_name.equals(N_unity);
        boolean isAdColony = ads_name.equals(N_adColony);
        boolean isLovin = ads_name.equals(N_lovin);

        if (isIronSource) {
        }
        if (isGoogle) {
            GoogleAds.getInstance().loadRewardedVideoAd();
        }
        if (isMintegral) {
            mintegralRewardAds.loadRewardedVideoAd();
        }
        if (isVungle) {
            vungleAds.loadRewardedVideoAd();
        }
        if (isUnity) {
            unityRewardAds.loadRewardedVideoAd();
        }
        if (isAdColony) {
            adColonyAds.loadRewardedVideoAd();
        }
        if (isLovin) {
            lovinAds.loadInterstitialVideoAd();
        }
    }

    //ironSource
    public void showIronSourceRewardedVideo() {
        mironSourceAds.showRewardedVideo();
    }

    //Google
    public void showGoogleRewardedVideo() {
        // GoogleAds stores this 2 as its adType, which its own comment marks as Reward.
        GoogleAds.getInstance().showRewardedVideo(2);
    }

    //Mintegral
    public void showMintegralRewardedVideo() {
        mintegralRewardAds.showRewardedVideo();
    }

    //Vungle
    public void showVungleRewardedVideo() {
        vungleAds.showRewardedVideo();
    }

    //unity
    public void showUnityRewardedVideo() {
        unityRewardAds.showRewardedVideo();
    }
    // AdColony
    public void showAdColonyVideo(){
        adColonyAds.showRewardedVideo();
    }
    // Lovin
    public void showLovinVideo(){
        lovinAds.showInterstitialVideo();
    }

    /**
     * resume
     * TODO 第三方广告平台 重启事件
     */
    public void resume() {
        // The null checks cover wrappers that initAds may not have reached. Mintegral has no
        // resume or pause call in this method or in pause.
        if (!initDone) {
            return;
        }
        //Google
        GoogleAds.getInstance().onResume();

        //ironSource
        if (mironSourceAds != null) {
            mironSourceAds.onResume();
        }

        //Vungle
        if (vungleAds != null) {
            vungleAds.onResume();
        }

        //unity
        if (unityRewardAds != null) {
            unityRewardAds.onResume();
        }

        //AdColonyAds
        if (adColonyAds != null) {
            adColonyAds.onResume();
        }
        //LovinAds
        if( lovinAds != null){
            lovinAds.onResume();
        }
    }

    /**
     * pause
     * TODO 第三方广告平台 暂停事件
     */
    public void pause() {
        if (!initDone) {
            return;
        }
        //Google
        GoogleAds.getInstance().onPause();

        //ironSource
        if (mironSourceAds != null) {
            mironSourceAds.onPause();
        }

        //Vungle
        if (vungleAds != null) {
            vungleAds.onPause();
        }

        //unity
        if (unityRewardAds != null) {
            unityRewardAds.onPause();
        }

        //AdColonyAds
        if (adColonyAds != null) {
            adColonyAds.onPause();
        }
        //LovinAds
        if( lovinAds != null){
            lovinAds.onPause();
        }
    }

    /**
     * destroy
     * TODO 第三方广告平台 销毁事件
     */
    public void destroy() {

        // Only Google receives a destroy call; the other wrappers' onDestroy methods are not
        // called from here.
        if (!initDone) {
            return;
        }

        //Google
        GoogleAds.getInstance().onDestroy();
    }
}
