/*
 * Shows a splash screen while it asks the server for the latest version number, then either opens
 * MainActivity or stops with an update prompt. onCreate starts an asynchronous checkVersion call.
 * Its callback compares the server's number with the built-in version and then calls showAlert or
 * goToLogin. Any unsuccessful response or network failure also leads to goToLogin, so the app
 * stays on the splash only when the server reports a strictly higher version. A reply that comes
 * after the user has left the splash is ignored.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.VersionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 1500;
    /**
     * Compared with the server's value. For example, an online value of 12 is greater than 11 and
     * shows the prompt, while 11 or lower continues to login.
     */
    Integer version = 11;
    ApiInterface apiService;
    String update_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final ProgressBar startBar = (ProgressBar) findViewById(R.id.start_progress);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<VersionResponse> call = apiService.checkVersion();
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Integer version_online = response.body().getVersion();
                    // Kept in a field because the dialog's Update button reads it later, after
                    // this callback has returned.
                    update_url = response.body().getUrl();
                    if (version < version_online) {
                        showAlert();
                        // The progress bar is hidden only on the update path. The other paths
                        // finish the activity instead.
                        startBar.setVisibility(View.GONE);
                    } else {
                        goToLogin();
                    }
                } else {
                    goToLogin();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                goToLogin();
            }
        });

    }

    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please update the application");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(update_url));
                startActivity(i);
            }
        });
        AlertDialog alertDialog = builder.create();
        // Outside touches do not close the prompt, and its only button is Update.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void goToLogin() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // finish takes the splash off the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }
}
