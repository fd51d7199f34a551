/*
 * Lets a user pick one or more age groups of a league for a team and records that choice locally.
 * onCreate reads the league and team extras, then getLeagueInfo fetches the league and
 * showLeagueAgeGroups adds one checkbox per age group. Each click toggles that group's id in
 * age_group_ids through storeInArray. sendRequest then writes a LeagueTeam and a matching
 * PendingRequest to Realm and swaps to the confirmation layout, from which the user can pick
 * another team or go to the dashboard. The Realm instance opened in onCreate is shared by these
 * methods and closed in onDestroy.
 */
package com.bradevik.babyleagues;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Response;

public class SelectAgeGroupActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; sendRequest writes through it.
     */
    Realm realm;
    @BindView(R.id.btn_add_more_teams)
    Button btnaddMoreTeams;
    ApiInterface apiService;
    String league_id, league_name, team_id, team_name;

    private Toolbar toolbar;

    @BindView(R.id.text_team_name)
    TextView textTeamName;
    @BindView(R.id.btn_back_to_bulletin)
    Button btnBackToBulletin;
    @BindView(R.id.btn_send_request)
    Button btnSendRequest;
    /**
     * Ids of the age groups currently ticked, in click order; it is handed to the LeagueTeam in
     * sendRequest.
     */
    RealmList<Integer> age_group_ids = new RealmList<>();

    @BindView(R.id.send_request_layout)
    LinearLayout sendRequestLayout;
    @BindView(R.id.select_age_groups_layout)
    LinearLayout selectAgeLayout;
    ProgressDialog progressDialog;
    @BindView(R.id.age_group_container)
    LinearLayout ageGroupContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectage);

        // Binding must follow setContentView, since it looks up the views in that layout, and
        // textTeamName is used right after.
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();

        apiService = ApiClient.getClient().create(ApiInterface.class);

        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        // league_id and team_id are used for the league request and the saved LeagueTeam;
        // league_name is only passed on in addMoreTeams.
        league_id = intent.getStringExtra("league_id");
        league_name = intent.getStringExtra("league_name");
        team_id = intent.getStringExtra("team_id");
        team_name = intent.getStringExtra("team_name");

        textTeamName.setText("Select age groups for Team " + team_name);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Select Age Groups");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts the network load; the checkboxes appear only once it answers successfully.
        getLeagueInfo();


    }


    public void getLeagueInfo() {

        // An empty token is sent when none was saved.
        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");

        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is dismissed in both callbacks, so it closes whether the call succeeds,
        // returns an error body or fails.
        progressDialog.show();

        Log.i("league_id", league_id);


        Call<League> call = apiService.getLeague(league_id, ApiToken);

        call.enqueue(new retrofit2.Callback<League>() {
            @Override
            public void onResponse(Call<League> call, Response<League> response) {
                if (response.isSuccessful()) {
                    League league = response.body();
                    showLeagueAgeGroups(league);
                } else {
                    // A non-2xx reply shows the server's error message and leaves the container
                    // without checkboxes.
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toast.makeText(getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<League> call, Throwable t) {

                progressDialog.dismiss();
                // Any transport failure is reported through CommonUtils.noInternet.
                CommonUtils.noInternet(getApplicationContext());
            }
        });
    }


    /**
     * Adds one checkbox per age group to ageGroupContainer, in the league's order; nothing is
     * removed first, so each call appends to what is already there.
     */
    public void showLeagueAgeGroups(League league) {

        // One params object with weight 1 is shared by all the checkboxes.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        for (int i = 0; i < league.getAgeGroups().size(); i++) {

            final AgeGroup ageGroup = league.getAgeGroups().get(i);


            CheckBox cb = new CheckBox(getApplicationContext());

            cb.setText(ageGroup.getGroupName());

            cb.setTextColor(getResources().getColor(R.color.colorPrimary));

            cb.setLayoutParams(param);
            ageGroupContainer.addView(cb);

            // Clicks, not the checked state, drive the list: each click toggles the id, so list
            // and checkbox stay in step as long as only clicks change them.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    storeInArray(ageGroup.getAgeGroupId());

                }
            });
        }

    }


    /**
     * Toggles an id in age_group_ids: a click on group 5 gives [5], and a second click gives []
     * again. Passing an Integer selects remove(Object), so the value is removed rather than the
     * element at that index.
     */
    public void storeInArray(Integer age_group_id) {

        if (age_group_ids.contains(age_group_id)) {
            age_group_ids.remove(age_group_id);
        } else {

            age_group_ids.add(age_group_id);

        }

        Log.i("array", age_group_ids.toString());

    }


    @OnClick(R.id.btn_send_request)
    public void sendRequest() {
        String user_id = SharedPrefUtils.getFromPrefs(getApplicationContext(), "user_id", "");
        String apiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        // With nothing ticked the user gets an error toast and nothing is stored.
        if (age_group_ids.size() == 0) {

            Toasty.error(getApplicationContext(), "Please Select Atleast One Age Group", Toast.LENGTH_SHORT).show();

        } else {


            LeagueTeam leagueTeam = new LeagueTeam();

            // The same id keys both records: user 7 gives "7-" followed by the timestamp.
            // setModelId with model name LeagueTeam points the request at that record.
            String league_team_id = user_id + "-" + CommonUtils.getTimeStamp();

            leagueTeam.setId(league_team_id);
            leagueTeam.setTeamId(team_id);
            leagueTeam.setTeamName(team_name);
            leagueTeam.setLeagueId(league_id);
            leagueTeam.setAgeGroupsIds(age_group_ids);


            PendingRequest request = new PendingRequest();
            request.setId(league_team_id);
            request.setModelId(league_team_id);
            request.setModelName("LeagueTeam");
            request.setApiToken(apiToken);


            // Both records are written in one transaction, so they are committed together; nothing
            // is sent to the server here.
            realm.beginTransaction();
            realm.copyToRealm(leagueTeam);
            realm.copyToRealm(request);
            realm.commitTransaction();

            // Hiding the selection and showing the confirmation keeps a second tap on send out of
            // reach.
            selectAgeLayout.setVisibility(View.GONE);
            sendRequestLayout.setVisibility(View.VISIBLE);


        }

    }


    @OnClick(R.id.btn_add_more_teams)
    public void addMoreTeams() {

        // Goes back to team selection for the same league and finishes this screen so it is not
        // left on the back stack.
        Intent intent = new Intent(getApplicationContext(), SelectTeamActivity.class);
        intent.putExtra("league_id", league_id);
        intent.putExtra("league_name", league_name);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_back_to_bulletin)
    public void backToBulletin() {

        // Unlike addMoreTeams, this screen is not finished.
        Intent intent = new Intent(getApplicationContext(), DashboardTMActivity.class);
        startActivity(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, handled or not.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        // Closes the Realm opened in onCreate before the activity goes.
        realm.close();
        super.onDestroy();
    }


}
