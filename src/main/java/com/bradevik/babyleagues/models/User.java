package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the user returned by login, profile and team-manager calls; not stored in Realm.
 */
public class User {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    /**
     * 1 = league organiser, 2 = team manager; null until the profile is filled in.
     */
    @SerializedName("type")
    private Integer type;
    /**
     * False for a new number whose profile is not filled in yet.
     */
    @SerializedName("profile")
    private Boolean profile;
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("alternate_mobile")
    private String alternate_mobile;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("coach_registration_no")
    private String coach_registration_no;
    @SerializedName("organization_type")
    private String organization_type;
    @SerializedName("organization_name")
    private String organization_name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getProfile() {
        return profile;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getAlternate_mobile() {
        return alternate_mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCoach_registration_no() {
        return coach_registration_no;
    }

    public String getOrganization_type() {
        return organization_type;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    /**
     * Logged after login; leaves the token out.
     */
    @Override
    public String toString() {
        return "User{id=" + id + ", name=" + name + ", type=" + type + ", profile=" + profile + "}";
    }
}
