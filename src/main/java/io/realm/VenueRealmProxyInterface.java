/*
 * Accessor pairs Realm uses for a Venue in a league; every property is a String, including
 * latitude and longitude, so numeric use needs parsing first.
 */
package io.realm;

public interface VenueRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$leagueId();
    public void realmSet$leagueId(String value);
    public String realmGet$venueName();
    public void realmSet$venueName(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$mapAddress();
    public void realmSet$mapAddress(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
}
