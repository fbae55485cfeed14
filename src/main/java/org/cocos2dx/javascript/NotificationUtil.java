/*
 * Posts local notifications built from JSON payloads and forwards each payload to the game's
 * JavaScript. While the game is paused, payloads are queued instead. send parses a payload and
 * tags it with a type, then either queues it in MessList or evaluates it on the GL thread through
 * toGame, and finally posts a system notification through set and sendNotification.
 * messageAndRemoveAll drains the queue as one string for the game to collect after resuming. init
 * must run first, since it supplies the AppActivity context that toGame casts and the context for
 * the notification manager, and onResume or onPause must have run before send reads isGameHide.
 */
package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.echowall.romancestory.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {
    /**
     * Static queue of payloads received while the game was hidden; it is emptied by
     * messageAndRemoveAll or by clear.
     */
    public static ArrayList<String> MessList = new ArrayList<String>();
    private static NotificationUtil mInstace = null;
    static final int MESSAGE_INIT_ID = 1000;
    /**
     * Next notification id: each post uses it and then increments it, so ids run 1000, 1001, … and
     * never replace one another, and clear can cancel the range from MESSAGE_INIT_ID up to messId.
     */
    public static int messId = MESSAGE_INIT_ID;

    private Context mActiveContext = null;

    public static Context mServerContext = null;
    private NotificationManager mManager;
    private Boolean isGameHide;

    public static final String sID = "channel_1";

    public static final String sName = "channel_name_1";


    public static NotificationUtil getInstance(){
        if(mInstace == null){
            mInstace = new NotificationUtil();
        }
        return mInstace;
    }

    public void init(Context context){
        mActiveContext = context;
        mServerContext = context;
    }

    public void onResume(){
        isGameHide = false;
    }
    public void onPause(){
        isGameHide = true;
    }



    /**
     * Requires string fields content, time and title; a missing field throws JSONException, which
     * is printed before anything is queued or posted. The id is stored as "type", e.g.
     * {"content":"Hi","time":"9","title":"T"} with id "daily" becomes the same object plus
     * "type":"daily".
     */
    public void send(String json, String id){
        try {
            JSONObject parent = new JSONObject(json);
            String content = parent.getString("content");
            String timeID = parent.getString("time");
            String title = parent.getString("title");
            parent.put("type", id);
            String WholeJson = parent.toString();
            if(isGameHide){
                MessList.add(WholeJson);
            }else{
                toGame(WholeJson);
            }
            set("", content, title, timeID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Prefixes each payload with "￥" and concatenates them, so A and B give "￥A￥B" and an empty
     * queue gives "", then empties the queue.
     */
    public static String messageAndRemoveAll(){
        String result = "";
        int length = MessList.size();
        for(int i=0;i<length;i++){
            String json = MessList.get(i);
            result += "￥";
            result += json;

        }
        MessList.clear();
        return result;
    }

    /**
     * Cancels every id issued since start; messId is not reset, so later posts keep counting
     * upward, and mManager must already exist from an earlier post.
     */
    public void clear(){
        MessList.clear();
        for(int i=MESSAGE_INIT_ID; i<messId; i++){
            mManager.cancel(i);
        }
    }

    public void toGame(String jsonStr){
        // Escape for embedding in a single-quoted JS string literal
        String escaped = jsonStr.replace("\\", "\\\\").replace("'", "\\'");
        // The script runs through runOnGLThread so that evaluation happens on the engine's thread
        // rather than the caller's; the cast requires mActiveContext to be an AppActivity.
        String script = "cc.Utils.receiveNotificationData('" + escaped + "');";
        NRunnable nr = new NRunnable(script);
        ((AppActivity)mActiveContext).runOnGLThread(nr);
    }

    public void set(String uid, String count, String daytitle, String hour) {
        // Posts immediately through the context stored by init; the hour value arrives as
        // sendNotification's id argument.
        sendNotification(mServerContext,null, count, daytitle, hour);
    }

    /**
     * Downloads and decodes an image in one step; a bad URL, an I/O error or undecodable data
     * yields null, and closing the stream in finally swallows its own errors.
     */
    public Bitmap getBitmapByURL(String iconImageURL) {
        URL url;
        HttpURLConnection get;
        InputStream is = null;
        Bitmap returnBitMap = null;
        try {
            url = new URL(iconImageURL);
            get = (HttpURLConnection)url.openConnection();
            is =  new BufferedInputStream(get.getInputStream());
            returnBitMap =  BitmapFactory.decodeStream(is);
            get.disconnect();
        } catch (Exception e) {
            returnBitMap = null;
        }finally{

            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
        return returnBitMap;
    }
    public void sendNotification(Context context,Bitmap bitmaps ,String content, String title, String id) {
        // From API 26, notify needs the channel to exist, so the channel is created before every
        // post; creating an existing channel id again leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("AKai",">=26");
            createNotificationChannel();
            Notification notification;
            notification =  getNotification_26(title, content,bitmaps).build();
            getmManager().notify(messId, notification);
        }
        else {
            Log.d("AKai","<26");
            Notification notification;
            notification =  getNotification_25(title, content,bitmaps).build();
            getmManager().notify(messId, notification);
        }

        messId++;

    }


    private NotificationManager getmManager() {
        // Fetched lazily from mServerContext, so init must have run before the first post.
        if (mManager == null) {
            mManager = ((NotificationManager) mServerContext
                    .getSystemService(Context.NOTIFICATION_SERVICE));
        }
        return mManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // High importance lets notifications on this channel appear as heads-up alerts on API 26
        // and later.
        NotificationChannel channel = new NotificationChannel(sID, sName,
                NotificationManager.IMPORTANCE_HIGH);
        getmManager().createNotificationChannel(channel);
    }

    public NotificationCompat.Builder getNotification_25(String title, String content,Bitmap icon) {
        // The big-text style shows the full content when the notification is expanded; tapping it
        // opens AppActivity through a PendingIntent with request code 1, and auto-cancel then
        // removes the notification.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(content);
        bigStyle.setBigContentTitle(title);
        Intent activeIntent = new Intent(mServerContext, AppActivity.class);
        PendingIntent activity = PendingIntent.getActivity(mServerContext,1, activeIntent, 0);
        return new NotificationCompat.Builder(mServerContext)
                .setContentTitle(title)
                .setContentText(content)
                .setColor(Color.parseColor("#D4145A"))
                .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                .setStyle(bigStyle)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(activity)
                .setAutoCancel(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationCompat.Builder getNotification_26(String title, String content,Bitmap icon) {
        // Same as the pre-26 builder, but tied to channel sID and carrying a badge count of 1.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(content);
        bigStyle.setBigContentTitle(title);
        Intent activeIntent = new Intent(mServerContext, AppActivity.class);
        PendingIntent activity = PendingIntent.getActivity(mServerContext,1, activeIntent, 0);
        return new NotificationCompat.Builder(mServerContext, sID)
                .setContentTitle(title)
                .setContentText(content)
                .setColor(Color.parseColor("#D4145A"))
                .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                .setStyle(bigStyle)
                .setNumber(1)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(activity)
                .setAutoCancel(true);
    }

}
