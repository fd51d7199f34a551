/*
 * Screen for reporting a problem: the user can send a typed problem description, ask for a
 * callback, or wipe the whole local Realm database after confirming. Both network actions read the
 * API token from shared preferences, show the shared progress dialog and enqueue a Retrofit call.
 * Each then dismisses the dialog in either callback before showing a toast. The progress dialog is
 * created at the end of onCreate, after the listeners are attached; this works because the
 * listeners only run on later clicks. The toolbar's up arrow and the back key both simply leave
 * the screen.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacingIssuesActivity extends AppCompatActivity {
    /**
     * Retrofit service created once in onCreate and shared by both network actions.
     */
    ApiInterface apiService;
    EditText problem;
    Button submit,callbackbtn,deleteLocalData;
    private Toolbar toolbar;
    /**
     * Shared by both network actions and dismissed on every callback path, success, error response
     * or failure alike.
     */
    ProgressDialog progressDialog;
    Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facing_issues);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        problem = (EditText) findViewById(R.id.problem);
        submit = (Button) findViewById(R.id.submit_btn);
        callbackbtn = (Button) findViewById(R.id.callback_btn);
        deleteLocalData = (Button) findViewById(R.id.delete_local_data);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Facing Issues?");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check validation
                if(problem.getText().toString().trim().length()==0){
                    // Whitespace-only input such as three spaces trims to length 0 and is rejected
                    // here without any network call.
                    Toasty.error(getApplicationContext(),"Please enter the problem",Toast.LENGTH_SHORT).show();
                }else{
                    progressDialog.show();
                    String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
                    // The untrimmed text is what gets sent, so leading and trailing spaces reach
                    // the server even though validation ignored them.
                    Call<BLGeneralResponse> call = apiService.facingIssueProblem(problem.getText().toString(),ApiToken);
                    call.enqueue(new Callback<BLGeneralResponse>() {
                        @Override
                        public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                            progressDialog.dismiss();
                            // isSuccessful is true only for HTTP 2xx; the field is cleared only
                            // then, so a rejected submission keeps the user's text for another
                            // try.
                            if(response.isSuccessful()){
                                problem.setText("");
                                Toasty.success(getApplicationContext(),"Your problem is submitted. We will contact you soon.",Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // Non-2xx bodies are turned into a BLAPIError by ErrorUtils and
                                // its message is shown as it is.
                                BLAPIError apiError = ErrorUtils.parseError(response);
                                Toast.makeText(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                            // onFailure covers any transport or conversion failure, but every such
                            // case is reported to the user as a missing connection.
                            progressDialog.dismiss();
                            Toasty.error(getApplicationContext(),"No Internet", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        callbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the problem submission there is no input to validate; the request carries
                // only the stored API token.
                progressDialog.show();
                String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
                Call<BLGeneralResponse> call = apiService.facingIssueCallback(ApiToken);
                call.enqueue(new Callback<BLGeneralResponse>() {
                    @Override
                    public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                        progressDialog.dismiss();
                        if(response.isSuccessful()){
                            Toasty.success(getApplicationContext(),"We'll call you back shortly",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            BLAPIError apiError = ErrorUtils.parseError(response);
                            Toast.makeText(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toasty.error(getApplicationContext(),"No Internet", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        deleteLocalData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(FacingIssuesActivity.this);
                alertDialog.setTitle("Delete Local Data");
                alertDialog.setMessage("Are you sure to delete all local data from your mobile device?");
                // Only the positive button deletes anything; choosing No or dismissing the dialog
                // leaves the data untouched.
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAllFromRealm();
                    }
                });

                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });

                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        });
        progressDialog = new ProgressDialog(FacingIssuesActivity.this);
        progressDialog.setMessage("Please wait...");

    }

    public void deleteAllFromRealm(){
        // Opens the default Realm on each call and stores it in the realm field. deleteAll removes
        // every object of every model class in one transaction, so locally queued records such as
        // pending requests are lost as well.
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        Toasty.info(getApplicationContext(),"Data Deleted",Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int _item = menuItem.getItemId();
        switch (_item) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu selection is ever passed on to the superclass.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
