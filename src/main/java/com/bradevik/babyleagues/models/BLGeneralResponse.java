/*
 * Holds the "message" text of a response that Gson parses.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

public class BLGeneralResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
