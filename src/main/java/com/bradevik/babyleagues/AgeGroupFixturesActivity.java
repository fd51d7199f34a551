/*
 * Shows one league age group's fixtures grouped by stage, and lets the user filter them, set date,
 * time or venue on many fixtures at once, and add or delete fixtures and stages. onCreate builds
 * the team and venue lists from the League in Realm, then getFixtures either fetches stages from
 * the API (storeStages saves them) or reads Realm (getFixturesFromRealm); both end in
 * createStages, which draws each stage through createSingleStage. The unmanaged stages list,
 * selected_fixture_ids, the checks mode flag and the filter fields are shared by all handlers.
 * Every edit updates the in-memory object, writes Realm and calls the API, and failures are queued
 * as PendingRequest rows for OnlineSync.
 */
package com.bradevik.babyleagues;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.databinding.MatchRowBinding;
import com.bradevik.babyleagues.databinding.StageRowBinding;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.models.Venue;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class AgeGroupFixturesActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private League league;
    /**
     * True while a date, time or venue assign mode is active; createStages reads it to decide
     * whether the last stage's checkbox is visible.
     */
    private Boolean checks=false;
    /**
     * Unmanaged stages currently drawn, either the API response body or detached copies from
     * Realm, so field and list edits on them need no transaction.
     */
    private RealmList<Stage> stages;
    /**
     * Ids of fixtures ticked for bulk assignment; the date, time and venue listeners match
     * fixtures against it and then clear it.
     */
    private ArrayList<String> selected_fixture_ids = new ArrayList<>();
    private RealmList<Venue> venues;
    /**
     * Venue names in the same order as venues, so a spinner position over this list is also an
     * index into venues.
     */
    private ArrayList<String> spinner_venues = new ArrayList<>();
    private DatePickerDialog date_dialog;
    private TimePickerDialog time_dialog;
    private Dialog dialog;
    private Dialog dialog_date;
    private Dialog dialog_new;
    private Realm realm;
    private LayoutInflater inflater;
    AlertDialog.Builder alertDialog;
    /**
     * Created anew by every createStages run; the assign and cancel methods set its visibility, so
     * they need createStages to have run at least once.
     */
    Button newStageBtn;
    @BindView(R.id.all_btns)
    LinearLayout all_btns;
    @BindView(R.id.date_btns)
    LinearLayout date_btns;
    @BindView(R.id.time_btns)
    LinearLayout time_btns;
    @BindView(R.id.venue_btns)
    LinearLayout venue_btns;
    ApiInterface apiService;
    String ApiToken;
    /**
     * Read from the "age_group_id" extra, defaulting to 0, and used with the league id to scope
     * every Stage, Fixture and AgeGroup query.
     */
    private Integer groupId;
    @BindView(R.id.fixtures_scroll)
    LinearLayout scroll;
    @BindView(R.id.assign_date)
    Button assignDate;
    @BindView(R.id.choose_date)
    Button choose_date;
    @BindView(R.id.assign_time)
    Button assignTime;
    @BindView(R.id.cancel_date)
    Button cancel_date;
    @BindView(R.id.choose_time)
    Button choose_time;
    @BindView(R.id.cancel_time)
    Button cancel_time;
    @BindView(R.id.choose_venue)
    Button choose_venue;
    @BindView(R.id.cancel_venue)
    Button cancel_venue;
    @BindView(R.id.create_stage)
    Button createStageBtn;
    @BindView(R.id.nodata)
    LinearLayout noData;
    @BindView(R.id.filterlayout)
    LinearLayout filterLayout;
    Spinner team1name,team2name;
    private ArrayList<String> team_names = new ArrayList<>();
    private ArrayList<String> team_names2 = new ArrayList<>();
    /**
     * Parallel to team_names and team_names2: index 0 is the empty id paired with the "Select
     * Team" placeholder, so a spinner position maps straight to an id.
     */
    private ArrayList<String> team_ids = new ArrayList<>();
    @BindView(R.id.apply_filter)
    Button applyFilter;
    @BindView(R.id.cancel_filter)
    Button cancelFilter;
    private ProgressDialog progressDialog;
    private  PopupWindow pw;
    ImageView moreBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.age_group_fixtures);

        // Shown now and hidden by createStages 500 ms after the list is drawn, so it spans the
        // whole first load.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Intent intent = getIntent();
        realm= Realm.getDefaultInstance();
        ApiToken=SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
        apiService = ApiClient.getClient().create(ApiInterface.class);

        ButterKnife.bind(this);
        moreBtn=(ImageView) findViewById(R.id.more_btn);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Fixtures - " + intent.getStringExtra("group_name"));
        groupId=intent.getIntExtra("age_group_id",0);
        String league_id = intent.getStringExtra("league_id");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        team1name=(Spinner)findViewById(R.id.team1_name_spinner);
        team2name=(Spinner)findViewById(R.id.team2_name_spinner);
        // The result is used without a null check, so the league must already be stored in Realm
        // under this id.
        league=realm.where(League.class).equalTo("id",league_id).findFirst();
         venues = league.getVenues();
        for(int i=0;i<venues.size();i++) {
            spinner_venues.add(league.getVenues().get(i).getVenueName());
        }
        // Odd clicks show the filter, even clicks hide and reset it
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreBtnCount++;
                // Only the filter fields and controls are reset here; the list is not rebuilt, so
                // rows drawn under the previous filter stay until the next refresh.
                if(moreBtnCount%2==0){
                    filterLayout.setVisibility(View.GONE);
                    filterDate=null;
                    FilterTeamA="";
                    FilterTeamB="";
                    dateBtnFilter.setText("Select Date");
                    team1name.setSelection(0);
                    team2name.setSelection(0);
                }else{
                    filterLayout.setVisibility(View.VISIBLE);
                }


            }
        });
        date_btns.setVisibility(View.GONE);
        time_btns.setVisibility(View.GONE);
        venue_btns.setVisibility(View.GONE);

        team_ids.add("");
        team_names.add("Select Team A");
        team_names2.add("Select Team B");
        RealmList<LeagueTeam> teams = league.getTeams();

        for(int i=0;i<teams.size();i++){
            LeagueTeam team=teams.get(i);
            // Only teams registered in this age group are offered, both for filtering and for new
            // fixtures.
            if(team.getAgeGroupsIds().contains(groupId)){
                team_names.add(team.getTeamName());
                team_names2.add(team.getTeamName());
                team_ids.add(team.getTeamId());}
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, team_names);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        team1name.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, team_names2);
        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        team2name.setAdapter(spinnerArrayAdapter2);

        team1name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, which maps to the empty string meaning "no team
                // filter".
                if(position>0){
                    FilterTeamA=team_ids.get(position);}
                else
                    FilterTeamA="";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        team2name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position>0){
                    FilterTeamB=team_ids.get(position);}
                else
                    FilterTeamB="";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        dateBtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The picker opens at today's date; the choice is handled by myDateListener1,
                // which only sets the filter and does not reload.
                date_dialog = new DatePickerDialog(AgeGroupFixturesActivity.this, myDateListener1, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                date_dialog.show();
            }
        });

        handler=new Handler();
        // The first load runs 500 ms later through the handler, while the progress dialog is
        // already visible.
        handler.postDelayed(new Runnable() {
            public void run() {
                getFixtures();
            }
        }, 500);
    }
    /**
     * A total of 0 hides the more button, so the filter cannot be opened, and shows the empty
     * view; any other total does the opposite.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            moreBtn.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
        else {
            moreBtn.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }
    /**
     * Clears all three filters and hides the panel, then rebuilds from Realm. Incrementing
     * moreBtnCount keeps the parity in step: after a click (count 1, panel shown) and a cancel
     * (count 2), the next click makes 3 and shows the panel again.
     */
    @OnClick(R.id.cancel_filter)
    public void cancelFilter(){
        filterDate=null;
        FilterTeamA="";
        FilterTeamB="";
        dateBtnFilter.setText("Select Date");
        team1name.setSelection(0);
        team2name.setSelection(0);
        moreBtnCount++;
        filterLayout.setVisibility(View.GONE);
        progressDialog.show();

        handler.postDelayed(new Runnable() {
            public void run() {
                refreshFixtures();
            }
        }, 500);
    }
    /**
     * The filter values are already held in the fields by the spinner and date listeners; this
     * only rebuilds the list from Realm after 500 ms.
     */
    @OnClick(R.id.apply_filter)
      public void applyFilter(){
        progressDialog.show();

        handler.postDelayed(new Runnable() {
            public void run() {
                refreshFixtures();
            }
        }, 500);
    }
    /**
     * Click counter for the more button; odd values mean the filter panel is open.
     */
    Integer moreBtnCount=0;
    /**
     * Null means no date filter; otherwise createSingleStage keeps only fixtures whose date equals
     * it.
     */
    Date filterDate=null;
    /**
     * Empty string means no filter on team 1; otherwise it holds the id to match against each
     * fixture's team1Id. FilterTeamB works the same for team2Id.
     */
    String FilterTeamA="";
    String FilterTeamB="";
  public void spinnername(String name){
      Toasty.success(getApplicationContext(), name, Toast.LENGTH_SHORT).show();

  }
  @BindView(R.id.date_btn_filter)
  TextView dateBtnFilter;



    /**
     * Created in onCreate and used for every delayed reload and for hiding the progress dialog.
     */
    private Handler handler;
    /**
     * Sets the date filter. DatePicker months are zero-based, so the raw month goes to
     * CommonUtils.getDate and month + 1 is used only for display: day 5, month 2 shows as "5/3/"
     * followed by the year.
     */
    public DatePickerDialog.OnDateSetListener myDateListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            int months = month + 1;
            filterDate = CommonUtils.getDate(year, month, dayOfMonth);
            Log.i("filter_date",filterDate.toString());
            dateBtnFilter.setText(dayOfMonth+"/"+months+"/"+year);
        }
    };
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.i("resumed","agegroupfixtures");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The Realm instance opened in onCreate is closed here, so no handler may use realm after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        realm.close();
    }
    /**
     * Filter apply and cancel reload from the local Realm copy only; no server sync happens here.
     */
    public void refreshFixtures(){
        getFixturesFromRealm();

    }
    /**
     * Flushes queued offline changes first. CommonUtils.shouldFixtureSync then decides between a
     * server fetch (stored by storeStages) and the local copy; a failed call also falls back to
     * Realm.
     */
    public void getFixtures(){


        OnlineSync.processPendingQueue();
        String league_id=league.getId();
        if(CommonUtils.shouldFixtureSync(getApplicationContext(),league_id,groupId)) {
            Call<RealmList<Stage>> call = apiService.getAgeGroupFixtures(league_id,groupId,ApiToken);
            call.enqueue(new retrofit2.Callback<RealmList<Stage>>() {
                @Override
                public void onResponse(Call<RealmList<Stage>> call, Response<RealmList<Stage>> response) {
                    if (realm.isClosed()) return;

                    if (response.isSuccessful()) {

                        stages = response.body();
                        for(int i=0; i<stages.size();i++){
                            Log.i("stage_online",stages.get(i).toString());
                        }
                        storeStages();
                    } else {
                        getFixturesFromRealm();
                    }
                }

                @Override
                public void onFailure(Call<RealmList<Stage>> call, Throwable t) {
                    if (realm.isClosed()) return;
                    getFixturesFromRealm();
                }
            });
        }else{
            Log.i("else","inside else");
            getFixturesFromRealm();
        }
    }

    /**
     * Loads this league and age group's stages and detaches each with copyFromRealm, so the
     * objects can be changed for display freely; persistent changes go through the explicit
     * transactions elsewhere.
     */
    public void getFixturesFromRealm(){
        RealmResults<Stage> stages_realm = realm.where(Stage.class).equalTo("leagueId", league.getId())
                .equalTo("ageGroupId", groupId)
                .findAll();
        stages=new RealmList<Stage>();

        // stages was just emptied, so this always passes 0; createSingleStage calls showNoData
        // again with the filled list for each stage, so the empty view stays only when no stage
        // was found.
        showNoData(stages.size());
        for(int i=0;i<stages_realm.size();i++){
            Stage stage=stages_realm.get(i);
            stage=realm.copyFromRealm(stage);
            stages.add(stage);
        }
        createStages();

    }

    /**
     * Request code 1 is the one onActivityResult checks before reloading the stages.
     */
    @OnClick(R.id.create_stage)
    public void createNewStage(){
        Intent intent = new Intent(getApplicationContext(),CreateStageActivity.class);
        intent.putExtra("age_group_id",groupId);
        intent.putExtra("league_id",league.getId());
        startActivityForResult(intent,1);
    }
    /**
     * The three assign methods differ only in which button row they show: all enter check mode by
     * hiding the main buttons and setting checks, then toggleChecks makes every row's checkbox
     * flag true.
     */
    @OnClick(R.id.assign_date)
    public void assignDate(){
        all_btns.setVisibility(View.GONE);
        newStageBtn.setVisibility(View.GONE);
        date_btns.setVisibility(View.VISIBLE);
        time_btns.setVisibility(View.GONE);
        venue_btns.setVisibility(View.GONE);
        checks=true;
        toggleChecks();

    }

    @OnClick(R.id.assign_time)
    public void assignTime(){
        all_btns.setVisibility(View.GONE);
        newStageBtn.setVisibility(View.GONE);
        date_btns.setVisibility(View.GONE);
        time_btns.setVisibility(View.VISIBLE);
        venue_btns.setVisibility(View.GONE);
        checks=true;
        toggleChecks();
    }

    @OnClick(R.id.assign_venue)
    public void assignVenue(){
        all_btns.setVisibility(View.GONE);
        newStageBtn.setVisibility(View.GONE);
        date_btns.setVisibility(View.GONE);
        time_btns.setVisibility(View.GONE);
        venue_btns.setVisibility(View.VISIBLE);
        checks=true;
        toggleChecks();
    }

    @OnClick(R.id.cancel_date)
    public void cancelAssignDate(){
        cancelAssign();
    }

    @OnClick(R.id.cancel_time)
    public void cancelAssignTime(){
        cancelAssign();
    }

    @OnClick(R.id.cancel_venue)
    public void cancelAssignVenue(){
        cancelAssign();
    }

    /**
     * Sets the checks flag on every stage and fixture object in stages to the current mode; the
     * rows are bound to these objects, so one loop changes every row.
     */
    public void toggleChecks(){
        for(int j=0;j<stages.size();j++) {
            stages.get(j).checks_stage.set(checks);
            RealmList<Fixture> fixtures=stages.get(j).getFixtures();
            for(int k=0;k<fixtures.size();k++){
                fixtures.get(k).checks.set(checks);
            }
        }
    }

    /**
     * Leaves assign mode and restores the main buttons. The selection list is not cleared here;
     * the set listeners clear it themselves before calling this.
     */
    public void cancelAssign(){
        all_btns.setVisibility(View.VISIBLE);

        date_btns.setVisibility(View.GONE);
        time_btns.setVisibility(View.GONE);
        venue_btns.setVisibility(View.GONE);
        newStageBtn.setVisibility(View.VISIBLE);
        checks=false;
        toggleChecks();
    }
    /**
     * The picker opens only when at least one fixture is ticked; otherwise a toast asks for a
     * selection.
     */
    @OnClick(R.id.choose_date)
    public void openDatePicker(){
        if(selected_fixture_ids.size() > 0) {
            Calendar c = Calendar.getInstance();
            date_dialog = new DatePickerDialog(this, myDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            date_dialog.show();
        }else{
            Toast.makeText(getApplicationContext(),"Please select some fixtures",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one Date from the picked day, applies it to every selected fixture in every stage,
     * then clears the selection and leaves assign mode.
     */
    public DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Date date = CommonUtils.getDate(year, month, dayOfMonth);
            for(int j=0;j<stages.size();j++) {
                RealmList<Fixture> fixtures = stages.get(j).getFixtures();
                for(int k=0;k<fixtures.size();k++){
                    if(selected_fixture_ids.contains(fixtures.get(k).getId())){
                        updateFixtureDate(fixtures.get(k),date);
                    }
                }
            }

            selected_fixture_ids.clear();
            cancelAssign();

        }
    };

    /**
     * The in-memory fixture and its observable are updated first so the row shows the new date at
     * once; the stored copy and the server are updated afterwards by setDateToOnlineAndRealm.
     */
    public void updateFixtureDate(Fixture fixture,Date date){
        fixture.setDate(date);
        fixture.date_observable.set(fixture.getFormattedDate());
        fixture.selected.set(false);
        setDateToOnlineAndRealm(fixture,date);

    }

    @OnClick(R.id.choose_time)
    public void openTimePicker(){
        if(selected_fixture_ids.size() > 0) {
            Calendar c = Calendar.getInstance();
            // The picker starts at the current hour of day and shows a 12-hour clock; the
            // listener still receives hours from 0 to 23.
            time_dialog = new TimePickerDialog(this, myTimeListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
            time_dialog.show();
        }else{
            Toast.makeText(getApplicationContext(),"Please select some fixtures",Toast.LENGTH_SHORT).show();
        }
    }

    public TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            // Hour and minute are zero-padded to two digits, so 9 and 5 give "09:05" and 14 and 30
            // give "14:30".
            String hour="";
            if(selectedHour >=10)
                hour += selectedHour;
            else
                hour += "0"+selectedHour;

            String minute="";
            if(selectedMinute >=10)
                minute += selectedMinute;
            else
                minute += "0"+selectedMinute;

            String time = hour +":"+minute;
            for(int j=0;j<stages.size();j++) {
                RealmList<Fixture> fixtures = stages.get(j).getFixtures();

                for (int k = 0; k < fixtures.size(); k++) {
                    if (selected_fixture_ids.contains(fixtures.get(k).getId())) {
                        updateFixtureTime(fixtures.get(k), time);
                    }
                }
            }
            selected_fixture_ids.clear();
            cancelAssign();

        }
    };

    /**
     * Same pattern as updateFixtureDate: update the object and its observable, untick it, then
     * persist locally and remotely.
     */
    public void updateFixtureTime(Fixture fixture, String time){
        fixture.setTime(time);
        fixture.time_observable.set(fixture.getFormattedTime());
        fixture.selected.set(false);
        setTimeToOnlineAndRealm(fixture,time);

    }

    @OnClick(R.id.choose_venue)
    public void openVenuePicker(){
        // Unlike the date and time pickers, an empty selection gives an error toast here.
        if(selected_fixture_ids.size()==0){
            Toasty.error(getApplicationContext(),"Please select some fixtures", Toast.LENGTH_SHORT).show();

        }else {
            dialog = new Dialog(this, R.style.Dialog);
            dialog.setContentView(R.layout.fixture_venue_form);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // The dialog window is widened to the full screen width.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            final Spinner venue_dd = (Spinner) dialog.findViewById(R.id.select_venue_dd);
            ArrayAdapter<String> venue_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinner_venues);
            venue_dd.setAdapter(venue_adapter);

            dialog.show();

            Button chooseBtn = (Button) dialog.findViewById(R.id.select_venue_btn);
            chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner position is passed along so venueSet can read the venue id from
                    // venues at the same index.
                    if (venue_dd.getSelectedItem() != null)
                        venueSet(venue_dd.getSelectedItem().toString(), venue_dd.getSelectedItemPosition());
                    dialog.dismiss();

                }
            });
        }
    }

    /**
     * The position indexes venues, which holds the same order as spinner_venues; every selected
     * fixture gets that venue id and name, then the selection is cleared and assign mode ends.
     */
    public void venueSet(String venue_name,Integer position){
        String venue_id=venues.get(position).getId();
        for(int j=0;j<stages.size();j++) {
            RealmList<Fixture> fixtures = stages.get(j).getFixtures();
            for (int k = 0; k < fixtures.size(); k++) {
                if (selected_fixture_ids.contains(fixtures.get(k).getId())) {
                    updateFixtureVenue(fixtures.get(k), venue_id,venue_name);
                }
            }
        }
        selected_fixture_ids.clear();
        cancelAssign();

    }

    /**
     * Only the venue name is set on the in-memory fixture; the venue id is written to Realm inside
     * setVenueToOnlineAndRealm.
     */
    public void updateFixtureVenue(Fixture fixture, String venue_id,String venue_name){
        fixture.setVenueName(venue_name);
        fixture.venue_observable.set(venue_name);
        fixture.selected.set(false);
        setVenueToOnlineAndRealm(fixture,venue_id,venue_name);
    }

    /**
     * Writes the API result with a short-lived Realm instance: copyToRealmOrUpdate replaces stored
     * stages that share primary keys. The unmanaged response list itself is then drawn.
     */
    public void storeStages(){


        Realm realm=Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(stages);
        realm.commitTransaction();

        realm.close();
        createStages();
    }

/**
 * Rebuilds the whole list: all stage rows, each stage's fixtures and a trailing "Create New Stage"
 * button. Only the last stage starts expanded, and only it shows its checkbox while checks is
 * true.
 */
public void createStages(){

    // The bulk assign buttons are shown only when stages exist; this method never hides them.
    if (stages.size()>0)
        all_btns.setVisibility(View.VISIBLE);

    scroll.removeAllViews();
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    for(int stage_count=0;stage_count<stages.size();stage_count++){
        final Stage stage = stages.get(stage_count);
        final View stage_view = inflater.inflate(R.layout.stage_row, null);
        StageRowBinding stageRowBinding= StageRowBinding.bind(stage_view);
        stageRowBinding.setStage(stage);
        // Stage name and checkbox flags are copied into the bound observables on every rebuild.
        stage.stage_name_obseravle.set(stage.getStageName());
        stage.checks_stage.set(false);

        scroll.addView(stage_view);


        final Button collapse=(Button)stage_view.findViewById(R.id.collapse_btn);
        final Button expand=(Button)stage_view.findViewById(R.id.expand_btn);
        final Button stage_more_btn=(Button)stage_view.findViewById(R.id.stage_more);
        final CheckBox cb=(CheckBox)stage_view.findViewById(R.id.checkbox_stage);

        final LinearLayout fixtures_layout=(LinearLayout)stage_view.findViewById(R.id.stage_fixtures);
        // Ticking the stage checkbox selects or clears every fixture of that stage through
        // getFixturesSelected.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFixturesSelected(stage,cb.isChecked());
            }
        });

        collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapse.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
                fixtures_layout.setVisibility(View.GONE);
            }
        });

        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapse.setVisibility(View.VISIBLE);
                expand.setVisibility(View.GONE);
                fixtures_layout.setVisibility(View.VISIBLE);
            }
        });

        stage_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Per-stage menu: add a fixture to this stage's list or delete the whole stage
                // after confirmation.
                final PopupMenu menu = new PopupMenu(getApplicationContext(), view);


                menu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int id = item.getItemId();
                                switch (id){
                                    case R.id.menu_add_fixture:
                                        createNewFixture(stage,fixtures_layout);
                                        break;
                                    case R.id.menu_delete_stage:
                                        deleteStage(stage,stage_view);

                                        break;
                                }
                                return true;
                            }
                        }
                );
                menu.inflate(R.menu.stage_menu);
                menu.show();
            }

        });

        // For the last stage the expand button is hidden because its fixtures are open. Earlier
        // stages start collapsed with the collapse button hidden.
        if(stage_count == stages.size() - 1){
            expand.setVisibility(View.GONE);
            if(checks) {
                cb.setVisibility(View.VISIBLE);
            }else{
                cb.setVisibility(View.GONE);
            }
        }else{
            collapse.setVisibility(View.GONE);
            fixtures_layout.setVisibility(View.GONE);
            cb.setVisibility(View.GONE);
        }

        // Fixture rows are added even to collapsed stages; the expand button only toggles their
        // container's visibility.
        createSingleStage(stages.get(stage_count),fixtures_layout);
    }

    // A fresh button is built each time because scroll.removeAllViews dropped the previous one; it
    // always sits after the last stage.
    newStageBtn = new Button(new ContextThemeWrapper(getApplicationContext(),R.style.ButtonBlue));
    newStageBtn.setText("Create New Stage");
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(0,10,0,10);

    newStageBtn.setLayoutParams(params);

    newStageBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            createNewStage();
        }
    });
    scroll.addView(newStageBtn);
    Log.i("create Stage","inside create stage");
    // The progress dialog is hidden 500 ms after drawing, whichever path started the load.
    handler.postDelayed(new Runnable() {
        public void run() {
            progressDialog.hide();
        }
    },500);

}

    /**
     * Adds one row per fixture of the stage that passes the filters, binds the fixture to it and
     * wires its checkbox and delete button. A fixture is kept only if the date filter is unset or
     * equal to its date, and each team filter is empty or equal to that side's team id.
     */
    public void createSingleStage(Stage stage,final LinearLayout fixtures_layout){
        RealmList<Fixture> fixtures_list = stage.getFixtures();
        showNoData(stages.size());
        for(int i=0;i<fixtures_list.size();i++){
            final Fixture fixture=fixtures_list.get(i);
            selected_fixture_ids.removeAll(Arrays.asList(fixture.getId()));
            // With a date filter set, fixtures without a date are skipped before getDate().equals
            // could be reached on null.
            if(filterDate!=null && fixture.getDate()==null)
                continue;

            // Date.equals compares exact millisecond values, so a fixture matches only when its
            // stored date is the same instant as filterDate.
            if(filterDate!=null &&!fixture.getDate().equals(filterDate)) {
                Log.i("comp date",fixture.getDate().toString()+" "+filterDate.toString());
                continue;
            }
            // Team A is compared only with team1Id and team B only with team2Id, so a fixture with
            // the teams the other way round is not shown.
            if((FilterTeamA.equals("") || fixture.getTeam1Id().equals(FilterTeamA)) && (FilterTeamB.equals("") || fixture.getTeam2Id().equals(FilterTeamB))){

            final View fixture_view=inflater.inflate(R.layout.match_row,null);
            MatchRowBinding matchRowBinding= MatchRowBinding.bind(fixture_view);
            matchRowBinding.setFixture(fixture);
            // Display observables are filled only for fields that are set, so rows for new
            // fixtures keep their default text.
            if(fixture.getDate()!=null)
                fixture.date_observable.set(fixture.getFormattedDate());
            if(fixture.getTime()!=null)
                fixture.time_observable.set(fixture.getFormattedTime());
            if(fixture.getVenueId()!=null)
                fixture.venue_observable.set(fixture.getVenueName());
            // Each rebuilt row starts with its checkbox hidden and unticked.
            fixture.checks.set(false);
            fixture.selected.set(false);
            final CheckBox checkBox=(CheckBox)fixture_view.findViewById(R.id.checkBox);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected flag decides the toggle; removeAll drops every copy of the id,
                    // so the list never keeps a fixture after it is unticked.
                    if (fixture.selected.get()){
                        selected_fixture_ids.removeAll(Arrays.asList(fixture.getId()));
                        fixture.selected.set(false);
                    }else{
                        fixture.selected.set(true);
                        selected_fixture_ids.add(fixture.getId());
                    }


                }
            });
            Button delete_btn=(Button)fixture_view.findViewById(R.id.fixture_delete_btn);
            delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFixture(fixture,fixture_view);
                }
            });
            fixtures_layout.addView(fixture_view);

        }
        }

    }

    /**
     * Selects or clears every fixture in the stage's list, including fixtures hidden by the
     * current filter. Removing the id first keeps at most one entry per fixture when type is true.
     */
    public void getFixturesSelected(Stage stage,Boolean type){
        RealmList<Fixture> fixtures = stage.getFixtures();
        for(int i =0;i<fixtures.size();i++){
            Fixture fixture=fixtures.get(i);
            selected_fixture_ids.removeAll(Arrays.asList(fixture.getId()));
            if(!type){
                fixture.selected.set(false);
            }else {
                fixture.selected.set(true);
                selected_fixture_ids.add(fixture.getId());
            }

        }

    }

    /**
     * Writes the date to the stored Fixture on Realm's background thread, looked up by id because
     * the passed object is unmanaged, and sends it to the API as "yyyy-MM-dd". Only onFailure, a
     * call that never got a response, queues a pending request.
     */
    public void setDateToOnlineAndRealm(final Fixture fixture,final Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String fixture_id=fixture.getId();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Fixture fixture=realm.where(Fixture.class).equalTo("id",fixture_id).findFirst();
                fixture.setDate(date);
            }
        });
        Call<BLGeneralResponse> call = apiService.updateFixture(fixture.getId(),"date",dateFormat.format(date),ApiToken);
        call.enqueue(new retrofit2.Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
            }

            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                createFixturePendingRequest(fixture);
            }
        });


    }

    /**
     * Same flow as the date update, with the "HH:mm" string sent as is under the "time" field.
     */
    public void setTimeToOnlineAndRealm(final Fixture fixture, final String time){

        final String fixture_id=fixture.getId();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Fixture fixture=realm.where(Fixture.class).equalTo("id",fixture_id).findFirst();
                fixture.setTime(time);
            }
        });
        Call<BLGeneralResponse> call = apiService.updateFixture(fixture.getId(),"time",time,ApiToken);
        call.enqueue(new retrofit2.Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                if(response.isSuccessful()){
                    Log.i("success","time");
                }
            }

            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                createFixturePendingRequest(fixture);
            }
        });

    }

    /**
     * Same flow again: both venue id and name are written to Realm, and only the id goes to the
     * API under the "venue" field.
     */
    public void setVenueToOnlineAndRealm(final Fixture fixture, final String venue_id, final String venue_name){
        final String fixture_id=fixture.getId();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Fixture fixture=realm.where(Fixture.class).equalTo("id",fixture_id).findFirst();
                fixture.setVenueId(venue_id);
                fixture.setVenueName(venue_name);
            }
        });

        Call<BLGeneralResponse> call = apiService.updateFixture(fixture.getId(),"venue",venue_id,ApiToken);
        call.enqueue(new retrofit2.Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                if(response.isSuccessful()){
                    Log.i("success","venue");
                }else{
                    Log.i("success","fail");
                }
            }

            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                createFixturePendingRequest(fixture);
            }
        });


    }

    /**
     * Queues the fixture for OnlineSync and starts the queue at once. The id ends with a
     * timestamp, so repeated failures for one fixture give separate rows while the model id stays
     * the fixture id.
     */
    public void createFixturePendingRequest(Fixture fixture){
        PendingRequest request = new PendingRequest();
        request.setId(fixture.getId()+"-"+ CommonUtils.getTimeStamp());
        request.setModelId(fixture.getId());
        request.setModelName("Fixture");
        request.setApiToken(ApiToken);

        // This uses the activity's Realm synchronously on the calling thread, separate from the
        // async update transactions above.
        realm.beginTransaction();
        realm.copyToRealm(request);
        realm.commitTransaction();
        OnlineSync.processPendingQueue();
    }

    /**
     * The add-fixture dialog reuses team_names, so both spinners include the "Select Team A"
     * placeholder at position 0.
     */
    public void createNewFixture(final Stage stage,final LinearLayout layout){
        dialog_new = new Dialog(this, R.style.Dialog);
        dialog_new.setContentView(R.layout.add_new_fixture_form);

        ArrayAdapter<String> team_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, team_names);
        final Spinner team1_dd = (Spinner) dialog_new.findViewById(R.id.team1_dd);
        final Spinner team2_dd = (Spinner) dialog_new.findViewById(R.id.team2_dd);
        team1_dd.setAdapter(team_adapter);
        team2_dd.setAdapter(team_adapter);

        dialog_new.show();
        Button addFixture = (Button) dialog_new.findViewById(R.id.add_fixture_btn);
        addFixture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String team1_id = team_ids.get(team1_dd.getSelectedItemPosition());
                String team2_id = team_ids.get(team2_dd.getSelectedItemPosition());
                // Ids are compared rather than names; leaving both spinners on the placeholder
                // gives two empty ids and so also gets this error.
                if (team1_id.equals(team2_id)){
                    Toasty.error(getApplicationContext(),"Please select two different teams",Toast.LENGTH_SHORT).show();

                }else {
                    processNewFixture(stage, team1_id, team2_id, team1_dd.getSelectedItem().toString(), team2_dd.getSelectedItem().toString(),layout);
                    dialog_new.dismiss();
                }
            }
        });
    }

    /**
     * Builds a fixture with an id of the form user id, a dash and a timestamp, appends it to the
     * unmanaged stage and saves the stage with copyToRealmOrUpdate, which also stores the new
     * fixture. The age group's fixture count rises in the same transaction, then the fixture is
     * queued for upload and only this stage's rows are rebuilt.
     */
    public void processNewFixture(final Stage stage, String team1_id, String team2_id, String team1_name, String team2_name, final LinearLayout layout){
        SharedPrefUtils.getFromPrefs(getApplicationContext(),"api_token","");
        String user_id=SharedPrefUtils.getFromPrefs(getApplicationContext(),"user_id","");
        String fixture_id = user_id+'-'+CommonUtils.getTimeStamp();

        final Fixture fixture = new Fixture();
        fixture.setId(fixture_id);
        fixture.setLeagueId(league.getId());
        fixture.setAgeGroupId(groupId);
        fixture.setStageId(stage.getId());
        fixture.setTeam1Id(team1_id);
        fixture.setTeam2Id(team2_id);
        fixture.setTeam1Name(team1_name);
        fixture.setTeam2Name(team2_name);
        RealmList<Fixture> fixtures = stage.getFixtures();
        fixtures.add(fixture);
        stage.setFixtures(fixtures);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(stage);
        // The AgeGroup row is used without a null check, so it must exist for this league and
        // groupId.
        AgeGroup ageGroup=realm.where(AgeGroup.class).equalTo("leagueId",league.getId())
                .equalTo("ageGroupId",groupId).findFirst();
        ageGroup.setNoFixtures(ageGroup.getNoFixtures()+1);

        realm.commitTransaction();

        createFixturePendingRequest(fixture);

        refreshFixtureToUi(stage,layout);
        OnlineSync.processPendingQueue();

    }

    /**
     * Only this stage's fixture container is cleared and refilled; other stages and the selection
     * list are left as they are.
     */
    public void refreshFixtureToUi(Stage stage,LinearLayout layout){
        layout.removeAllViews();
        createSingleStage(stage,layout);

    }

    /**
     * Asks for confirmation; only OK deletes, and Cancel just closes the dialog.
     */
    public void deleteStage(final Stage stage,final View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to delete this stage?");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
                processDeleteStage(stage,view);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * In one transaction, removes the stored stage and all its fixtures, lowers the age group's
     * stage and fixture counts and stores a "StageDelete" pending request; afterwards the stage
     * row is removed from the screen and the queue is processed.
     */
    public void processDeleteStage(Stage stage,View view){
        Stage stage_realm = realm.where(Stage.class).equalTo("id",stage.getId()).findFirst();
        PendingRequest request = new PendingRequest();
        request.setId("delete-"+stage.getId());
        request.setModelId(stage.getId());
        request.setModelName("StageDelete");
        request.setApiToken(ApiToken);
        RealmResults<Fixture> fixtures = realm.where(Fixture.class).equalTo("StageId",stage.getId()).findAll();

        // The fixture count is taken before the transaction because fixtures is a live query whose
        // size changes once its rows are deleted.
        Integer fixture_nos = fixtures.size();
        realm.beginTransaction();
        stage_realm.deleteFromRealm();

        for(Fixture fixture:fixtures){
            fixture.deleteFromRealm();
        }
        AgeGroup ageGroup = realm.where(AgeGroup.class).equalTo("leagueId",league.getId())
                .equalTo("ageGroupId",groupId).findFirst();
        ageGroup.setNoStages(ageGroup.getNoStages() - 1);
        ageGroup.setNoFixtures(ageGroup.getNoFixtures() -fixture_nos);
        realm.copyToRealm(request);
        // The request is saved in the same transaction as the deletes, so the local delete and its
        // queued server call are stored together.
        realm.commitTransaction();

        ((ViewManager)view.getParent()).removeView(view);
        OnlineSync.processPendingQueue();

    }
    public void deleteFixture(final Fixture fixture,final View layout){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to delete this fixture?");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
                processDeleteFixture(fixture,layout);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Mirrors processDeleteStage for one fixture: delete the stored row, lower the age group's
     * fixture count by one and queue a "FixtureDelete" request in one transaction, then remove the
     * row view.
     */
    public void processDeleteFixture(Fixture fixture,View view){
        Fixture fixture_realm = realm.where(Fixture.class).equalTo("id",fixture.getId()).findFirst();
        PendingRequest request = new PendingRequest();
        request.setId("delete-"+fixture.getId());
        request.setModelId(fixture.getId());
        request.setModelName("FixtureDelete");
        request.setApiToken(ApiToken);

        realm.beginTransaction();
        fixture_realm.deleteFromRealm();
        AgeGroup ageGroup = realm.where(AgeGroup.class).equalTo("leagueId",league.getId())
                .equalTo("ageGroupId",groupId).findFirst();
        ageGroup.setNoFixtures(ageGroup.getNoFixtures() -1);
        // The fixture is also dropped from the in-memory stage lists.
        for (Stage s : stages) s.getFixtures().remove(fixture);
        realm.copyToRealm(request);
        realm.commitTransaction();
        ((ViewManager)view.getParent()).removeView(view);
        OnlineSync.processPendingQueue();

    }
/**
 * Runs when CreateStageActivity returns RESULT_OK for request code 1; the list is reloaded from
 * Realm after 500 ms, with no server call.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data){
    if(requestCode == 1 && resultCode == RESULT_OK){
        progressDialog.show();
        handler.postDelayed(new Runnable() {
            public void run() {
                getFixturesFromRealm();
            }
        }, 500);
    }
}
}
