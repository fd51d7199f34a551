/*
 * Maps the Fixture model onto one row of a Realm table. Each realmGet$/realmSet$ pair reads or
 * writes one column of the row held in proxyState, at a column index cached in FixtureColumnInfo.
 * The static helpers move data into and out of that table: createOrUpdateUsingJsonObject and
 * createUsingJsonStream build managed objects from JSON, copyOrUpdate, copy and update copy an
 * unmanaged Fixture into the Realm, insert and insertOrUpdate write rows directly through native
 * table calls, and createDetachedCopy builds an unmanaged copy down to a chosen depth. The string
 * id column is the primary key that every lookup searches, and events is a list of links to Event
 * rows that is always handled through EventRealmProxy. Identity maps passed in as cache tie each
 * source object to a single result, so a source object met more than once is written only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.bradevik.babyleagues.models.Event;
import com.bradevik.babyleagues.models.Fixture;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Fixture: accessors go through proxyState to the underlying row, not to Java
 * fields. Implementing RealmObjectProxy lets the static helpers reach the row and Realm of any
 * proxy. Identity is the triple of Realm path, table name and row index, as equals and hashCode
 * below show.
 */
public class FixtureRealmProxy extends Fixture
    implements RealmObjectProxy, FixtureRealmProxyInterface {

    /**
     * Holds the column index of each Fixture property in the opened Realm's table, resolved once
     * by name so that the accessors can address columns by number. Every long field must be filled
     * in both constructors and in copy(ColumnInfo, ColumnInfo). A field left out of either place
     * keeps the default 0 and would then address the first column of the table.
     */
    static final class FixtureColumnInfo extends ColumnInfo {
        long idIndex;
        long leagueIdIndex;
        long ageGroupIdIndex;
        long StageIdIndex;
        long team1IdIndex;
        long team2IdIndex;
        long team1NameIndex;
        long team2NameIndex;
        long dateIndex;
        long timeIndex;
        long venueIdIndex;
        long venueNameIndex;
        long team1ScoreIndex;
        long team2ScoreIndex;
        long team1PenaltyScoreIndex;
        long team2PenaltyScoreIndex;
        long winningTeamIdIndex;
        long eventsIndex;
        long userIdIndex;
        long versionIndex;
        long reportedIndex;

        /**
         * Resolves each index by property name from the object schema called Fixture, so the
         * physical column order in the file does not have to match the order here. The 21 passed
         * to super equals the number of addColumnDetails calls and the size of FIELD_NAMES, so
         * adding a property means changing all three.
         */
        FixtureColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Fixture");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.leagueIdIndex = addColumnDetails("leagueId", objectSchemaInfo);
            this.ageGroupIdIndex = addColumnDetails("ageGroupId", objectSchemaInfo);
            this.StageIdIndex = addColumnDetails("StageId", objectSchemaInfo);
            this.team1IdIndex = addColumnDetails("team1Id", objectSchemaInfo);
            this.team2IdIndex = addColumnDetails("team2Id", objectSchemaInfo);
            this.team1NameIndex = addColumnDetails("team1Name", objectSchemaInfo);
            this.team2NameIndex = addColumnDetails("team2Name", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.timeIndex = addColumnDetails("time", objectSchemaInfo);
            this.venueIdIndex = addColumnDetails("venueId", objectSchemaInfo);
            this.venueNameIndex = addColumnDetails("venueName", objectSchemaInfo);
            this.team1ScoreIndex = addColumnDetails("team1Score", objectSchemaInfo);
            this.team2ScoreIndex = addColumnDetails("team2Score", objectSchemaInfo);
            this.team1PenaltyScoreIndex = addColumnDetails("team1PenaltyScore", objectSchemaInfo);
            this.team2PenaltyScoreIndex = addColumnDetails("team2PenaltyScore", objectSchemaInfo);
            this.winningTeamIdIndex = addColumnDetails("winningTeamId", objectSchemaInfo);
            this.eventsIndex = addColumnDetails("events", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
            this.versionIndex = addColumnDetails("version", objectSchemaInfo);
            this.reportedIndex = addColumnDetails("reported", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives the mutable flag, then
         * copy(src, this) transfers every index so that the new instance addresses the same
         * columns as src.
         */
        FixtureColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new FixtureColumnInfo with identical indices and the requested mutability, by
         * delegating to the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FixtureColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to FixtureColumnInfo, so passing any other ColumnInfo subclass
         * throws ClassCastException. Every one of the 21 indices is assigned field by field, and a
         * new column needs its own line here.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FixtureColumnInfo src = (FixtureColumnInfo) rawSrc;
            final FixtureColumnInfo dst = (FixtureColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.leagueIdIndex = src.leagueIdIndex;
            dst.ageGroupIdIndex = src.ageGroupIdIndex;
            dst.StageIdIndex = src.StageIdIndex;
            dst.team1IdIndex = src.team1IdIndex;
            dst.team2IdIndex = src.team2IdIndex;
            dst.team1NameIndex = src.team1NameIndex;
            dst.team2NameIndex = src.team2NameIndex;
            dst.dateIndex = src.dateIndex;
            dst.timeIndex = src.timeIndex;
            dst.venueIdIndex = src.venueIdIndex;
            dst.venueNameIndex = src.venueNameIndex;
            dst.team1ScoreIndex = src.team1ScoreIndex;
            dst.team2ScoreIndex = src.team2ScoreIndex;
            dst.team1PenaltyScoreIndex = src.team1PenaltyScoreIndex;
            dst.team2PenaltyScoreIndex = src.team2PenaltyScoreIndex;
            dst.winningTeamIdIndex = src.winningTeamIdIndex;
            dst.eventsIndex = src.eventsIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.versionIndex = src.versionIndex;
            dst.reportedIndex = src.reportedIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo. It
     * describes the table layout this proxy expects to find in the Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Filled by realm$injectObjectContext from the object context. It stays null until then, so no
     * accessor can run on a proxy that has not been injected.
     */
    private FixtureColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and its row. realm$injectObjectContext uses its null test to
     * bind the proxy only once.
     */
    private ProxyState<Fixture> proxyState;
    /**
     * Lazily created wrapper around the events link list. realmGet$events creates it on the first
     * call and returns the same instance afterwards.
     */
    private RealmList<Event> eventsRealmList;
    /**
     * Property names in schema order. The list is wrapped as unmodifiable, so callers of
     * getFieldNames share one list and cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("leagueId");
        fieldNames.add("ageGroupId");
        fieldNames.add("StageId");
        fieldNames.add("team1Id");
        fieldNames.add("team2Id");
        fieldNames.add("team1Name");
        fieldNames.add("team2Name");
        fieldNames.add("date");
        fieldNames.add("time");
        fieldNames.add("venueId");
        fieldNames.add("venueName");
        fieldNames.add("team1Score");
        fieldNames.add("team2Score");
        fieldNames.add("team1PenaltyScore");
        fieldNames.add("team2PenaltyScore");
        fieldNames.add("winningTeamId");
        fieldNames.add("events");
        fieldNames.add("userId");
        fieldNames.add("version");
        fieldNames.add("reported");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be set when this body runs, or this line throws
     * NullPointerException. Once construction is marked finished, every realmSet$ skips its
     * under-construction branch and writes through the row with a validity check.
     */
    FixtureRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry a FixtureColumnInfo; a context prepared for
        // another model class fails here with ClassCastException.
        this.columnInfo = (FixtureColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Fixture>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every accessor, this calls checkIfValid on the Realm first, so an unusable Realm fails
     * before the row is read. The id column is nullable, so the result may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Never changes the stored key. During construction the call is silently dropped. After
     * construction it always throws RealmException once the Realm check passes. Because of this,
     * copy and the JSON helpers pass the key to createObjectInternal instead of calling this
     * setter on a managed object.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the leagueId string straight from the row; an empty cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$leagueId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.leagueIdIndex);
    }

    /**
     * Setter pattern shared by the scalar columns below. While under construction, the write is
     * dropped unless the context accepted default values; otherwise it goes through the Table,
     * with the row index and a trailing true. After construction, the setter checks the Realm and
     * writes through the Row. A null argument is written with setNull, so null clears the column
     * rather than being ignored.
     */
    public void realmSet$leagueId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through row.getTable() with the row's index instead of the Row setters. This
            // form is used only while the object is still under construction, and the true
            // argument sets it apart from the normal path.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leagueIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.leagueIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Normal path for a finished object. The Realm is checked before the row is modified, so a
        // failing check leaves the column unchanged.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leagueIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.leagueIdIndex, value);
        }
    }

    /**
     * Integer columns are nullable, so isNull must be tested before getLong. The stored long is
     * cast to int, which keeps only the low 32 bits: a stored 4294967301 (2^32 + 5) would read
     * back as 5.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$ageGroupId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ageGroupIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.ageGroupIdIndex);
    }

    /**
     * A non-null Integer is unboxed to a long for setLong. Null is sent to setNull instead,
     * because unboxing null would throw NullPointerException.
     */
    public void realmSet$ageGroupId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ageGroupIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.ageGroupIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ageGroupIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.ageGroupIdIndex, value);
        }
    }

    /**
     * Reads the column named StageId, with a capital S; the JSON helpers look for exactly that
     * key.
     */
    @SuppressWarnings("cast")
    public String realmGet$StageId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StageIdIndex);
    }

    /**
     * Same shape as realmSet$leagueId, writing the StageId column. A null value clears it both
     * during and after construction.
     */
    public void realmSet$StageId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StageIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StageIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StageIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.StageIdIndex, value);
        }
    }

    /**
     * The cast to java.lang.String only restates the type that getString already returns; null
     * comes back for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$team1Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.team1IdIndex);
    }

    /**
     * Writes team1Id with the shared pattern. Nothing here checks the value against any other
     * table or against team2Id.
     */
    public void realmSet$team1Id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team1IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.team1IdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team1IdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.team1IdIndex, value);
        }
    }

    /**
     * Reads team2Id, the counterpart of team1Id in the next column of the schema order.
     */
    @SuppressWarnings("cast")
    public String realmGet$team2Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.team2IdIndex);
    }

    /**
     * Writes team2Id. An equal value in team1Id is not rejected; the two columns are independent.
     */
    public void realmSet$team2Id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team2IdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.team2IdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team2IdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.team2IdIndex, value);
        }
    }

    /**
     * Reads team1Name as a stored string. It is kept separately from team1Id, and neither one is
     * derived from the other here.
     */
    @SuppressWarnings("cast")
    public String realmGet$team1Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.team1NameIndex);
    }

    /**
     * Writes team1Name. Changing team1Id through its own setter leaves this column as it was.
     */
    public void realmSet$team1Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team1NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.team1NameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team1NameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.team1NameIndex, value);
        }
    }

    /**
     * Reads team2Name; null when the column has no value.
     */
    @SuppressWarnings("cast")
    public String realmGet$team2Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.team2NameIndex);
    }

    /**
     * Writes team2Name with the shared null-or-string pattern.
     */
    public void realmSet$team2Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team2NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.team2NameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team2NameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.team2NameIndex, value);
        }
    }

    /**
     * Date column: an empty cell returns null, otherwise getDate turns the stored timestamp into a
     * java.util.Date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Writes through setDate. insert and insertOrUpdate store the same instant another way, by
     * passing date.getTime(), the milliseconds since the epoch, to nativeSetTimestamp.
     */
    public void realmSet$date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
        }
    }

    /**
     * time is a plain string column kept apart from date. Nothing in this class parses it or
     * checks its format.
     */
    @SuppressWarnings("cast")
    public String realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeIndex);
    }

    /**
     * Writes time as given. An empty string is stored as an empty string and only null clears the
     * column.
     */
    public void realmSet$time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timeIndex, value);
        }
    }

    /**
     * Reads venueId from its string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$venueId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.venueIdIndex);
    }

    /**
     * Writes venueId. Like every scalar setter here, it does nothing during construction when
     * default values are refused.
     */
    public void realmSet$venueId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.venueIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.venueIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.venueIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.venueIdIndex, value);
        }
    }

    /**
     * Reads venueName. It is stored independently of venueId, and nothing here keeps the two in
     * step.
     */
    @SuppressWarnings("cast")
    public String realmGet$venueName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.venueNameIndex);
    }

    /**
     * Writes venueName with the shared pattern.
     */
    public void realmSet$venueName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.venueNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.venueNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.venueNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.venueNameIndex, value);
        }
    }

    /**
     * Nullable score: null means the column was never given a value or was cleared, and it is
     * distinct from a score of 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$team1Score() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.team1ScoreIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.team1ScoreIndex);
    }

    /**
     * Writes team1Score. 0 is stored as 0 and only null clears the column.
     */
    public void realmSet$team1Score(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team1ScoreIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.team1ScoreIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team1ScoreIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.team1ScoreIndex, value);
        }
    }

    /**
     * Reads team2Score with the same null test and int narrowing as the other Integer getters.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$team2Score() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.team2ScoreIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.team2ScoreIndex);
    }

    /**
     * Writes team2Score; a null Integer goes to setNull to avoid an unboxing NullPointerException.
     */
    public void realmSet$team2Score(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team2ScoreIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.team2ScoreIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team2ScoreIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.team2ScoreIndex, value);
        }
    }

    /**
     * Reads team1PenaltyScore; null and 0 stay distinguishable because of the isNull test.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$team1PenaltyScore() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.team1PenaltyScoreIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.team1PenaltyScoreIndex);
    }

    /**
     * Writes team1PenaltyScore. It is independent of team1Score and is not checked against it.
     */
    public void realmSet$team1PenaltyScore(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team1PenaltyScoreIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.team1PenaltyScoreIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team1PenaltyScoreIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.team1PenaltyScoreIndex, value);
        }
    }

    /**
     * Reads team2PenaltyScore as a nullable Integer.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$team2PenaltyScore() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.team2PenaltyScoreIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.team2PenaltyScoreIndex);
    }

    /**
     * Writes team2PenaltyScore with the shared pattern.
     */
    public void realmSet$team2PenaltyScore(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.team2PenaltyScoreIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.team2PenaltyScoreIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.team2PenaltyScoreIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.team2PenaltyScoreIndex, value);
        }
    }

    /**
     * winningTeamId is stored as a string on its own. Nothing in this class checks that it matches
     * team1Id or team2Id or that it agrees with the scores.
     */
    @SuppressWarnings("cast")
    public String realmGet$winningTeamId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.winningTeamIdIndex);
    }

    /**
     * Writes winningTeamId; null clears it.
     */
    public void realmSet$winningTeamId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.winningTeamIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.winningTeamIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.winningTeamIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.winningTeamIdIndex, value);
        }
    }

    /**
     * Unlike the scalar getters, this returns a live RealmList backed by the row's OsList. Adds
     * and removes made through the returned list change the stored links directly.
     */
    @SuppressWarnings("cast")
    public RealmList<Event> realmGet$events() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eventsRealmList != null) {
            return eventsRealmList;
        } else {
            // Created only on the first call for this proxy. update, copy and the JSON helpers all
            // work through this one shared list object.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventsIndex);
            eventsRealmList = new RealmList<Event>(Event.class, osList, proxyState.getRealm$realm());
            return eventsRealmList;
        }
    }

    /**
     * Replaces the stored links with the Events in value. Under construction it returns early when
     * default values are refused or when events is in the excluded fields;
     * createOrUpdateUsingJsonObject excludes it when the JSON supplies events. Otherwise, unlike
     * the scalar setters, it falls through to the common write code below.
     */
    public void realmSet$events(RealmList<Event> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("events")) {
                return;
            }
            // An unmanaged input list is rebuilt so that each unmanaged Event is first copied into
            // this Realm with copyToRealm. Null entries and already managed Events are kept as
            // they are. The cast means this branch expects a Realm, not another BaseRealm subtype.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Event> original = value;
                value = new RealmList<Event>();
                for (Event item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // From here on, each element must be a managed object that passes checkValidObject. What
        // gets stored is the row index of the element's own proxy.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventsIndex);
        // Example: with 3 stored links and a 3-element value, positions 0, 1 and 2 are overwritten
        // in place. With 3 stored links and a 2-element value, the list is emptied and the 2 rows
        // are appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Also reached when value is null. The links are removed and nothing is added, so null
            // leaves an empty list rather than a null column.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads userId as a nullable Integer; the stored long is narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.userIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdIndex);
    }

    /**
     * Writes userId; null goes to setNull, any other value to setLong.
     */
    public void realmSet$userId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.userIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.userIdIndex, value);
        }
    }

    /**
     * Reads version with the same null test as the other Integer columns.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.versionIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.versionIndex);
    }

    /**
     * Writes version as given. Nothing here compares it with the stored value or increments it.
     */
    public void realmSet$version(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.versionIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.versionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.versionIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.versionIndex, value);
        }
    }

    /**
     * reported is an Integer column, not a boolean: any int is accepted, and null is a separate
     * state.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$reported() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.reportedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.reportedIndex);
    }

    /**
     * Writes reported with the shared nullable-integer pattern.
     */
    public void realmSet$reported(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reportedIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.reportedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reportedIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.reportedIndex, value);
        }
    }

    /**
     * Describes the table this class expects: name Fixture and 21 persisted properties in the
     * order of FIELD_NAMES. The booleans passed to addPersistedProperty are primary key, indexed
     * and required. Only id sets the first two, and no column is required, so every scalar,
     * including id, may hold null. events is added as a LIST link to the Event class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Fixture", 21, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("leagueId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ageGroupId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("StageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("team1Id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("team2Id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("team1Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("team2Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("venueId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("venueName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("team1Score", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("team2Score", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("team1PenaltyScore", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("team2PenaltyScore", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("winningTeamId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("events", RealmFieldType.LIST, "Event");
        builder.addPersistedProperty("userId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("version", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("reported", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the description built at class load, without rebuilding it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Entry point for building FixtureColumnInfo from the schema of an opened Realm. Each index is
     * looked up by property name.
     */
    public static FixtureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FixtureColumnInfo(schemaInfo);
    }

    /**
     * The table name used by the schema builder and by getObjectSchemaInfo above. It must stay
     * equal to both strings.
     */
    public static String getSimpleClassName() {
        return "Fixture";
    }

    /**
     * Returns the unmodifiable list built in the static block, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a Fixture or, when update is true, reuses the row whose id matches the JSON. It then
     * applies only the keys the JSON contains: an absent key leaves the column untouched, and an
     * explicit JSON null writes null. Nested events go through EventRealmProxy with the same
     * update flag. It throws IllegalArgumentException when no row is reused and id is missing, and
     * JSONException when a value has the wrong type.
     */
    @SuppressWarnings("cast")
    public static Fixture createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because events is the only name ever added. The list tells realmSet$events to
        // skip its under-construction write.
        final List<String> excludeFields = new ArrayList<String>(1);
        Fixture obj = null;
        if (update) {
            Table table = realm.getTable(Fixture.class);
            FixtureColumnInfo columnInfo = (FixtureColumnInfo) realm.getSchema().getColumnInfo(Fixture.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing. JSON without id therefore
            // looks up the row whose id is null instead of failing at this point.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context must hold this row before the constructor runs, because
                // realm$injectObjectContext reads it there. The false flag makes setter calls
                // during construction return without writing to the existing row. Clearing the
                // context in finally means a failed construction does not leave it set for the
                // next object.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Fixture.class), false, Collections.<String> emptyList());
                    obj = new io.realm.FixtureRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, so a new row must be created.
        if (obj == null) {
            // When the JSON carries events, the list is excluded from the create call, so it is
            // filled only by the loop further down.
            if (json.has("events")) {
                excludeFields.add("events");
            }
            // A new row needs its key. A missing id key is an error, while an explicit null id
            // creates the row with a null key. The true argument accepts default values, so the
            // setters' under-construction branch writes instead of returning.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.FixtureRealmProxy) realm.createObjectInternal(Fixture.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.FixtureRealmProxy) realm.createObjectInternal(Fixture.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The remaining steps work on the interface type, so they apply equally to a reused proxy
        // and to a newly created one.
        final FixtureRealmProxyInterface objProxy = (FixtureRealmProxyInterface) obj;
        if (json.has("leagueId")) {
            if (json.isNull("leagueId")) {
                objProxy.realmSet$leagueId(null);
            } else {
                objProxy.realmSet$leagueId((String) json.getString("leagueId"));
            }
        }
        if (json.has("ageGroupId")) {
            if (json.isNull("ageGroupId")) {
                objProxy.realmSet$ageGroupId(null);
            } else {
                objProxy.realmSet$ageGroupId((int) json.getInt("ageGroupId"));
            }
        }
        if (json.has("StageId")) {
            if (json.isNull("StageId")) {
                objProxy.realmSet$StageId(null);
            } else {
                objProxy.realmSet$StageId((String) json.getString("StageId"));
            }
        }
        if (json.has("team1Id")) {
            if (json.isNull("team1Id")) {
                objProxy.realmSet$team1Id(null);
            } else {
                objProxy.realmSet$team1Id((String) json.getString("team1Id"));
            }
        }
        if (json.has("team2Id")) {
            if (json.isNull("team2Id")) {
                objProxy.realmSet$team2Id(null);
            } else {
                objProxy.realmSet$team2Id((String) json.getString("team2Id"));
            }
        }
        if (json.has("team1Name")) {
            if (json.isNull("team1Name")) {
                objProxy.realmSet$team1Name(null);
            } else {
                objProxy.realmSet$team1Name((String) json.getString("team1Name"));
            }
        }
        if (json.has("team2Name")) {
            if (json.isNull("team2Name")) {
                objProxy.realmSet$team2Name(null);
            } else {
                objProxy.realmSet$team2Name((String) json.getString("team2Name"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate. Any other value is read with
                // getLong and taken as milliseconds since the epoch; for example, 86400000 is one
                // day past the epoch.
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        if (json.has("time")) {
            if (json.isNull("time")) {
                objProxy.realmSet$time(null);
            } else {
                objProxy.realmSet$time((String) json.getString("time"));
            }
        }
        if (json.has("venueId")) {
            if (json.isNull("venueId")) {
                objProxy.realmSet$venueId(null);
            } else {
                objProxy.realmSet$venueId((String) json.getString("venueId"));
            }
        }
        if (json.has("venueName")) {
            if (json.isNull("venueName")) {
                objProxy.realmSet$venueName(null);
            } else {
                objProxy.realmSet$venueName((String) json.getString("venueName"));
            }
        }
        if (json.has("team1Score")) {
            if (json.isNull("team1Score")) {
                objProxy.realmSet$team1Score(null);
            } else {
                // json.getInt accepts numbers and numeric strings and truncates fractions, so 3.7
                // is stored as 3. A non-numeric value throws JSONException.
                objProxy.realmSet$team1Score((int) json.getInt("team1Score"));
            }
        }
        if (json.has("team2Score")) {
            if (json.isNull("team2Score")) {
                objProxy.realmSet$team2Score(null);
            } else {
                objProxy.realmSet$team2Score((int) json.getInt("team2Score"));
            }
        }
        if (json.has("team1PenaltyScore")) {
            if (json.isNull("team1PenaltyScore")) {
                objProxy.realmSet$team1PenaltyScore(null);
            } else {
                objProxy.realmSet$team1PenaltyScore((int) json.getInt("team1PenaltyScore"));
            }
        }
        if (json.has("team2PenaltyScore")) {
            if (json.isNull("team2PenaltyScore")) {
                objProxy.realmSet$team2PenaltyScore(null);
            } else {
                objProxy.realmSet$team2PenaltyScore((int) json.getInt("team2PenaltyScore"));
            }
        }
        if (json.has("winningTeamId")) {
            if (json.isNull("winningTeamId")) {
                objProxy.realmSet$winningTeamId(null);
            } else {
                objProxy.realmSet$winningTeamId((String) json.getString("winningTeamId"));
            }
        }
        // A JSON null for events goes through realmSet$events(null), which empties the list rather
        // than leaving it as it was.
        if (json.has("events")) {
            if (json.isNull("events")) {
                objProxy.realmSet$events(null);
            } else {
                // The existing list is cleared first, so the array replaces the stored links
                // rather than extending them. Each element becomes a managed Event before it is
                // appended, in array order.
                objProxy.realmGet$events().clear();
                JSONArray array = json.getJSONArray("events");
                for (int i = 0; i < array.length(); i++) {
                    Event item = EventRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$events().add(item);
                }
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                objProxy.realmSet$userId(null);
            } else {
                objProxy.realmSet$userId((int) json.getInt("userId"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                objProxy.realmSet$version(null);
            } else {
                objProxy.realmSet$version((int) json.getInt("version"));
            }
        }
        if (json.has("reported")) {
            if (json.isNull("reported")) {
                objProxy.realmSet$reported(null);
            } else {
                objProxy.realmSet$reported((int) json.getInt("reported"));
            }
        }
        // For a reused row, only the columns named in the JSON have changed; all other columns
        // keep their previous values.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged Fixture and then copies it into the
     * Realm with copyToRealm, so no row is written until the whole object has been read. Unknown
     * keys are skipped. A missing id key throws IllegalArgumentException. The API 11 target
     * matches android.util.JsonReader, which that API level introduced.
     */
    @TargetApi(11)
    public static Fixture createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain Fixture, not a proxy, so the realmSet$ calls below go to Fixture's own
        // implementations and not to the row-backed ones in this class. That is why setting id
        // here does not throw.
        Fixture obj = new Fixture();
        final FixtureRealmProxyInterface objProxy = (FixtureRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null must be consumed with skipValue before the next nextName call;
                // otherwise the reader still has a value token pending where a name is expected.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set whether the id was a string or a null, because only the presence of the key
                // is required.
                jsonHasPrimaryKey = true;
            } else if (name.equals("leagueId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$leagueId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$leagueId(null);
                }
            } else if (name.equals("ageGroupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ageGroupId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ageGroupId(null);
                }
            } else if (name.equals("StageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$StageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$StageId(null);
                }
            } else if (name.equals("team1Id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team1Id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team1Id(null);
                }
            } else if (name.equals("team2Id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team2Id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team2Id(null);
                }
            } else if (name.equals("team1Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team1Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team1Name(null);
                }
            } else if (name.equals("team2Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team2Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team2Name(null);
                }
            } else if (name.equals("date")) {
                // Three forms are accepted: null, a number of epoch milliseconds, or a string for
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only values above -1 are applied. 0 sets the epoch itself, while -1 or any
                    // lower number leaves date as it was.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$date(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed.
                    objProxy.realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$time(null);
                }
            } else if (name.equals("venueId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$venueId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$venueId(null);
                }
            } else if (name.equals("venueName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$venueName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$venueName(null);
                }
            } else if (name.equals("team1Score")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team1Score((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team1Score(null);
                }
            } else if (name.equals("team2Score")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team2Score((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team2Score(null);
                }
            } else if (name.equals("team1PenaltyScore")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team1PenaltyScore((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team1PenaltyScore(null);
                }
            } else if (name.equals("team2PenaltyScore")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$team2PenaltyScore((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$team2PenaltyScore(null);
                }
            } else if (name.equals("winningTeamId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$winningTeamId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$winningTeamId(null);
                }
            } else if (name.equals("events")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$events(null);
                } else {
                    // A fresh unmanaged list is attached first, so realmGet$events returns it
                    // while the array is read. Each element is parsed from the same reader by
                    // EventRealmProxy.createUsingJsonStream.
                    objProxy.realmSet$events(new RealmList<Event>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Event item = EventRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$events().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userId(null);
                }
            } else if (name.equals("version")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$version((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$version(null);
                }
            } else if (name.equals("reported")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$reported((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$reported(null);
                }
            } else {
                // Unknown keys are consumed together with any nested value, so the loop stays
                // aligned on names.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the reader has already moved past the object even when
        // this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm writes the finished Fixture and its events. The managed result is returned,
        // not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object unchanged when it is already managed by a Realm at the same path, and rejects
     * objects owned by a Realm on another thread. Otherwise, with update true, the row with the
     * same id is reused and overwritten by update. When no such row exists or update is false,
     * copy creates a new row. cache maps each source to its managed result, so a source met twice
     * is written once.
     */
    public static Fixture copyOrUpdate(Realm realm, Fixture object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedProxy = ((RealmObjectProxy)object);
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                // Compared before the path, so an object from another thread is refused even when
                // it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives here, so nothing is copied or updated
                // even when update is true.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the managed object made earlier in this same call tree, without
        // touching the row again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Fixture) cachedRealmObject;
        } else {
            io.realm.FixtureRealmProxy realmObject = null;
            // canUpdate drops to false when the id is not found, which turns an update into a
            // plain copy that creates a new row.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Fixture.class);
                FixtureColumnInfo columnInfo = (FixtureColumnInfo) realm.getSchema().getColumnInfo(Fixture.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                String value = ((FixtureRealmProxyInterface) object).realmGet$id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Built with acceptDefaultValue false, so constructing the proxy does not
                        // write to the existing row. It is cached before update runs, so later
                        // cache lookups of this source object during the events copy return this
                        // proxy.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Fixture.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.FixtureRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update keeps the existing row and overwrites its columns; copy inserts a new one.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source id and copies every other property onto it. The row is
     * created with acceptDefaultValue false, so the proxy's under-construction setter calls store
     * nothing and only the values copied here reach the row. The new object is put into cache
     * before the events are copied, so any lookup of newObject during those copies returns this
     * row.
     */
    public static Fixture copy(Realm realm, Fixture newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Fixture) cachedRealmObject;
        } else {
            Fixture realmObject = realm.createObjectInternal(Fixture.class, ((FixtureRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Recorded right after creation, ahead of every property copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            FixtureRealmProxyInterface realmObjectSource = (FixtureRealmProxyInterface) newObject;
            FixtureRealmProxyInterface realmObjectCopy = (FixtureRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$leagueId(realmObjectSource.realmGet$leagueId());
            realmObjectCopy.realmSet$ageGroupId(realmObjectSource.realmGet$ageGroupId());
            realmObjectCopy.realmSet$StageId(realmObjectSource.realmGet$StageId());
            realmObjectCopy.realmSet$team1Id(realmObjectSource.realmGet$team1Id());
            realmObjectCopy.realmSet$team2Id(realmObjectSource.realmGet$team2Id());
            realmObjectCopy.realmSet$team1Name(realmObjectSource.realmGet$team1Name());
            realmObjectCopy.realmSet$team2Name(realmObjectSource.realmGet$team2Name());
            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$time(realmObjectSource.realmGet$time());
            realmObjectCopy.realmSet$venueId(realmObjectSource.realmGet$venueId());
            realmObjectCopy.realmSet$venueName(realmObjectSource.realmGet$venueName());
            realmObjectCopy.realmSet$team1Score(realmObjectSource.realmGet$team1Score());
            realmObjectCopy.realmSet$team2Score(realmObjectSource.realmGet$team2Score());
            realmObjectCopy.realmSet$team1PenaltyScore(realmObjectSource.realmGet$team1PenaltyScore());
            realmObjectCopy.realmSet$team2PenaltyScore(realmObjectSource.realmGet$team2PenaltyScore());
            realmObjectCopy.realmSet$winningTeamId(realmObjectSource.realmGet$winningTeamId());

            // A null source list leaves the new row's list empty. Otherwise the list is cleared
            // and refilled in order, using a cached managed Event where one exists and
            // EventRealmProxy.copyOrUpdate with the same update flag otherwise.
            RealmList<Event> eventsList = realmObjectSource.realmGet$events();
            if (eventsList != null) {
                RealmList<Event> eventsRealmList = realmObjectCopy.realmGet$events();
                eventsRealmList.clear();
                for (int i = 0; i < eventsList.size(); i++) {
                    Event eventsItem = eventsList.get(i);
                    Event cacheevents = (Event) cache.get(eventsItem);
                    if (cacheevents != null) {
                        eventsRealmList.add(cacheevents);
                    } else {
                        eventsRealmList.add(EventRealmProxy.copyOrUpdate(realm, (Event) eventsItem, update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
            realmObjectCopy.realmSet$version(realmObjectSource.realmGet$version());
            realmObjectCopy.realmSet$reported(realmObjectSource.realmGet$reported());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through native table calls, without creating proxies, and returns
     * the row index. An object already managed by a Realm at the same path is not rewritten; its
     * current index is returned. If a row already holds the same id,
     * Table.throwDuplicatePrimaryKeyException throws, so this method never overwrites an existing
     * row.
     */
    public static long insert(Realm realm, Fixture object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Fixture.class);
        // The native pointer is fetched once and reused by every nativeSet call below, which
        // avoids a Table method call per column.
        long tableNativePtr = table.getNativePtr();
        FixtureColumnInfo columnInfo = (FixtureColumnInfo) realm.getSchema().getColumnInfo(Fixture.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FixtureRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey stores the id itself, which is why no later step writes the
            // id column.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the events are inserted, so a repeated reference to object maps to this
        // row index.
        cache.put(object, rowIndex);
        // Only non-null values are written here. A null leaves the column of the new row at the
        // value it was created with.
        String realmGet$leagueId = ((FixtureRealmProxyInterface) object).realmGet$leagueId();
        if (realmGet$leagueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
        }
        Number realmGet$ageGroupId = ((FixtureRealmProxyInterface) object).realmGet$ageGroupId();
        if (realmGet$ageGroupId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
        }
        String realmGet$StageId = ((FixtureRealmProxyInterface) object).realmGet$StageId();
        if (realmGet$StageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StageIdIndex, rowIndex, realmGet$StageId, false);
        }
        String realmGet$team1Id = ((FixtureRealmProxyInterface) object).realmGet$team1Id();
        if (realmGet$team1Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team1IdIndex, rowIndex, realmGet$team1Id, false);
        }
        String realmGet$team2Id = ((FixtureRealmProxyInterface) object).realmGet$team2Id();
        if (realmGet$team2Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team2IdIndex, rowIndex, realmGet$team2Id, false);
        }
        String realmGet$team1Name = ((FixtureRealmProxyInterface) object).realmGet$team1Name();
        if (realmGet$team1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team1NameIndex, rowIndex, realmGet$team1Name, false);
        }
        String realmGet$team2Name = ((FixtureRealmProxyInterface) object).realmGet$team2Name();
        if (realmGet$team2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team2NameIndex, rowIndex, realmGet$team2Name, false);
        }
        Date realmGet$date = ((FixtureRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            // nativeSetTimestamp takes epoch milliseconds, taken from Date.getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }
        String realmGet$time = ((FixtureRealmProxyInterface) object).realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
        }
        String realmGet$venueId = ((FixtureRealmProxyInterface) object).realmGet$venueId();
        if (realmGet$venueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.venueIdIndex, rowIndex, realmGet$venueId, false);
        }
        String realmGet$venueName = ((FixtureRealmProxyInterface) object).realmGet$venueName();
        if (realmGet$venueName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.venueNameIndex, rowIndex, realmGet$venueName, false);
        }
        Number realmGet$team1Score = ((FixtureRealmProxyInterface) object).realmGet$team1Score();
        if (realmGet$team1Score != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team1ScoreIndex, rowIndex, realmGet$team1Score.longValue(), false);
        }
        Number realmGet$team2Score = ((FixtureRealmProxyInterface) object).realmGet$team2Score();
        if (realmGet$team2Score != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team2ScoreIndex, rowIndex, realmGet$team2Score.longValue(), false);
        }
        Number realmGet$team1PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team1PenaltyScore();
        if (realmGet$team1PenaltyScore != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team1PenaltyScoreIndex, rowIndex, realmGet$team1PenaltyScore.longValue(), false);
        }
        Number realmGet$team2PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team2PenaltyScore();
        if (realmGet$team2PenaltyScore != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team2PenaltyScoreIndex, rowIndex, realmGet$team2PenaltyScore.longValue(), false);
        }
        String realmGet$winningTeamId = ((FixtureRealmProxyInterface) object).realmGet$winningTeamId();
        if (realmGet$winningTeamId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.winningTeamIdIndex, rowIndex, realmGet$winningTeamId, false);
        }

        // Each Event is inserted with EventRealmProxy.insert unless cache already holds its row
        // index, and that index is appended in list order. Events already in cache are linked, not
        // inserted again.
        RealmList<Event> eventsList = ((FixtureRealmProxyInterface) object).realmGet$events();
        if (eventsList != null) {
            OsList eventsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventsIndex);
            for (Event eventsItem : eventsList) {
                Long cacheItemIndexevents = cache.get(eventsItem);
                if (cacheItemIndexevents == null) {
                    cacheItemIndexevents = EventRealmProxy.insert(realm, eventsItem, cache);
                }
                eventsOsList.addRow(cacheItemIndexevents);
            }
        }

        Number realmGet$userId = ((FixtureRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
        }
        Number realmGet$version = ((FixtureRealmProxyInterface) object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version.longValue(), false);
        }
        Number realmGet$reported = ((FixtureRealmProxyInterface) object).realmGet$reported();
        if (realmGet$reported != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.reportedIndex, rowIndex, realmGet$reported.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are looked up once for all
     * objects. Objects already in cache are skipped. Managed objects from a Realm at the same path
     * are only recorded in cache with their existing row index. Every other object is written as
     * in the single-object insert, so a duplicate id throws and stops the loop with earlier
     * objects already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Fixture.class);
        long tableNativePtr = table.getNativePtr();
        FixtureColumnInfo columnInfo = (FixtureColumnInfo) realm.getSchema().getColumnInfo(Fixture.class);
        long pkColumnIndex = columnInfo.idIndex;
        Fixture object = null;
        while (objects.hasNext()) {
            // The cast fails with ClassCastException if the iterator yields any other model class.
            object = (Fixture) objects.next();
            // Skipping cached objects keeps an object listed twice, or already written as a linked
            // item, from raising a duplicate-key error.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((FixtureRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$leagueId = ((FixtureRealmProxyInterface) object).realmGet$leagueId();
                if (realmGet$leagueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
                }
                Number realmGet$ageGroupId = ((FixtureRealmProxyInterface) object).realmGet$ageGroupId();
                if (realmGet$ageGroupId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
                }
                String realmGet$StageId = ((FixtureRealmProxyInterface) object).realmGet$StageId();
                if (realmGet$StageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StageIdIndex, rowIndex, realmGet$StageId, false);
                }
                String realmGet$team1Id = ((FixtureRealmProxyInterface) object).realmGet$team1Id();
                if (realmGet$team1Id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team1IdIndex, rowIndex, realmGet$team1Id, false);
                }
                String realmGet$team2Id = ((FixtureRealmProxyInterface) object).realmGet$team2Id();
                if (realmGet$team2Id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team2IdIndex, rowIndex, realmGet$team2Id, false);
                }
                String realmGet$team1Name = ((FixtureRealmProxyInterface) object).realmGet$team1Name();
                if (realmGet$team1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team1NameIndex, rowIndex, realmGet$team1Name, false);
                }
                String realmGet$team2Name = ((FixtureRealmProxyInterface) object).realmGet$team2Name();
                if (realmGet$team2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team2NameIndex, rowIndex, realmGet$team2Name, false);
                }
                Date realmGet$date = ((FixtureRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                }
                String realmGet$time = ((FixtureRealmProxyInterface) object).realmGet$time();
                if (realmGet$time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
                }
                String realmGet$venueId = ((FixtureRealmProxyInterface) object).realmGet$venueId();
                if (realmGet$venueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.venueIdIndex, rowIndex, realmGet$venueId, false);
                }
                String realmGet$venueName = ((FixtureRealmProxyInterface) object).realmGet$venueName();
                if (realmGet$venueName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.venueNameIndex, rowIndex, realmGet$venueName, false);
                }
                Number realmGet$team1Score = ((FixtureRealmProxyInterface) object).realmGet$team1Score();
                if (realmGet$team1Score != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team1ScoreIndex, rowIndex, realmGet$team1Score.longValue(), false);
                }
                Number realmGet$team2Score = ((FixtureRealmProxyInterface) object).realmGet$team2Score();
                if (realmGet$team2Score != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team2ScoreIndex, rowIndex, realmGet$team2Score.longValue(), false);
                }
                Number realmGet$team1PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team1PenaltyScore();
                if (realmGet$team1PenaltyScore != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team1PenaltyScoreIndex, rowIndex, realmGet$team1PenaltyScore.longValue(), false);
                }
                Number realmGet$team2PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team2PenaltyScore();
                if (realmGet$team2PenaltyScore != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team2PenaltyScoreIndex, rowIndex, realmGet$team2PenaltyScore.longValue(), false);
                }
                String realmGet$winningTeamId = ((FixtureRealmProxyInterface) object).realmGet$winningTeamId();
                if (realmGet$winningTeamId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.winningTeamIdIndex, rowIndex, realmGet$winningTeamId, false);
                }

                RealmList<Event> eventsList = ((FixtureRealmProxyInterface) object).realmGet$events();
                if (eventsList != null) {
                    OsList eventsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventsIndex);
                    for (Event eventsItem : eventsList) {
                        Long cacheItemIndexevents = cache.get(eventsItem);
                        if (cacheItemIndexevents == null) {
                            cacheItemIndexevents = EventRealmProxy.insert(realm, eventsItem, cache);
                        }
                        eventsOsList.addRow(cacheItemIndexevents);
                    }
                }

                Number realmGet$userId = ((FixtureRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
                }
                Number realmGet$version = ((FixtureRealmProxyInterface) object).realmGet$version();
                if (realmGet$version != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version.longValue(), false);
                }
                Number realmGet$reported = ((FixtureRealmProxyInterface) object).realmGet$reported();
                if (realmGet$reported != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.reportedIndex, rowIndex, realmGet$reported.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of raising an error, and every
     * column is rewritten. A null property is written as null with nativeSetNull, so the row ends
     * up matching object field for field.
     */
    public static long insertOrUpdate(Realm realm, Fixture object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Fixture.class);
        long tableNativePtr = table.getNativePtr();
        FixtureColumnInfo columnInfo = (FixtureColumnInfo) realm.getSchema().getColumnInfo(Fixture.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FixtureRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Only a new id creates a row; otherwise rowIndex already points at the existing one.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$leagueId = ((FixtureRealmProxyInterface) object).realmGet$leagueId();
        if (realmGet$leagueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
        } else {
            // An explicit null write, unlike insert. An existing value is cleared when the
            // property is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, false);
        }
        Number realmGet$ageGroupId = ((FixtureRealmProxyInterface) object).realmGet$ageGroupId();
        if (realmGet$ageGroupId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, false);
        }
        String realmGet$StageId = ((FixtureRealmProxyInterface) object).realmGet$StageId();
        if (realmGet$StageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StageIdIndex, rowIndex, realmGet$StageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StageIdIndex, rowIndex, false);
        }
        String realmGet$team1Id = ((FixtureRealmProxyInterface) object).realmGet$team1Id();
        if (realmGet$team1Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team1IdIndex, rowIndex, realmGet$team1Id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team1IdIndex, rowIndex, false);
        }
        String realmGet$team2Id = ((FixtureRealmProxyInterface) object).realmGet$team2Id();
        if (realmGet$team2Id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team2IdIndex, rowIndex, realmGet$team2Id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team2IdIndex, rowIndex, false);
        }
        String realmGet$team1Name = ((FixtureRealmProxyInterface) object).realmGet$team1Name();
        if (realmGet$team1Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team1NameIndex, rowIndex, realmGet$team1Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team1NameIndex, rowIndex, false);
        }
        String realmGet$team2Name = ((FixtureRealmProxyInterface) object).realmGet$team2Name();
        if (realmGet$team2Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.team2NameIndex, rowIndex, realmGet$team2Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team2NameIndex, rowIndex, false);
        }
        Date realmGet$date = ((FixtureRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$time = ((FixtureRealmProxyInterface) object).realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
        }
        String realmGet$venueId = ((FixtureRealmProxyInterface) object).realmGet$venueId();
        if (realmGet$venueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.venueIdIndex, rowIndex, realmGet$venueId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.venueIdIndex, rowIndex, false);
        }
        String realmGet$venueName = ((FixtureRealmProxyInterface) object).realmGet$venueName();
        if (realmGet$venueName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.venueNameIndex, rowIndex, realmGet$venueName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.venueNameIndex, rowIndex, false);
        }
        Number realmGet$team1Score = ((FixtureRealmProxyInterface) object).realmGet$team1Score();
        if (realmGet$team1Score != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team1ScoreIndex, rowIndex, realmGet$team1Score.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team1ScoreIndex, rowIndex, false);
        }
        Number realmGet$team2Score = ((FixtureRealmProxyInterface) object).realmGet$team2Score();
        if (realmGet$team2Score != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team2ScoreIndex, rowIndex, realmGet$team2Score.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team2ScoreIndex, rowIndex, false);
        }
        Number realmGet$team1PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team1PenaltyScore();
        if (realmGet$team1PenaltyScore != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team1PenaltyScoreIndex, rowIndex, realmGet$team1PenaltyScore.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team1PenaltyScoreIndex, rowIndex, false);
        }
        Number realmGet$team2PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team2PenaltyScore();
        if (realmGet$team2PenaltyScore != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.team2PenaltyScoreIndex, rowIndex, realmGet$team2PenaltyScore.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.team2PenaltyScoreIndex, rowIndex, false);
        }
        String realmGet$winningTeamId = ((FixtureRealmProxyInterface) object).realmGet$winningTeamId();
        if (realmGet$winningTeamId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.winningTeamIdIndex, rowIndex, realmGet$winningTeamId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.winningTeamIdIndex, rowIndex, false);
        }

        // The OsList is opened before the size test because its current size chooses the path.
        // Equal sizes overwrite each position with setRow. Anything else, including a null list,
        // empties it with removeAll and then appends. Example: stored [A, B] and given [B, A]
        // gives setRow(0, B) and setRow(1, A).
        OsList eventsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventsIndex);
        RealmList<Event> eventsList = ((FixtureRealmProxyInterface) object).realmGet$events();
        if (eventsList != null && eventsList.size() == eventsOsList.size()) {
            int objects = eventsList.size();
            for (int i = 0; i < objects; i++) {
                Event eventsItem = eventsList.get(i);
                Long cacheItemIndexevents = cache.get(eventsItem);
                if (cacheItemIndexevents == null) {
                    // Events are written with EventRealmProxy.insertOrUpdate, so an Event whose
                    // key already exists is updated rather than rejected.
                    cacheItemIndexevents = EventRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                }
                eventsOsList.setRow(i, cacheItemIndexevents);
            }
        } else {
            eventsOsList.removeAll();
            if (eventsList != null) {
                for (Event eventsItem : eventsList) {
                    Long cacheItemIndexevents = cache.get(eventsItem);
                    if (cacheItemIndexevents == null) {
                        cacheItemIndexevents = EventRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                    }
                    eventsOsList.addRow(cacheItemIndexevents);
                }
            }
        }

        Number realmGet$userId = ((FixtureRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        Number realmGet$version = ((FixtureRealmProxyInterface) object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
        }
        Number realmGet$reported = ((FixtureRealmProxyInterface) object).realmGet$reported();
        if (realmGet$reported != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.reportedIndex, rowIndex, realmGet$reported.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reportedIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insertOrUpdate, with the table, pointer and column info
     * looked up once. Objects already in cache are not written again, and same-path managed
     * objects only add their row index to cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Fixture.class);
        long tableNativePtr = table.getNativePtr();
        FixtureColumnInfo columnInfo = (FixtureColumnInfo) realm.getSchema().getColumnInfo(Fixture.class);
        long pkColumnIndex = columnInfo.idIndex;
        Fixture object = null;
        while (objects.hasNext()) {
            object = (Fixture) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((FixtureRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No exception branch here: an existing row with the same id is simply reused
                    // and overwritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$leagueId = ((FixtureRealmProxyInterface) object).realmGet$leagueId();
                if (realmGet$leagueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, false);
                }
                Number realmGet$ageGroupId = ((FixtureRealmProxyInterface) object).realmGet$ageGroupId();
                if (realmGet$ageGroupId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, false);
                }
                String realmGet$StageId = ((FixtureRealmProxyInterface) object).realmGet$StageId();
                if (realmGet$StageId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StageIdIndex, rowIndex, realmGet$StageId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StageIdIndex, rowIndex, false);
                }
                String realmGet$team1Id = ((FixtureRealmProxyInterface) object).realmGet$team1Id();
                if (realmGet$team1Id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team1IdIndex, rowIndex, realmGet$team1Id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team1IdIndex, rowIndex, false);
                }
                String realmGet$team2Id = ((FixtureRealmProxyInterface) object).realmGet$team2Id();
                if (realmGet$team2Id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team2IdIndex, rowIndex, realmGet$team2Id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team2IdIndex, rowIndex, false);
                }
                String realmGet$team1Name = ((FixtureRealmProxyInterface) object).realmGet$team1Name();
                if (realmGet$team1Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team1NameIndex, rowIndex, realmGet$team1Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team1NameIndex, rowIndex, false);
                }
                String realmGet$team2Name = ((FixtureRealmProxyInterface) object).realmGet$team2Name();
                if (realmGet$team2Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.team2NameIndex, rowIndex, realmGet$team2Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team2NameIndex, rowIndex, false);
                }
                Date realmGet$date = ((FixtureRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                String realmGet$time = ((FixtureRealmProxyInterface) object).realmGet$time();
                if (realmGet$time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeIndex, rowIndex, realmGet$time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, rowIndex, false);
                }
                String realmGet$venueId = ((FixtureRealmProxyInterface) object).realmGet$venueId();
                if (realmGet$venueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.venueIdIndex, rowIndex, realmGet$venueId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.venueIdIndex, rowIndex, false);
                }
                String realmGet$venueName = ((FixtureRealmProxyInterface) object).realmGet$venueName();
                if (realmGet$venueName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.venueNameIndex, rowIndex, realmGet$venueName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.venueNameIndex, rowIndex, false);
                }
                Number realmGet$team1Score = ((FixtureRealmProxyInterface) object).realmGet$team1Score();
                if (realmGet$team1Score != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team1ScoreIndex, rowIndex, realmGet$team1Score.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team1ScoreIndex, rowIndex, false);
                }
                Number realmGet$team2Score = ((FixtureRealmProxyInterface) object).realmGet$team2Score();
                if (realmGet$team2Score != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team2ScoreIndex, rowIndex, realmGet$team2Score.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team2ScoreIndex, rowIndex, false);
                }
                Number realmGet$team1PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team1PenaltyScore();
                if (realmGet$team1PenaltyScore != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team1PenaltyScoreIndex, rowIndex, realmGet$team1PenaltyScore.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team1PenaltyScoreIndex, rowIndex, false);
                }
                Number realmGet$team2PenaltyScore = ((FixtureRealmProxyInterface) object).realmGet$team2PenaltyScore();
                if (realmGet$team2PenaltyScore != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.team2PenaltyScoreIndex, rowIndex, realmGet$team2PenaltyScore.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.team2PenaltyScoreIndex, rowIndex, false);
                }
                String realmGet$winningTeamId = ((FixtureRealmProxyInterface) object).realmGet$winningTeamId();
                if (realmGet$winningTeamId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.winningTeamIdIndex, rowIndex, realmGet$winningTeamId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.winningTeamIdIndex, rowIndex, false);
                }

                OsList eventsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventsIndex);
                RealmList<Event> eventsList = ((FixtureRealmProxyInterface) object).realmGet$events();
                if (eventsList != null && eventsList.size() == eventsOsList.size()) {
                    int objectCount = eventsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Event eventsItem = eventsList.get(i);
                        Long cacheItemIndexevents = cache.get(eventsItem);
                        if (cacheItemIndexevents == null) {
                            cacheItemIndexevents = EventRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                        }
                        eventsOsList.setRow(i, cacheItemIndexevents);
                    }
                } else {
                    eventsOsList.removeAll();
                    if (eventsList != null) {
                        for (Event eventsItem : eventsList) {
                            Long cacheItemIndexevents = cache.get(eventsItem);
                            if (cacheItemIndexevents == null) {
                                cacheItemIndexevents = EventRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                            }
                            eventsOsList.addRow(cacheItemIndexevents);
                        }
                    }
                }

                Number realmGet$userId = ((FixtureRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                Number realmGet$version = ((FixtureRealmProxyInterface) object).realmGet$version();
                if (realmGet$version != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
                }
                Number realmGet$reported = ((FixtureRealmProxyInterface) object).realmGet$reported();
                if (realmGet$reported != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.reportedIndex, rowIndex, realmGet$reported.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reportedIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Fixture with the same values as realmObject, following events down to
     * maxDepth. It returns null when currentDepth exceeds maxDepth or the source is null. cache
     * records each copy with the shallowest depth it was made at. A later visit at the same depth
     * or deeper reuses the copy, while a visit at a shallower depth refills it so its links can be
     * followed further.
     */
    public static Fixture createDetachedCopy(Fixture realmObject, int currentDepth, int maxDepth,
        Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Fixture unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Fixture();
            // Example: with maxDepth 0 the root's events are set to null. With maxDepth 1 each
            // Event in the root's list is copied by EventRealmProxy.createDetachedCopy at depth 1.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Returning the existing copy is what ends cycles: a Fixture reached again through
                // its own Events comes back here instead of recursing.
                return (Fixture)cachedObject.object;
            }
            unmanagedObject = (Fixture)cachedObject.object;
            // minDepth is lowered before the fields are rewritten on the same instance, so
            // anything that already holds this copy sees the deeper data.
            cachedObject.minDepth = currentDepth;
        }
        FixtureRealmProxyInterface unmanagedCopy = (FixtureRealmProxyInterface) unmanagedObject;
        FixtureRealmProxyInterface realmSource = (FixtureRealmProxyInterface) realmObject;
        // Unlike the managed setter, this accepts the id, because the realmSet$ calls here go to a
        // plain Fixture.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$leagueId(realmSource.realmGet$leagueId());
        unmanagedCopy.realmSet$ageGroupId(realmSource.realmGet$ageGroupId());
        unmanagedCopy.realmSet$StageId(realmSource.realmGet$StageId());
        unmanagedCopy.realmSet$team1Id(realmSource.realmGet$team1Id());
        unmanagedCopy.realmSet$team2Id(realmSource.realmGet$team2Id());
        unmanagedCopy.realmSet$team1Name(realmSource.realmGet$team1Name());
        unmanagedCopy.realmSet$team2Name(realmSource.realmGet$team2Name());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$time(realmSource.realmGet$time());
        unmanagedCopy.realmSet$venueId(realmSource.realmGet$venueId());
        unmanagedCopy.realmSet$venueName(realmSource.realmGet$venueName());
        unmanagedCopy.realmSet$team1Score(realmSource.realmGet$team1Score());
        unmanagedCopy.realmSet$team2Score(realmSource.realmGet$team2Score());
        unmanagedCopy.realmSet$team1PenaltyScore(realmSource.realmGet$team1PenaltyScore());
        unmanagedCopy.realmSet$team2PenaltyScore(realmSource.realmGet$team2PenaltyScore());
        unmanagedCopy.realmSet$winningTeamId(realmSource.realmGet$winningTeamId());

        // Deep copy of events
        if (currentDepth == maxDepth) {
            // At the depth limit events is set to null, not to an empty list. A Fixture whose
            // stored list is empty but was followed gets an empty list instead.
            unmanagedCopy.realmSet$events(null);
        } else {
            RealmList<Event> managedeventsList = realmSource.realmGet$events();
            RealmList<Event> unmanagedeventsList = new RealmList<Event>();
            // The list is attached before it is filled, so a nested copy that reaches this Fixture
            // again through cache finds the list already set.
            unmanagedCopy.realmSet$events(unmanagedeventsList);
            int nextDepth = currentDepth + 1;
            int size = managedeventsList.size();
            for (int i = 0; i < size; i++) {
                Event item = EventRealmProxy.createDetachedCopy(managedeventsList.get(i), nextDepth, maxDepth, cache);
                unmanagedeventsList.add(item);
            }
        }

        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$version(realmSource.realmGet$version());
        unmanagedCopy.realmSet$reported(realmSource.realmGet$reported());
        return unmanagedObject;
    }

    /**
     * Overwrites every property of the managed realmObject with the values from newObject, except
     * id, which copyOrUpdate used to find the row. Events are replaced in place when the sizes
     * match, and otherwise cleared and re-added. Each Event comes from cache or from
     * EventRealmProxy.copyOrUpdate with update fixed to true.
     */
    static Fixture update(Realm realm, Fixture realmObject, Fixture newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FixtureRealmProxyInterface realmObjectTarget = (FixtureRealmProxyInterface) realmObject;
        FixtureRealmProxyInterface realmObjectSource = (FixtureRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$leagueId(realmObjectSource.realmGet$leagueId());
        realmObjectTarget.realmSet$ageGroupId(realmObjectSource.realmGet$ageGroupId());
        realmObjectTarget.realmSet$StageId(realmObjectSource.realmGet$StageId());
        realmObjectTarget.realmSet$team1Id(realmObjectSource.realmGet$team1Id());
        realmObjectTarget.realmSet$team2Id(realmObjectSource.realmGet$team2Id());
        realmObjectTarget.realmSet$team1Name(realmObjectSource.realmGet$team1Name());
        realmObjectTarget.realmSet$team2Name(realmObjectSource.realmGet$team2Name());
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$time(realmObjectSource.realmGet$time());
        realmObjectTarget.realmSet$venueId(realmObjectSource.realmGet$venueId());
        realmObjectTarget.realmSet$venueName(realmObjectSource.realmGet$venueName());
        realmObjectTarget.realmSet$team1Score(realmObjectSource.realmGet$team1Score());
        realmObjectTarget.realmSet$team2Score(realmObjectSource.realmGet$team2Score());
        realmObjectTarget.realmSet$team1PenaltyScore(realmObjectSource.realmGet$team1PenaltyScore());
        realmObjectTarget.realmSet$team2PenaltyScore(realmObjectSource.realmGet$team2PenaltyScore());
        realmObjectTarget.realmSet$winningTeamId(realmObjectSource.realmGet$winningTeamId());
        // A null source list takes the else branch below and leaves the target list empty.
        RealmList<Event> eventsList = realmObjectSource.realmGet$events();
        RealmList<Event> eventsRealmList = realmObjectTarget.realmGet$events();
        if (eventsList != null && eventsList.size() == eventsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = eventsList.size();
            for (int i = 0; i < objects; i++) {
                Event eventsItem = eventsList.get(i);
                Event cacheevents = (Event) cache.get(eventsItem);
                if (cacheevents != null) {
                    eventsRealmList.set(i, cacheevents);
                } else {
                    eventsRealmList.set(i, EventRealmProxy.copyOrUpdate(realm, (Event) eventsItem, true, cache));
                }
            }
        } else {
            // Clearing removes only the links; the Event rows themselves remain in their table.
            eventsRealmList.clear();
            if (eventsList != null) {
                for (int i = 0; i < eventsList.size(); i++) {
                    Event eventsItem = eventsList.get(i);
                    Event cacheevents = (Event) cache.get(eventsItem);
                    if (cacheevents != null) {
                        eventsRealmList.add(cacheevents);
                    } else {
                        eventsRealmList.add(EventRealmProxy.copyOrUpdate(realm, (Event) eventsItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectTarget.realmSet$version(realmObjectSource.realmGet$version());
        realmObjectTarget.realmSet$reported(realmObjectSource.realmGet$reported());
        return realmObject;
    }

    /**
     * Produces one line such as Fixture =
     * proxy[{id:abc},{leagueId:null},...,{events:RealmList<Event>[2]},...]. Null values print as
     * the word null, and events shows only its size, so the linked Events are never visited. An
     * invalid object returns the fixed text before any getter can fail.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Fixture = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leagueId:");
        stringBuilder.append(realmGet$leagueId() != null ? realmGet$leagueId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ageGroupId:");
        stringBuilder.append(realmGet$ageGroupId() != null ? realmGet$ageGroupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StageId:");
        stringBuilder.append(realmGet$StageId() != null ? realmGet$StageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team1Id:");
        stringBuilder.append(realmGet$team1Id() != null ? realmGet$team1Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team2Id:");
        stringBuilder.append(realmGet$team2Id() != null ? realmGet$team2Id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team1Name:");
        stringBuilder.append(realmGet$team1Name() != null ? realmGet$team1Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team2Name:");
        stringBuilder.append(realmGet$team2Name() != null ? realmGet$team2Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time() != null ? realmGet$time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{venueId:");
        stringBuilder.append(realmGet$venueId() != null ? realmGet$venueId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{venueName:");
        stringBuilder.append(realmGet$venueName() != null ? realmGet$venueName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team1Score:");
        stringBuilder.append(realmGet$team1Score() != null ? realmGet$team1Score() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team2Score:");
        stringBuilder.append(realmGet$team2Score() != null ? realmGet$team2Score() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team1PenaltyScore:");
        stringBuilder.append(realmGet$team1PenaltyScore() != null ? realmGet$team1PenaltyScore() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{team2PenaltyScore:");
        stringBuilder.append(realmGet$team2PenaltyScore() != null ? realmGet$team2PenaltyScore() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{winningTeamId:");
        stringBuilder.append(realmGet$winningTeamId() != null ? realmGet$winningTeamId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events:");
        // Calls realmGet$events, so the first toString call also creates the cached list wrapper.
        stringBuilder.append("RealmList<Event>[").append(realmGet$events().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version() != null ? realmGet$version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reported:");
        stringBuilder.append(realmGet$reported() != null ? realmGet$reported() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the shared state, so static helpers and other proxies can reach this object's Realm
     * and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index with the 17/31 scheme, which keeps it
     * consistent with equals. The long row index is folded to an int by XORing its two halves:
     * index 5 contributes 5, and index 4294967296 (2^32) contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and refer to the same row index of the
     * same-named table in a Realm at the same path. Field values are never compared, so two rows
     * with identical data are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so a plain unmanaged Fixture is never equal to a
        // proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        FixtureRealmProxy aFixture = (FixtureRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFixture.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFixture.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the cheaper checks on path and table name have passed.
        if (proxyState.getRow$realm().getIndex() != aFixture.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
