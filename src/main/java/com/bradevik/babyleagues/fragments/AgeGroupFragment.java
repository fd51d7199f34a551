/*
 * Lists, adds, edits and deletes the age groups of one league, stored in Realm, and queues each
 * change as a pending request for OnlineSync. The league id comes from the hosting LeagueActivity
 * when the view is built. getGroups then loads that league and gives its managed age-group list to
 * the adapter, along with this fragment. Every write runs in a Realm transaction on the fragment's
 * own instance, opened in onCreate and closed in onDestroy, and is followed by an adapter refresh
 * and OnlineSync.processPendingQueue. Event bus messages that arrive between onStart and onStop
 * reload the list.
 */
package com.bradevik.babyleagues.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.LeagueActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.AgeGroupParamAdapter;
import com.bradevik.babyleagues.app.Events;
import com.bradevik.babyleagues.app.GlobalBus;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Venue;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class AgeGroupFragment extends Fragment {

    ListView listView;
    Context mContext;
    /**
     * The league's managed age-group list; the adapter is built on it, so Realm changes show once
     * notifyDataSetChanged is called.
     */
    RealmList<AgeGroup> ageGroupList;
    AgeGroupParamAdapter ageGroupParamAdapter;
    RealmList<LeagueTeam> leagueTeams;
    RealmList<Venue> venues;
    @BindView(R.id.add_age_group) Button addAgeGroup;
    CoordinatorLayout coordinatorLayout;
    private League league;
    private String leagueId;
    LinearLayout noData;

    Dialog dialog;

    /**
     * Opened in onCreate and closed in onDestroy; every query and transaction here uses it, so it
     * must not be touched after onDestroy.
     */
    private Realm realm;


    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so getMessage only fires while the fragment
        // is started.
        GlobalBus.getBus().register(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_age_groups, container, false);
        listView = (ListView) rootView.findViewById(R.id.league_age_groups);
        noData = (LinearLayout) rootView.findViewById(R.id.nodata);
        ButterKnife.bind(this, rootView);


        mContext = getActivity();
        LeagueActivity leagueActivity = (LeagueActivity) getActivity();
        // This must be read before getGroups, which queries by this id; the cast assumes the host
        // is a LeagueActivity.
        leagueId = leagueActivity.getLeagueId();
        getGroups();
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);


        return rootView;
    }

    @Subscribe
    public void getMessage(final Events.LeagueToFragment msg) {
        // Any LeagueToFragment event reloads the league and builds a new adapter, whatever the
        // message holds.
        getGroups();
    }

    /**
     * Looks up the league by leagueId, shows or hides the empty-state view by the group count and
     * attaches a new adapter over the league's list; listView and noData must already be found.
     */
    public void getGroups() {
        league = realm.where(League.class).equalTo("id", leagueId).findFirst();
        ageGroupList = league.getAgeGroups();
        showNoData(ageGroupList.size());
        ageGroupParamAdapter = new AgeGroupParamAdapter(getActivity(), ageGroupList, AgeGroupFragment.this);
        listView.setAdapter(ageGroupParamAdapter);
    }

    /**
     * Saves the edited values on one group, then moves every other group's cut-off to match and
     * queues one pending request per group touched. The requests go into an unmanaged list and are
     * stored together in one last transaction, after all group edits are committed.
     */
    public void updateGroup(final AgeGroup ageGroup, Integer no_players, Integer duration_half,
                            Integer duration_break, Date date) {

        String apiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        RealmList<PendingRequest> requests = new RealmList<>();

        // Seconds since the epoch, appended to each group id to form request ids, so two saves of
        // the same group within one second produce the same request id.
        Long tsLong = System.currentTimeMillis()/1000;
        String ts = tsLong.toString();


        realm.beginTransaction();

        ageGroup.setNoPlayers(no_players);
        ageGroup.setDobCutOff(date);
        ageGroup.setDurationHalf(duration_half);
        ageGroup.setDurationBreak(duration_break);

        realm.commitTransaction();

        PendingRequest request = new PendingRequest();
        request.setId(ageGroup.getId() + ts);
        request.setModelId(ageGroup.getId());
        request.setModelName("AgeGroup");
        request.setApiToken(apiToken);
        requests.add(request);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        RealmResults<AgeGroup> ageGroups = realm.where(AgeGroup.class).equalTo("leagueId", ageGroup.getLeagueId()).findAll();

        // Shift the cut-off date of every other age group in the league relative to this one
        for(int i = 0; i < ageGroups.size(); i++) {
            if(ageGroups.get(i).getId().equals(ageGroup.getId())) continue;
            final AgeGroup other_age_group = ageGroups.get(i);
            // Keeps the gap in years equal to the gap in age: if this group is U10 with cut-off
            // year Y, a U12 group gets Y - 2 and a U8 group gets Y + 2; day and month are copied,
            // the month passed less one as in addGroup.
            Integer new_year = ageGroup.getYear() + ageGroup.getAgeGroupId() - other_age_group.getAgeGroupId();
            Date new_date = CommonUtils.getDate(new_year, ageGroup.getMonth() - 1, ageGroup.getDate());

            realm.beginTransaction();
            // A group with zero players has not been set up, so it also takes this group's player
            // count and durations; groups already set up keep theirs.
            if(other_age_group.getNoPlayers() == 0) {
                other_age_group.setNoPlayers(no_players);
                other_age_group.setDurationHalf(duration_half);
                other_age_group.setDurationBreak(duration_break);
            }
            other_age_group.setDobCutOff(new_date);
            realm.commitTransaction();
            PendingRequest newPendingRequest = new PendingRequest();
            newPendingRequest.setId(other_age_group.getId()+ts);
            newPendingRequest.setModelId(other_age_group.getId());
            newPendingRequest.setModelName("AgeGroup");
            newPendingRequest.setApiToken(apiToken);
            requests.add(newPendingRequest);

        }
        realm.beginTransaction();
        realm.copyToRealm(requests);
        realm.commitTransaction();

        ageGroupList = league.getAgeGroups();
        ageGroupParamAdapter.notifyDataSetChanged();

        // Called only after the requests are committed, the same order addGroup and
        // processDeleteGroup use.
        OnlineSync.processPendingQueue();

        leagueTeams = league.getTeams();
        venues = league.getVenues();

        // Only one hint is shown: missing teams come first and lead to tab 1, otherwise missing
        // venues lead to tab 2; with both present no snackbar appears.
        if(leagueTeams.size() == 0) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "You have defined parameters, you can now invite teams", Snackbar.LENGTH_LONG)
                    .setAction("GO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((LeagueActivity)AgeGroupFragment.this.getActivity()).setTab(1);
                        }
                    });
            snackbar.setActionTextColor(Color.rgb(255, 165, 0));
            snackbar.show();
        } else if(venues.size() == 0) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "You have defined parameters, please add some venues", Snackbar.LENGTH_LONG)
                    .setAction("GO", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((LeagueActivity)AgeGroupFragment.this.getActivity()).setTab(2);
                        }
                    });
            snackbar.setActionTextColor(Color.rgb(255, 165, 0));
            snackbar.show();
        }


    }



    /**
     * Opens the add form. The number entered must be new to the league and between 5 and 20
     * inclusive; an empty field counts as 0 and is rejected. On success the group is added and the
     * dialog closed, otherwise a toast is shown and the dialog stays open.
     */
    @OnClick(R.id.add_age_group)
    public void openAddDialogue() {
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.new_age_group_params_form);
        dialog.show();

        final EditText age_group = (EditText) dialog.findViewById(R.id.age_group);
        Button submitBtn = (Button) dialog.findViewById(R.id.add_more_btn);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer age_group_id = age_group.getText().toString().equals("")?0:Integer.parseInt(age_group.getText().toString());
                // The duplicate check runs before the range check, so a number that already exists
                // gets the "already exists" toast even if it is out of range.
                for(int i = 0; i < league.getAgeGroups().size(); i ++){
                    if(age_group_id == league.getAgeGroups().get(i).getAgeGroupId()) {
                        Toast.makeText(getActivity().getApplicationContext(), "Age group already exists", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if(age_group_id == 0 || age_group_id < 5 || age_group_id > 20) {
                    Toast.makeText(getActivity().getApplicationContext(), "Please add valid age group", Toast.LENGTH_SHORT).show();
                } else {

                    addGroup(age_group_id);
                    dialog.dismiss();

                }
            }
        });
    }

    /**
     * Creates a group named "U" plus the number (12 gives "U12") with id user id, dash, seconds
     * timestamp. It seeds the group from an existing one, then stores the group, its pending
     * request and the league link in one transaction.
     */
    public void addGroup(Integer age_group_id) {
        String apiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");
        String user_id = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "user_id", "");
        Long tsLong = System.currentTimeMillis()/1000;
        String ts = tsLong.toString();
        AgeGroup ageGroup = new AgeGroup();
        ageGroup.setId(user_id + "-" + ts);
        ageGroup.setLeagueId(leagueId);
        ageGroup.setGroupName("U" + age_group_id);
        ageGroup.setAgeGroupId(age_group_id);

        // Takes whichever group the query returns first for this league; its values are copied
        // only if its player count is positive.
        final AgeGroup older_age_group = realm.where(AgeGroup.class).equalTo("leagueId", leagueId).findFirst();

        // Copy parameters from an existing age group of the league, if one is set up
        if(older_age_group != null && older_age_group.getNoPlayers() > 0) {
            ageGroup.setNoPlayers(older_age_group.getNoPlayers());

            if(older_age_group.getDobCutOff() != null) {
                // The same shift as in updateGroup: from a U10 source with cut-off year Y, a new
                // U14 gets Y - 4.
                Integer new_year = older_age_group.getYear() + older_age_group.getAgeGroupId() - ageGroup.getAgeGroupId();
                Date new_date = CommonUtils.getDate(new_year, older_age_group.getMonth() - 1, older_age_group.getDate());
                ageGroup.setDobCutOff(new_date);
            }


            if(older_age_group.getDurationHalf() != null) {
                ageGroup.setDurationHalf(older_age_group.getDurationHalf());
            }
            if(older_age_group.getDurationBreak() != null) {
                ageGroup.setDurationBreak(older_age_group.getDurationBreak());
            }
        }
        // Unlike updateGroup, the request id here is the bare group id with no timestamp.
        PendingRequest request = new PendingRequest();
        request.setId(ageGroup.getId());
        request.setModelId(ageGroup.getId());
        request.setModelName("AgeGroup");
        request.setApiToken(apiToken);

        RealmList<AgeGroup> ageGroups = league.getAgeGroups();

        realm.beginTransaction();
        realm.copyToRealm(ageGroup);
        realm.copyToRealm(request);
        ageGroups.add(ageGroup);
        realm.commitTransaction();



        ageGroupList = league.getAgeGroups();
        ageGroupParamAdapter.notifyDataSetChanged();
        // Counts the league list after the add, so the empty-state view is hidden.
        showNoData(ageGroups.size());

        OnlineSync.processPendingQueue();


    }

    /**
     * Asks for confirmation first; only OK deletes, and Cancel just closes the dialog.
     */
    public void deleteGroup(final AgeGroup ageGroup) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage("Are you sure to delete this age group?");
        builder.setPositiveButton("OK",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    processDeleteGroup(ageGroup);
                }
            });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Queues an "AgeGroupDelete" request with id "delete-" plus the group id and removes the group
     * locally, both in one transaction.
     */
    public void processDeleteGroup(AgeGroup ageGroup) {
        String apiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");

        // The request is filled before deleteFromRealm, since a deleted Realm object can no longer
        // be read and getId would fail afterwards.
        PendingRequest request = new PendingRequest();
        request.setId("delete-"+ageGroup.getId());
        request.setModelId(ageGroup.getId());
        request.setModelName("AgeGroupDelete");
        request.setApiToken(apiToken);

        realm.beginTransaction();

        // Deleting the group from Realm also unlinks it from the league list, so no later save or
        // added group picks it up again.
        ageGroup.deleteFromRealm();

        realm.copyToRealm(request);

        realm.commitTransaction();

        // Counted after the commit, so the empty-state view shows once the last group is gone.
        showNoData(ageGroupList.size());

        ageGroupParamAdapter.notifyDataSetChanged();
        OnlineSync.processPendingQueue();
    }

    /**
     * Shows the empty-state layout for a count of zero and hides it for any other count.
     */
    private void showNoData(Integer total) {
        if(total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; no method here that uses realm may run after
        // this.
        realm.close();
    }

}
