/*
 * Collects a new league's details on one form and submits them to the server, or queues them for
 * later upload when the request cannot be sent. Date fields open a shared picker, and date_field
 * records which field the pick belongs to. Choosing a state loads that state's cities into a
 * second spinner. Age-group checkboxes toggle ids in age_group_ids. createLeague checks the inputs
 * in a fixed order and then either posts them and saves the server's League to Realm, or builds a
 * local League with PendingRequest rows. Either path ends in launchLeague, which opens the league
 * screen and closes this one.
 */
package com.bradevik.babyleagues;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.City;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateLeagueActivity extends AppCompatActivity {

    @BindView(R.id.league_name)
    EditText leagueName;
    @BindView(R.id.league_start_date)
    EditText leagueStartDate;
    @BindView(R.id.league_end_date)
    EditText leagueEndDate;
    @BindView(R.id.league_reg_end_date)
    EditText leagueRegEndDate;
    @BindView(R.id.league_city_dd)
    Spinner leagueCityDD;
    @BindView(R.id.state_name_spinner)
    Spinner leagueState;
    @BindView(R.id.league_city)
    EditText leagueCity;
    @BindView(R.id.text_select_city)
    TextView textSelectCity;
    @BindView(R.id.locality)
    EditText locality;
    @BindView(R.id.create_league)
    Button createLeagueBtn;
    @BindView(R.id.age_group_container)
    LinearLayout ageGroupContainer;

    /**
     * Server City objects from the last state lookup; replaced whole by each successful response,
     * and read only by showCityDropdown.
     */
    private List<City> cityNames = new ArrayList<City>();
    /**
     * Labels shown in the city spinner: a "Select City" placeholder, the fetched names in server
     * order, then "Other". Cleared at the start of every fetch so lists from different states
     * never pile up.
     */
    private ArrayList<String> cityName = new ArrayList<>();
    /**
     * city is resolved inside createLeague, from the spinner label or, when "Other" is picked,
     * from the free-text field; it is later reused by storeOffline.
     */
    String league_name, city, city_name ="";
    String locality_name, stateName;
    private Toolbar toolbar;
    Calendar c;
    SimpleDateFormat dateFormat;
    private android.icu.text.SimpleDateFormat dateFormatter;
    Date start_date, end_date, reg_end_date;
    /**
     * Holds the state spinner's position, which is sent unchanged as the state id when cities are
     * fetched; 0 means no state chosen.
     */
    Integer state_id = 0;

    /**
     * Age-group numbers such as 6 for "U6", in the order they were ticked; sent to the API and
     * also used to build offline AgeGroup rows.
     */
    ArrayList<Integer> age_group_ids = new ArrayList<>();
    /**
     * Selects which date the shared picker listener fills: 1 start, 2 end, 3 registration end.
     * Each date field's click handler sets it just before opening the picker.
     */
    private Integer date_field = 1;
    ProgressDialog progressDialog;
    ArrayAdapter<CharSequence> unit_adapter;

    Realm realm;

    ApiInterface apiService;

    /**
     * DATE PICKER LISTENER
     *
     * */
    public DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        // Stores the picked date in the Date field chosen by date_field and shows it in the
        // matching EditText; any other value of date_field is ignored.
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            /**
             * Update text and parsed date with the date selected.
             */
            Date date = CommonUtils.getDate(year, month, day);
            // dd-MM-yyyy is only the display form; createLeague formats the same Date objects as
            // yyyy-MM-dd for the API.
            dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            switch (date_field ) {
                case 1: start_date = date;
                    leagueStartDate.setText(dateFormat.format(date));
                    break;
                case 2: end_date = date;
                    leagueEndDate.setText(dateFormat.format(date));
                    break;
                case 3: reg_end_date = date;
                    leagueRegEndDate.setText(dateFormat.format(date));
                    break;
                default:

            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Opens a Realm for this visible period; onStop closes it again, so Realm writes are meant
        // to run between the two.
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onStop() {
        super.onStop();
        realm.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_league);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        // Retrofit service used for both the city lookup and league creation.
        apiService = ApiClient.getClient().create(ApiInterface.class);
        realm = Realm.getDefaultInstance();


        //Initializing Toolbar and setting it as the actionbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Create New League");
        setSupportActionBar(toolbar);
        //Displaying back arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // With TYPE_NULL no soft keyboard appears, so these fields can be filled only through the
        // date picker their click handlers open.
        leagueStartDate.setInputType(InputType.TYPE_NULL);
        leagueEndDate.setInputType(InputType.TYPE_NULL);
        leagueRegEndDate.setInputType(InputType.TYPE_NULL);

        // Taken once when the screen is created; every picker dialog opens on this day, not on a
        // date already picked.
        c = Calendar.getInstance();

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        // Builds three rows of three equally weighted checkboxes, using the same layout params for
        // every box.
        for(int i = 0; i < 3; i++) {
            LinearLayout layout = new LinearLayout(getApplicationContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for(int j = 0; j< 3; j++) {
                // Row i and column j map to ages 6 to 14: row 0 gives 6, 7, 8, row 1 gives 9, 10,
                // 11, row 2 gives 12, 13, 14.
                int group_id = (i * 3)+j+6;
                CheckBox cb = new CheckBox(getApplicationContext());
                cb.setText("U"+group_id);
                cb.setTextColor(getResources().getColor(R.color.colorPrimary));
                cb.setLayoutParams(param);
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tick or untick toggles this box's age in age_group_ids, so the list
                        // always matches the checked boxes.
                        addToAgeGroups(group_id);
                    }
                });
                layout.addView(cb);
                // Only age 14 passes this test. INVISIBLE rather than GONE keeps its slot, so the
                // last row stays three columns wide like the others.
                if(group_id > 13) {
                    cb.setVisibility(View.INVISIBLE);
                }
            }
            ageGroupContainer.addView(layout);
        }
    }

    public void addToAgeGroups(Integer age_group_id) {
        // Because the parameter is an Integer, remove below takes the value-based remove(Object),
        // not removal by index; an id is therefore never stored twice.
        if (age_group_ids.contains(age_group_id)) {
            age_group_ids.remove(age_group_id);
        }
        else
        {
            age_group_ids.add(age_group_id);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu selection is passed on to other handlers.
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

    @OnItemSelected(R.id.league_city_dd)
    public void changeLeagueCity() {
        // Picking the trailing "Other" label shows the free-text city field; any other pick hides
        // it.
        if(leagueCityDD.getSelectedItem().toString().equals("Other") ) {
            leagueCity.setVisibility(View.VISIBLE);
        } else {
            leagueCity.setVisibility(View.GONE);
        }
    }

    @OnItemSelected(R.id.state_name_spinner)
    public void selectState() {

        // Position 0 is treated as no state and hides the city prompt and spinner instead of
        // fetching.
        if(leagueState.getSelectedItemPosition() > 0) {
            this.state_id = leagueState.getSelectedItemPosition();
            Log.i("STATE ID", "selectState: "+state_id);
            fetchCityName();

            // The dialog is shown after the call is queued; the Retrofit callback runs later and
            // hides it.
            progressDialog.setMessage("Loading cities...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            textSelectCity.setVisibility(View.GONE);
            leagueCityDD.setVisibility(View.GONE);
        }
    }

    private void fetchCityName() {
        cityName.clear();
        Log.i("SPINNER", "fetchCityName: "+state_id);
        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        Call<List<City>> call = apiService.getStateCities(state_id, ApiToken);
        call.enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {

                // Hidden on every outcome so the screen never stays blocked behind the loading
                // dialog.
                progressDialog.hide();

                if (response.isSuccessful()) {
                    // Only a successful response replaces the city data and shows the spinner; on
                    // an error the previous spinner contents are left in place.
                    cityNames = response.body();
                    showCityDropdown();

                } else {
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toast.makeText(getApplicationContext(), apiError.getMessage() , Toast.LENGTH_SHORT).show();



                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                progressDialog.hide();
                Log.i("CITIES2", "onResponse: not executed");

            }
        });
    }

    public void showCityDropdown() {
        // The placeholder sits at position 0, so a freshly filled spinner selects it and
        // createLeague rejects it until a real city is picked.
        cityName.add("Select City");
        for (int i = 0; i < cityNames.size(); i++) {
            City city_name = cityNames.get(i);
            cityName.add(city_name.getCityName());
        }
        cityName.add("Other");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, cityName); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        leagueCityDD.setAdapter(spinnerArrayAdapter);
        textSelectCity.setVisibility(View.VISIBLE);
        leagueCityDD.setVisibility(View.VISIBLE);
    }


    public void showDatePicker(){
        // Opens on the day stored in c; the result reaches myDateListener, which reads date_field
        // to choose the target field.
        DatePickerDialog dialog = new DatePickerDialog(this, this.myDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.create_league)
    public void createLeague() {

        // Each check also needs flag to still be true, so only the first failing rule's message is
        // shown. Example: an empty name and no age groups report only the name.
        boolean flag = true;
        String message = "";

        league_name = leagueName.getText().toString();
        locality_name = locality.getText().toString();
        stateName = leagueState.getSelectedItem().toString();
        Log.i("State Name", "createLeague: " + stateName);
        if(!CommonUtils.isValidText(league_name)) {
            flag = false;
            message = "Please input a valid league name";
        }
        if(age_group_ids.size() == 0 && flag) {
            flag = false;
            message = "Please select at least one age group";
        }
        if(start_date == null && flag) {
            flag = false;
            message = "Please select start date";
        }
        // start_date is known to be non-null here, because a null start date already cleared flag.
        // A missing end date skips this check.
        if(end_date != null  && flag && end_date.before(start_date)) {
            flag = false;
            message = "League end date can not be before start date";
        }
        // Compared only when both dates were picked; a registration end on the same day as the
        // league end is allowed.
        if(reg_end_date != null && end_date != null && flag &&  reg_end_date.after(end_date)) {
            flag = false;
            message = "Registration end date can not be after league end date";
        }
        if((stateName.equals("Select State") || stateName.equals("")) && flag){
            flag = false;
            message = "Please Select State";
        }
        // The city spinner has no selection when no cities have loaded, which leaves city empty
        // and fails the check below.
        if(leagueCityDD.getSelectedItem() != null) {
            if(leagueCityDD.getSelectedItem().toString().equals("Other")){
                city = leagueCity.getText().toString();
            }
            else

            {
                city = leagueCityDD.getSelectedItem().toString();
            }
        }
        else
        {
            city = "";
        }
        // Catches both the unchosen "Select City" placeholder and an empty "Other" text field.
        if((city.equals("Select City") || city.equals("")) && flag){
            flag = false;
            message = "Please Select City";
        }

        if(!flag) {
            Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String start_date_string, end_date_string, reg_end_date_string;

            // Dates that were not picked are sent as null rather than as empty strings.
            start_date_string = (start_date != null) ? dateFormat.format(start_date) : null;

            end_date_string = (end_date != null) ? dateFormat.format(end_date) : null;

            reg_end_date_string = (reg_end_date != null) ? dateFormat.format(reg_end_date) : null;
            Call<League> call = apiService.createLeague(league_name, age_group_ids, start_date_string, end_date_string, reg_end_date_string, stateName, city, locality_name, ApiToken);
            call.enqueue(new Callback<League>() {
                @Override
                public void onResponse(Call<League> call, Response<League> response) {

                    // A non-successful response leaves the form open with the server's message, so
                    // the user can correct it and submit again.
                    progressDialog.hide();
                    //Extracts response from the call.
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();

                        // On success the server's League is saved locally and the user moves on to
                        // it.
                        copyToRealm(response.body());

                    } else {
                        BLAPIError apiError = ErrorUtils.parseError(response);
                        Toast.makeText(getApplicationContext(), apiError.getMessage() , Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<League> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "League is stored offline", Toast.LENGTH_LONG).show();

                    // Any transport failure falls back to storing the league locally and queuing
                    // it for upload.
                    storeOffline();
                }
            });

        }

    }

    public void copyToRealm(League league) {
        realm.beginTransaction();
        // copyToRealmOrUpdate replaces a stored League that has the same primary key instead of
        // adding a second one.
        realm.copyToRealmOrUpdate(league);
        realm.commitTransaction();

        launchLeague(league.getId(), league.getLeagueName());
    }

    public void storeOffline() {

        String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id","");
        String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

        // The id is built from the user id and the current time in whole seconds. Example: user
        // "42" at 1000 s gives "42-1000". Two offline leagues saved by one user within the same
        // second would share an id.
        Long tsLong = System.currentTimeMillis() / 1000;
        String league_id = user_id + "-" + tsLong.toString();
        Log.i("league_id", league_id);

        RealmList<PendingRequest> requests = new RealmList<PendingRequest>();

        League league = new League();
        league.setId(league_id);
        league.setLeagueName(league_name);
        league.setStartDate(start_date);
        league.setEndDate(end_date);
        league.setRegEndDate(reg_end_date);
        // The stored user_id must be a numeric string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        league.setUserId(Integer.parseInt(user_id));
        league.setCity(city);
        league.setLocality(locality_name);

        PendingRequest request = new PendingRequest();
        // The request shares the league's id, so a queued request can be matched to its local
        // model by id and model name.
        request.setId(league_id);
        request.setModelId(league_id);
        request.setModelName("League");
        request.setApiToken(apiToken);

        requests.add(request);

        RealmList<AgeGroup> ageGroups = new RealmList<>();

        for(int i = 0; i < age_group_ids.size(); i++) {
            AgeGroup ageGroup = new AgeGroup();
            // Child ids extend the league id with the list index. Example: "42-1000-0" and
            // "42-1000-1" for two age groups, each with a PendingRequest of the same id.
            ageGroup.setId(league_id+"-"+i);
            ageGroup.setAgeGroupId(age_group_ids.get(i));
            ageGroup.setGroupName("U"+String.valueOf(age_group_ids.get(i)));
            ageGroup.setLeagueId(league_id);

            ageGroups.add(ageGroup);

            PendingRequest request1 = new PendingRequest();
            request1.setId(league_id+"-"+i);
            request1.setModelId(league_id+"-"+i);
            request1.setModelName("AgeGroup");
            request1.setApiToken(apiToken);

            requests.add(request1);

        }

        league.setAgeGroups(ageGroups);

        // League, age groups and every pending request are written in one transaction, so none of
        // the rows is saved without the others.
        realm.beginTransaction();
        realm.copyToRealm(league);
        realm.copyToRealm(requests);
        realm.commitTransaction();

        launchLeague(league.getId(), league.getLeagueName());
        // Called after the rows are committed, so processPendingQueue can find the new requests.
        OnlineSync.processPendingQueue();

    }


    public void launchLeague(String leagueId, String leagueName) {
        Intent intent = new Intent(getApplicationContext(), LeagueActivity.class);
        intent.putExtra("league_name", leagueName);
        intent.putExtra("league_id", leagueId);
        startActivity(intent);

        // finish() takes the form off the back stack, so pressing back from the league screen does
        // not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the progress dialog from outliving the activity's window.
        progressDialog.dismiss();
        // Realm counts references per thread, so this closes the one taken in onCreate.
        realm.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
