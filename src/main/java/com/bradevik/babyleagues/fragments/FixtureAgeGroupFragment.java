/*
 * Shows the age groups of one league, read from the default Realm, in a list backed by
 * AgeGroupFixtureAdapter. The league id comes from the hosting LeagueActivity in onCreateView,
 * onStart opens the Realm and registers with the global event bus, and onResume rebuilds the
 * adapter. onStop closes the Realm and unregisters, so getGroups relies on running between onStart
 * and onStop, while the Realm is open.
 */
package com.bradevik.babyleagues.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradevik.babyleagues.LeagueActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.AgeGroupFixtureAdapter;
import com.bradevik.babyleagues.app.Events;
import com.bradevik.babyleagues.app.GlobalBus;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeagueTeam;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FixtureAgeGroupFragment extends Fragment {
    AgeGroupFixtureAdapter customAdapter;
    List<AgeGroup> ageGroupList;
    private League league;
    ListView listView;
    private Realm realm;
    private String leagueId;

    public FixtureAgeGroupFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
        realm = Realm.getDefaultInstance();
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("fixture_age_group","resumed");
        // The Realm is opened in onStart, which runs before onResume, so this check normally
        // passes.
        if(realm != null) {
            getGroups();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_age_groups_fixture, container, false);

        listView = (ListView) rootView.findViewById(R.id.league_age_groups_fixtures);

        LeagueActivity leagueActivity = (LeagueActivity) getActivity();

        leagueId = leagueActivity.getLeagueId();
        return rootView;
    }

    /**
     * Gives the class a subscriber method; greenrobot EventBus throws on register for a class that
     * has none. Its body is empty, so received events change nothing.
     */
    @Subscribe
    public void getMessage(Events.LeagueToFragment leagueToFragment) {
    }

    public void getGroups() {

        if (isAdded()) {
            // findFirst returns null when no league has this id; the list then keeps whatever
            // adapter it already had.
            league = realm.where(League.class).equalTo("id", leagueId).findFirst();
            if (league != null) {
                // These Realm-managed lists go straight to the adapter and can only be read while
                // the Realm is open.
                ageGroupList = league.getAgeGroups();
                RealmList<LeagueTeam> teams = league.getTeams();
                AgeGroupFixtureAdapter customAdapter = new AgeGroupFixtureAdapter(getActivity(),
                        ageGroupList,teams, this,league);
                listView.setAdapter(customAdapter);
            }
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Closing invalidates the league and the lists held by the adapter; the next onStart
        // reopens the Realm, and onResume builds a new adapter from fresh objects.
        realm.close();
        GlobalBus.getBus().unregister(this);
    }
}
