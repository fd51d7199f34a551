/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit generates the
 * implementation, and each method returns a Call that sends nothing until the caller executes or
 * enqueues it. Requests name their target through path segments and send data as form-encoded
 * fields, multipart parts or a JSON body. Most methods authenticate with an apiToken header.
 * sendOTP, login, uploadImage, generalData and checkVersion take no token. Each response is
 * deserialized into the declared model type by the converter configured on the Retrofit instance.
 */
package com.bradevik.babyleagues.app;

import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.models.AgeGroupStatsResponse;
import com.bradevik.babyleagues.models.BLGeneralResponse;
import com.bradevik.babyleagues.models.City;
import com.bradevik.babyleagues.models.Fixture;
import com.bradevik.babyleagues.models.FixturePlayerResponse;
import com.bradevik.babyleagues.models.GeneralDataResponse;
import com.bradevik.babyleagues.models.League;
import com.bradevik.babyleagues.models.OppFixturePlayerResponse;
import com.bradevik.babyleagues.models.Player;
import com.bradevik.babyleagues.models.ResultFixtureResponse;
import com.bradevik.babyleagues.models.Stage;
import com.bradevik.babyleagues.models.StandingStage;
import com.bradevik.babyleagues.models.TMFixturePlayerResponse;
import com.bradevik.babyleagues.models.TMLeaguePlayerResponse;
import com.bradevik.babyleagues.models.User;
import com.bradevik.babyleagues.models.Venue;
import com.bradevik.babyleagues.models.VersionResponse;
import com.google.gson.JsonObject;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Every path is relative, so each one resolves against the base URL of the Retrofit instance that
 * creates this service.
 */
public interface ApiInterface {

// <editor-fold desc="General / User App API's">

    @GET("users/tm/{team_id}")
    Call<User> getTeamManagerDetails(@Path("team_id") String team_id,
                                     @Header("apiToken") String apiToken );

    /**
     * This is a form-encoded POST, so mobile and otp travel in the request body rather than the
     * URL. It carries no apiToken header.
     */
    @FormUrlEncoded
    @POST("login")
    Call<User> login(@Field("mobile") String mobile, @Field("otp") String otp);

    @GET("leagues/details/{league_id}")
    Call<League> getLeague(@Path("league_id") String league_id,
                                     @Header("apiToken") String apiToken );


    @FormUrlEncoded
    @POST("update-profile")
    Call<User> updateProfile(@Field("name") String name, @Field("email") String email,
                             @Field("type") Integer type, @Field("organization_type") String organizationType,
                             @Field("organization_name") String organizationName,
                             @Header("apiToken") String apiToken);

    /**
     * id and type are named RequestBody parts. The file argument has no part name, so it must be a
     * MultipartBody.Part that already carries its own form-data headers. This method sends no
     * apiToken.
     */
    @Multipart
    @POST("upload/image")
    Call<BLGeneralResponse> uploadImage(@Part("id") RequestBody id, @Part("type") RequestBody type, @Part MultipartBody.Part file);

    // </editor-fold>

    @GET("general-data")
    Call<GeneralDataResponse> generalData();


    /**
     * This POST has no body and no fields, so the request carries nothing beyond the apiToken
     * header.
     */
    @POST("facing-issue-callback")
    Call<BLGeneralResponse> facingIssueCallback(@Header("apiToken") String apiToken);

    /**
     * The problem text is sent as a single form field.
     */
    @FormUrlEncoded
    @POST("facing-issue-problem")
    Call<BLGeneralResponse> facingIssueProblem(@Field("problem") String problem, @Header("apiToken") String apiToken);

    /**
     * The Integer state id becomes its decimal string in the path; for example, 12 gives
     * get/cities/12.
     */
    @GET("get/cities/{state_id}")
    Call<List<City>> getStateCities(@Path("state_id") Integer state_id,
                                    @Header("apiToken") String apiToken );


// <editor-fold desc="League App API's">

    @GET("leagues")
    Call<List<League>> fetchUserLeagues(@Header("apiToken") String apiToken );

    /**
     * This method uses POST but sends no body or fields. The user id travels in the path and the
     * token in the header.
     */
    @POST("users/{user_id}")
    Call<User> getUserDetails(@Path("user_id") String user_id,
                              @Header("apiToken") String apiToken );

    /**
     * The user id goes in the path and eight values go in the form. Any of them passed as null is
     * left out, so a call carries only the fields it supplies.
     */
    @FormUrlEncoded
    @POST("users/update/{user_id}")
    Call<BLGeneralResponse> updateUserDetails(@Path("user_id") String user_id, @Field("name") String name,
                                              @Field("email") String email, @Field("alternate_mobile") String alternate_mobile,
                                              @Field("address") String address, @Field("city") String city,
                                              @Field("coach_registration_no") String coach_registration_no,
                                              @Field("organization_type") String organization_type,
                                              @Field("organization_name") String organization_name,
                                              @Header("apiToken") String apiToken);


    /**
     * age_groups[] is sent once for each list element. For example, [3, 5] yields two age_groups[]
     * pairs carrying 3 and 5, and an empty list adds no pair at all.
     */
    @FormUrlEncoded
    @POST("leagues/add")
    Call<League> createLeague(@Field("name") String name, @Field("age_groups[]") ArrayList<Integer> age_groups, @Field("start_date") String start_date,
                              @Field("end_date") String end_date, @Field("registration_end_date") String registration_end_date,
                              @Field("state") String state, @Field("city") String city, @Field("locality") String locality,
                              @Header("apiToken") String apiToken);

    /**
     * Two form fields are sent, and the body of the reply is read as a single AgeGroup.
     */
    @FormUrlEncoded
    @POST("leagues/add-league-group")
    Call<AgeGroup> addAgeGroup(@Field("league_id") String league_id, @Field("age_group_id") Integer age_group_id,
                               @Header("apiToken") String apiToken);

    /**
     * The league age group id goes in the path and the four settings go in the form. The reply is
     * parsed as a RealmList of AgeGroup, not as one object.
     */
    @FormUrlEncoded
    @POST("leagues/update-age-group/{league_age_group_id}")
    Call<RealmList<AgeGroup>> updateAgeGroup(@Field("no_players") Integer no_players, @Field("dob_cut_off") String dob_cut_off,
                                      @Field("duration_half") Integer duration_half, @Field("duration_break") Integer duration_break,
                                      @Path("league_age_group_id") String league_age_group_id,
                                      @Header("apiToken") String apiToken);

    /**
     * status is an Integer form field, sent together with the league and team ids.
     */
    @FormUrlEncoded
    @POST("leagues/approve-team")
    Call<BLGeneralResponse> approveTeam(@Field("league_id") String league_id, @Field("team_id") String team_id,
                                         @Field("status") Integer status, @Header("apiToken") String apiToken);

    /**
     * One endpoint receives id together with the fixture fields. Passing a null id leaves the id
     * field out of the form entirely.
     */
    @FormUrlEncoded
    @POST("leagues/stages/fixtures/add")
    Call<Fixture> addOrUpdateFixture(@Field("id") String id, @Field("stage_id") String stage_id,
                                               @Field("team1_id") String team1_id, @Field("team2_id") String team2_id,
                                               @Field("match_date") String match_date, @Field("match_time") String match_time,
                                               @Field("venue_id") String venue_id,
                               @Header("apiToken") String apiToken);

    /**
     * The caller builds the JsonObject, and the converter writes it out as the raw request body,
     * so no parameter here fixes its shape.
     */
    @POST("leagues/fixtures/submit-score")
    Call<BLGeneralResponse> submitScore(@Body JsonObject  jsonBody, @Header("apiToken") String apiToken);

    /**
     * This works like submitScore, but the body is a JSON array with one element for each
     * JsonObject in the list.
     */
    @POST("leagues/fixtures/submit-events")
    Call<BLGeneralResponse> submitEvents(@Body List<JsonObject>  jsonBody, @Header("apiToken") String apiToken);


    /**
     * A single type and value pair, both strings, is sent for the fixture id in the path.
     */
    @FormUrlEncoded
    @POST("leagues/fixtures/update/{fixture_id}")
    Call<BLGeneralResponse> updateFixture(@Path("fixture_id") String fixture_id, @Field("type") String type,
                                          @Field("value") String value, @Header("apiToken") String apiToken);


    /**
     * Both ids fill path segments; for example, league L1 and age group 4 give
     * leagues/fixtures/L1/4. The reply is a RealmList of Stage.
     */
    @GET("leagues/fixtures/{league_id}/{age_group_id}")
    Call<RealmList<Stage>> getAgeGroupFixtures(@Path("league_id") String league_id, @Path("age_group_id") Integer age_group_id,
                                               @Header("apiToken") String apiToken);



    /**
     * teams[] is repeated once for each team id in the list. no_of_legs is passed as a String,
     * while age_group_id is an Integer.
     */
    @FormUrlEncoded
    @POST("leagues/stages/add")
    Call<Stage> createStage(@Field("league_id") String league_id, @Field("age_group_id") Integer age_group_id, @Field("stage_name") String stage_name,
                              @Field("teams[]") ArrayList<String> teams , @Field("type") String type , @Field("no_of_legs") String no_of_legs,
                              @Header("apiToken") String apiToken);


    /**
     * A null email or mobile is dropped from the form, so either one can be sent alone.
     */
    @FormUrlEncoded
    @POST("leagues/invite-team")
    Call<BLGeneralResponse> inviteTeam(@Field("league_id") String league_id, @Field("email") String email, @Field("mobile") String mobile,
                                        @Header("apiToken") String apiToken);


    /**
     * The fixture id is the only path segment, and the reply is a FixturePlayerResponse wrapper
     * rather than a plain list.
     */
    @GET("leagues/fixtures/players/list/{fixture_id}")
    Call<FixturePlayerResponse> getfixturePlayers(@Path("fixture_id") String fixture_id,
                                                @Header("apiToken") String apiToken);

    /**
     * An id field is sent alongside the league id, venue name and address. A null id is omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("leagues/add-venue")
    Call<Venue> addVenue(@Field("league_id") String league_id, @Field("id") String id, @Field("venue_name") String venue_name,
                           @Field("address") String address, @Header("apiToken") String apiToken);

    // </editor-fold>

    // <editor-fold desc="Bulletin API's">
    @GET("bulletin/{state_id}")
    Call<List<League>> fetchBulletinLeagues(@Path("state_id") Integer state_id,
                                              @Header("apiToken") String apiToken );

    /**
     * This shares the bulletin/ prefix with fetchBulletinLeagues, whose single segment is a state
     * id. Here the segment is a league id followed by the literal age_groups.
     */
    @GET("bulletin/{league_id}/age_groups")
    Call<List<AgeGroup>> fetchLeagueAgeGroups(@Path("league_id") String league_id,
                                            @Header("apiToken") String apiToken );

    /**
     * The league id is a String and the age group id an Integer, and both are placed in the path.
     */
    @GET("bulletin/{league_id}/standings/{age_group_id}")
    Call<List<StandingStage>> fetchStanding(@Path("league_id") String league_id, @Path("age_group_id") Integer age_group_id,
                                              @Header("apiToken") String apiToken );

    /**
     * There are three path segments; for example, league L1, age group 4 and type 2 give
     * bulletin/L1/fixtures/4/2.
     */
    @GET("bulletin/{league_id}/fixtures/{age_group_id}/{type}")
    Call<ResultFixtureResponse> fetchFixtures(@Path("league_id") String league_id,
                                           @Path("age_group_id") Integer age_group_id, @Path("type") Integer type,
                                           @Header("apiToken") String apiToken );


    /**
     * Stats follow the same league and age group path pattern as standings.
     */
    @GET("bulletin/{league_id}/stats/{age_group_id}")
    Call<AgeGroupStatsResponse> fetchStats(@Path("league_id") String league_id, @Path("age_group_id") Integer age_group_id,
                                           @Header("apiToken") String apiToken );


    // </editor-fold>

    // <editor-fold desc="Sync API's">

    @FormUrlEncoded
    @POST("send-otp")
    Call<BLGeneralResponse> sendOTP(@Field("mobile") String mobile);


    /**
     * The only input is the token header.
     */
    @GET("players/list")
    Call<List<Player>> getPlayers(@Header("apiToken") String apiToken );

    /**
     * The caller builds the JsonObject sync payload, and it is sent whole as the request body.
     */
    @POST("online-sync")
    Call<BLGeneralResponse> OnlineSync(@Body JsonObject  jsonBody, @Header("apiToken") String apiToken);




    /**
     * This is a form-encoded POST with two string fields, type and id.
     */
    @FormUrlEncoded
    @POST("online-sync-delete")
    Call<BLGeneralResponse> OnlineSyncDelete(@Field("type") String type,
                                             @Field("id") String id,
                                             @Header("apiToken") String apiToken);


    /**
     * This method takes no arguments, not even an apiToken.
     */
    @GET("check-version")
    Call<VersionResponse> checkVersion();



    /**
     * The Integer type is the only path segment.
     */
    @GET("results/fixtures/{type}")
    Call<ResultFixtureResponse> resultFixtures(@Path("type") Integer type, @Header("apiToken") String apiToken);



    /**
     * This returns the same ResultFixtureResponse model as fetchFixtures and resultFixtures, so
     * all three results can be handled by one type.
     */
    @GET("tm/fixtures/{league_id}/{team_id}")
    Call<ResultFixtureResponse> teamFixtures(@Path("league_id") String league_id, @Path("team_id") String team_id, @Header("apiToken") String apiToken);


    /**
     * The league and team ids form the path, and the reply is wrapped in TMLeaguePlayerResponse.
     */
    @GET("tm/players/league/{league_id}/{team_id}")
    Call<TMLeaguePlayerResponse> leaguePlayers(@Path("league_id") String league_id,
                                               @Path("team_id") String team_id, @Header("apiToken") String apiToken);


    /**
     * The fixture and team ids both fill path segments.
     */
    @GET("tm/players/fixture/{fixture_id}/{team_id}")
    Call<TMFixturePlayerResponse> fixturePlayers(@Path("fixture_id") String fixture_id,
                                                 @Path("team_id") String team_id,
                                                 @Header("apiToken") String apiToken);

    /**
     * This method shares its response type with fixturePlayers but is keyed by league id instead
     * of fixture id.
     */
    @GET("tm/players/fixture/all/{league_id}/{team_id}")
    Call<TMFixturePlayerResponse> fixturePlayersAll(@Path("league_id") String league_id,
                                                 @Path("team_id") String team_id,
                                                 @Header("apiToken") String apiToken);

    /**
     * The path keeps a literal all-opposition segment ahead of the fixture and team ids.
     */
    @GET("tm/players/fixture/all-opposition/{fixture_id}/{team_id}")
    Call<OppFixturePlayerResponse> OppPlayers(@Path("fixture_id") String fixture_id,
                                                    @Path("team_id") String team_id,
                                                    @Header("apiToken") String apiToken);


    /**
     * Two path segments are combined with one form field, so player_id is the only value in the
     * body.
     */
    @FormUrlEncoded
    @POST("tm/players/fixture/save-opposition-best/{fixture_id}/{team_id}")
    Call<BLGeneralResponse> saveOppPlayer(@Path("fixture_id") String fixture_id,@Path("team_id") String team_id,
                                          @Field("player_id") String player_id,@Header("apiToken") String apiToken);

    // </editor-fold>


}
