package org.cocos2dx.javascript.keepactive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Periodic job that starts LocalService and RemoteService again, in case the system stopped them.
 */
public class MyJobService extends JobService {

    private static final String TAG = "FBTEST";
    private static final int JOB_ID = 1;
    /** The shortest period the system allows. */
    private static final long PERIOD_MS = 15 * 60 * 1000;

    /**
     * Schedules the job; scheduling it again replaces the earlier one with the same id.
     */
    public static void startJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, MyJobService.class))
                .setPeriodic(PERIOD_MS)
                .build();
        scheduler.schedule(job);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e(TAG, "MyJobService onStartJob");
        startService(new Intent(this, LocalService.class));
        startService(new Intent(this, RemoteService.class));
        // The work is done here, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
