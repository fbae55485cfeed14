/*
 * Runs as a started foreground service under notification id 1, choosing how to build the
 * notification by Android release. It refuses binding by returning null.
 */
package org.cocos2dx.javascript.keepactive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

public class ForegroundService extends Service {

    private static final String TAG = "FBTEST";
    private static final int SERVICE_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "ForegroundService 创建了");
        // Below API 18 an empty Notification is posted. From API 18 to 25 the same is done and
        // InnerService is also started. From API 26 a low-importance channel is created first,
        // because notifications there need a channel id matching the builder's.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(SERVICE_ID, new Notification());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(SERVICE_ID, new Notification());
            startService(new Intent(this, InnerService.class));
        } else {
            // android O 创建渠道
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("wanandroid", "wanAndroid", NotificationManager.IMPORTANCE_LOW);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            startForeground(SERVICE_ID, new Notification.Builder(this, "wanandroid").setSmallIcon(getApplicationInfo().icon).build());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Posts its own foreground notification with the same SERVICE_ID as the outer service, then
     * stops itself at once in onCreate.
     */
    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            Log.e(TAG, "ForegroundInnerService 创建了");
            startForeground(SERVICE_ID, new Notification());
            stopSelf();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
