package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model for a player of the opposing team in a fixture; not stored in Realm.
 */
public class OppFixturePlayer {
    @SerializedName("player_id")
    private String playerId;
    @SerializedName("player_name")
    private String playerName;
    @SerializedName("dob")
    private Date dob;
    @SerializedName("father_name")
    private String fatherName;
    /**
     * Relative URL of the player's photo, or null.
     */
    @SerializedName("photo")
    private String photo;

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public Date getDob() {
        return dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String toString() {
        return "OppFixturePlayer{playerId=" + playerId + ", playerName=" + playerName + "}";
    }
}
