/*
 * Stand-in for the app's backend (the server behind ApiInterface and OnlineSync), written from the
 * app's callers and models. It runs on 127.0.0.1 with the JDK's HTTP server and keeps everything
 * in memory: users, one-time codes (printed on the console instead of texted), tokens, and a table
 * per model name keyed by id that online-sync upserts into and the read endpoints assemble their
 * answers from.
 *
 * Run: java -cp <classes>:<gson.jar> [-Dport=8080] [-Dversion=11] [-Dupdate_url=...] backend.StandInServer
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** Tables online-sync writes to, by the "model" names the app sends. */
    private static final List<String> TABLES = Arrays.asList("leagues", "league_age_groups", "league_teams",
            "venues", "stages", "fixtures", "events", "teams", "players", "league_players", "fixture_players");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    /** State names by id (position in the app's state list; 0 = "Select State") and their cities. */
    private final List<String> stateNames = new ArrayList<>();
    private final Map<String, List<String>> citiesByState = new HashMap<>();

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Codes waiting for login, and every code printed so far, by mobile number. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> printed = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final List<JsonObject> invitations = new ArrayList<>();
    /** Best opposition player chosen per "fixture/team". */
    private final Map<String, String> oppositionBest = new HashMap<>();
    /** Uploaded files by relative path. */
    private final Map<String, byte[]> files = new HashMap<>();

    private final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(System.getProperty("port", "8080")));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private StandInServer(int port) throws IOException {
        for (String table : TABLES) {
            tables.put(table, new LinkedHashMap<String, JsonObject>());
        }
        loadStates();
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last one-time code printed for this mobile number, or null. */
    public synchronized String codeSentTo(String mobile) {
        return printed.get(mobile);
    }

    // ---------------------------------------------------------------------------------------------
    // Routes

    private void defineRoutes() {
        // Sign-in and users
        route("GET", "check-version", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("version", Integer.parseInt(System.getProperty("version", "11")));
            o.addProperty("url", System.getProperty("update_url", "http://127.0.0.1:" + port() + "/app"));
            return o;
        });
        route("POST", "send-otp", false, this::sendOtp);
        route("POST", "login", false, this::login);
        route("POST", "update-profile", true, this::updateProfile);
        route("POST", "users/update/{}", true, this::updateUser);
        route("GET", "users/tm/{}", true, this::teamManager);
        route("POST", "users/{}", true, r -> userJson(findUser(r.param(0)), false));
        route("POST", "facing-issue-problem", true, r -> {
            System.out.println("Problem reported by " + describe(r.user) + ": " + r.required("problem"));
            return message("Thanks, we will look into it");
        });
        route("POST", "facing-issue-callback", true, r -> {
            System.out.println("Callback requested by " + describe(r.user));
            return message("We will call you back soon");
        });
        route("GET", "get/cities/{}", true, this::cities);

        // Leagues (organiser)
        route("POST", "leagues/add", true, this::addLeague);
        route("GET", "leagues", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject league : leaguesOf(r.user)) {
                out.add(league(league, r.user));
            }
            return out;
        });
        route("GET", "leagues/details/{}", true, r -> {
            JsonObject league = league(find("leagues", r.param(0)), r.user);
            JsonObject owner = users.get(intOf(league, "user_id"));
            if (owner != null) {
                league.add("user_name", owner.get("name"));
                league.add("user_email", owner.get("email"));
                league.add("user_mobile", owner.get("mobile"));
            }
            return league;
        });
        route("POST", "leagues/approve-team", true, this::approveTeam);
        route("POST", "leagues/invite-team", true, this::inviteTeam);
        route("POST", "leagues/fixtures/update/{}", true, this::updateFixture);
        route("GET", "leagues/fixtures/players/list/{}", true, this::fixturePlayerList);
        route("GET", "leagues/fixtures/{}/{}", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject stage : where("stages", "league_id", r.param(0), "age_group_id", r.param(1))) {
                out.add(stage(stage, true));
            }
            return out;
        });
        route("GET", "results/fixtures/{}", true, this::resultFixtures);

        // Bulletin
        route("GET", "bulletin/{}", true, this::bulletinLeagues);
        route("GET", "bulletin/{}/age_groups", true, r -> {
            find("leagues", r.param(0));
            JsonArray out = new JsonArray();
            for (JsonObject group : where("league_age_groups", "league_id", r.param(0))) {
                out.add(ageGroup(group));
            }
            return out;
        });
        route("GET", "bulletin/{}/standings/{}", true, r -> standings(r.param(0), r.param(1)));
        route("GET", "bulletin/{}/fixtures/{}/{}", true, this::bulletinFixtures);
        route("GET", "bulletin/{}/stats/{}", true, r -> stats(r.param(0), r.param(1)));

        // Team manager
        route("GET", "players/list", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject player : where("players", "user_id", String.valueOf(r.user))) {
                out.add(player.deepCopy());
            }
            return out;
        });
        route("GET", "tm/fixtures/{}/{}", true, this::teamFixtures);
        route("GET", "tm/players/league/{}/{}", true, r -> {
            List<JsonObject> leaguePlayers = where("league_players", "league_id", r.param(0), "team_id", r.param(1));
            JsonObject o = new JsonObject();
            o.add("league_players", copies(leaguePlayers));
            o.add("players", playersOf(leaguePlayers));
            return o;
        });
        route("GET", "tm/players/fixture/{}/{}", true, r -> {
            List<JsonObject> chosen = where("fixture_players", "fixture_id", r.param(0), "team_id", r.param(1));
            JsonObject o = new JsonObject();
            o.add("fixture_players", fixturePlayers(chosen));
            o.add("players", playersOf(chosen));
            return o;
        });
        route("GET", "tm/players/fixture/all/{}/{}", true, r -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject fp : where("fixture_players", "team_id", r.param(1))) {
                JsonObject fixture = table("fixtures").get(str(fp, "fixture_id"));
                if (fixture != null && r.param(0).equals(str(fixture, "league_id"))) {
                    chosen.add(fp);
                }
            }
            JsonObject o = new JsonObject();
            o.add("fixture_players", fixturePlayers(chosen));
            o.add("players", playersOf(chosen));
            return o;
        });
        route("GET", "tm/players/fixture/all-opposition/{}/{}", true, this::oppositionPlayers);
        route("POST", "tm/players/fixture/save-opposition-best/{}/{}", true, r -> {
            find("fixtures", r.param(0));
            String playerId = r.required("player_id");
            oppositionBest.put(r.param(0) + "/" + r.param(1), playerId);
            return message("Best opposition player saved");
        });

        // Sync and files
        route("POST", "online-sync", true, this::onlineSync);
        route("POST", "online-sync-delete", true, r -> {
            String table = tableFor(r.required("type"));
            table(table).remove(r.required("id"));
            if (table.equals("stages")) {
                // A stage goes with its fixtures, as the app drops them from its own store.
                table("fixtures").values().removeIf(f -> r.required("id").equals(str(f, "stage_id")));
            }
            return message("Deleted");
        });
        route("POST", "upload/image", false, this::uploadImage);
        route("GET", "venue/{}", false, this::venuePage);
    }

    // ---------------------------------------------------------------------------------------------
    // Sign-in and users

    private Object sendOtp(Request r) {
        String mobile = r.required("mobile");
        if (!mobile.matches("\\d{10}")) {
            throw new Fail(400, "Mobile number should be 10 digits");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(mobile, code);
        printed.put(mobile, code);
        System.out.println("OTP for " + mobile + ": " + code);
        return message("OTP sent");
    }

    private Object login(Request r) {
        String mobile = r.required("mobile");
        String otp = r.required("otp");
        if (!otp.equals(codes.get(mobile))) {
            throw new Fail(400, "Wrong OTP");
        }
        codes.remove(mobile);
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (mobile.equals(str(u, "mobile"))) {
                user = u;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", users.size() + 1);
            user.addProperty("mobile", mobile);
            user.addProperty("profile", false);
            users.put(users.size() + 1, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        user.addProperty("api_token", token);
        return userJson(user, true);
    }

    private Object updateProfile(Request r) {
        JsonObject user = users.get(r.user);
        String type = r.required("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail(400, "Type must be 1 (organiser) or 2 (team manager)");
        }
        user.addProperty("name", r.required("name"));
        user.addProperty("type", Integer.parseInt(type));
        setFields(user, r, "email", "organization_type", "organization_name");
        user.addProperty("profile", true);
        return userJson(user, true);
    }

    private Object updateUser(Request r) {
        JsonObject user = findUser(r.param(0));
        if (user.get("id").getAsInt() != r.user) {
            throw new Fail(403, "You can only update your own profile");
        }
        setFields(user, r, "name", "email", "alternate_mobile", "address", "city", "coach_registration_no",
                "organization_type", "organization_name");
        return message("Profile updated");
    }

    private Object teamManager(Request r) {
        JsonObject team = find("teams", r.param(0));
        JsonObject manager = users.get(intOf(team, "user_id"));
        if (manager == null) {
            throw new Fail(404, "Team manager not found");
        }
        JsonObject o = new JsonObject();
        o.add("id", manager.get("id"));
        o.add("name", manager.get("name"));
        o.add("mobile", manager.get("mobile"));
        o.add("email", manager.get("email"));
        return o;
    }

    private JsonObject findUser(String id) {
        JsonObject user = id.matches("\\d+") ? users.get(Integer.parseInt(id)) : null;
        if (user == null) {
            throw new Fail(404, "User not found");
        }
        return user;
    }

    /** The user as the app reads it; the token only for the user's own sign-in answers. */
    private JsonObject userJson(JsonObject user, boolean withToken) {
        JsonObject o = user.deepCopy();
        if (!withToken) {
            o.remove("api_token");
        }
        return o;
    }

    private String describe(Integer userId) {
        JsonObject u = users.get(userId);
        return "user " + userId + " (" + str(u, "name") + ", " + str(u, "mobile") + ")";
    }

    private Object cities(Request r) {
        int state = Integer.parseInt(r.param(0));
        if (state < 0 || state >= stateNames.size()) {
            throw new Fail(404, "Unknown state");
        }
        JsonArray out = new JsonArray();
        List<String> cities = citiesByState.get(stateNames.get(state));
        for (String city : cities == null ? Collections.<String>emptyList() : cities) {
            JsonObject o = new JsonObject();
            o.addProperty("city_name", city);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Leagues

    private Object addLeague(Request r) {
        String name = r.required("name");
        long seconds = System.currentTimeMillis() / 1000;
        while (table("leagues").containsKey(r.user + "-" + seconds)) {
            seconds++;
        }
        String id = r.user + "-" + seconds;
        JsonObject league = new JsonObject();
        league.addProperty("id", id);
        league.addProperty("league_name", name);
        league.addProperty("user_id", r.user);
        setFields(league, r, "start_date", "end_date", "registration_end_date", "state", "city", "locality");
        table("leagues").put(id, league);
        List<String> groups = r.all("age_groups[]");
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = new JsonObject();
            group.addProperty("id", id + "-" + i);
            group.addProperty("league_id", id);
            group.addProperty("age_group_id", Integer.parseInt(groups.get(i)));
            group.addProperty("group_name", "U" + groups.get(i));
            table("league_age_groups").put(id + "-" + i, group);
        }
        return league(league, r.user);
    }

    /** Leagues the user organises, then leagues one of the user's teams is in. */
    private List<JsonObject> leaguesOf(int user) {
        Set<JsonObject> out = new LinkedHashSet<>(where("leagues", "user_id", String.valueOf(user)));
        Set<String> myTeams = teamIdsOf(user);
        for (JsonObject lt : table("league_teams").values()) {
            JsonObject league = table("leagues").get(str(lt, "league_id"));
            if (league != null && myTeams.contains(str(lt, "team_id"))) {
                out.add(league);
            }
        }
        return new ArrayList<>(out);
    }

    private Set<String> teamIdsOf(int user) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject team : where("teams", "user_id", String.valueOf(user))) {
            ids.add(str(team, "id"));
        }
        return ids;
    }

    /**
     * A league with its age groups, venues and teams. The organiser sees every team; anyone else
     * only the teams they manage.
     */
    private JsonObject league(JsonObject row, Integer viewer) {
        JsonObject o = row.deepCopy();
        String id = str(row, "id");
        JsonArray groups = new JsonArray();
        for (JsonObject group : where("league_age_groups", "league_id", id)) {
            groups.add(ageGroup(group));
        }
        o.add("age_groups", groups);
        boolean owner = viewer != null && viewer.equals(intOf(row, "user_id"));
        Set<String> myTeams = viewer == null ? Collections.<String>emptySet() : teamIdsOf(viewer);
        JsonArray teams = new JsonArray();
        for (JsonObject lt : where("league_teams", "league_id", id)) {
            if (owner || myTeams.contains(str(lt, "team_id"))) {
                teams.add(leagueTeam(lt));
            }
        }
        o.add("league_teams", teams);
        o.add("venues", copies(where("venues", "league_id", id)));
        return o;
    }

    /** An age group with its name and counts of stages, fixtures and approved teams. */
    private JsonObject ageGroup(JsonObject row) {
        JsonObject o = row.deepCopy();
        String league = str(row, "league_id");
        String group = str(row, "age_group_id");
        if (str(o, "group_name") == null) {
            o.addProperty("group_name", "U" + group);
        }
        List<JsonObject> fixtures = where("fixtures", "league_id", league, "age_group_id", group);
        int completed = 0;
        for (JsonObject f : fixtures) {
            completed += scored(f) ? 1 : 0;
        }
        int teams = 0;
        for (JsonObject lt : where("league_teams", "league_id", league)) {
            if (ageGroupIds(lt).contains(intOf(row, "age_group_id")) && Integer.valueOf(1).equals(intOf(lt, "status"))) {
                teams++;
            }
        }
        o.addProperty("no_stages", where("stages", "league_id", league, "age_group_id", group).size());
        o.addProperty("no_fixtures", fixtures.size());
        o.addProperty("no_fixtures_completed", completed);
        o.addProperty("no_of_teams", teams);
        return o;
    }

    /** A league team with age_group_ids (from the comma string the app sends) and pending_players. */
    private JsonObject leagueTeam(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("age_groups");
        JsonArray ids = new JsonArray();
        for (Integer id : ageGroupIds(row)) {
            ids.add(id);
        }
        o.add("age_group_ids", ids);
        if (intOf(o, "status") == null) {
            o.addProperty("status", 0);
        }
        int pending = 0;
        for (JsonObject lp : where("league_players", "league_id", str(row, "league_id"), "team_id", str(row, "team_id"))) {
            pending += str(lp, "status") == null ? 1 : 0;
        }
        o.addProperty("pending_players", pending);
        return o;
    }

    private List<Integer> ageGroupIds(JsonObject leagueTeam) {
        List<Integer> ids = new ArrayList<>();
        String groups = str(leagueTeam, "age_groups");
        for (String part : groups == null ? new String[0] : groups.split(",")) {
            if (part.trim().matches("\\d+")) {
                ids.add(Integer.parseInt(part.trim()));
            }
        }
        return ids;
    }

    private Object approveTeam(Request r) {
        JsonObject league = find("leagues", r.required("league_id"));
        if (!Integer.valueOf(r.user).equals(intOf(league, "user_id"))) {
            throw new Fail(403, "Only the league's organiser can approve teams");
        }
        List<JsonObject> rows = where("league_teams", "league_id", str(league, "id"), "team_id", r.required("team_id"));
        if (rows.isEmpty()) {
            throw new Fail(404, "Team is not registered in this league");
        }
        int status = Integer.parseInt(r.required("status"));
        for (JsonObject lt : rows) {
            lt.addProperty("status", status);
        }
        return message(status == 1 ? "Team approved" : "Team status updated");
    }

    private Object inviteTeam(Request r) {
        JsonObject league = find("leagues", r.required("league_id"));
        String email = r.optional("email");
        String mobile = r.optional("mobile");
        if (email.isEmpty() && mobile.isEmpty()) {
            throw new Fail(400, "Email or mobile is required");
        }
        JsonObject invitation = new JsonObject();
        invitation.addProperty("league_id", str(league, "id"));
        invitation.addProperty("email", email);
        invitation.addProperty("mobile", mobile);
        invitation.addProperty("invited_by", r.user);
        invitations.add(invitation);
        System.out.println("Invitation to " + (email.isEmpty() ? mobile : email)
                + (email.isEmpty() || mobile.isEmpty() ? "" : " / " + mobile)
                + " for league \"" + str(league, "league_name") + "\" from " + describe(r.user));
        return message("Invitation sent");
    }

    // ---------------------------------------------------------------------------------------------
    // Fixtures, results and bulletin

    private Object updateFixture(Request r) {
        JsonObject fixture = find("fixtures", r.param(0));
        String value = r.required("value");
        switch (r.required("type")) {
            case "date":
                fixture.addProperty("match_date", value);
                break;
            case "time":
                fixture.addProperty("match_time", value);
                break;
            case "venue":
                JsonObject venue = find("venues", value);
                fixture.addProperty("venue_id", value);
                fixture.addProperty("venue_name", str(venue, "venue_name"));
                break;
            default:
                throw new Fail(400, "Type must be date, time or venue");
        }
        return message("Fixture updated");
    }

    /** A stage, with its fixtures when asked. */
    private JsonObject stage(JsonObject row, boolean withFixtures) {
        JsonObject o = row.deepCopy();
        if (withFixtures) {
            o.add("fixtures", fixtures(where("fixtures", "stage_id", str(row, "id"))));
        }
        return o;
    }

    /** Fixtures in date and time order, with team and venue names filled in. */
    private JsonArray fixtures(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject f) -> String.valueOf(str(f, "match_date")) + " " + str(f, "match_time")));
        JsonArray out = new JsonArray();
        for (JsonObject f : sorted) {
            JsonObject o = f.deepCopy();
            o.addProperty("team1_name", teamName(str(f, "league_id"), str(f, "team1_id"), str(f, "team1_name")));
            o.addProperty("team2_name", teamName(str(f, "league_id"), str(f, "team2_id"), str(f, "team2_name")));
            JsonObject venue = str(f, "venue_id") == null ? null : table("venues").get(str(f, "venue_id"));
            if (venue != null) {
                o.add("venue_name", venue.get("venue_name"));
            }
            o.add("events", copies(currentEvents(f)));
            out.add(o);
        }
        return out;
    }

    private String teamName(String league, String team, String fallback) {
        for (JsonObject lt : where("league_teams", "league_id", league, "team_id", team)) {
            if (str(lt, "team_name") != null) {
                return str(lt, "team_name");
            }
        }
        JsonObject row = team == null ? null : table("teams").get(team);
        return row != null && str(row, "name") != null ? str(row, "name") : fallback;
    }

    /** The fixture's events of its current result version: a corrected result replaces the earlier events. */
    private List<JsonObject> currentEvents(JsonObject fixture) {
        List<JsonObject> out = new ArrayList<>();
        String version = str(fixture, "version");
        for (JsonObject event : where("events", "fixture_id", str(fixture, "id"))) {
            if (version == null || version.equals(str(event, "version"))) {
                out.add(event);
            }
        }
        return out;
    }

    private boolean scored(JsonObject fixture) {
        return intOf(fixture, "team1_score") != null && intOf(fixture, "team2_score") != null;
    }

    /** fixtures, their stages and leagues, the shape of ResultFixtureResponse. */
    private JsonObject fixtureResponse(List<JsonObject> fixtureRows, Integer viewer) {
        Set<String> stageIds = new LinkedHashSet<>();
        Set<String> leagueIds = new LinkedHashSet<>();
        for (JsonObject f : fixtureRows) {
            stageIds.add(str(f, "stage_id"));
            leagueIds.add(str(f, "league_id"));
        }
        JsonArray stages = new JsonArray();
        for (String id : stageIds) {
            JsonObject stage = id == null ? null : table("stages").get(id);
            if (stage != null) {
                stages.add(stage(stage, false));
            }
        }
        JsonArray leagues = new JsonArray();
        for (String id : leagueIds) {
            JsonObject league = id == null ? null : table("leagues").get(id);
            if (league != null) {
                leagues.add(league(league, viewer));
            }
        }
        JsonObject o = new JsonObject();
        o.add("fixtures", fixtures(fixtureRows));
        o.add("stages", stages);
        o.add("leagues", leagues);
        return o;
    }

    private Object resultFixtures(Request r) {
        String type = r.param(0);
        if (!type.matches("[123]")) {
            throw new Fail(400, "Type must be 1 (today), 2 (upcoming) or 3 (completed)");
        }
        String today = LocalDate.now().toString();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject league : leaguesOf(r.user)) {
            for (JsonObject f : where("fixtures", "league_id", str(league, "id"))) {
                String date = str(f, "match_date");
                boolean keep = type.equals("1") ? today.equals(date)
                        : type.equals("2") ? date != null && date.compareTo(today) > 0
                        : scored(f);
                if (keep) {
                    chosen.add(f);
                }
            }
        }
        return fixtureResponse(chosen, r.user);
    }

    private Object teamFixtures(Request r) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject f : where("fixtures", "league_id", r.param(0))) {
            if (r.param(1).equals(str(f, "team1_id")) || r.param(1).equals(str(f, "team2_id"))) {
                chosen.add(f);
            }
        }
        return fixtureResponse(chosen, r.user);
    }

    private Object bulletinLeagues(Request r) {
        int state = Integer.parseInt(r.param(0));
        String name = state >= 0 && state < stateNames.size() ? stateNames.get(state) : null;
        JsonArray out = new JsonArray();
        for (JsonObject league : table("leagues").values()) {
            // State 0 ("Select State", what the bulletin shows first and after a refresh) lists every league.
            if (state == 0 || name != null && name.equalsIgnoreCase(str(league, "state"))) {
                out.add(league(league, r.user));
            }
        }
        return out;
    }

    private Object bulletinFixtures(Request r) {
        String type = r.param(2);
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail(400, "Type must be 1 (upcoming) or 2 (completed)");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject f : where("fixtures", "league_id", r.param(0), "age_group_id", r.param(1))) {
            if (scored(f) == type.equals("2")) {
                chosen.add(f);
            }
        }
        JsonObject o = fixtureResponse(chosen, r.user);
        JsonArray stages = new JsonArray();
        for (JsonObject stage : where("stages", "league_id", r.param(0), "age_group_id", r.param(1))) {
            stages.add(stage(stage, false));
        }
        o.add("stages", stages);
        return o;
    }

    /** Points tables per stage from scored fixtures: 3 for a win, 1 for a draw. */
    private Object standings(String league, String ageGroup) {
        find("leagues", league);
        JsonArray out = new JsonArray();
        for (JsonObject stage : where("stages", "league_id", league, "age_group_id", ageGroup)) {
            Map<String, int[]> rows = new LinkedHashMap<>(); // played, won, lost, goals for, goals against, points
            Map<String, String> names = new HashMap<>();
            for (JsonObject f : where("fixtures", "stage_id", str(stage, "id"))) {
                String t1 = str(f, "team1_id"), t2 = str(f, "team2_id");
                names.put(t1, teamName(league, t1, str(f, "team1_name")));
                names.put(t2, teamName(league, t2, str(f, "team2_name")));
                int[] a = rows.computeIfAbsent(t1, k -> new int[6]);
                int[] b = rows.computeIfAbsent(t2, k -> new int[6]);
                if (!scored(f)) {
                    continue;
                }
                int s1 = intOf(f, "team1_score"), s2 = intOf(f, "team2_score");
                record(a, s1, s2);
                record(b, s2, s1);
            }
            List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
            sorted.sort((x, y) -> x.getValue()[5] != y.getValue()[5] ? y.getValue()[5] - x.getValue()[5]
                    : (y.getValue()[3] - y.getValue()[4]) - (x.getValue()[3] - x.getValue()[4]));
            JsonArray table = new JsonArray();
            for (Map.Entry<String, int[]> e : sorted) {
                int[] v = e.getValue();
                JsonObject row = new JsonObject();
                row.addProperty("team_name", names.get(e.getKey()));
                row.addProperty("played", v[0]);
                row.addProperty("won", v[1]);
                row.addProperty("lost", v[2]);
                row.addProperty("goal_difference", v[3] - v[4]);
                row.addProperty("points", v[5]);
                table.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("id", stage.get("id"));
            o.add("stage_name", stage.get("stage_name"));
            o.add("points_table", table);
            out.add(o);
        }
        return out;
    }

    private static void record(int[] row, int scored, int conceded) {
        row[0]++;
        row[1] += scored > conceded ? 1 : 0;
        row[2] += scored < conceded ? 1 : 0;
        row[3] += scored;
        row[4] += conceded;
        row[5] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
    }

    /** Team goals from scored fixtures, player goals from goal events (type 1). */
    private Object stats(String league, String ageGroup) {
        find("leagues", league);
        Map<String, int[]> teams = new LinkedHashMap<>(); // played, goals
        Map<String, int[]> players = new LinkedHashMap<>(); // goals
        Map<String, String> playerTeams = new HashMap<>();
        for (JsonObject f : where("fixtures", "league_id", league, "age_group_id", ageGroup)) {
            if (!scored(f)) {
                continue;
            }
            int[] a = teams.computeIfAbsent(str(f, "team1_id"), k -> new int[2]);
            int[] b = teams.computeIfAbsent(str(f, "team2_id"), k -> new int[2]);
            a[0]++;
            a[1] += intOf(f, "team1_score");
            b[0]++;
            b[1] += intOf(f, "team2_score");
            for (JsonObject event : currentEvents(f)) {
                String player = str(event, "player_id");
                if (player != null && "1".equals(str(event, "type"))) {
                    players.computeIfAbsent(player, k -> new int[1])[0]++;
                    playerTeams.put(player, str(event, "team_id"));
                }
            }
        }
        JsonArray teamGoals = new JsonArray();
        List<Map.Entry<String, int[]>> sortedTeams = new ArrayList<>(teams.entrySet());
        sortedTeams.sort((x, y) -> y.getValue()[1] - x.getValue()[1]);
        for (Map.Entry<String, int[]> e : sortedTeams) {
            JsonObject o = new JsonObject();
            o.addProperty("team_name", teamName(league, e.getKey(), null));
            o.addProperty("played", e.getValue()[0]);
            o.addProperty("goals", e.getValue()[1]);
            teamGoals.add(o);
        }
        JsonArray playerGoals = new JsonArray();
        List<Map.Entry<String, int[]>> sortedPlayers = new ArrayList<>(players.entrySet());
        sortedPlayers.sort((x, y) -> y.getValue()[0] - x.getValue()[0]);
        for (Map.Entry<String, int[]> e : sortedPlayers) {
            JsonObject player = table("players").get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("name", player == null ? e.getKey() : playerName(player));
            o.addProperty("team_name", teamName(league, playerTeams.get(e.getKey()), null));
            o.addProperty("photo", player == null ? null : str(player, "photo"));
            o.addProperty("total_goals", e.getValue()[0]);
            playerGoals.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("team_goals", teamGoals);
        o.add("player_goals", playerGoals);
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Players of leagues and fixtures

    private static String playerName(JsonObject player) {
        String name = str(player, "name");
        if (name != null && !name.isEmpty()) {
            return name;
        }
        String first = str(player, "first_name"), last = str(player, "last_name");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** Fixture players with player_name filled in. */
    private JsonArray fixturePlayers(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject fp : rows) {
            JsonObject o = fp.deepCopy();
            JsonObject player = table("players").get(str(fp, "player_id"));
            if (player != null) {
                o.addProperty("player_name", playerName(player));
            }
            out.add(o);
        }
        return out;
    }

    /** The players the given rows point at through player_id. */
    private JsonArray playersOf(List<JsonObject> rows) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject row : rows) {
            ids.add(str(row, "player_id"));
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject player = id == null ? null : table("players").get(id);
            if (player != null) {
                out.add(player.deepCopy());
            }
        }
        return out;
    }

    private Object fixturePlayerList(Request r) {
        JsonObject fixture = find("fixtures", r.param(0));
        String league = str(fixture, "league_id");
        String team1 = str(fixture, "team1_id"), team2 = str(fixture, "team2_id");
        List<JsonObject> leaguePlayers = new ArrayList<>(where("league_players", "league_id", league, "team_id", team1));
        leaguePlayers.addAll(where("league_players", "league_id", league, "team_id", team2));
        JsonObject o = new JsonObject();
        o.add("players1", fixturePlayers(where("fixture_players", "fixture_id", r.param(0), "team_id", team1)));
        o.add("players2", fixturePlayers(where("fixture_players", "fixture_id", r.param(0), "team_id", team2)));
        o.add("league_players", copies(leaguePlayers));
        return o;
    }

    /** The squad the other team picked for this fixture, and the best player chosen from it so far. */
    private Object oppositionPlayers(Request r) {
        JsonObject fixture = find("fixtures", r.param(0));
        String team = r.param(1);
        String other = team.equals(str(fixture, "team1_id")) ? str(fixture, "team2_id")
                : team.equals(str(fixture, "team2_id")) ? str(fixture, "team1_id") : null;
        if (other == null) {
            throw new Fail(400, "Team does not play in this fixture");
        }
        JsonArray squad = new JsonArray();
        for (JsonObject fp : where("fixture_players", "fixture_id", r.param(0), "team_id", other)) {
            JsonObject player = table("players").get(str(fp, "player_id"));
            if (player == null || str(player, "dob") == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("player_id", player.get("id"));
            o.addProperty("player_name", playerName(player));
            o.add("dob", player.get("dob"));
            o.add("father_name", player.get("father_name"));
            o.add("photo", player.get("photo"));
            squad.add(o);
        }
        String selected = oppositionBest.get(r.param(0) + "/" + team);
        JsonObject o = new JsonObject();
        o.add("fixture_players", squad);
        o.addProperty("selected_player", selected == null ? "" : selected);
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Sync, uploads and the venue page

    private String tableFor(String model) {
        String table = model.equals("fixtures_scores") ? "fixtures" : model.equals("leagues_team") ? "league_teams" : model;
        if (!TABLES.contains(table)) {
            throw new Fail(400, "Unknown model: " + model);
        }
        return table;
    }

    /** Upserts one model by id, merging into an existing row (null values never clear a field). */
    private Object onlineSync(Request r) {
        JsonObject body = r.json();
        String model = str(body, "model");
        if (model == null) {
            throw new Fail(400, "model is required");
        }
        String table = tableFor(model);
        String id = str(body, "id");
        if (id == null || id.isEmpty()) {
            throw new Fail(400, "id is required");
        }
        JsonObject row = table(table).get(id);
        if (row == null) {
            row = new JsonObject();
            table(table).put(id, row);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("model") && !e.getValue().isJsonNull()) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if ((table.equals("teams") || table.equals("players") || table.equals("leagues")) && str(row, "user_id") == null) {
            row.addProperty("user_id", r.user);
        }
        if (table.equals("league_teams") && str(row, "status") == null) {
            row.addProperty("status", 0);
        }
        if (table.equals("fixtures") && str(row, "venue_id") != null && table("venues").containsKey(str(row, "venue_id"))) {
            row.add("venue_name", table("venues").get(str(row, "venue_id")).get("venue_name"));
        }
        return message("Saved");
    }

    private Object uploadImage(Request r) throws IOException {
        Map<String, Part> parts = r.multipart();
        Part id = parts.get("id"), type = parts.get("type"), image = parts.get("image");
        if (id == null || type == null || image == null) {
            throw new Fail(400, "id, type and image are required");
        }
        String playerId = new String(id.data, StandardCharsets.UTF_8);
        String kind = new String(type.data, StandardCharsets.UTF_8);
        String name = image.filename == null ? "" : image.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "uploads/" + kind.replaceAll("[^A-Za-z0-9_]", "") + "/"
                + playerId.replaceAll("[^A-Za-z0-9_-]", "") + "-" + (files.size() + 1) + ext;
        files.put(path, image.data);
        JsonObject player = table("players").get(playerId);
        if (player == null) {
            // The app sends a player and its images at once, so the image may come first.
            player = new JsonObject();
            player.addProperty("id", playerId);
            table("players").put(playerId, player);
        }
        if (kind.equals("players")) {
            player.addProperty("photo", path);
        } else if (kind.equals("players_dob")) {
            player.addProperty("dob_photo", path);
        }
        return message(path);
    }

    private Object venuePage(Request r) {
        JsonObject venue = find("venues", r.param(0));
        String lat = str(venue, "latitude"), lng = str(venue, "longitude");
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(str(venue, "venue_name"))
                + "</title></head>\n<body>\n<h1>" + esc(str(venue, "venue_name")) + "</h1>\n"
                + "<p class=\"address\">" + esc(str(venue, "address")) + "</p>\n"
                + "<p class=\"map\">Map location: " + esc(str(venue, "map_address"))
                + (lat == null || lng == null ? "" : " (" + esc(lat) + ", " + esc(lng) + ")") + "</p>\n"
                + "</body></html>\n";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------------------------------------
    // Tables

    private Map<String, JsonObject> table(String name) {
        return tables.get(name);
    }

    private JsonObject find(String table, String id) {
        JsonObject row = table(table).get(id);
        if (row == null) {
            throw new Fail(404, "Not found: " + table + " " + id);
        }
        return row;
    }

    /** Rows whose fields equal the given values (key, value, key, value...), compared as text. */
    private List<JsonObject> where(String table, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonObject row : table(table).values()) {
            for (int i = 0; i < keyValues.length; i += 2) {
                String value = str(row, keyValues[i]);
                if (value == null || !value.equals(keyValues[i + 1])) {
                    continue rows;
                }
            }
            out.add(row);
        }
        return out;
    }

    private static JsonArray copies(Collection<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Integer intOf(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || !s.trim().matches("-?\\d+(\\.0+)?") ? null : (int) Double.parseDouble(s.trim());
    }

    /** Copies the named form fields that were sent into the object. */
    private static void setFields(JsonObject o, Request r, String... names) {
        for (String name : names) {
            if (r.form().containsKey(name)) {
                o.addProperty(name, r.form().get(name).get(0));
            }
        }
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private void loadStates() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("cities.json");
        if (in == null) {
            in = StandInServer.class.getResourceAsStream("/cities.json");
        }
        if (in == null) {
            File file = new File("stubs/backend/cities.json");
            if (!file.exists()) {
                throw new IOException("cities.json is neither on the class path nor in stubs/backend/");
            }
            in = Files.newInputStream(file.toPath());
        }
        stateNames.add("Select State");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement e : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("states")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                List<String> cities = new ArrayList<>();
                for (JsonElement city : e.getAsJsonObject().getAsJsonArray("cities")) {
                    cities.add(city.getAsString());
                }
                stateNames.add(name);
                citiesByState.put(name, cities);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    private interface Handler {
        Object handle(Request r) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        /** The path's values for the {} segments, or null if the path does not fit. */
        List<String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            List<String> params = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].equals("{}")) {
                    params.add(path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /** An error answered as {"message": ...}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer. */
    private static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private final class Request {
        final HttpExchange exchange;
        final byte[] body;
        List<String> params;
        Integer user;
        private Map<String, List<String>> form;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
        }

        String param(int i) {
            return params.get(i);
        }

        Map<String, List<String>> form() {
            if (form == null) {
                form = new HashMap<>();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                        if (pair.isEmpty()) {
                            continue;
                        }
                        int eq = pair.indexOf('=');
                        String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                        form.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                    }
                }
            }
            return form;
        }

        List<String> all(String name) {
            List<String> values = form().get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        String optional(String name) {
            List<String> values = form().get(name);
            return values == null ? "" : values.get(0).trim();
        }

        String required(String name) {
            String value = optional(name);
            if (value.isEmpty()) {
                throw new Fail(400, name + " is required");
            }
            return value;
        }

        JsonObject json() {
            try {
                return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "Body must be a JSON object");
            }
        }

        Map<String, Part> multipart() {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m == null || !m.find()) {
                throw new Fail(400, "Expected a multipart body");
            }
            byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, Part> parts = new HashMap<>();
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length + 2; // past the delimiter and its CRLF (or "--")
                int next = indexOf(body, delimiter, start);
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                            Arrays.copyOfRange(body, headerEnd + 4, next - 2)));
                }
                pos = next;
            }
            return parts;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Object answer;
            synchronized (this) {
                answer = dispatch(new Request(exchange, body), method, path);
            }
            if (answer instanceof Raw) {
                contentType = ((Raw) answer).contentType;
                out = ((Raw) answer).body;
            } else {
                out = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NumberFormatException e) {
            code = 400;
            out = gson.toJson(message("Not a number: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            code = f.code;
            out = gson.toJson(message(f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = gson.toJson(message("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(method + " /" + path + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Request r, String method, String path) throws IOException {
        if (method.equals("GET") && files.containsKey(path)) {
            String type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            return new Raw(type, files.get(path));
        }
        String[] segments = path.split("/");
        for (Route route : routes) {
            List<String> params = route.match(method, segments);
            if (params == null) {
                continue;
            }
            r.params = params;
            if (route.auth) {
                String token = r.exchange.getRequestHeaders().getFirst("apiToken");
                r.user = token == null ? null : tokens.get(token);
                if (r.user == null || !users.containsKey(r.user)) {
                    throw new Fail(401, token == null || token.isEmpty() ? "Please sign in" : "Session expired, please sign in again");
                }
            }
            return route.handler.handle(r);
        }
        throw new Fail(404, "No such endpoint: " + method + " /" + path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
