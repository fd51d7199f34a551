/*
 * Static helpers used across the app: picker lists for 12-hour times, checks for form text, email
 * and date parts, Calendar dates and epoch-second stamps, checks for when cached data is old
 * enough to fetch again, error toasts, and match score and winner formatting. The four should*Sync
 * methods share one pattern. Each reads an epoch-second string from SharedPrefs under a key. When
 * that value is empty or more than 120 seconds old, it writes the current stamp back and returns
 * true. Because the write happens inside the check, a true result already counts as a sync, so a
 * caller whose fetch then fails still waits another two minutes.
 */
package com.bradevik.babyleagues.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {

    // AM/PM

    public static ArrayList<String> getHours(){
        // Produces the labels "01" through "12"; values below ten get a leading zero so every
        // entry has two characters, e.g. i=7 gives "07".
        ArrayList<String> hours = new ArrayList<>();
        for(int i=1;i<=12;i++){
            String h = i<10 ? ("0"+i) : ("" + i);
            hours.add(h);
        }
        return hours;
    }

    public static ArrayList<String> getMinutes(){
        // Minute labels run from "00" to "59", 60 entries in all, padded the same way as the
        // hours.
        ArrayList<String> minutes = new ArrayList<>();
        for(int i=0;i<60;i++){
            String m = i<10 ? ("0"+i) : ("" + i);
            minutes.add(m);
        }
        return minutes;
    }


    public static ArrayList<String> getAMPM(){
        // Index 0 is "AM" and index 1 is "PM".
        ArrayList<String> am_pm = new ArrayList<>();
        am_pm.add("AM");
        am_pm.add("PM");
        return am_pm;
    }


    public static Boolean isValidText(String text){
        // Null and strings of up to two characters fail and three or more pass, so "abc" is valid
        // and "ab" is not; whitespace counts toward the length.
        return text!=null && text.length()>2 ? true : false;
    }

    public static Boolean isValidYear(String year){
        // Only the length and a lower bound are checked: "1949" fails, while "1950" and every
        // later four-digit year pass. A null year throws before the check, and four non-digit
        // characters make parseInt throw NumberFormatException.
        if(year.length() != 4){
            return false;
        }

        Integer y = Integer.parseInt(year);

        if(y < 1950){
            return false;
        }

        return true;
    }

    public static Boolean isValidMonth(String month){

        Log.i("month",month);
        // Requires exactly two characters, so "7" fails and "07" passes; values 01 to 12 are
        // accepted.
        if(month.length() != 2){
            return false;
        }

        Integer m = Integer.parseInt(month);

        if(m < 1 || m > 12){
            return false;
        }

        return true;
    }

    public static Boolean isValidDate(String date){

        Log.i("month",date);
        // Same two-character rule as isValidMonth with 01 to 31; the day is not
        // compared against any month.
        if(date.length() != 2){
            return false;
        }

        Integer d = Integer.parseInt(date);

        if(d < 1 || d > 31){
            return false;
        }

        return true;
    }


    public static Boolean isValidEmail(String email) {
        // TextUtils.isEmpty covers both null and the empty string before Android's email pattern
        // is matched against the whole string.
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            return true;
        }

        return false;
    }

    public static Date getDate(int Y, int M, int D){
        // Starts from the current instant, overwrites the date fields, then zeroes the time down
        // to milliseconds, so the result is midnight at the start of that day in the device's
        // default time zone.
        Calendar c = Calendar.getInstance();

        c.set(Calendar.YEAR,Y);
        // M goes straight into Calendar.MONTH, which counts from zero, so M=0 gives January and
        // M=11 gives December.
        c.set(Calendar.MONTH,M);
        c.set(Calendar.DATE,D);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }


    public static String getTimeStamp(){
        // Integer division drops the fraction, so 1699 ms gives 1; the sync checks below compare
        // these second counts.
        Long tsLong = System.currentTimeMillis()/1000;

        String ts = tsLong.toString();

        return ts;
    }

    public static int getYear()
    {
        int year = Calendar.getInstance().get(Calendar.YEAR);

        return year;
    }

    public static Boolean shouldLeagueSync(Context context)
    {

        // Throttles under the single key "last_synced". If the stored value is "1000" and now is
        // 1121, then 121 > 120, so "1121" is saved and true is returned. If now is 1120, the gap
        // is exactly 120, which is not greater, so the result is false and the stored value stays.
        Boolean update = false;

        String last_synced = SharedPrefUtils.getFromPrefs(context,"last_synced","");

        Log.i("last_synced_value",last_synced);

        // An empty value means no earlier sync, so the current stamp is saved and the first call
        // always returns true.
        if(last_synced.equals("")){
            SharedPrefUtils.saveToPrefs(context,"last_synced",getTimeStamp());
            update= true;
        }else{

            // A stored value that is not a decimal number makes parseLong throw
            // NumberFormatException.
            Long last_synced_int = Long.parseLong(last_synced);
            Long now = Long.parseLong(getTimeStamp());

            if((now-last_synced_int)>120){
                SharedPrefUtils.saveToPrefs(context,"last_synced",now.toString());
                update= true;
            }
        }

        return update;
    }


    public static Boolean shouldMatchResultSync(Context context, Integer type)
    {
        Boolean update = false;

        // The key varies by type, so each type keeps its own clock: type 2 uses "match_synced_2",
        // and a null type yields "match_synced_null".
        String TAG = "match_synced_"+type;

        String last_synced = SharedPrefUtils.getFromPrefs(context,TAG,"");

        Log.i(TAG,last_synced);

        if(last_synced.equals("")){
            SharedPrefUtils.saveToPrefs(context,TAG,getTimeStamp());
            update= true;
        }else{

            Long last_synced_int = Long.parseLong(last_synced);
            Long now = Long.parseLong(getTimeStamp());

            if((now-last_synced_int)>120){
                SharedPrefUtils.saveToPrefs(context,TAG,now.toString());
                update= true;
            }
        }

        return update;
    }


    public static Boolean shouldFixtureSync(Context context,String league_id, Integer age_group_id){
        Boolean update = false;

        // Builds a key per league and age group, e.g. league_id "L7" with age_group_id 3 gives
        // "ts_L7-A3", so each pair keeps its own 120-second window.
        String TAG = "ts_"+league_id+"-A"+age_group_id;

        String last_synced = SharedPrefUtils.getFromPrefs(context,TAG,"");

        Log.i(TAG,last_synced);

        if(last_synced.equals("")){
            SharedPrefUtils.saveToPrefs(context,TAG,getTimeStamp());
            update= true;
        }else{

            Long last_synced_int = Long.parseLong(last_synced);
            Long now = Long.parseLong(getTimeStamp());

            if((now-last_synced_int)>120){
                SharedPrefUtils.saveToPrefs(context,TAG,now.toString());
                update= true;
            }
        }

        return update;
    }


    public static Boolean shouldSync(Context context, String key)
    {

        Boolean update = false;

        // Generic form of the checks above with a key from the caller; passing "last_synced"
        // shares state with shouldLeagueSync, since both read and write that preference.
        String last_synced = SharedPrefUtils.getFromPrefs(context,key,"");

        Log.i("last_synced_value",last_synced);

        if(last_synced.equals("")){
            SharedPrefUtils.saveToPrefs(context,key,getTimeStamp());
            update= true;
        }else{

            Long last_synced_int = Long.parseLong(last_synced);
            Long now = Long.parseLong(getTimeStamp());

            if((now-last_synced_int)>120){
                SharedPrefUtils.saveToPrefs(context,key,now.toString());
                update= true;
            }
        }

        return update;
    }


    public static void noInternet(Context context){
        // Shows a long error toast through Toasty, so it must run on a thread that can show
        // toasts, normally the main thread.
        Toasty.error(context,"No Internet Connection",Toast.LENGTH_LONG).show();
    }


    public static void noServer(Context context){
        Toasty.error(context,"Can not connect to server",Toast.LENGTH_LONG).show();
    }


    public static String getScoreString(Integer goal_score, Integer penalty_score){
        // Goal 2 with penalty 4 gives "2 (4)"; a null or zero penalty leaves just "2".
        String final_score = "" + goal_score;

        if(penalty_score!=null && penalty_score!=0){
            final_score = goal_score + " (" + penalty_score.toString() + ")";
        }

        return final_score;
    }


    public static String getWinningTeam(String team1_id,String team2_id, Integer team1_goal_score, Integer team2_goal_score, Integer team1_penalty_goal_score, Integer team2_penalty_goal_score)
    {
        // Team 1 is the default and is replaced only when the comparisons below favour team 2 or
        // find a full tie.
        String winning_team = team1_id;

        if(team1_goal_score==team2_goal_score){
            if(team1_penalty_goal_score==team2_penalty_goal_score){
                // Equal goals and equal penalties mean no winner, signalled by the empty string
                // rather than null.
                winning_team = "";
            }else{
                // The penalties already differ here, so <= acts as <: 3 against 4 gives team 2,
                // and 5 against 4 keeps team 1.
                if(team1_penalty_goal_score<=team2_penalty_goal_score){
                    winning_team = team2_id;
                }
            }
        }else{
            // Same rule for goals: 1-2 gives team 2 and 2-1 keeps team 1; penalties are ignored
            // when goals differ.
            if(team1_goal_score<=team2_goal_score){
                winning_team = team2_id;
            }
        }

        return winning_team;

    }

}
