/*
 * Lists the getter and setter pairs Realm uses to read and write each AgeGroup property, one
 * realmGet$ and realmSet$ per field of a single type. The counts and durations are boxed Integer,
 * so a stored value may be null, and dobCutOff is held as a Date.
 */
package io.realm;

import java.util.Date;

public interface AgeGroupRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$leagueId();
    public void realmSet$leagueId(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public Date realmGet$dobCutOff();
    public void realmSet$dobCutOff(Date value);
    public Integer realmGet$durationHalf();
    public void realmSet$durationHalf(Integer value);
    public Integer realmGet$durationBreak();
    public void realmSet$durationBreak(Integer value);
    public Integer realmGet$noPlayers();
    public void realmSet$noPlayers(Integer value);
    public Integer realmGet$noStages();
    public void realmSet$noStages(Integer value);
    public Integer realmGet$noFixtures();
    public void realmSet$noFixtures(Integer value);
    public Integer realmGet$noFixturesCompleted();
    public void realmSet$noFixturesCompleted(Integer value);
    public Integer realmGet$ageGroupId();
    public void realmSet$ageGroupId(Integer value);
}
