/*
 * Lists the signed-in user's leagues in a RecyclerView with swipe-to-refresh. fetchMyLeagues
 * flushes the pending sync queue, requests the leagues with the stored API token, and on success
 * saves them to Realm and shows them. After an error response or a network failure it falls back
 * to the leagues stored in Realm for the stored user id. A no-data panel replaces the list
 * whenever the shown count is zero.
 */
package com.bradevik.babyleagues.fragments;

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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.adapter.TMLeagueRecyclerAdapter;
import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.app.OnlineSync;
import com.bradevik.babyleagues.models.BLAPIError;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.utils.ErrorUtils;
import com.bradevik.babyleagues.utils.SharedPrefUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TMLeagueFragment extends Fragment {
    private RecyclerView recyclerView;
    private List<League> leagues = new ArrayList<>();
    /**
     * Instance backing the fallback list. showDataFromRealm replaces it on each call, and the
     * RealmResults held by the adapter depend on it staying open.
     */
    Realm realm;
    ApiInterface apiService;

    @BindView(R.id.nodata)
    LinearLayout noData;
    @BindView(R.id.refresh_layout_leageus)
    SwipeRefreshLayout refreshLayout;

    private TMLeagueRecyclerAdapter leagueRecyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        apiService = ApiClient.getClient().create(ApiInterface.class);
        View rootView = inflater.inflate(R.layout.fragment_tm_leagues, container, false);


        ButterKnife.bind(this, rootView);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.league_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMyLeagues();
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fetchMyLeagues();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void fetchMyLeagues() {
        String ApiToken = SharedPrefUtils.getFromPrefs(this.getActivity().getApplicationContext(),"api_token","");

        OnlineSync.processPendingQueue();
        refreshLayout.setRefreshing(true);
        Log.i("leagues", ApiToken);

        Call<List<League>> call = apiService.fetchUserLeagues(ApiToken);
        call.enqueue(new Callback<List<League>>() {
            @Override
            public void onResponse(Call<List<League>> call, Response<List<League>> response) {
                if (response.isSuccessful()) {
                    leagues = response.body();

                    // The save uses its own short-lived instance, opened and closed around one
                    // transaction, so the realm field is left untouched. The adapter receives the
                    // plain list from the response body.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(leagues);
                    realm.commitTransaction();
                    realm.close();

                    leagueRecyclerAdapter = new TMLeagueRecyclerAdapter(leagues);
                    recyclerView.setAdapter(leagueRecyclerAdapter);
                    showNoData(leagues.size());
                } else if (getActivity() != null) {
                    BLAPIError apiError = ErrorUtils.parseError(response);
                    Toast.makeText(getActivity().getApplicationContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                    showDataFromRealm();
                }
                // Reached after both the success branch and the error branch, including when the
                // fragment is detached.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<League>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                // After a network failure a detached fragment only stops the spinner.
                if (getActivity() == null) {
                    return;
                }
                showDataFromRealm();
            }
        });


    }

    private void showDataFromRealm() {
        // The stored user id defaults to 0, so with no saved user the query matches leagues whose
        // userId is 0.
        Integer user_id = Integer.parseInt(SharedPrefUtils.getFromPrefs(getActivity().getApplicationContext(), "user_id", "0"));
        // The new instance is opened before the previous one is closed. Because of this, repeated
        // fallbacks leave at most one instance from this method open.
        Realm previousRealm = realm;
        realm = Realm.getDefaultInstance();
        if (previousRealm != null && !previousRealm.isClosed()) {
            previousRealm.close();
        }
        // The results are live and read directly by the adapter, so they stay valid only while the
        // realm field is open.
        RealmResults<League> leagues = realm.where(League.class).equalTo("userId", user_id).findAll();
        leagueRecyclerAdapter = new TMLeagueRecyclerAdapter(leagues);
        recyclerView.setAdapter(leagueRecyclerAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        showNoData(leagues.size());
    }

    /**
     * A total of 0 shows the no-data panel; any other count hides it.
     */
    private void showNoData(Integer total) {
        if (total == 0) {
            noData.setVisibility(LinearLayout.VISIBLE);
        } else {
            noData.setVisibility(LinearLayout.GONE);
        }
    }

}
