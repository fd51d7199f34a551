/*
 * Carries an error message that is either parsed by Gson or built directly through the
 * constructor.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.annotations.SerializedName;

public class BLAPIError {

    @SerializedName("message")
    private String message;

    public BLAPIError(String message ) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
