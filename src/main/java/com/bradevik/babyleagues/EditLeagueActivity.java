/*
 * Lets the user edit an existing League record that is looked up in Realm by the "league_id"
 * intent extra. onCreate finds the league, and fillData copies its text into the form and its
 * dates into the three Date fields. Tapping a date input records which input it was in date_field
 * and opens a picker. The picker's listener writes the chosen Date back into the matching field
 * and input. saveLeague validates the form, then in one Realm transaction updates the league and
 * stores a PendingRequest that points at it, asks OnlineSync to process the queue, and closes the
 * screen.
 */
package com.bradevik.babyleagues;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditLeagueActivity extends AppCompatActivity {

    ApiInterface apiService;
    ProgressDialog progressDialog;
    Realm realm;
    private League league;
    private Toolbar toolbar;
    Calendar calendar;
    private android.icu.text.SimpleDateFormat dateFormatter;

    SimpleDateFormat dateFormat;
    /**
     * These Date fields hold the dates that are actually saved; the text inputs only display them.
     * They start from the stored league in fillData and change only through the picker listener.
     */
    Date start_date, end_date, reg_end_date;
    String league_name, city, locality;
    /**
     * Chooses where the picker result goes: 1 for start, 2 for end, 3 for registration end. Each
     * click handler sets it just before it opens the dialog.
     */
    private Integer date_field = 1;

    @BindView(R.id.league_name)
    EditText leagueName;
    @BindView(R.id.league_city)
    EditText leagueCity;
    @BindView(R.id.league_locality)
    EditText leagueLocality;
    @BindView(R.id.league_start_date)
    EditText leagueStartDate;
    @BindView(R.id.league_end_date)
    EditText leagueEndDate;
    @BindView(R.id.league_reg_end_date)
    EditText leagueRegEndDate;
    @BindView(R.id.save_league)
    Button saveLeagueBtn;

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the close in onStop, so the activity holds an open default Realm whenever it
        // is visible.
        realm = Realm.getDefaultInstance();
    }
    @Override
    protected void onStop() {
        super.onStop();
        realm.close();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Realm counts references per thread, so this closes the one taken in onCreate.
        realm.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_league);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        apiService = ApiClient.getClient().create(ApiInterface.class);

        realm = Realm.getDefaultInstance();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit League Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // TYPE_NULL keeps the soft keyboard from opening on the date inputs, so a date can only
        // come from the picker that their click handlers open.
        leagueStartDate.setInputType(InputType.TYPE_NULL);
        leagueEndDate.setInputType(InputType.TYPE_NULL);
        leagueRegEndDate.setInputType(InputType.TYPE_NULL);

        Intent i = getIntent();
        // findFirst returns null when no League has this id, and fillData dereferences the result
        // without a check, so the caller must pass an existing id.
        league = realm.where(League.class).equalTo("id", i.getStringExtra("league_id")).findFirst();

        // calendar is captured once and never advanced, so every picker opens on the current day
        // rather than on the field's existing value.
        calendar = Calendar.getInstance();
        fillData();
    }

    public void fillData() {
        leagueName.setText(league.getLeagueName());
        leagueStartDate.setText(league.getFormattedStartDate());
        leagueEndDate.setText(league.getFormattedEndDate());
        leagueRegEndDate.setText(league.getFormattedRegEndDate());
        leagueCity.setText(league.getCity());
        leagueLocality.setText(league.getLocality());

        // Seeding these fields means an untouched date still passes the null checks in saveLeague
        // and is written back unchanged.
        start_date = league.getStartDate();
        end_date = league.getEndDate();
        reg_end_date = league.getRegEndDate();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Only the toolbar up arrow has an action, yet true is returned for every item id,
                // so all selections report as consumed.
                onBackPressed();
        }
        return true;
    }

    @OnClick(R.id.league_start_date)
    public void showCalendar() {
        date_field = 1;
        showDatePicker();
    }
    @OnClick(R.id.league_end_date)
    public void showCalendar2() {
        date_field = 2;
        showDatePicker();
    }
    @OnClick(R.id.league_reg_end_date)
    public void showCalendar3() {
        date_field = 3;
        showDatePicker();
    }
    public void showDatePicker() {
        // Calendar.MONTH is zero-based, and DatePickerDialog takes and returns months in that same
        // form, so no adjustment is needed.
        DatePickerDialog dateFragment = new DatePickerDialog(this, myDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dateFragment.show();
    }

    public DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker,
                                      int year, int month, int dayOfMonth) {

                    // The zero-based month from the dialog is passed to CommonUtils.getDate as
                    // received.
                    Date date = CommonUtils.getDate(year, month, dayOfMonth);

                    // The pattern shows a two-digit day, a two-digit month and a four-digit year,
                    // separated by hyphens.
                    dateFormat = new SimpleDateFormat("dd-MM-yyyy");

                    // date_field tells which of the three date inputs was tapped
                    switch (date_field) {
                        case 1:
                            start_date = date;
                            leagueStartDate.setText(dateFormat.format(date));
                            break;
                        case 2:
                            end_date = date;
                            leagueEndDate.setText(dateFormat.format(date));
                            break;
                        case 3:
                            reg_end_date = date;
                            leagueRegEndDate.setText(dateFormat.format(date));
                            break;
                    }
                }
            };
    @OnClick(R.id.save_league)
    public void saveLeague() {
        Boolean flag = true;
        String message = "";

        league_name = leagueName.getText().toString();
        city = leagueCity.getText().toString();
        locality = leagueLocality.getText().toString();
        // Each later check also requires flag to be true, so only the first failure's message is
        // shown. For example, an empty name with dates set shows just "Please input a valid name".
        if(!CommonUtils.isValidText(league_name)) {
            flag = false;
            message = "Please input a valid name";
        }
        if(start_date == null && flag) {
            flag = false;
            message = "Please select start date";
        }
        if(end_date == null && flag) {
            flag = false;
            message = "Please select end date";
        }
        if(reg_end_date == null && flag) {
            flag = false;
            message = "Please select reg end date";
        }

        if(!flag) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        else {
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

            PendingRequest pendingRequest = new PendingRequest();
            // The id joins the league id and a timestamp, so repeated saves of one league queue
            // separate requests instead of reusing one id.
            pendingRequest.setId(league.getId() + CommonUtils.getTimeStamp());
            pendingRequest.setModelId(league.getId());
            pendingRequest.setModelName("League");
            pendingRequest.setApiToken(apiToken);

            // The league edits and the new request are committed together, so the local record
            // never changes without a matching queued request.
            realm.beginTransaction();
            league.setLeagueName(league_name);
            league.setCity(city);
            league.setLocality(locality);
            if(start_date != null) {
                league.setStartDate(start_date);
            }
            if(end_date != null) {
                league.setEndDate(end_date);
            }
            if(reg_end_date != null) {
                league.setRegEndDate(reg_end_date);
            }

            realm.copyToRealm(pendingRequest);
            realm.commitTransaction();

            // This is called after the commit, so the queue it reads already holds the new
            // request. The dialog is dismissed as soon as the call returns.
            OnlineSync.processPendingQueue();

            progressDialog.dismiss();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
