/*
 * Accessor pairs Realm uses for a LeaguePlayer, tying a player to a league, team and age group.
 * The league accessor is spelled LeagueId with a capital L, and approvedOn is kept as a String,
 * not a Date.
 */
package io.realm;

public interface LeaguePlayerRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$LeagueId();
    public void realmSet$LeagueId(String value);
    public String realmGet$teamId();
    public void realmSet$teamId(String value);
    public String realmGet$playerId();
    public void realmSet$playerId(String value);
    public Integer realmGet$ageGroupId();
    public void realmSet$ageGroupId(Integer value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
    public Integer realmGet$dobVerified();
    public void realmSet$dobVerified(Integer value);
    public String realmGet$approvedBy();
    public void realmSet$approvedBy(String value);
    public String realmGet$approvedOn();
    public void realmSet$approvedOn(String value);
}
