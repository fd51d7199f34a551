/*
 * Builds the Retrofit client every screen uses: Gson with dates as yyyy-MM-dd, base URL Const.API_URL
 * unless the system property "babyleagues.api_url" names another server (runs and tests point it at the
 * stand-in server on this machine). The client is rebuilt when that setting changes.
 */
package com.bradevik.babyleagues.app;

import com.bradevik.babyleagues.utils.Const;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String API_URL_SETTING = "babyleagues.api_url";

    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(API_URL_SETTING, Const.API_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
