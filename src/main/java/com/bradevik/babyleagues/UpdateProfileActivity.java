/*
 * Lets a signed-in user edit their stored profile. onCreate reads the api_token and user_id saved
 * in shared preferences, builds the Retrofit service and shows a progress dialog, then
 * getProfileDetails fetches the user and fills the form and the organization spinner. The dialog
 * is dismissed in either callback. Pressing the update button runs updateProfile, which checks
 * name, email, organization type and organization name in that order, then sends every field with
 * the token and closes the screen on success. Both requests use the token and id pair read once at
 * creation, so the activity must be started after they are saved.
 */
package com.bradevik.babyleagues;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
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

public class UpdateProfileActivity extends AppCompatActivity {

    @BindView(R.id.user_name)
    EditText user_name;

    @BindView(R.id.user_email)
    EditText user_email;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.city)
    EditText city;

    @BindView(R.id.coach_registration_no)
    EditText coach_registration_no;

    @BindView(R.id.update_profile_btn)
    Button update_profile_btn;

    @BindView(R.id.alternate_mobile)
    EditText alternate_mobile;

    /**
     * Shared by the fetch and the update request: shown before each call is enqueued and dismissed
     * in that call's callbacks.
     */
    ProgressDialog progressDialog;
    ApiInterface apiService;
    /**
     * Read once in onCreate and reused by both requests; each falls back to an empty string when
     * its preference key is absent.
     */
    String api_token , user_id ;
    private Toolbar toolbar;

    @BindView(R.id.organization_type)
    Spinner organizationSpinner;

    @BindView(R.id.organization_name)
    EditText organizationName;



    /**
     * Filled in updateProfile just before the update request is built, holding the spinner's
     * selected text.
     */
    String organization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        ButterKnife.bind(this);

        api_token = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
        user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(),"user_id","");
        progressDialog=new ProgressDialog(this);

        apiService = ApiClient.getClient().create(ApiInterface.class);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Update Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before the fetch starts and can't be dismissed by an outside touch,
        // so the form stays covered until the stored values have been written into it.
        progressDialog.show();
        getProfileDetails();


    }


    public void getProfileDetails(){
        Call<User> call = apiService.getUserDetails(user_id, api_token);
        // enqueue runs the request off the main thread and Retrofit delivers these callbacks on
        // the main thread on Android, which is why the views can be set directly inside them.
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if(response.isSuccessful()){
                    User user = response.body();
                    Log.i("user",user.toString());
                    user_name.setText(user.getName());
                    user_email.setText(user.getEmail());
                    alternate_mobile.setText(user.getAlternate_mobile());
                    address.setText(user.getAddress());
                    city.setText(user.getCity());
                    coach_registration_no.setText(user.getCoach_registration_no());
                    organizationName.setText(user.getOrganization_name());

                    // Maps the stored type text to a spinner position, e.g. "Club" selects
                    // position 2. Positions 1 to 8 must stay in step with the order of the
                    // spinner's entries. The match is case-sensitive, so "club", an unlisted type
                    // or a null type leaves the spinner on its current selection.
                    if(user.getOrganization_type()!=null) {
                        if (user.getOrganization_type().equals("State Association")) {
                            organizationSpinner.setSelection(1);
                        }
                        if (user.getOrganization_type().equals("Club")) {
                            organizationSpinner.setSelection(2);
                        }
                        if (user.getOrganization_type().equals("Academy")) {
                            organizationSpinner.setSelection(3);
                        }
                        if (user.getOrganization_type().equals("School")) {
                            organizationSpinner.setSelection(4);
                        }
                        if (user.getOrganization_type().equals("College/University")) {
                            organizationSpinner.setSelection(5);
                        }
                        if (user.getOrganization_type().equals("Non-Government Organization")) {
                            organizationSpinner.setSelection(6);
                        }
                        if (user.getOrganization_type().equals("Individual")) {
                            organizationSpinner.setSelection(7);
                        }
                        if (user.getOrganization_type().equals("Other")) {
                            organizationSpinner.setSelection(8);
                        }
                    }
                }else{
                    // A non-2xx response has its error body parsed into BLAPIError so the server's
                    // own message can be shown.
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toasty.error(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, so the dialog also goes away when the server rejects
                // the request.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toasty.error(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }




    /**
     * ButterKnife binds this method to the button's click.
     */
    @OnClick(R.id.update_profile_btn)
    public void updateProfile(){
        // The checks run in order and only the first failing one shows its toast; no request is
        // sent and the dialog is not shown until all four pass.
        if(!CommonUtils.isValidText(user_name.getText().toString())){
            Toasty.error(getApplicationContext(), "Please enter valid name", Toast.LENGTH_SHORT).show();
        }
        else if(!CommonUtils.isValidEmail(user_email.getText().toString())){
            Toasty.error(getApplicationContext(), "Please enter valid email", Toast.LENGTH_SHORT).show();
        }
        else if(organizationSpinner.getSelectedItem().toString().equals("Select Organization")){
            Toasty.error(getApplicationContext(), "Please Select Organization type", Toast.LENGTH_SHORT).show();
        }
        else if(!CommonUtils.isValidText(organizationName.getText().toString())){
            Toasty.error(getApplicationContext(), "Please enter Organization name", Toast.LENGTH_SHORT).show();
        }
        else{
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Because the placeholder was already rejected above, this always takes the else
            // branch here and organization is the selected entry's text.
            if(organizationSpinner.getSelectedItem().toString().equals("Select Organization")){
                organization = null;
            }else{
                organization = organizationSpinner.getSelectedItem().toString();
            }

            // Arguments are positional and must follow the parameter order of updateUserDetails.
            // Alternate mobile, address, city and coach registration number are not validated and
            // are sent as typed, even when empty.
            Call<BLGeneralResponse> call = apiService.updateUserDetails(user_id,user_name.getText().toString(),user_email.getText().toString(),
                    alternate_mobile.getText().toString(),address.getText().toString(),city.getText().toString(),coach_registration_no.getText().toString(),organization, organizationName.getText().toString(), api_token);
            call.enqueue(new Callback<BLGeneralResponse>() {
                @Override
                public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                    if(response.isSuccessful()){
                        // On success the screen closes and returns to whatever launched it; the
                        // dialog is still dismissed below.
                        finish();
                    }else{
                        BLAPIError apiError = ErrorUtils.parseError(response);
                        Toasty.error(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                    // A network failure shows its message and hides the dialog, leaving the typed
                    // values in place so the button can be pressed again.
                    Toasty.error(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * The Up arrow enabled in onCreate arrives as android.R.id.home and is treated like the back
     * key; true is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
