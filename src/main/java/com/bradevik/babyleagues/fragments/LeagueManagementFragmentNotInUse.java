/*
 * Shows the leagues for the stored api_token in a ListView. They come from the API when
 * CommonUtils.shouldLeagueSync allows it, and from the local Realm store otherwise. fetchMyLeagues
 * runs when the view is created, on every resume and on pull-to-refresh, and each time it first
 * runs OnlineSync's pending queue. A successful response is shown at once and written into Realm.
 * An error response or a network failure falls back to showDataFromRealm. The realm field is
 * shared by the response callback and showDataFromRealm, which closes any instance still open
 * before opening its own.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.CreateLeagueActivity;
import com.bradevik.babyleagues.DebugActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.LeagueAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.utils.CommonUtils;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeagueManagementFragmentNotInUse extends Fragment {

    private LeagueAdapter leagueAdapter;
    private ListView listView;
    /**
     * These three fields stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.refresh_layout_leageus) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.create_league) Button createLeagueBtn;
    @BindView(R.id.debug_btn) Button debugBtn;
    /**
     * Either the instance backing the ListView's results or one already closed by a successful
     * response; showDataFromRealm checks isClosed before closing it.
     */
    Realm realm;
    ApiInterface apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Must be set before fetchMyLeagues below, which calls apiService.fetchUserLeagues.
        apiService = ApiClient.getClient().create(ApiInterface.class);

        View rootView = inflater.inflate(R.layout.fragment_league_management, container, false);
        // Binding has to come before refreshLayout is used on the next lines.
        ButterKnife.bind(this,rootView);

        listView = (ListView) rootView.findViewById(R.id.leagues);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until a callback or the no-sync branch turns it off.
                refreshLayout.setRefreshing(true);
                fetchMyLeagues();
            }
        });

        // The Android lifecycle calls onResume right after this, so the first display fetches
        // twice.
        fetchMyLeagues();

        return rootView;


    }

    @Override
    public void onResume() {
        super.onResume();
        fetchMyLeagues();
    }

    @OnClick(R.id.create_league)
    public void createLeague() {
        Intent i = new Intent(getActivity().getApplicationContext(), CreateLeagueActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.debug_btn)
    public void debugBtn() {
        Intent i = new Intent(getActivity().getApplicationContext(), DebugActivity.class);
        startActivity(i);
    }


    public void fetchMyLeagues() {

        OnlineSync.processPendingQueue();
        Log.i("syncing online", "here");
        SharedPrefUtils.saveToPrefs(getActivity().getApplicationContext(), "last_synced", "");



        // With no stored token this is the empty default, which is passed to the API unchanged.
        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");

        // When this returns false no request is made and only stored leagues are shown.
        if(CommonUtils.shouldLeagueSync(getActivity().getApplicationContext())) {
            Call<List<League>> call = apiService.fetchUserLeagues(ApiToken);
            Log.i("syncing online", "yes");
            call.enqueue(new Callback<List<League>>() {
                @Override
                public void onResponse(Call<List<League>> call, Response<List<League>> response) {
                    // The response can arrive after the fragment has detached; getActivity is then
                    // null, so the views and Toast are not touched.
                    if (getActivity() == null) {
                        return;
                    }

                    if (response.isSuccessful()) {
                        final List<League> leagues = response.body();


                        // The list comes straight from the response body, not from Realm.
                        leagueAdapter = new LeagueAdapter(getActivity(), leagues);
                        listView.setAdapter(leagueAdapter);

                        realm = Realm.getDefaultInstance();

                        realm.beginTransaction();
                        // Rows that match an existing primary key are updated and the rest are
                        // inserted, so offline reads later see this response.
                        realm.copyToRealmOrUpdate(leagues);
                        realm.commitTransaction();
                        realm.close();

                        refreshLayout.setRefreshing(false);
                    } else {
                        // The error body is parsed into a BLAPIError, whose message becomes the
                        // toast text.
                        BLAPIError apiError = ErrorUtils.parseError(response);

                        Toast.makeText(getActivity().getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();

                        refreshLayout.setRefreshing(false);
                        showDataFromRealm();


                    }
                }

                @Override
                public void onFailure(Call<List<League>> call, Throwable t) {
                    // A network failure shows no message, only the stored data.
                    refreshLayout.setRefreshing(false);

                    showDataFromRealm();
                }
            });
        } else {
            refreshLayout.setRefreshing(false);

            showDataFromRealm();

        }

    }

    private  void showDataFromRealm() {
        // This avoids leaking the instance from a previous call.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        // This instance stays open until the next call replaces it, because the RealmResults
        // handed to the adapter need an open Realm to stay readable.
        realm = Realm.getDefaultInstance();
        // Every stored League is read, with no user filter or sort.
        RealmResults<League> leagues = realm.where(League.class).findAll();
        leagueAdapter = new LeagueAdapter(getActivity(), leagues);
        listView.setAdapter(leagueAdapter);
    }

}
