/*
 * Gson target for a response whose only field read is the age_groups list.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralDataResponse {
    @SerializedName("age_groups")
    private List<AgeGroup> ageGroups;

    public List<AgeGroup> getAgeGroups() {
        return ageGroups;
    }
}
