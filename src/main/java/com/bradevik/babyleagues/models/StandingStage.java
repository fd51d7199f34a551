/*
 * Gson target for one stage of a standings response: its id and name plus the rows parsed from the
 * "points_table" array as PointTable objects.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandingStage {
    @SerializedName("id")
    private String id;

    @SerializedName("stage_name")
    private String stageName;

    @SerializedName("points_table")
    private List<PointTable> pointTable;

    public String getId() {
        return id;
    }

    public String getStageName() {
        return stageName;
    }

    public List<PointTable> getPointTable() {
        return pointTable;
    }
}
