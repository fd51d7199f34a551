/*
 * Each nested class holds one value set by its constructor and exposed only through a getter, so a
 * receiver can read it but not replace it.
 */
package com.bradevik.babyleagues.app;

import com.bradevik.babyleagues.models.League;

/**
 * Class used as an Event Bus template
 */

public class Events {
    public static class LeagueIdToFragment {
        private String league_id;

        public LeagueIdToFragment( String league_id){
            this.league_id = league_id;
        }
        public String getLeagueId(){ return this.league_id;}
    }

    /**
     * This holds the League reference itself, so every receiver sees changes made to that same
     * object.
     */
    public static class LeagueToFragment {
        private League league;
        public LeagueToFragment( League league){
            this.league = league;
        }
        public League getLeague(){ return this.league;}
    }
}
