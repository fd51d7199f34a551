/*
 * Turns the error body of a failed Retrofit response into a BLAPIError, using a converter from
 * ApiClient's Retrofit instance. If reading the body throws IOException, it returns a BLAPIError
 * with a fixed network-error message instead.
 */
package com.bradevik.babyleagues.utils;

import com.bradevik.babyleagues.app.ApiClient;
import com.bradevik.babyleagues.models.BLAPIError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {
    public static BLAPIError parseError(Response<?> response) {
        Converter<ResponseBody, BLAPIError> converter = ApiClient.getClient().responseBodyConverter(BLAPIError.class, new Annotation[0]);

        BLAPIError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new BLAPIError("Error in the network call");
        }

        return error;
    }
}
