/*
 * Accessor pairs Realm uses for a LeagueTeam: link ids, a status, the team name and three Integer
 * counters.
 */
package io.realm;

public interface LeagueTeamRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$leagueId();
    public void realmSet$leagueId(String value);
    public String realmGet$teamId();
    public void realmSet$teamId(String value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
    public String realmGet$teamName();
    public void realmSet$teamName(String value);
    public Integer realmGet$upcomingMatches();
    public void realmSet$upcomingMatches(Integer value);
    public Integer realmGet$pendingPlayers();
    public void realmSet$pendingPlayers(Integer value);
    public Integer realmGet$completedMatches();
    public void realmSet$completedMatches(Integer value);
    /**
     * A RealmList of plain Integer values, not of linked objects.
     */
    public RealmList<java.lang.Integer> realmGet$ageGroupsIds();
    public void realmSet$ageGroupsIds(RealmList<java.lang.Integer> value);
}
