/*
 * Holds the server base address and the endpoints built from it, so changing SITE_URL moves every
 * request target.
 */
package com.bradevik.babyleagues.utils;

public class Const {

   public static final String SITE_URL = "https://app.example/";
    public static final String API_URL = SITE_URL;
    public static final String URL_LOGIN = SITE_URL + "login.php";
    public static final String LEAGUE_LOGIN = SITE_URL + "league.php";
    public static final Integer REFRESH_COUNT = 900;
}
