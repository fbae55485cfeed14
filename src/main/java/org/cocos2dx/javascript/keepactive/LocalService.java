package org.cocos2dx.javascript.keepactive;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * One of a keep-alive pair with RemoteService, which runs in its own process. Each binds to the
 * other when it is created, so the other is kept running, and starts it again when its process
 * dies. Sticky, so the system restarts it as well.
 */
public class LocalService extends Service {

    private static final String TAG = "FBTEST";

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, LocalService.this.getClass().getSimpleName() + " bound to " + name.getShortClassName());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The partner's process died: start it again (the binding stays and reconnects).
            Log.e(TAG, name.getShortClassName() + " died, restarting it");
            startService(new Intent(LocalService.this, partner()));
        }
    };

    /** The service this one keeps alive. */
    protected Class<? extends Service> partner() {
        return RemoteService.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, partner()), connection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }
}
