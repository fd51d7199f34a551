/*
 * Sets up the app's Realm database and registers a periodic background sync job when the process
 * starts. onCreate makes this Realm configuration the default. It then asks JobScheduler to run
 * BackGroundJobScheduler about every fifteen minutes whenever any network is available.
 */
package com.bradevik.babyleagues;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.bradevik.babyleagues.app.RealmMigrations;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class BabyLeagueApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // With schema version 5 and RealmMigrations set, an on-disk file with a lower schema
        // version is passed through the migration when opened. Raising this number needs
        // RealmMigrations to handle the new step.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                             .name("sample.realm")
                             .schemaVersion(5)
                             .migration(new RealmMigrations())
                            .build();
        Realm.setDefaultConfiguration(realmConfig);

        Realm realm = Realm.getInstance(realmConfig);
        realm.close();
        Context context = getApplicationContext();


        JobScheduler mJobScheduler;

        mJobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Job id 1 identifies this job. Scheduling again with the same id replaces the earlier
        // job, so each app start leaves a single periodic job.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), BackGroundJobScheduler.class.getName()));

        builder.setPeriodic(AlarmManager.INTERVAL_FIFTEEN_MINUTES);
        builder.setRequiredNetworkType( JobInfo.NETWORK_TYPE_ANY);
        // Persisting keeps the job across reboots. That requires the RECEIVE_BOOT_COMPLETED
        // permission, and schedule throws without it.
        builder.setPersisted(true);
        builder.setRequiresDeviceIdle(false);

        if(mJobScheduler.schedule(builder.build()) == JobScheduler.RESULT_FAILURE){
            Log.e("Error JOb", "onCreate: Some error while scheduling the job" );
        }




    }

    @Override
    public void onTerminate() {
        Realm.getDefaultInstance().close();
        super.onTerminate();
    }


}
