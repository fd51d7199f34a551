/*
 * Signs a user in with a mobile number and a one-time code, or skips sign-in when a token is
 * already stored. onCreate binds the views, builds the Retrofit service, flushes the OnlineSync
 * pending queue and runs checkLogin, which picks a profile or dashboard screen from saved
 * preferences. Otherwise SendOtp asks the server for a code, and on success showOTPLayout swaps
 * the form over to the code field. setSignInBtn then sends both numbers, stores the returned
 * token, id and type in shared preferences and routes the same way. Every launch method finishes
 * this activity, so going back from the next screen never returns here.
 */
package com.bradevik.babyleagues;

import android.app.ProgressDialog;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.models.User;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity  {

    ApiInterface apiService;
    private int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 10;

    ProgressDialog progressDialog;

    @BindView(R.id.mobile_number) EditText mobileNumber;
    @BindView(R.id.mobile_number_layout) TextInputLayout mobileNumberLayout;
    @BindView(R.id.otp_input_layout) TextInputLayout otpNumberLayout;
    @BindView(R.id.otp_input) EditText otpNumber;
    @BindView(R.id.send_otp_btn) Button send_otp_btn;
    @BindView(R.id.signin_btn) Button signInBtn;
    @BindView(R.id.otp_text) TextView otpText;

    private static final String TAG = "MainActivity";

    JobScheduler mJobScheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Numeric input keeps the keyboard to digits; SendOtp still checks the length itself.
        mobileNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

        apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Both network calls use this one dialog instance, so the settings SendOtp applies carry
        // over to sign-in.
        progressDialog = new ProgressDialog(this);

        OnlineSync.processPendingQueue();

        checkLogin();
    }

    /*
      Check if already logged in
     */
    public void checkLogin(){
        // A non-empty stored api_token counts as logged in; with no token the method returns and
        // the sign-in form stays. The user_type text is the one setSignInBtn saved: "1" opens
        // DashboardActivity, "2" opens DashboardTMActivity, and any other number leaves this
        // screen showing.
        if(!SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "").equals("")){
            String userType = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_type", "");
            // An empty type means none was saved, so the user is sent on to complete the profile.
            if(userType.equals("")){
                launchUserProfile();
            }
            else {
                Integer user_type = Integer.parseInt(userType);
                if (user_type == 1) {
                    launchDashboard();
                } else if (user_type == 2) {
                    launchTMDashboard();
                }
            }
        }

    }



    /*
      Launch TM Dashboard
     */
    public void launchTMDashboard() {
        Intent intent = new Intent(getApplicationContext(), DashboardTMActivity.class);
        startActivity(intent);
        // Finishing removes the sign-in screen from the back stack, as the other two launch
        // methods also do.
        finish();
    }

    /*
       Launch Dashboard
     */
    public void launchDashboard() {
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /*
      User Profile Activity
     */
    public void launchUserProfile(){
        Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
        startActivity(intent);
        finish();
    }

    /*
        Send OTP to the entered mobile number
     */
    @OnClick(R.id.send_otp_btn)
    public void SendOtp() {

        String mobile_number = mobileNumber.getText().toString();
        // Only the length is checked and it must be exactly 10 characters; for example "98765"
        // shows an error toast and sends no request.
        if(mobile_number.length()!=10){
            Toasty.error(getApplicationContext(), "Mobile Number should be 10 digits long!!", Toast.LENGTH_SHORT).show();
        }
        else {
            progressDialog.setMessage("Sending OTP");
            // Back presses and outside taps cannot close the dialog, so the user waits for the
            // callback, which dismisses it on both success and failure.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            Call<BLGeneralResponse> call = apiService.sendOTP(mobile_number);

            call.enqueue(new Callback<BLGeneralResponse>() {
                @Override
                public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                    Log.i("response", String.valueOf(response.raw().toString()));
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        // Only a successful reply reveals the code field; an error reply keeps the
                        // mobile form for another try and shows the message that ErrorUtils parses
                        // from the error body.
                        showOTPLayout();
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } else {
                        BLAPIError apiError = ErrorUtils.parseError(response);
                        Toasty.error(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                    // onFailure covers transport errors such as a lost connection; an error status
                    // from the server arrives in onResponse instead.
                    CommonUtils.noInternet(getApplicationContext());
                    progressDialog.dismiss();
                }
            });
        }
    }

    public void showOTPLayout() {
        // The mobile field is hidden, not cleared, because setSignInBtn reads mobileNumber again
        // when it signs in.
        send_otp_btn.setVisibility(View.GONE);
        signInBtn.setVisibility(View.VISIBLE);
        otpText.setText("");
        mobileNumberLayout.setVisibility(View.GONE);
        otpNumberLayout.setVisibility(View.VISIBLE);
        otpNumber.setVisibility(View.VISIBLE);

    }


    @OnClick(R.id.signin_btn)
    public void setSignInBtn() {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // Sends the mobile number kept in the hidden field together with the typed code; the code
        // is not checked on the device.
        final Call<User> call = apiService.login(mobileNumber.getText().toString(), otpNumber.getText().toString());
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                Log.i("response", String.valueOf(response.raw().toString()));
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String apiToken = response.body().getApiToken();
                    Integer user_id = response.body().getId();
                    Integer type = response.body().getType();
                    Boolean isProfile = response.body().getProfile();
                    Log.i("user", "" + type);
                    // All values are stored as strings, with id and type turned into text by
                    // concatenation; checkLogin later parses user_type back with Integer.parseInt.
                    // A user with no role yet gets "", which checkLogin sends to the profile form.
                    SharedPrefUtils.saveToPrefs(getApplicationContext(), "api_token", apiToken);
                    SharedPrefUtils.saveToPrefs(getApplicationContext(), "user_id", "" + user_id);
                    SharedPrefUtils.saveToPrefs(getApplicationContext(), "user_type", type == null ? "" : "" + type);
                    // A user whose profile is not complete, or who has no type yet, goes to
                    // UserProfileActivity. Otherwise type 1 opens DashboardActivity and every other
                    // type opens DashboardTMActivity, whereas checkLogin routes only type 2 there.
                    if(isProfile != true || type == null){
                        launchUserProfile();
                    }
                    else {
                        if (type == 1)
                            launchDashboard();
                        else
                            launchTMDashboard();
                    }

                } else {
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toasty.error(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                CommonUtils.noInternet(getApplicationContext());
                progressDialog.dismiss();
            }
        });

    }

}
