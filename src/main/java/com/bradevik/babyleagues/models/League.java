/*
 * Holds one league as a Realm-stored record that Gson fills from JSON through the serialized name
 * on each field. The organiser's name, email and mobile are marked ignored, so Realm does not
 * persist them and they exist only on objects Gson builds. The date getters turn the three stored
 * dates into day-month-year display text. getJson builds a smaller request body with
 * year-month-day dates and a fixed model tag.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;

public class League extends RealmObject {
    @PrimaryKey @SerializedName("id") private String id;
    @SerializedName("league_name") private String leagueName;
    @SerializedName("age_groups") private RealmList<AgeGroup> ageGroups;
    @SerializedName("league_teams") private RealmList<LeagueTeam> teams;
    @SerializedName("start_date") private Date startDate;
    @SerializedName("end_date") private Date endDate;
    @SerializedName("registration_end_date") private Date regEndDate;
    @SerializedName("venues") private RealmList<Venue> venues;
    @SerializedName("city") private String city;
    @SerializedName("user_id") private Integer userId;
    @SerializedName("locality") private String locality;
    @SerializedName("state") private String state;
    @SerializedName("district") private String district;
    /**
     * Ignored by Realm, so this and the two fields below live only in memory, and no setter exists
     * for them here.
     */
    @SerializedName("user_name") @Ignore private String userName;
    @SerializedName("user_email") @Ignore private String userEmail;
    @SerializedName("user_mobile") @Ignore private String userMobile;

    /**
     * Location strings start empty rather than null, so getJson sends city and locality unless
     * they are later set to null.
     */
    public League() {
        this.city = "";
        this.locality = "";
        this.state = "";
        this.district = "";
    }

    public String getId() {
        return id;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public RealmList<AgeGroup> getAgeGroups() {
        return ageGroups;
    }

    public RealmList<LeagueTeam> getTeams() {
        return teams;
    }

    /**
     * Swaps the whole list reference, exactly like setAgeGroups.
     */
    public void updateAgeGroups(RealmList<AgeGroup> ageGroup_details) {
        ageGroups = ageGroup_details;
    }

    /**
     * Appends to the current list, so ageGroups must already be set or this throws
     * NullPointerException.
     */
    public void addAgeGroup(AgeGroup ageGroup) {
        ageGroups.add(ageGroup);
    }

    public RealmList<Venue> getVenues() {
        return venues;
    }

    public void setVenues(RealmList<Venue> venues) {
        this.venues = venues;
    }

    public void addVenue(Venue venue) {
        venues.add(venue);
    }

    /**
     * Writes the given venue over every position whose id matches; when nothing matches the list
     * is left unchanged and nothing is appended.
     */
    public void updateVenue(Venue venue) {
        for(int i=0;i<getVenues().size();i++) {
            if(getVenues().get(i).getId() == venue.getId()) {
                getVenues().set(i, venue);
            }
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setAgeGroups(RealmList<AgeGroup> ageGroups) {
        this.ageGroups = ageGroups;
    }

    public void setTeams(RealmList<LeagueTeam> teams) {
        this.teams = teams;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setRegEndDate(Date regEndDate) {
        this.regEndDate = regEndDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getRegEndDate() {
        return regEndDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Gives two-digit day and month and a four-digit year, or an empty string when no start date
     * is set.
     */
    public String getFormattedStartDate() {
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy");
        return startDate != null ? dateFormat.format(startDate):"";
    }

    public String getFormattedEndDate() {
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy");
        return endDate != null ? dateFormat.format(endDate):"";
    }

    /**
     * Unlike the other two formatters, a missing date gives the text Not Available instead of an
     * empty string.
     */
    public String getFormattedRegEndDate() {
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MM-yyyy");
        return regEndDate != null ? dateFormat.format(regEndDate):"Not Available";
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Id and name are always written, as JSON null when unset; dates are dropped when null, as are
     * city and locality; state, district, lists and user fields are never sent.
     */
    public JsonObject getJson() {
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        JsonObject jsonObject =  new JsonObject();
        jsonObject.addProperty("id",id);
        jsonObject.addProperty("league_name",leagueName);
        if (startDate != null) {
            jsonObject.addProperty("start_date", dateFormat.format(startDate));
        }
        if (endDate != null) {
            jsonObject.addProperty("end_date", dateFormat.format(endDate));
        }
        if (regEndDate != null) {
            jsonObject.addProperty("registration_end_date", dateFormat.format(regEndDate));
        }
        if (city != null) jsonObject.addProperty("city", city);
        if (locality != null) jsonObject.addProperty("locality", locality);
        jsonObject.addProperty("model","leagues");
        return jsonObject;
    }
}
