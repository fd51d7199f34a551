/*
 * Shows the details of one league, whose name and id arrive as intent extras, and links to
 * registration and bulletin screens for it. onCreate binds the views and sets the title.
 * getLeagueInfo then fetches the league with the stored API token, and the Retrofit callback
 * passes the body to showLeague. showLeague fills the text views and decides whether the register
 * button shows. Tapping the phone or email text opens the dialer or a mail chooser, and the two
 * buttons start other activities with the same name and id extras.
 */
package com.bradevik.babyleagues;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TMLeagueActivity extends AppCompatActivity {

    private Toolbar toolbar;
    ApiInterface apiService;

    @BindView(R.id.text_phone_no)
    TextView textphone;

    @BindView(R.id.register_btn)
    Button registerBtn;

    @BindView(R.id.view_stats_btn)
    Button viewStats;

    @BindView(R.id.text_city_name)
    TextView cityName;

    @BindView(R.id.text_operator_name)
    TextView operatorName;

    @BindView(R.id.text_email)
    TextView textEmail;

    @BindView(R.id.text_start_date)
    TextView textStartDate;

    @BindView(R.id.text_reg_end_date)
    TextView textRegEndDate;

    @BindView(R.id.text_league_name)
    TextView txtLeagueName;

    @BindView(R.id.text_age_groups)
    TextView ageGroupNo;

    ProgressDialog progressDialog;


    /**
     * Both come from the launching intent and are passed on unchanged by registerbtn and
     * viewstats.
     */
    String league_name, league_id;
    /**
     * Built up by showLeague. It starts empty, so the first formatted start date is appended to
     * nothing.
     */
    String duration = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmleague);
        Intent intent = getIntent();
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout. It must also come before any use of those views, such as txtLeagueName below.
        ButterKnife.bind(this);

        apiService = ApiClient.getClient().create(ApiInterface.class);

        // Created before getLeagueInfo, which shows it while the request runs.
        progressDialog = new ProgressDialog(this);

        league_name = intent.getStringExtra("league_name");
        league_id = intent.getStringExtra("league_id");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(league_name);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtLeagueName.setText(league_name);


        getLeagueInfo();

    }


    /**
     * Reads the API token from shared preferences, or an empty string if none is stored, and
     * requests the league asynchronously. The dialog ignores touches outside it and stays up until
     * one of the callbacks dismisses it.
     */
    public void getLeagueInfo() {

        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Log.i("league_id", league_id);

        Call<League> call = apiService.getLeague(league_id, ApiToken);
        call.enqueue(new Callback<League>() {
            @Override
            public void onResponse(Call<League> call, Response<League> response) {
                // On a success code the body goes to showLeague. Otherwise ErrorUtils parses the
                // error body and its message is shown as a short toast.
                if (response.isSuccessful()) {
                    League league = response.body();
                    showLeague(league);
                } else {

                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toast.makeText(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();

                }

                // Dismissed after both branches, so the dialog never outlives a finished request.
                progressDialog.dismiss();


            }

            @Override
            public void onFailure(Call<League> call, Throwable t) {

                progressDialog.dismiss();
                CommonUtils.noInternet(getApplicationContext());

            }
        });
    }


    /**
     * Dates are formatted as day-month-year. With start S and end E the period text reads "S to
     * E". With only S it reads "Starting from S".
     */
    public void showLeague(League league) {

        // set league info here
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        if(league.getStartDate() != null)
        duration += format.format(league.getStartDate());
        else
        duration = "Not found";


        if(league.getEndDate() != null)
        duration += " to " + format.format(league.getEndDate());
        else if(league.getStartDate() != null)
        duration = "Starting from "+duration;

        // Joins the group names with single spaces, so groups A and B give "Age Groups : A B". An
        // empty list leaves just the label.
        String age_group = "";
        for (int i = 0; i < league.getAgeGroups().size(); i++) {
            if (i != 0)
                age_group += " ";

            age_group += league.getAgeGroups().get(i).getGroupName();
        }

        textStartDate.setText(duration);
        ageGroupNo.setText("Age Groups : " + age_group);
        // OR-ing the underline flag into the existing paint flags keeps the other flags set while
        // marking the email and phone texts as tappable.
        textEmail.setPaintFlags(textEmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textEmail.setText(league.getUserEmail());

        textRegEndDate.setText(league.getFormattedRegEndDate());

        textphone.setPaintFlags(textphone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textphone.setText(league.getUserMobile());
        operatorName.setText(league.getUserName());
        cityName.setText(league.getCity());

        // Today's year, month and day go to CommonUtils.getDate so they can be compared with the
        // registration end date.
        java.util.Calendar c = java.util.Calendar.getInstance();
        Date date = CommonUtils.getDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // The register button shows while today is on or before the registration end date, and
        // also when no end date is given. It is hidden only once that date has passed.
        if (league.getRegEndDate() != null) {
            if (date.equals(league.getRegEndDate()) || date.before(league.getRegEndDate()))
                registerBtn.setVisibility(View.VISIBLE);
            else
                registerBtn.setVisibility(View.GONE);
        } else
            registerBtn.setVisibility(View.VISIBLE);



    }

    /**
     * Dials whatever number the phone text currently shows. ACTION_DIAL only opens the dialer with
     * the number filled in; the user still places the call.
     */
    @OnClick(R.id.text_phone_no)
    public void phonedial() {

        String number = textphone.getText().toString();

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }


    /**
     * Puts the displayed address into EXTRA_EMAIL as a one-element array and lets the user pick a
     * sending app through a chooser titled "Send Email".
     */
    @OnClick(R.id.text_email)
    public void sendemail() {

        String email = textEmail.getText().toString();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Send Email"));
    }


    /**
     * Opens SelectTeamActivity for this league, passing the same name and id extras this screen
     * received.
     */
    @OnClick(R.id.register_btn)
    public void registerbtn() {
        Intent intent = new Intent(getApplicationContext(), SelectTeamActivity.class);
        intent.putExtra("league_name", league_name);
        intent.putExtra("league_id", league_id);
        startActivity(intent);
    }

    /**
     * Opens BulletinLeagueActivity with the same league name and id extras.
     */
    @OnClick(R.id.view_stats_btn)
    public void viewstats() {
        Intent intent = new Intent(getApplicationContext(), BulletinLeagueActivity.class);
        intent.putExtra("league_name", league_name);
        intent.putExtra("league_id", league_id);
        startActivity(intent);
    }

    /**
     * The Up arrow acts like Back. Every item, handled or not, is reported as consumed by
     * returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Respond to the action bar's Up/Home button
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
