/*
 * Holds one league match as a Realm-persisted record that Gson fills from server JSON through the
 * SerializedName keys, and that is turned back into JSON request bodies. The Ignore-marked
 * ObservableField members and show_set_result are skipped by Realm, so they hold only in-memory
 * display state for data binding and are lost when the object is reloaded from the database.
 * getFormattedDate and getFormattedTime turn the stored date and the 24-hour time text into
 * display strings. getJson sends the full fixture under the "fixtures" model tag, while
 * getJsonScore sends only the result fields plus version under "fixtures_scores".
 */
package com.bradevik.babyleagues.models;

import android.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Fixture extends RealmObject {
    /**
     * Primary key, so Realm treats a second fixture with the same id as the same row.
     */
    @SerializedName("id")
    @PrimaryKey
    private String id;
    @SerializedName("league_id")
    private String leagueId;
    @SerializedName("stage_id")
    private String StageId;
    @SerializedName("age_group_id")
    private Integer ageGroupId;
    @SerializedName("team1_id")
    private String team1Id;
    @SerializedName("team2_id")
    private String team2Id;
    @SerializedName("match_date")
    public Date date;
    @SerializedName("match_time")
    private String time;
    @SerializedName("venue_id")
    private String venueId;
    @SerializedName("team1_name")
    private String team1Name;
    @SerializedName("team2_name")
    private String team2Name;
    @SerializedName("team1_score")
    private Integer team1Score;
    @SerializedName("team2_score")
    private Integer team2Score;
    @SerializedName("team1_penalty_score")
    private Integer team1PenaltyScore;
    @SerializedName("team2_penalty_score")
    private Integer team2PenaltyScore;
    @SerializedName("winning_team_id")
    private String winningTeamId;
    @SerializedName("venue_name")
    private String venueName;
    @SerializedName("reported")
    private Integer reported;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("events")
    private RealmList<Event> events;
    @SerializedName("version")
    private Integer version;

    /**
     * Realm ignores these binding fields, so their values exist only on this instance and must be
     * filled again after each load.
     */
    @Ignore
    public final ObservableField<Boolean> checks = new ObservableField<>();
    @Ignore
    public final ObservableField<String> date_observable = new ObservableField<>();
    @Ignore
    public final ObservableField<String> time_observable = new ObservableField<>();
    @Ignore
    public final ObservableField<String> venue_observable = new ObservableField<>();
    @Ignore
    public final ObservableField<Boolean> selected = new ObservableField<>();
    @Ignore
    public final ObservableField<String> stage_name = new ObservableField<>();
    @Ignore
    public final ObservableField<String> group_name = new ObservableField<>();
    @Ignore
    public final ObservableField<String> team_1_score = new ObservableField<>();
    @Ignore
    public final ObservableField<String> team_2_score = new ObservableField<>();
    @Ignore
    public final ObservableField<String> selected_players_text = new ObservableField<>();

    /**
     * Starts as true on each new instance, because Realm does not store it.
     */
    @Ignore
    private Boolean show_set_result = true;

    public Fixture() {
    }

    public Integer getAgeGroupId() {
        return ageGroupId;
    }

    public void setAgeGroupId(Integer ageGroupId) {
        this.ageGroupId = ageGroupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getStageId() {
        return StageId;
    }

    public void setStageId(String stageId) {
        StageId = stageId;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVenueId() {
        return venueId;
    }

    public Integer getTeam1Score() {
        return team1Score;
    }

    public void setTeam1Score(Integer team1Score) {
        this.team1Score = team1Score;
    }

    public Integer getTeam2Score() {
        return team2Score;
    }

    public void setTeam2Score(Integer team2Score) {
        this.team2Score = team2Score;
    }

    public Integer getTeam1PenaltyScore() {
        return team1PenaltyScore;
    }

    public void setTeam1PenaltyScore(Integer team1PenaltyScore) {
        this.team1PenaltyScore = team1PenaltyScore;
    }

    public Integer getTeam2PenaltyScore() {
        return team2PenaltyScore;
    }

    public void setTeam2PenaltyScore(Integer team2PenaltyScore) {
        this.team2PenaltyScore = team2PenaltyScore;
    }

    public String getWinningTeamId() {
        return winningTeamId;
    }

    public void setWinningTeamId(String winningTeamId) {
        this.winningTeamId = winningTeamId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * Formats the stored Date as day number and short month name, in the default locale.
     */
    public String getFormattedDate() {
        SimpleDateFormat fixtureFormat = new SimpleDateFormat("dd MMM");

        return fixtureFormat.format(getDate());
    }

    /**
     * Converts the 24-hour text to 12-hour text with an AM/PM marker, for example "14:05" to "2:05
     * PM". A null time gives an empty string, and text that does not parse prints the stack trace
     * and also gives an empty string, so callers always get a non-null result.
     */
    public String getFormattedTime() {
        SimpleDateFormat fixtureFormat = new SimpleDateFormat("H:mm");
        String s = "";
        if (getTime() == null) {
            return s;
        }
        try {
            final Date time_convert = fixtureFormat.parse(getTime());
            final SimpleDateFormat new_format = new SimpleDateFormat("h:mm a");
            s = new_format.format(time_convert);
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    public RealmList<Event> getEvents() {
        return events;
    }

    public void setEvents(RealmList<Event> events) {
        this.events = events;
    }

    /**
     * Maps a missing version to 0, so callers never need a null check.
     */
    public Integer getVersion() {
        return version == null ? 0 : version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getShow_set_result() {
        return show_set_result;
    }

    public void setShow_set_result(Boolean shoe_set_result) {
        this.show_set_result = shoe_set_result;
    }

    /**
     * Builds the full fixture request body. The ids, age group and stage are always added, and
     * Gson writes any of them that are null as JSON null; the date, time, venue and score fields
     * are left out entirely when null. Winning team, names and events are not sent.
     */
    public JsonObject getJson() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject params = new JsonObject();
        params.addProperty("id", getId());
        params.addProperty("league_id", getLeagueId());
        params.addProperty("age_group_id", getAgeGroupId());
        params.addProperty("stage_id", getStageId());
        params.addProperty("team1_id", getTeam1Id());
        params.addProperty("team2_id", getTeam2Id());
        if (getDate() != null) {
            // Sends only the calendar day in yyyy-MM-dd; any time part of the Date is dropped
            // here, since the time travels separately as match_time.
            params.addProperty("match_date", dateFormat.format(getDate()));
        }
        if (getTime() != null) {
            params.addProperty("match_time", getTime());
        }
        if (getVenueId() != null) {
            params.addProperty("venue_id", getVenueId());
        }
        if (getTeam1Score() != null) {
            params.addProperty("team1_score", getTeam1Score());
        }
        if (getTeam2Score() != null) {
            params.addProperty("team2_score", getTeam2Score());
        }
        if (getTeam1PenaltyScore() != null) {
            params.addProperty("team1_penalty_score", getTeam1PenaltyScore());
        }
        if (getTeam2PenaltyScore() != null) {
            params.addProperty("team2_penalty_score", getTeam2PenaltyScore());
        }
        // Tags the body so the receiving side knows which model it describes.
        params.addProperty("model", "fixtures");
        return params;
    }

    /**
     * Builds a smaller body for reporting a result: the id, any non-null scores and penalty
     * scores, and the winning team when one is set.
     */
    public JsonObject getJsonScore() {
        JsonObject params = new JsonObject();
        params.addProperty("id", getId());
        if (getTeam1Score() != null) {
            params.addProperty("team1_score", getTeam1Score());
        }
        if (getTeam2Score() != null) {
            params.addProperty("team2_score", getTeam2Score());
        }

        if (getTeam1PenaltyScore() != null) {
            params.addProperty("team1_penalty_score", getTeam1PenaltyScore());
        }

        if (getTeam2PenaltyScore() != null) {
            params.addProperty("team2_penalty_score", getTeam2PenaltyScore());
        }

        if (getWinningTeamId() != null) {
            params.addProperty("winning_team_id", getWinningTeamId());
        }
        // Reads the field directly rather than through getVersion, so an unset version is written
        // as JSON null instead of 0.
        params.addProperty("version", version);
        params.addProperty("model", "fixtures_scores");
        return params;
    }
}
