/*
 * Plain Gson holder, not stored by Realm, for a response carrying a list of fixture players and
 * one selected player value.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OppFixturePlayerResponse {
    @SerializedName("fixture_players")
    private List<OppFixturePlayer> fixturePlayers;
    @SerializedName("selected_player")
    private String selectedPlayer;

    public List<OppFixturePlayer> getFixturePlayers() {
        return fixturePlayers;
    }

    public void setFixturePlayers(List<OppFixturePlayer> fixturePlayers) {
        this.fixturePlayers = fixturePlayers;
    }

    public String getSelectedPlayer() {
        return selectedPlayer;
    }

    public void setSelectedPlayer(String selectedPlayer) {
        this.selectedPlayer = selectedPlayer;
    }
}
