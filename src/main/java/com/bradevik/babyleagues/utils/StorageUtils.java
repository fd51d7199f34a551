/*
 * Downloads a team's players for a league or a fixture and writes them into the default Realm.
 * Each method reads the saved api_token, builds the service from ApiClient, opens a Realm on the
 * calling thread and enqueues the request, so it returns before any data arrives. On a successful
 * response, an asynchronous transaction copies the link records and the player records. The Realm
 * opened at the start is closed once that transaction finishes or the request fails.
 */
package com.bradevik.babyleagues.utils;

import android.content.Context;
import android.util.Log;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.app.ApiInterface;
import com.bradevik.babyleagues.models.TMFixturePlayerResponse;
import com.bradevik.babyleagues.models.TMLeaguePlayerResponse;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorageUtils {


    public static void storeLeaguePlayersFromOnlineToRealm(Context context, String team_id, String league_id) {
        // A missing token becomes the empty string, which is still sent with the request.
        String ApiToken = SharedPrefUtils.getFromPrefs(context, "api_token", "");
        Log.i("storeleagueplayer", "yes");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // This instance stays open across the network call and is closed when the transaction
        // finishes or the request fails; executeTransactionAsync needs it to belong to a thread
        // with a Looper.
        Realm realm = Realm.getDefaultInstance();


        Call<TMLeaguePlayerResponse> call = apiService.leaguePlayers(league_id, team_id, ApiToken);
        call.enqueue(new Callback<TMLeaguePlayerResponse>() {

            @Override
            public void onResponse(Call<TMLeaguePlayerResponse> call, Response<TMLeaguePlayerResponse> response) {
                if (response.isSuccessful()) {

                    // The execute callback receives a separate background Realm as its parameter,
                    // shadowing the outer variable; the writes go through that one.
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Log.i("storeleagueplayer", "yes2");
                            // copyToRealmOrUpdate inserts new rows and overwrites rows with a
                            // matching primary key, so repeated downloads refresh records rather
                            // than duplicate them.
                            realm.copyToRealmOrUpdate(response.body().getLeaguePlayers());
                            realm.copyToRealmOrUpdate(response.body().getPlayers());
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // Runs back on the thread that started the transaction, where the
                            // outer instance was opened, so closing it here is allowed.
                            realm.close();
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            realm.close();
                        }
                    });

                } else {
                    Log.i("storeleagueplayer", "no");
                    realm.close();
                }
            }

            @Override
            public void onFailure(Call<TMLeaguePlayerResponse> call, Throwable t) {
                // Log error here since request failed
                Log.i("storeleagueplayer", "no2");
                realm.close();
            }
        });

    }


    public static void storeFixturePlayersFromOnlineToRealm(Context context, String team_id, String fixture_id) {
        String ApiToken = SharedPrefUtils.getFromPrefs(context, "api_token", "");
        Log.i("storefixtureplayer", "yes");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Realm realm = Realm.getDefaultInstance();


        // Same flow as the league method, keyed by fixture_id and storing fixture-player rows.
        Call<TMFixturePlayerResponse> call = apiService.fixturePlayers(fixture_id, team_id, ApiToken);
        call.enqueue(new Callback<TMFixturePlayerResponse>() {

            @Override
            public void onResponse(Call<TMFixturePlayerResponse> call, Response<TMFixturePlayerResponse> response) {
                if (response.isSuccessful()) {

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Log.i("storefixtureplayer", "yes2");
                            Log.i("fixture_players",""+response.body().getFixturePlayers().size());
                            realm.copyToRealmOrUpdate(response.body().getFixturePlayers());
                            realm.copyToRealmOrUpdate(response.body().getPlayers());
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            realm.close();
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            realm.close();
                        }
                    });

                } else {
                    // The failure branches log under the storeleagueplayer tag, the same tag the
                    // league method uses.
                    Log.i("storeleagueplayer", "no");
                    realm.close();
                }
            }

            @Override
            public void onFailure(Call<TMFixturePlayerResponse> call, Throwable t) {
                // Log error here since request failed
                Log.i("storeleagueplayer", "no2");
                realm.close();
            }
        });

    }
}
