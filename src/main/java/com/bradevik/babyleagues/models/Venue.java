/*
 * A match venue that Gson fills from JSON and Realm persists under its string id, tied to a league
 * through leagueId. Coordinates are kept as strings exactly as received, next to a free-text
 * address and a separate map address. getJson writes every stored field back under its
 * @SerializedName key with a "model" tag of "venues".
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Venue extends RealmObject {
    @SerializedName("id")
    @PrimaryKey
    private String id;
    @SerializedName("venue_name")
    private String venueName;
    @SerializedName("address")
    private String address;

    /**
     * Latitude and longitude are strings, so a caller that needs numbers must parse them; nothing
     * here checks that they are numeric or within range.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;
    @SerializedName("map_address")
    private String mapAddress;
    @SerializedName("league_id")
    private String leagueId;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    public String getId() {
        return id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Unlike Team.getJson, this output carries all seven stored fields: id, league_id, venue_name,
     * address, latitude, longitude and map_address, followed by the constant model value.
     */
    public JsonObject getJson(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",getId());
        jsonObject.addProperty("league_id",getLeagueId());
        jsonObject.addProperty("venue_name",getVenueName());
        jsonObject.addProperty("address",getAddress());
        jsonObject.addProperty("latitude",getLatitude());
        jsonObject.addProperty("longitude",getLongitude());
        jsonObject.addProperty("map_address",getMapAddress());
        jsonObject.addProperty("model","venues");
        return jsonObject;
    }
}
