/*
 * Shows a league age group's fixtures grouped into collapsible stages, and lets the user tick
 * fixtures, open stage creation or open a date picker. onCreate reads the group name and id from
 * the intent and builds spinner adapters for venues, hours, minutes and AM/PM. It then calls
 * getFixtures, which requests the stages asynchronously and, on success, stores them in stages and
 * calls createStages. createStages saves the stages to Realm and inflates one stage_row per stage,
 * holding one match_row per fixture, into the scroll container. openEditDialog fills an edit form
 * using the adapters built in onCreate, so it must run after onCreate.
 */
package com.bradevik.babyleagues;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.models.Venue;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class AgeGroupFixturesActivityVeryOld extends AppCompatActivity {
    private Toolbar toolbar;
    private League league;
    ApiInterface apiService;
    private RealmList<Venue> venues;
    private RealmList<Stage> stages;
    /**
     * Holds venue names in the same order as venues, so one spinner position indexes both lists.
     */
    private ArrayList<String> spinner_venues =new ArrayList<>();
    ArrayAdapter<String> adp;
    ArrayAdapter<String> minute_adapter;
    ArrayAdapter<String> hour_adapter;
    ArrayAdapter<String> am_pm_adapter;
    private Dialog dialog;
    private Integer groupId;
    /**
     * Holds ids of ticked fixtures in tick order; it changes only through the checkbox listeners
     * set up in createStages.
     */
    private ArrayList<String> selected_fixture_ids=new ArrayList<>();
    @BindView(R.id.create_stage) Button createStageBtn;
    @BindView(R.id.fixtures_scroll) LinearLayout scroll;
    @BindView(R.id.assign_date)
    Button assignDate;
    private LayoutInflater layoutInflater;
    DateFormat dateFormat;
    /**
     * Only logs the pick; the chosen year, month and day are not stored anywhere.
     */
    public DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener(){

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            Log.i("asdas", "selected");

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.age_group_fixtures);
        Intent intent = getIntent();
        dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());


        apiService = ApiClient.getClient().create(ApiInterface.class);
        // ButterKnife.bind must run before any @BindView field is used; it also wires the
        // create_stage and assign_date clicks to their methods.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Fixtures - "+intent.getStringExtra("group_name"));
        // Defaults to 0 when the intent has no age_group_id, and that 0 is then sent with the
        // fixtures request and passed on to CreateStageActivity.
        groupId = intent.getIntExtra("age_group_id",0);
        league = new Gson().fromJson(intent.getStringExtra("league"), League.class);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        venues = league.getVenues();
        for (int i=0;i<venues.size();i++){
            spinner_venues.add(league.getVenues().get(i).getVenueName());
        }
        // This venue adapter is built once here and reused by every edit dialog.
        adp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,spinner_venues);
        hour_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, CommonUtils.getHours());
        minute_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, CommonUtils.getMinutes());
        am_pm_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, CommonUtils.getAMPM());
        // The request is asynchronous, so no stages appear until the response arrives.
        getFixtures();

    }
    /**
     * Returns true for every menu item, consuming it; only the home arrow has an action, which
     * goes back as the back key would.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;

        }

        return true;
    }

    public void onBackPressed(){
        super.onBackPressed();
    }
    public void getFixtures(){
        // A missing token falls back to an empty string, which is sent with the request as is.
        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
        String league_id = league.getId();
        Call<RealmList<Stage>> call = apiService.getAgeGroupFixtures(league_id,groupId,ApiToken);
        call.enqueue(new retrofit2.Callback<RealmList<Stage>>() {
            @Override
            public void onResponse(Call<RealmList<Stage>> call, Response<RealmList<Stage>> response) {
                // A non-success response, like a failure (onFailure is empty), leaves the screen
                // without stages and shows no message.
                if(response.isSuccessful()){
                    stages = response.body();
                    createStages();
                }

            }

            @Override
            public void onFailure(Call<RealmList<Stage>> call, Throwable t) {
            }
        });

    }
    @OnClick(R.id.create_stage)
    public void createStage(){
        // The league goes to CreateStageActivity as Gson JSON text together with the age group id,
        // so the next screen can rebuild the object from the string.
        Intent intent = new Intent(getApplicationContext(), CreateStageActivity.class);
        Gson gson = new Gson();
        String league_details = gson.toJson(league);
        intent.putExtra("age_group_id",groupId);
        intent.putExtra("league",league_details);
        startActivity(intent);
    }
    @OnClick(R.id.assign_date)
    public void openDatePicker(){
        // The picker opens at a fixed starting date rather than today; whatever the user picks
        // reaches myDateListener.
        DatePickerDialog dialog = new DatePickerDialog(AgeGroupFixturesActivityVeryOld.this, myDateListener, 2013, 2, 2);
        dialog.show();
    }
    public void createStages() {
        // copyToRealmOrUpdate inserts or overwrites by primary key, so a repeated fetch updates
        // the stored stages rather than duplicating them. The views below are still built from the
        // in-memory list, not from Realm.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(stages);
        realm.commitTransaction();
        realm.close();
        for (int stage_count = 0; stage_count < stages.size(); stage_count++) {
            Log.i("stage", stage_count+"");
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the row's layout params apply only once
            // scroll.addView attaches it.
            View stage_view = layoutInflater.inflate(R.layout.stage_row, null);

            TextView stage_heading = (TextView) stage_view.findViewById(R.id.stage_heading);
            final LinearLayout stage_fixture_container = (LinearLayout) stage_view.findViewById(R.id.stage_fixtures);
            final Button stage_collapse_btn = (Button) stage_view.findViewById(R.id.collapse_btn);
            final Button stage_expand_btn = (Button) stage_view.findViewById(R.id.expand_btn);
            // Collapse hides the fixtures and swaps in the expand button, and expand reverses
            // this, so after any click exactly one of the two buttons is visible.
            stage_collapse_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    stage_collapse_btn.setVisibility(View.GONE);
                    stage_expand_btn.setVisibility(View.VISIBLE);
                    stage_fixture_container.setVisibility(View.GONE);
                }
            });
            stage_expand_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    stage_collapse_btn.setVisibility(View.VISIBLE);
                    stage_expand_btn.setVisibility(View.GONE);
                    stage_fixture_container.setVisibility(View.VISIBLE);
                }
            });
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            RealmList<Fixture> fixtures = stages.get(stage_count).getFixtures();

            // Each fixture gets its own match_row inside its stage's container, in the order the
            // stage lists them.
            for (int fixtureIndex = 0; fixtureIndex < fixtures.size(); fixtureIndex++) {
                final Fixture fixture = fixtures.get(fixtureIndex);
                View childView = layoutInflater.inflate(R.layout.match_row, null);
                TextView team1 = (TextView) childView.findViewById(R.id.team1);
                team1.setText(fixture.getTeam1Name());

                TextView team2 = (TextView) childView.findViewById(R.id.team2);
                team2.setText(fixture.getTeam2Name());

                stage_fixture_container.addView(childView);
                TextView date = (TextView) childView.findViewById(R.id.date);
                final CheckBox checkBox = (CheckBox) childView.findViewById(R.id.checkBox);
                // The listener captures this iteration's final fixture, so each checkbox adds or
                // removes only its own fixture's id.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(checkBox.isChecked()){
                            selected_fixture_ids.add(fixture.getId());
                        }else{
                            // removeAll with a one-element list drops every copy of the id, so an
                            // id added twice is cleared by a single uncheck.
                            selected_fixture_ids.removeAll(Arrays.asList(fixture.getId()));
                        }
                        Log.i("list", selected_fixture_ids.toString());
                    }
                });
                // A fixture without a date keeps the layout's default text; a dated one shows day
                // and short month, for example "05 Mar".
                if (fixture.getDate() != null) {
                    SimpleDateFormat inDemo = new SimpleDateFormat("dd MMM");
                    date.setText(inDemo.format(fixture.getDate()));
                }
                TextView venue = (TextView) childView.findViewById(R.id.venue);
                venue.setText(fixture.getVenueName());
                Button delete_btn = (Button) childView.findViewById(R.id.fixture_delete_btn);
                delete_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });


            }
            stage_heading.setText(stages.get(stage_count).getStageName());
            // only the first stage starts expanded
            if(stage_count==0){
                stage_expand_btn.setVisibility(View.GONE);
            }else{
                stage_collapse_btn.setVisibility(View.GONE);
                stage_fixture_container.setVisibility(View.GONE);
            }
            // Stages appear in the order the response listed them.
            scroll.addView(stage_view);
        }
    }
    /**
     * Builds a modal edit form preset from the fixture's date and venue, with the shared adapters
     * for venue, hour, minute and AM/PM.
     */
    public void openEditDialog(final Fixture fixture, TextView date) {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.edit_fixture_form);
        dialog.setTitle("Edit Fixture");
        dialog.show();
        final Spinner date_dd = (Spinner) dialog.findViewById(R.id.date_dd);
        final Spinner month_dd = (Spinner) dialog.findViewById(R.id.month_dd);
        final Spinner year_dd = (Spinner) dialog.findViewById(R.id.year_dd);
        if(fixture.getDate()!=null){
            SimpleDateFormat date_year = new SimpleDateFormat("dd");
            // Spinner positions are zero-based, so day 05 selects index 4 and month 03 selects
            // index 2. The year spinner is taken to start at 2018, so 2019 selects index 1.
            date_dd.setSelection(Integer.parseInt(date_year.format(fixture.getDate()))-1);
            SimpleDateFormat date_month = new SimpleDateFormat("MM");
            month_dd.setSelection(Integer.parseInt(date_month.format(fixture.getDate()))-1);
            SimpleDateFormat date_28 = new SimpleDateFormat("yyyy");
            Log.i("year",date_28.format(fixture.getDate()));
            year_dd.setSelection(Integer.parseInt(date_28.format(fixture.getDate()))-2018);
        }
        final Spinner spinner_venue = (Spinner) dialog.findViewById(R.id.fixture_venue);
        spinner_venue.setAdapter(adp);
        // The loop does not break, so if several venues match, the last match's position stays
        // selected.
        for(int venueIndex=0;venueIndex<venues.size();venueIndex++){
            if(venues.get(venueIndex).getId()==fixture.getVenueId()){
                spinner_venue.setSelection(venueIndex);
            }
        }
        final Spinner spinner_hour = (Spinner) dialog.findViewById(R.id.hours);
        spinner_hour.setAdapter(hour_adapter);
        final Spinner spinner_min = (Spinner) dialog.findViewById(R.id.minutes);
        spinner_min.setAdapter(minute_adapter);
        final Spinner spinner_halfDay = (Spinner) dialog.findViewById(R.id.am_pm);
        spinner_halfDay.setAdapter(am_pm_adapter);


        Button saveBtn = (Button) dialog.findViewById(R.id.fixture_edit_save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the spinner texts as year-month-day, for example "2019-03-05" when the
                // items read that way; the string is only logged.
                String date_string = year_dd.getSelectedItem().toString()+'-'+month_dd.getSelectedItem().toString()+'-'+date_dd.getSelectedItem().toString();
                // A position can index venues directly because adp was built from venues in the
                // same order.
                Integer selected_venue = spinner_venue.getSelectedItemPosition();
                venues.get(selected_venue).getId();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    sdf.parse(sdf.format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("date",date_string);

            }
        });


    }
}
