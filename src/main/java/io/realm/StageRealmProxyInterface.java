/*
 * Accessor pairs Realm uses for a Stage within a league and age group; type and noOfLegs are boxed
 * Integer, and the fixtures are a to-many RealmList of Fixture.
 */
package io.realm;

public interface StageRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$leagueId();
    public void realmSet$leagueId(String value);
    public Integer realmGet$ageGroupId();
    public void realmSet$ageGroupId(Integer value);
    public String realmGet$stageName();
    public void realmSet$stageName(String value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    public Integer realmGet$noOfLegs();
    public void realmSet$noOfLegs(Integer value);
    public RealmList<com.bradevik.babyleagues.models.Fixture> realmGet$fixtures();
    public void realmSet$fixtures(RealmList<com.bradevik.babyleagues.models.Fixture> value);
}
