/*
 * Shows a league's age groups in a pull-to-refresh list and opens that league's table. onCreate
 * reads league_id and league_name from the launching intent, binds the views and loads the list.
 * The same fetchLeagueData call serves both the first load and every swipe. The fetch runs
 * asynchronously through Retrofit, and its callbacks either install a fresh adapter or show an
 * error toast, stopping the refresh spinner in every case.
 */
package com.bradevik.babyleagues;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.adapter.AgeGroupBulletinAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulletinLeagueActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Both come from the launching intent and are null if those extras are missing. They are
     * reused for every fetch and passed on to the table screen.
     */
    String league_id, league_name;
    /** The first age group of the loaded list, whose table the table button opens. */
    String age_group_id;
    ApiInterface apiService;
    @BindView(R.id.launch_league_table)
    Button launchLeagueTable;
    @BindView(R.id.games)
    TextView noOfGames;
    @BindView(R.id.goals)
    TextView noOfGoals;
    @BindView(R.id.league_age_groups)
    ListView leagueAgeGroups;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bulletin_league);

        // Must run right after setContentView and before refreshLayout is used below, since
        // ButterKnife fills the annotated fields here.
        ButterKnife.bind(this);


        apiService = ApiClient.getClient().create(ApiInterface.class);
        Intent intent = getIntent();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        league_name = intent.getStringExtra("league_name");
        // The title is set before the toolbar becomes the action bar. getSupportActionBar below is
        // non-null only after setSupportActionBar has run.
        toolbar.setTitle(league_name);
        setSupportActionBar(toolbar);
        league_id = intent.getStringExtra("league_id");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchLeagueData();
            }
        });
        fetchLeagueData();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @OnClick(R.id.launch_league_table)
    public void launchLeagueTable() {

        // Forwards the league's name and id, plus its first loaded age group, to
        // ViewLeagueTableActivity; before the list has loaded there is no table to show.
        if (age_group_id == null) return;
        Intent intent = new Intent(getApplicationContext(), ViewLeagueTableActivity.class);
        intent.putExtra("league_name", league_name);
        intent.putExtra("age_group_id", age_group_id);
        intent.putExtra("league_id", league_id);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no selection falls through to default handling. Only
        // Home acts, by going back.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }


    public void fetchLeagueData() {
        refreshLayout.setRefreshing(true);
        // The token stored in shared preferences under api_token is sent with the league id on
        // each request.
        String ApiToken = SharedPrefUtils.getFromPrefs(getApplicationContext(), "api_token", "");
        Call<List<AgeGroup>> call = apiService.fetchLeagueAgeGroups(league_id, ApiToken);
        Log.i("fetch_data", league_id);
        // enqueue returns immediately. Retrofit delivers these callbacks on the Android main
        // thread, which is why they can update views directly.
        call.enqueue(new Callback<List<AgeGroup>>() {
            @Override
            public void onResponse(Call<List<AgeGroup>> call, Response<List<AgeGroup>> response) {

                if (response.isSuccessful()) {
                    Log.i("responseBody", response.body().toString());
                    List<AgeGroup> ageGroups = response.body();
                    if (!ageGroups.isEmpty()) age_group_id = ageGroups.get(0).getAgeGroupId() + "";
                    // Each successful response builds a new adapter, so a refresh replaces the
                    // whole list instead of merging into it.
                    AgeGroupBulletinAdapter ageGroupBulletinAdapter = new AgeGroupBulletinAdapter(BulletinLeagueActivity.this, ageGroups, league_name);
                    leagueAgeGroups.setAdapter(ageGroupBulletinAdapter);


                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }
                // Runs for both successful and error responses. onFailure covers network failures
                // and stops the spinner on its own.
                refreshLayout.setRefreshing(false);

            }


            @Override
            public void onFailure(Call<List<AgeGroup>> call, Throwable t) {
                CommonUtils.noInternet(getApplicationContext());
                refreshLayout.setRefreshing(false);

            }


        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
