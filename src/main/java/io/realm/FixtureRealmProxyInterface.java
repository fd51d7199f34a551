/*
 * Accessor pairs through which Realm reads and writes every Fixture property, one realmGet$ and
 * realmSet$ per field. Each side of the match has an id, name, score and penalty score, the values
 * CommonUtils.getWinningTeam and getScoreString take as arguments.
 */
package io.realm;

import java.util.Date;

public interface FixtureRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * The accessor keeps the property's spelling, so this one is StageId with a capital S while
     * the other ids start in lower case.
     */
    public String realmGet$StageId();
    public void realmSet$StageId(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$venueId();
    public void realmSet$venueId(String value);
    public String realmGet$venueName();
    public void realmSet$venueName(String value);
    public Integer realmGet$ageGroupId();
    public void realmSet$ageGroupId(Integer value);
    public String realmGet$team1Id();
    public void realmSet$team1Id(String value);
    public String realmGet$team1Name();
    public void realmSet$team1Name(String value);
    public Integer realmGet$team1Score();
    public void realmSet$team1Score(Integer value);
    public Integer realmGet$team1PenaltyScore();
    public void realmSet$team1PenaltyScore(Integer value);
    public String realmGet$team2Id();
    public void realmSet$team2Id(String value);
    public String realmGet$team2Name();
    public void realmSet$team2Name(String value);
    public Integer realmGet$team2Score();
    public void realmSet$team2Score(Integer value);
    public Integer realmGet$team2PenaltyScore();
    public void realmSet$team2PenaltyScore(Integer value);
    /**
     * Stored as a String, the same type getWinningTeam returns, where the empty string stands for
     * a tie.
     */
    public String realmGet$winningTeamId();
    public void realmSet$winningTeamId(String value);
    public Integer realmGet$version();
    public void realmSet$version(Integer value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    /**
     * Events are a to-many link held as a RealmList of Event objects.
     */
    public RealmList<com.bradevik.babyleagues.models.Event> realmGet$events();
    public void realmSet$events(RealmList<com.bradevik.babyleagues.models.Event> value);
    public Integer realmGet$reported();
    public void realmSet$reported(Integer value);
    public String realmGet$leagueId();
    public void realmSet$leagueId(String value);
}
