/*
 * Collects the details a user must complete before reaching a dashboard: name, email, a role
 * picked from two radio buttons, organization type and organization name. onTypeChange records the
 * role in type as 1 or 2. updateProfile validates the form, sends it with the saved api_token, and
 * on success stores the role under "user_type" and opens DashboardActivity for role 1 or
 * DashboardTMActivity for role 2, finishing this screen so back does not return to it.
 */
package com.bradevik.babyleagues;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.User;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileActivity extends AppCompatActivity{
    @BindView(R.id.user_name)
    EditText userName;

    @BindView(R.id.user_email)
    EditText userEmail;

    @BindView(R.id.update_profile_btn)
    Button updateProfileBtn;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    ApiInterface apiService;
    /**
     * Stays null until a role radio button is checked; updateProfile refuses to submit while it is
     * null and only ever sees 1 or 2 afterwards.
     */
    Integer type = null;

    @BindView(R.id.organization_type)
    Spinner organizationSpinner;

    @BindView(R.id.organization_name)
    EditText organizationName;

    /**
     * Set only on submit, from the spinner's selected text.
     */
    String organization;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Complete your profile");
        setSupportActionBar(toolbar);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // Unlike the other screens, no Up button is enabled, so this screen is left by a
        // successful submit or the system back key.
        progressDialog = new ProgressDialog(this);
    }

    @OnClick(R.id.update_profile_btn)
    public void updateProfile(){
        Log.i("check","check");
        // Checks run in order and stop at the first failure, whose toast is shown; the role must
        // be chosen before the organization fields are checked.
        if(!CommonUtils.isValidText(userName.getText().toString())){
            Toasty.error(getApplicationContext(), "Please enter valid Username", Toast.LENGTH_SHORT).show();
        }
        else if(!CommonUtils.isValidEmail(userEmail.getText().toString())){
            Toasty.error(getApplicationContext(), "Please enter valid email", Toast.LENGTH_SHORT).show();
        }
        else if(type == null){
            Toasty.error(getApplicationContext(), "Please Select your Role", Toast.LENGTH_SHORT).show();
        }
        else if(organizationSpinner.getSelectedItem().toString().equals("Select Organization")){
            Toasty.error(getApplicationContext(), "Please Select Organization type", Toast.LENGTH_SHORT).show();
        }
        else if(!CommonUtils.isValidText(organizationName.getText().toString())){
            Toasty.error(getApplicationContext(), "Please enter Organization name", Toast.LENGTH_SHORT).show();
        }
        else{
            progressDialog.setMessage("Please wait...");
            progressDialog.show();

            // The placeholder is rejected above, so organization always ends up as the selected
            // entry's text.
            if(organizationSpinner.getSelectedItem().toString().equals("Select Organization")){
                organization = null;
            }else{
                organization = organizationSpinner.getSelectedItem().toString();
            }

            // The token is read at submit time rather than in onCreate, so a value saved after the
            // screen opened is still picked up.
            String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
            Call<User> call = apiService.updateProfile(userName.getText().toString(),userEmail.getText().toString(),type, organization, organizationName.getText().toString(), ApiToken);
            call.enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    Log.i("response",response.raw().toString());
                    // hide runs for every response so the dialog also clears on an error reply;
                    // the success branch then dismisses it before leaving the screen.
                    progressDialog.hide();
                    if(response.isSuccessful()){
                        progressDialog.dismiss();
                        // The role is stored as text, e.g. type 2 becomes "2", so readers of
                        // "user_type" get a string rather than a number.
                        SharedPrefUtils.saveToPrefs(getApplicationContext(), "user_type", ""+type);
                        // type cannot be null here because submission required a role; it is 1 or
                        // 2, so exactly one dashboard is opened.
                        if(type == 1){
                            launchDashboard();
                        }
                        else if(type == 2){
                            launchTMDashboard();
                        }
                    }else{
                        BLAPIError apiError = ErrorUtils.parseError(response);
                        Toasty.error(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                    }



                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.i("failure",String.valueOf(t.getMessage()));
                    Toasty.error(getApplicationContext(), "Unable to update profile, please try again", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Both launchers finish this activity after starting the dashboard, removing it from the back
     * stack.
     */
    public void launchDashboard(){
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    public void launchTMDashboard(){
        Intent intent = new Intent(getApplicationContext(), DashboardTMActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Receives the clicked RadioButton. Only a checked button changes type, and an id other than
     * the two role buttons leaves type as it was.
     */
    public void onTypeChange(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radio_lo:
                if (checked)
                    type = 1;
                    // This break belongs to the case, not the if, so it runs whether or not the
                    // button is checked; only the assignment depends on checked.
                    break;
            case R.id.radio_tm:
                if (checked)
                    type = 2;
                    break;
        }
    }
}
