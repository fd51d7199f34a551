/*
 * Shows one league's details from the local Realm store and offers edit, statistics and delete
 * actions for it. The league id comes from the hosting LeagueActivity in onCreateView.
 * loadLeagueDetails reads the matching League into the league field, both there and on every
 * onResume, so the views are refilled each time the fragment resumes. Deleting starts in
 * deleteLeague, which asks for confirmation, or for a written reason when the league has teams.
 * processDeleteLeague then removes the league and its related rows locally and queues a
 * PendingRequest. The Realm instance is opened in onCreate and closed in onDestroy, and every
 * query here runs between those two callbacks.
 */
package com.bradevik.babyleagues.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.BulletinLeagueActivity;
import com.bradevik.babyleagues.DashboardActivity;
import com.bradevik.babyleagues.EditLeagueActivity;
import com.bradevik.babyleagues.LeagueActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;

public class MoreLeagueFragment extends Fragment {
    @BindView(R.id.league_name)
    TextView league_name;
    @BindView(R.id.league_start_date)
    TextView league_start_date;
    @BindView(R.id.league_end_date)
    TextView league_end_date;
    @BindView(R.id.league_reg_end_date)
    TextView league_reg_end_date;
    @BindView(R.id.league_city)
    TextView league_city;
    @BindView(R.id.league_locality)
    TextView league_locality;
    @BindView(R.id.edit_league_details)
    TextView edit_league;
    @BindView(R.id.delete_league)
    TextView delete_league;
    @BindView(R.id.view_stats)
    Button viewStats;
    ListView listView;
    /**
     * Set once in onCreateView from LeagueActivity; every League query in this class filters on
     * this id.
     */
    private String leagueId;
    /**
     * Realm object or null; each of the three click handlers returns early while it is null.
     */
    private League league;
    ApiInterface apiService;
    private Realm realm;
    Context mContext;

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
        loadLeagueDetails();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before onCreateView runs, so the first loadLeagueDetails call already has an
        // instance; it is closed in onDestroy.
        realm = Realm.getDefaultInstance();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_leagues, container, false);
        ButterKnife.bind(this,rootView);
        mContext = getActivity();
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // The cast means the host must be a LeagueActivity; any other activity throws
        // ClassCastException here.
        LeagueActivity leagueActivity = (LeagueActivity) getActivity();
        leagueId = leagueActivity.getLeagueId();
        // Fills the views right after binding; onResume calls this again later, so the second read
        // picks up any changes stored since.
        loadLeagueDetails();
        return rootView;
    }

    public void loadLeagueDetails() {
        // If no league has this id, league stays null and the fields keep their layout text. The
        // click handlers below then do nothing.
        league = realm.where(League.class).equalTo("id",leagueId).findFirst();
        if(league != null) {
            league_name.setText(league.getLeagueName());
            league_start_date.setText(league.getFormattedStartDate());
            league_end_date.setText(league.getFormattedEndDate());
            league_reg_end_date.setText(league.getFormattedRegEndDate());
            league_city.setText(league.getCity());
            league_locality.setText(league.getLocality());
        }
    }

    @OnClick(R.id.edit_league_details)
    public void editLeagueDetails() {
            if(league == null) {
                return;
            }
            Intent i = new Intent(getActivity().getApplicationContext(), EditLeagueActivity.class);
            i.putExtra("league_id",league.getId());
            startActivity(i);
    }

    @OnClick(R.id.view_stats)
    public void viewStats() {
        if(league == null) {
            return;
        }
        Intent intent = new Intent(getActivity().getApplicationContext(), BulletinLeagueActivity.class);
        // leagueId and league.getId() hold the same value here, because league was found by that
        // id.
        intent.putExtra("league_id", leagueId);
        intent.putExtra("league_name", league.getLeagueName());
        startActivity(intent);
    }

    @OnClick(R.id.delete_league)
    public void deleteLeague() {
        if(league == null) {
            return;
        }
        // A league with no teams gets a plain OK confirmation. One with teams opens a form
        // instead, and deletion waits for a non-blank reason. Only the reason's non-blankness is
        // checked before processDeleteLeague runs.
        if(league.getTeams().size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("Are you sure to delete the league?");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    processDeleteLeague();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.delete_league_form);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The dialog's current window attributes are copied first, so that only the width
            // changes when they are applied after show().
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // Can also be LayoutParams.WRAP_CONTENT.

            dialog.show();
            dialog.getWindow().setAttributes(lp);

            Button deleteBtn = (Button) dialog.findViewById(R.id.delete_btn);
            final EditText reason = (EditText) dialog.findViewById(R.id.reason);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimming makes a reason of only spaces, such as "   ", count as empty: the
                    // dialog stays open and an error toast appears.
                    if (reason.getText().toString().trim().length() == 0) {
                        Toasty.error(getActivity().getApplicationContext(),"Please enter the reason", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        processDeleteLeague();
                    }
                }
            });
        }
    }

    public void processDeleteLeague() {
        // An empty string is used when no token is saved, and it goes into the request unchanged.
        final String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        // Queried again because the field may be stale after the dialog; findFirst returns null if
        // the league is already gone, as when a second dialog was left open, and nothing is done.
        league = realm.where(League.class).equalTo("id", leagueId).findFirst();
        if (league == null) {
            return;
        }
        // All four queries run before the transaction, while league is still valid.
        RealmResults<LeagueTeam> teams = realm.where(LeagueTeam.class).equalTo("leagueId", league.getId()).findAll();
        RealmResults<Fixture> fixtures = realm.where(Fixture.class).equalTo("leagueId", league.getId()).findAll();
        RealmResults<Stage> stages = realm.where(Stage.class).equalTo("leagueId", league.getId()).findAll();
        RealmResults<AgeGroup> ageGroups = realm.where(AgeGroup.class).equalTo("leagueId", league.getId()).findAll();
        // The request id and model id read league.getId() before deleteFromRealm invalidates the
        // object. The timestamp suffix gives each queued delete of the same league a different id.
        PendingRequest request = new PendingRequest();
        request.setId("delete-" + league.getId() + "-" + CommonUtils.getTimeStamp());
        request.setModelId(league.getId());
        request.setModelName("LeagueDelete");
        request.setApiToken(ApiToken);
        // Every delete and the queued request are committed together in this one transaction.
        realm.beginTransaction();
        league.deleteFromRealm();
        for(LeagueTeam team : teams) {
            team.deleteFromRealm();
        }
        for(Fixture fixture : fixtures) {
            fixture.deleteFromRealm();
        }
        for(Stage stage : stages) {
            stage.deleteFromRealm();
        }
        for(AgeGroup ageGroup : ageGroups) {
            ageGroup.deleteFromRealm();
        }
        realm.copyToRealm(request);
        realm.commitTransaction();
        // Returns to the dashboard because this screen's league no longer exists. The queued
        // request is not sent from this method.
        Intent intent = new Intent(getActivity().getApplicationContext(), DashboardActivity.class);
        startActivity(intent);
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; league and any results read from it must not be
        // used after this.
        realm.close();
    }
}
