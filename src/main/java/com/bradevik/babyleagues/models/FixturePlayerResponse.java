/*
 * Gson target for a response that carries two lists of fixture players and one list of league
 * players, each read from its own key. A list is left null when its key is missing from the
 * response, so callers should check before they iterate it.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class FixturePlayerResponse {
    @SerializedName("players1")
    RealmList<FixturePlayer> players1;

    @SerializedName("players2")
    RealmList<FixturePlayer> players2;

    @SerializedName("league_players")
    RealmList<LeaguePlayer> leaguePlayers;

    public RealmList<FixturePlayer> getPlayers1() {
        return players1;
    }

    public void setPlayers1(RealmList<FixturePlayer> players1) {
        this.players1 = players1;
    }

    public RealmList<FixturePlayer> getPlayers2() {
        return players2;
    }

    public void setPlayers2(RealmList<FixturePlayer> players2) {
        this.players2 = players2;
    }

    public RealmList<LeaguePlayer> getLeaguePlayers() {
        return leaguePlayers;
    }

    public void setLeaguePlayers(RealmList<LeaguePlayer> leaguePlayers) {
        this.leaguePlayers = leaguePlayers;
    }
}
