package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

/**
 * Response of check-version: the latest app version code and where to get it.
 */
public class VersionResponse {
    @SerializedName("version")
    private Integer version;
    @SerializedName("url")
    private String url;

    public Integer getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
