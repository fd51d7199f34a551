/*
 * Lists the stored user's leagues in a RecyclerView and shows a placeholder when there are none.
 * fetchMyLeagues runs on view creation, on every resume and on pull-to-refresh, and first runs
 * OnlineSync's pending queue. It calls the API when CommonUtils.shouldLeagueSync allows it or when
 * force_refresh is set. Otherwise it uses showDataFromRealm, which reads stored leagues filtered
 * by user_id and newest startDate first. A successful response is shown in server order and
 * written to Realm. Failures fall back to the stored copy. The realm field backs the displayed
 * results until it is replaced or closed in onDestroy.
 */
package com.bradevik.babyleagues.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevik.babyleagues.CreateLeagueActivity;
import com.bradevik.babyleagues.DashboardTMActivity;
import com.bradevik.babyleagues.DebugActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.LeagueAdapter;
import com.bradevik.babyleagues.adapter.LeagueRecyclerAdapter;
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
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeagueManagementFragmentRecycler extends Fragment{

    /**
     * Only a successful response replaces this list.
     */
    private List<League> leagues = new ArrayList<>();
    // Set by pull-to-refresh to fetch from the server regardless of the sync schedule
    private Boolean force_refresh = false;


    private LeagueAdapter leagueAdapter;

    private LeagueRecyclerAdapter leagueRecyclerAdapter;
    private RecyclerView recyclerView;
    @BindView(R.id.refresh_layout_leageus)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.create_league)
    Button createLeagueBtn;
    @BindView(R.id.debug_btn)
    Button debugBtn;
    @BindView(R.id.tm_btn)
    Button tmBtn;
    @BindView(R.id.nodata)
    LinearLayout noData;

    /**
     * Backs the RealmResults shown by showDataFromRealm and must stay open while they are
     * displayed.
     */
    Realm realm;
    ApiInterface apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){



        apiService = ApiClient.getClient().create(ApiInterface.class);

        View rootView = inflater.inflate(R.layout.fragment_league_management_recycler, container, false);
        ButterKnife.bind(this,rootView);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.league_recycler_view);
        // A RecyclerView lays out no items without a layout manager; this one gives a vertical
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the fetch, so the check in fetchMyLeagues passes even
                // when the sync schedule says no.
                force_refresh = true;
                fetchMyLeagues();
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // onResume runs right after creation, so the first display fetches twice.
        fetchMyLeagues();

        return rootView;


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("resumed_fragement", "yes Leagues");
        fetchMyLeagues();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance from the last showDataFromRealm; the one opened in onResponse is
        // local and already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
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

    @OnClick(R.id.tm_btn)
    public void openTM() {
        Intent i = new Intent(getActivity().getApplicationContext(), DashboardTMActivity.class);
        startActivity(i);
    }



    public void fetchMyLeagues() {



        String ApiToken = SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "api_token", "");

        OnlineSync.processPendingQueue();
        if(CommonUtils.shouldLeagueSync(getActivity().getApplicationContext()) || force_refresh) {

            // The spinner is shown only when a request is sent; each callback and the else branch
            // hide it again.
            refreshLayout.setRefreshing(true);
            // The flag is cleared right away, so one pull forces exactly one fetch.
            force_refresh = false;
            Call<List<League>> call = apiService.fetchUserLeagues(ApiToken);

            call.enqueue(new Callback<List<League>>() {
                @Override
                public void onResponse(Call<List<League>> call, Response<List<League>> response) {

                    if (response.isSuccessful()) {


                        leagues = response.body();

                        // This local variable shadows the field, so the instance that backs the
                        // displayed results stays open.
                        Realm realm = Realm.getDefaultInstance();

                        realm.beginTransaction();
                        // Rows are updated by primary key or inserted, so later offline reads in
                        // showDataFromRealm include this response.
                        realm.copyToRealmOrUpdate(leagues);
                        realm.commitTransaction();
                        realm.close();



                        // These are all leagues in the response, in server order, unlike the
                        // filtered and sorted Realm query.
                        leagueRecyclerAdapter = new LeagueRecyclerAdapter(leagues);
                        recyclerView.setAdapter(leagueRecyclerAdapter);

                        refreshLayout.setRefreshing(false);
                        showNoData(leagues.size());


                    } else {
                        BLAPIError apiError = ErrorUtils.parseError(response);


                        // After the fragment detaches, getActivity returns null, so the toast is
                        // only shown while it is added.
                        if (isAdded()) {
                            Toast.makeText(getActivity().getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        refreshLayout.setRefreshing(false);
                        showDataFromRealm();


                    }
                }

                @Override
                public void onFailure(Call<List<League>> call, Throwable t) {
                    // A network failure shows no message, only stored data.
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
        // When the fragment is not added, nothing is read and the current list stays.
        if (isAdded()) {

            // The id stored as text is parsed, for example "42" becomes 42; with nothing stored
            // the default gives 0, and a non-numeric value throws NumberFormatException.
            Integer user_id = Integer.parseInt(SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "user_id", "0"));
            // The old instance stays open until the new adapter is in place, so the results it
            // backs remain readable during the swap.
            Realm previous = realm;
            realm = Realm.getDefaultInstance();
            // Keeps only leagues whose userId equals the parsed id, with the latest startDate
            // first.
            RealmResults<League> leagues = realm.where(League.class).equalTo("userId", user_id).sort("startDate", Sort.DESCENDING).findAll();
            leagueRecyclerAdapter = new LeagueRecyclerAdapter(leagues);
            recyclerView.setAdapter(leagueRecyclerAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            if (previous != null && !previous.isClosed()) {
                previous.close();
            }


            // The Realm count, not the response size, drives the placeholder here.
            showNoData(leagues.size());
        }

    }


    /**
     * Shows the placeholder for a count of 0 and removes it from the layout for any other count,
     * for example 3 gives GONE.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

}
