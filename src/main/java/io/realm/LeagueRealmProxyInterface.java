/*
 * Accessor pairs Realm uses for a League: name and location strings, three Date fields and an
 * Integer userId.
 */
package io.realm;

import java.util.Date;

public interface LeagueRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$leagueName();
    public void realmSet$leagueName(String value);
    public String realmGet$locality();
    public void realmSet$locality(String value);
    public String realmGet$district();
    public void realmSet$district(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public Date realmGet$regEndDate();
    public void realmSet$regEndDate(Date value);
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    /**
     * The age groups, teams and venues are to-many links, each held as a RealmList of its model
     * type.
     */
    public RealmList<com.bradevik.babyleagues.models.AgeGroup> realmGet$ageGroups();
    public void realmSet$ageGroups(RealmList<com.bradevik.babyleagues.models.AgeGroup> value);
    public RealmList<com.bradevik.babyleagues.models.LeagueTeam> realmGet$teams();
    public void realmSet$teams(RealmList<com.bradevik.babyleagues.models.LeagueTeam> value);
    public RealmList<com.bradevik.babyleagues.models.Venue> realmGet$venues();
    public void realmSet$venues(RealmList<com.bradevik.babyleagues.models.Venue> value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
}
