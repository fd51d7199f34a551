/*
 * Runs OnlineSync's pending queue each time the periodic job registered at application start
 * fires.
 */
package com.bradevik.babyleagues;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.bradevik.babyleagues.app.OnlineSync;

public class BackGroundJobScheduler extends JobService {

    private static final String TAG = "JobSchedulerService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.i(TAG, "onStartJob:");

        OnlineSync.processPendingQueue();

        // Returning false tells JobScheduler the work ended when this method returned, so the job
        // is marked finished at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.i(TAG, "onStopJob:");

        return false;
    }
}
