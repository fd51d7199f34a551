/*
 * Sends locally queued changes to the server. Each PendingRequest row names a model type and an
 * id. The matching Realm record becomes a JSON upload, a delete call or a multipart image upload.
 * processPendingQueue walks every queued row and hands it to processPendingRequest, which picks
 * the path by model name. Every network call runs asynchronously through Retrofit's enqueue. A row
 * leaves the queue only when its response succeeds, or when the record (or the local photo path)
 * it needs is missing. Failures and unknown model names leave it queued for a later run. Methods
 * that touch Realm open and close their own default instance.
 */
package com.bradevik.babyleagues.app;

import android.util.Log;

import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.models.Event;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.FixturePlayer;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.LeaguePlayer;
import com.bradevik.babyleagues.models.LeagueTeam;
import com.bradevik.babyleagues.models.PendingRequest;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.models.Team;
import com.bradevik.babyleagues.models.Venue;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineSync {

    private PendingRequest request;

    public OnlineSync(PendingRequest request) {

    }




    /**
     * Runs every queued row through processPendingRequest. The loop only starts the requests, and
     * their responses arrive later. So rows whose record exists are still queued when this
     * returns. Nothing here marks a row as in progress, so calling this again before the responses
     * arrive sends the same rows a second time.
     */
    public static void processPendingQueue(){

        // The results belong to this instance, so it has to stay open until every row has been
        // handed off; it is closed only after the loop.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PendingRequest> requests = realm.where(PendingRequest.class).findAll();
        for(int i = 0; i < requests.size(); i++){
            PendingRequest request = requests.get(i);
            processPendingRequest(request);
        }
        realm.close();

    }

    /**
     * Maps a request's model name to an upload, a delete or a photo upload. A null request does
     * nothing, and an unknown model name matches no case and leaves the row queued. This Realm
     * instance is closed after the switch.
     */
    public static void processPendingRequest(PendingRequest request){

        if(request!=null) {
            // The model name picks both the Realm class to read and the payload to build. For
            // example, "LeagueTeam" and "LeagueTeamApprove" read the same table but send different
            // JSON.
            final String model_name = request.getModelName();
            Realm realm = Realm.getDefaultInstance();
            switch (model_name) {
                case "League":
                    // The record is looked up by the queued model id. If it no longer exists
                    // locally there is nothing to send, so the queued row is dropped at once
                    // rather than left in the queue.
                    League league = realm.where(League.class).equalTo("id",request.getModelId()).findFirst();
                    if(league!=null) {
                        JsonObject object = league.getJson();
                        syncItem(object, request.getId(),request.getApiToken());
                    }
                    else{
                        removeRequest(request.getId());
                    }

                    break;

                case "AgeGroup":
                    AgeGroup ageGroup = realm.where(AgeGroup.class).equalTo("id",request.getModelId()).findFirst();
                    if(ageGroup !=null) {
                        JsonObject object_age_group = ageGroup.getJson();
                        syncItem(object_age_group, request.getId(),request.getApiToken());
                    }
                    else{
                        removeRequest(request.getId());
                    }

                    break;

                // Same LeagueTeam lookup as the "LeagueTeam" case further down, but getJsonApprove
                // builds a different payload from the same record.
                case "LeagueTeamApprove":
                    LeagueTeam leagueTeam = realm.where(LeagueTeam.class).equalTo("id",request.getModelId()).findFirst();
                    if(leagueTeam !=null) {
                        JsonObject object_league_team = leagueTeam.getJsonApprove();
                        syncItem(object_league_team, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No league team found"+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;

                case "Venue":
                    Venue venue = realm.where(Venue.class).equalTo("id",request.getModelId()).findFirst();
                    if(venue !=null) {
                        JsonObject object_venue = venue.getJson();
                        syncItem(object_venue, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No venue found"+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                case "Stage":
                    Stage stage = realm.where(Stage.class).equalTo("id",request.getModelId()).findFirst();
                    if(stage !=null) {
                        JsonObject object_stage = stage.getJson();
                        syncItem(object_stage, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No stage found"+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                case "Fixture":
                    Fixture fixture = realm.where(Fixture.class).equalTo("id",request.getModelId()).findFirst();
                    if(fixture !=null) {
                        JsonObject object_fixture = fixture.getJson();
                        syncItem(object_fixture, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No fixture found"+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                // Delete cases read no local record. They pass a type string and the model id
                // straight to deleteItem, so they still work after the local row is gone. The type
                // string is sent as the first argument of OnlineSyncDelete.
                case "AgeGroupDelete":
                    deleteItem("league_age_groups",request.getId(),request.getModelId(),request.getApiToken());
                    break;
                case "VenueDelete":
                    deleteItem("venues",request.getId(),request.getModelId(),request.getApiToken());
                    break;
                case "StageDelete":
                    deleteItem("stages",request.getId(),request.getModelId(),request.getApiToken());
                    break;
                case "FixtureDelete":
                    deleteItem("fixtures",request.getId(),request.getModelId(),request.getApiToken());
                    break;
                case "LeagueDelete":
                    deleteItem("leagues",request.getId(),request.getModelId(),request.getApiToken());
                    break;
                case "LeagueTeamDelete":
                    deleteItem("leagues_team",request.getId(),request.getModelId(),request.getApiToken());
                    break;


                // Reads the Fixture record again, but builds its payload with getJsonScore instead
                // of getJson.
                case "FixtureScore":
                    Fixture fixture_score = realm.where(Fixture.class).equalTo("id",request.getModelId()).findFirst();
                    if(fixture_score !=null) {
                        JsonObject object_fixture = fixture_score.getJsonScore();
                        syncItem(object_fixture, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No fixture found for score"+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;

                case "Event":
                    Event event = realm.where(Event.class).equalTo("id",request.getModelId()).findFirst();
                    if(event !=null) {
                        JsonObject object = event.getJson();
                        syncItem(object, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No event found "+request.getModelId());
                        removeRequest(request.getId());
                    }
                    break;

                case "Team":
                    Team team = realm.where(Team.class).equalTo("id",request.getModelId()).findFirst();
                    if(team !=null) {
                        JsonObject object = team.getJson();
                        syncItem(object, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No team found "+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                case "LeagueTeam":
                    LeagueTeam leagueTeam1 = realm.where(LeagueTeam.class).equalTo("id",request.getModelId()).findFirst();
                    if(leagueTeam1 !=null) {
                        JsonObject object = leagueTeam1.getJson();
                        syncItem(object, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No league team found "+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                case "Player":
                    Player player = realm.where(Player.class).equalTo("id",request.getModelId()).findFirst();
                    if(player !=null) {
                        JsonObject object = player.getJson();
                        syncItem(object, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No player found "+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                // A photo upload needs both the player and a local file path; if either is null
                // the row is dropped. The "players" type passed here is what the success branch in
                // uploadImage matches in order to store the returned photo.
                case "PlayerPhoto":
                    Player player_photo = realm.where(Player.class).equalTo("id",request.getModelId()).findFirst();
                    if(player_photo!=null && player_photo.getLocalPhoto()!=null) {
                        uploadImage(player_photo.getId(), player_photo.getLocalPhoto(), "players", request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No player photo found "+request.getModelId());
                        removeRequest(request.getId());
                    }
                    break;
                // The same rule applies to the DOB proof. Here "players_dob" must match the case
                // in uploadDOBProof; otherwise the returned value is never saved, although the row
                // is still removed.
                case "PlayerDOBProof":
                    Player player_dob_proof = realm.where(Player.class).equalTo("id",request.getModelId()).findFirst();
                    if(player_dob_proof!=null && player_dob_proof.getLocaldobPhoto()!=null) {
                        uploadDOBProof(player_dob_proof.getId(), player_dob_proof.getLocaldobPhoto(), "players_dob", request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No player photo found "+request.getModelId());
                        removeRequest(request.getId());
                    }
                    break;
                case "PlayerDelete":
                    deleteItem("players",request.getId(),request.getModelId(),request.getApiToken());
                    break;
                case "LeaguePlayer":
                    LeaguePlayer leaguePlayer = realm.where(LeaguePlayer.class).equalTo("id",request.getModelId()).findFirst();
                    if(leaguePlayer !=null) {
                        JsonObject object = leaguePlayer.getJson();
                        syncItem(object, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No league player found "+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                case "FixturePlayer":
                    FixturePlayer fixturePlayer = realm.where(FixturePlayer.class).equalTo("id",request.getModelId()).findFirst();
                    if(fixturePlayer !=null) {
                        JsonObject object = fixturePlayer.getJson();
                        syncItem(object, request.getId(),request.getApiToken());
                    }
                    else{
                        Log.i("error sync","No fixture player found "+request.getModelId());
                        removeRequest(request.getId());
                    }

                    break;
                case "LeaguePlayerDelete":
                    deleteItem("league_players",request.getId(),request.getModelId(),request.getApiToken());
                    break;
                case "FixturePlayerDelete":
                    deleteItem("fixture_players",request.getId(),request.getModelId(),request.getApiToken());
                    break;
            }
            // The async calls started above hold only a JsonObject and strings, not Realm objects,
            // so closing the instance here does not affect them.
            realm.close();
        }
    }

    /**
     * Posts one model's JSON and removes the queued row named by realmId only on a 2xx response.
     * Any other status, and a transport failure in onFailure, only logs. The row then stays queued
     * and is sent again on the next processing run.
     */
    public static void syncItem(JsonObject object, final String realmId, String ApiToken){
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Log.i("json",object.toString());
        // The API token is passed as a separate argument of OnlineSync, not inside the JSON body.
        Call<BLGeneralResponse> call = apiService.OnlineSync(object,ApiToken);
        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                if(response.isSuccessful()) {

                    Log.i("remove request",realmId);
                    removeRequest(realmId);
                }
                else if(response.code()==500){
                    Log.i("error","Internal server error");
                }
                else{
                    Log.i("error","Internal server error 2");
                }
            }


            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                Log.i("message","failed");
            }


        });
    }

    /**
     * Uploads one local image as multipart form data: a part named "image" carrying the file, plus
     * text parts for id and type. id and type are final because the callback uses them after this
     * method returns, to find the Player and to choose which field to update.
     */
    public static void uploadImage(final String id,String imagePath,final String type, final String realmId, String ApiToken) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        File file = new File(imagePath);
        // The file is read when the request body is written, not here. If the path cannot be read
        // at that point, the call fails through onFailure and the row stays queued.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        RequestBody api_id = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        RequestBody api_type = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        Call<BLGeneralResponse> call = apiService.uploadImage(api_id,api_type, body);
        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                Log.i("code",response.code()+"");
                if(response.isSuccessful()) {
                    Realm realm = Realm.getDefaultInstance();
                    // Only the "players" type updates a local record. Any other type skips the
                    // switch, but its queued row is still removed below.
                    switch (type){
                        case "players":
                            // findFirst returns null if the player was deleted while the upload
                            // ran; the update is then skipped.
                            Player player = realm.where(Player.class).equalTo("id",id).findFirst();
                            if(player!=null) {
                                realm.beginTransaction();
                                // The message field of the response body is stored as the player's
                                // photo value. The write needs a transaction because Realm objects
                                // can only change inside one.
                                player.setPhoto(response.body().getMessage());
                                realm.commitTransaction();
                            }
                            realm.close();
                            break;
                    }

                    removeRequest(realmId);
                }
                else {
                    Log.i("error", "Internal server error");
                }
            }
            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                Log.i("error","failed");
            }
        });
    }

    /**
     * Sends the same multipart request as uploadImage, through the same uploadImage endpoint. The
     * two methods differ only in the type sent and the Player field written on success.
     */
    public static void uploadDOBProof(String id,String imagePath,final String type, final String realmId, String ApiToken) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        RequestBody api_id = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        RequestBody api_type = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        Call<BLGeneralResponse> call = apiService.uploadImage(api_id,api_type, body);
        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                Log.i("code",response.code()+"");
                if(response.isSuccessful()) {
                    Realm realm = Realm.getDefaultInstance();
                    switch (type){
                        case "players_dob":
                            Player player = realm.where(Player.class).equalTo("id",id).findFirst();
                            if(player!=null) {
                                realm.beginTransaction();
                                // The returned message becomes the player's dobPhoto value.
                                player.setDobPhoto(response.body().getMessage());
                                realm.commitTransaction();
                            }
                            realm.close();
                            break;
                    }

                    removeRequest(realmId);
                }
                else {
                    Log.i("error", "Internal server error");
                }
            }
            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                Log.i("error","failed");
            }
        });
    }


    /**
     * Asks the server to delete the record named by type and modelId. Like syncItem, it removes
     * the queued row only on success. Any error leaves the row queued, so the same delete is sent
     * again on each run until a response succeeds.
     */
    public static void deleteItem(String type,final String realmId,String modelId, String ApiToken) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Log.i("json-delete",type+" "+modelId);
        Call<BLGeneralResponse> call = apiService.OnlineSyncDelete(type,modelId,ApiToken);
        call.enqueue(new Callback<BLGeneralResponse>() {
            @Override
            public void onResponse(Call<BLGeneralResponse> call, Response<BLGeneralResponse> response) {
                if(response.isSuccessful()) {

                    Log.i("remove request delete",realmId);
                    removeRequest(realmId);
                }
                else if(response.code()==500){
                    Log.i("error","Internal server error");
                }
                else{
                    Log.i("error","Internal server error 2");
                }
            }


            @Override
            public void onFailure(Call<BLGeneralResponse> call, Throwable t) {
                Log.i("message","failed");
            }


        });
    }


    /**
     * Deletes the queued row by its id. An id that is already gone is a no-op, which lets both the
     * "missing record" path and the success callbacks call it. The Realm instance is always
     * closed.
     */
    public static void removeRequest(String realmId){
        final Realm realm = Realm.getDefaultInstance();
        PendingRequest result = realm.where(PendingRequest.class).equalTo("id",realmId).findFirst();
        if(result!=null) {
            // deleteFromRealm must run inside a write transaction; the commit is what applies the
            // delete.
            realm.beginTransaction();
            result.deleteFromRealm();
            realm.commitTransaction();

        }
        realm.close();
    }

    /**
     * Clears the occupied flag and stores the message with the current time appended, for example
     * "timeout on " followed by Date.toString(). Nothing here calls it. The Realm instance is
     * always closed.
     */
    public static void unOccupy(String realmId,String Message){
        Date date  = new Date();

        final Realm realm = Realm.getDefaultInstance();
        PendingRequest request = realm.where(PendingRequest.class).equalTo("id",realmId).findFirst();
        if(request!=null) {
            // Both fields change in one transaction, so the flag and the message are committed
            // together.
            realm.beginTransaction();
            request.setOccupied(0);
            request.setMessage(Message+" on "+date.toString());
            realm.commitTransaction();

        }
        realm.close();
    }
}
