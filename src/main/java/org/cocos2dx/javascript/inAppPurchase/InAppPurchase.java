/*
 * Bridges Google Play Billing to the Cocos JavaScript layer through one shared instance. init
 * registers the full product list with GoogleBillingUtil and attaches the four listener objects,
 * and payItem then starts an in-app or subscription purchase on the stored Activity. Results come
 * back through the listeners: a successful purchase is consumed or acknowledged and reported to
 * the game with paySuccess, while failures and errors report payFail. Setup, query and consume
 * callbacks only log. The fields oJson, signature and mLinkid are shared state written by the
 * static and listener paths.
 */
package org.cocos2dx.javascript.inAppPurchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.cocos2dx.javascript.GameUtil;
import org.json.JSONException;

@SuppressWarnings("ALL")
public class InAppPurchase {

    /**
     * Null until init runs; payItem checks it and reports payFail to the game instead of
     * purchasing while it is still null.
     */
    public GoogleBillingUtil googleBillingUtil = null;
    /**
     * Created lazily by getInstance. init, payItem and every listener reach shared state through
     * this field, so getInstance must run before any of them.
     */
    private static InAppPurchase   mInstace = null;
    private Context mActiveContext = null;
    private MyOnPurchaseFinishedListener    mOnPurchaseFinishedListener = new MyOnPurchaseFinishedListener();
    private MyOnQueryFinishedListener       mOnQueryFinishedListener = new MyOnQueryFinishedListener();
    private MyOnStartSetupFinishedListener  mOnStartSetupFinishedListener = new MyOnStartSetupFinishedListener();
    private MyOnConsumeResponseListener     mOnConsumeResponseListener = new MyOnConsumeResponseListener();

    public String tag = "InAppPurchase";

    /**
     * Holds the last handled purchase's original JSON, and the next field its signature. Both are
     * overwritten for each SKU in onPurchaseSuccess and joined into the paySuccess payload.
     */
    private String oJson = "";
    private String signature = "";
    public String RecordpurchaseToken ="";
    /**
     * Link id of the latest payItem call. The same value is also passed straight to the purchase
     * call.
     */
    private String mLinkid="";

    public static InAppPurchase getInstance() {
        if (mInstace == null){
            mInstace = new InAppPurchase();
        }
        return  mInstace;
    }


    /**
     * Expects an Activity as context, because payItem later casts it to Activity to launch the
     * purchase flow. The four in-app arrays hold 18, 7, 4 and 5 ids, so 34 in-app SKUs are
     * registered alongside the 4 subscription SKUs.
     */
    public void init(Context context) {
        // Reads the tag through the singleton, so calling init on an instance before getInstance
        // has run throws a NullPointerException.
        Log.e(mInstace.tag, "newgooods:");
        mActiveContext = context;
        String[] coinArrya = {"001","002","003","004","005","006","007","008","009","android.test.purchased","package01","package02","package03","standard","readingfund1","readingfund2","readingfund3","readingfund4"};
        String[] coinArrya2 = {"399.99readingfundpackage", "46.99readingfundpackage","4.99readingfundpackage","199.99vippackage","69.99vippackage","2.99vippackage","diamond0.99"};
        String[] coinArrya3 = {"120diamonds", "30keys","0.99vip","package1.99"};
        String[] coinArrya4 = {"event_gift_bag1.99", "event_gift_bag4.99","event_gift_bag19.99", "event_gift_bag39.99","event_gift_bag99.99"};
        String[] cSubSkus = {"test", "titanium","gold","silver"};
        /* 合并所有内购商品 id */
        String[] skus2 = stringArrayConcat(coinArrya,coinArrya2,coinArrya3,coinArrya4);
        Log.e(mInstace.tag, "newgooods:"+skus2.toString());
        GoogleBillingUtil.setSkus(skus2, cSubSkus);
        googleBillingUtil = GoogleBillingUtil.getInstance()
                .setOnPurchaseFinishedListener(mOnPurchaseFinishedListener)
                .setOnQueryFinishedListener(mOnQueryFinishedListener)
                .setOnStartSetupFinishedListener(mOnStartSetupFinishedListener)
                .setOnConsumeResponseListener(mOnConsumeResponseListener)
                .build(mActiveContext);

        // Auto consume is on only until the first payItem call switches it off, and nothing in
        // this class turns it back on.
        googleBillingUtil.setIsAutoConsumeAsync(true);
    }

    /**
     * Copies the arrays in argument order into one array sized by their summed lengths. For
     * example, arrays of 2 and 3 ids give a 5-slot array with the first array's ids at indexes 0–1
     * and the second's at 2–4. With no arguments the result is empty, and a null argument throws.
     */
    public String[] stringArrayConcat(String[]... skusS){
        int sum=0;
        for (int i=0;i<skusS.length;i++){
            sum+=skusS[i].length;
        }
        int ind = 0;

        String[] newStrings = new String[sum];
        for (int i=0;i<skusS.length;i++){
            for(int j=0;j<skusS[i].length;j++){
                newStrings[ind] = skusS[i][j];
                ind++;
            }
        }

        return newStrings;
    }

    /**
     * Static entry called from the game with a product id, a link id and a pay type. Only "Single"
     * (in-app) and "Subscribe" (subscription) start a purchase. Any other type returns without a
     * callback to the game, and a null type throws.
     */
    public static void payItem(String sku, String linkid, String native_payType) throws JSONException {
        /* Android发起购买接口调用接口 */
        if(mInstace.googleBillingUtil == null){
            Log.e(mInstace.tag, "googleBillingUtil 实例对象为null");
            GameUtil.getInstance().send("cc.InsManager.OrderOperate.payFail();");
            return;
        }

        mInstace.googleBillingUtil.setIsAutoConsumeAsync(false);
        // consumeAsyncItem returns false, so this branch is not taken. When taken, it would ask
        // the game on the main thread to consume a pending item and would skip the purchase.
        if(consumeAsyncItem()){
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    /***Cocos台调用**/
                    GameUtil.getInstance().send("cc.InsManager.OrderOperate.activeConsumeAsyncItem();");
                }
            });
            return;
        }
        mInstace.mLinkid = linkid; //备份下linkid
        Log.d(mInstace.tag, "m_linkid \uFF1A "+linkid);
        if(native_payType.equals("Single")){
            Log.d(mInstace.tag, "Single \uFF1A "+sku);
            mInstace.googleBillingUtil.purchaseInApp((Activity)(mInstace.mActiveContext), sku, linkid);
        }else if(native_payType.equals("Subscribe")){
            Log.d(mInstace.tag, "Subscribe \uFF1A "+sku);
            mInstace.googleBillingUtil.purchaseSubs((Activity)(mInstace.mActiveContext), sku, linkid);
        }
    }

    /**
     * Returns a constant false. payItem uses it to decide whether to defer to the game instead of
     * purchasing.
     */
    public static boolean consumeAsyncItem(){
        return false;
    }

    public class MyOnStartSetupFinishedListener implements GoogleBillingUtil.OnStartSetupFinishedListener {

        @Override
        public void onSetupSuccess() {
            //* 初始化成功时执行
            Log.d(tag, "初始化成功");
        }

        @Override
        public void onSetupFail(int code) {
            //* 初始化失败时执行，code为响应码
            Log.d(tag, "初始化失败");
        }

        @Override
        public void onSetupError() {
            //* 初始化异常时执行
            Log.d(tag, "初始化异常");
        }
    }

    public class MyOnQueryFinishedListener implements GoogleBillingUtil.OnQueryFinishedListener {

        @Override
        public void onQuerySuccess(String typeName, List<SkuDetails> skuDetailsList) {
            //* 查询商品信息成功时执行
            Log.d(tag, "查询商品信息成功" + skuDetailsList.size());
        }

        @Override
        public void onQueryFail(int code) {
            //* 查询商品信息失败时执行，code为响应码
            Log.d(tag, "查询商品信息失败");
        }

        @Override
        public void onQueryError() {
            //* 查询商品信息异常时执行
            Log.d(tag, "查询商品信息异常");
        }
    }

    public class MyOnPurchaseFinishedListener implements GoogleBillingUtil.OnPurchaseFinishedListener {

        /**
         * Handles each SKU of each purchase separately, so a purchase holding two known SKUs sends
         * paySuccess twice with the same JSON and signature. SKUs whose type the helper cannot
         * resolve are skipped without any callback.
         */
        @Override
        public void onPurchaseSuccess(List<Purchase> purchases) {
            Log.d(tag, "购买成功商品");
            for (Purchase purchase : purchases) {
                for (String item : purchase.getSkus()) {
                    String type = mInstace.googleBillingUtil.getSkuType(item);
                    if (type != null) {
                        mInstace.oJson = purchase.getOriginalJson();
                        mInstace.signature = purchase.getSignature();
                        // In-app items are consumed so they can be bought again, while
                        // subscriptions are only acknowledged. The paySuccess below is sent in
                        // both cases, and for any other non-null type too.
                        if(type.equals(BillingClient.SkuType.INAPP)){
                            //* 如果是消耗商品
                            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                            builder.setPurchaseToken(purchase.getPurchaseToken());
                            mInstace.googleBillingUtil.consumeAsync(builder.build());

                        } else if(type.equals(BillingClient.SkuType.SUBS)){
                            //* 如果是订阅商品
                            mInstace.googleBillingUtil.acknowledgePurchase(purchase.getPurchaseToken());
                        }
                        // The game receives the original JSON and the signature joined by four
                        // underscores, so JSON {...} with signature abc becomes {...}____abc. This
                        // is then wrapped in single quotes as a JavaScript string argument.
                        String strJo = mInstace.oJson.toString()+"____"+mInstace.signature.toString();

                        Log.d(tag, strJo);

                        /***Cocos台调用**/
                        String parms = "cc.InsManager.OrderOperate.paySuccess('" + strJo + "');";
                        GameUtil.getInstance().send(parms);

                    }
                }
            }
        }

        /**
         * Failures and errors both map to the same payFail call, so the game never sees the
         * response code.
         */
        @Override
        public void onPurchaseFail(int code) {
            //* 购买商品失败时执行，code为响应码
            Log.d(tag, "购买商品失败");
            GameUtil.getInstance().send("cc.InsManager.OrderOperate.payFail();");
        }

        @Override
        public void onPurchaseError() {
            Log.d(tag, "购买商品异常");
            GameUtil.getInstance().send("cc.InsManager.OrderOperate.payFail();");
        }
    }

    public class MyOnConsumeResponseListener implements GoogleBillingUtil.OnConsumeResponseListener {

        /**
         * Consume results are only logged; the game is not notified either way.
         */
        @Override
        public void onConsumeSuccess(String purchaseToken, String oderId) {
            //* 消耗商品成功回调
            Log.d(tag, "消耗商品成功");
            Log.d(tag, purchaseToken + "----" + oderId);
        }

        @Override
        public void onConsumeFail(int responseCode) {
            Log.d(tag, "消耗商品失败");
        }

    }

}
