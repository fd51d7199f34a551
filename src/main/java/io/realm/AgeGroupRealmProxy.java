/*
 * Maps AgeGroup objects onto rows of a Realm table. Each proxy instance reads and writes its
 * eleven fields directly through a Row, using the column indexes held in AgeGroupColumnInfo. A
 * proxy becomes usable only after realm$injectObjectContext has taken the Realm, row, column info
 * and default-value flag from BaseRealm.objectContext; callers fill that context before
 * constructing a proxy and clear it in a finally block afterwards. The static methods bring data
 * in from JSON objects, JSON streams and unmanaged or foreign AgeGroup instances, or write rows in
 * bulk through native Table calls, always keyed by the String primary key id. createDetachedCopy
 * goes the other way and builds unmanaged copies, and equals/hashCode identify a proxy by Realm
 * path, table name and row index rather than by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.bradevik.babyleagues.models.AgeGroup;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of AgeGroup: every realmGet$/realmSet$ accessor goes through the Row held in
 * proxyState instead of holding the value itself, so each read sees the current database contents.
 */
public class AgeGroupRealmProxy extends AgeGroup
    implements RealmObjectProxy, AgeGroupRealmProxyInterface {

    /**
     * Column index for each persisted field, resolved by property name from the live schema, so
     * accessors never rely on physical column order; every field added to the model needs a field
     * here, a line in each constructor path and a line in copy(ColumnInfo, ColumnInfo).
     */
    static final class AgeGroupColumnInfo extends ColumnInfo {
        long idIndex;
        long leagueIdIndex;
        long ageGroupIdIndex;
        long groupNameIndex;
        long noPlayersIndex;
        long dobCutOffIndex;
        long durationHalfIndex;
        long durationBreakIndex;
        long noStagesIndex;
        long noFixturesIndex;
        long noFixturesCompletedIndex;

        AgeGroupColumnInfo(OsSchemaInfo schemaInfo) {
            // The 11 passed to the base class matches the number of addColumnDetails calls below;
            // adding a column without raising it leaves the count out of step.
            super(11);
            // The class name looked up here has to match the name used in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName, or the lookup
            // finds a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AgeGroup");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.leagueIdIndex = addColumnDetails("leagueId", objectSchemaInfo);
            this.ageGroupIdIndex = addColumnDetails("ageGroupId", objectSchemaInfo);
            this.groupNameIndex = addColumnDetails("groupName", objectSchemaInfo);
            this.noPlayersIndex = addColumnDetails("noPlayers", objectSchemaInfo);
            this.dobCutOffIndex = addColumnDetails("dobCutOff", objectSchemaInfo);
            this.durationHalfIndex = addColumnDetails("durationHalf", objectSchemaInfo);
            this.durationBreakIndex = addColumnDetails("durationBreak", objectSchemaInfo);
            this.noStagesIndex = addColumnDetails("noStages", objectSchemaInfo);
            this.noFixturesIndex = addColumnDetails("noFixtures", objectSchemaInfo);
            this.noFixturesCompletedIndex = addColumnDetails("noFixturesCompleted", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base constructor takes src and the mutable flag, and copy(src,
         * this) then fills in the eleven AgeGroup-specific indexes that the base type knows
         * nothing about.
         */
        AgeGroupColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AgeGroupColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AgeGroupColumnInfo src = (AgeGroupColumnInfo) rawSrc;
            final AgeGroupColumnInfo dst = (AgeGroupColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.leagueIdIndex = src.leagueIdIndex;
            dst.ageGroupIdIndex = src.ageGroupIdIndex;
            dst.groupNameIndex = src.groupNameIndex;
            dst.noPlayersIndex = src.noPlayersIndex;
            dst.dobCutOffIndex = src.dobCutOffIndex;
            dst.durationHalfIndex = src.durationHalfIndex;
            dst.durationBreakIndex = src.durationBreakIndex;
            dst.noStagesIndex = src.noStagesIndex;
            dst.noFixturesIndex = src.noFixturesIndex;
            dst.noFixturesCompletedIndex = src.noFixturesCompletedIndex;
        }
    }

    /**
     * Set only by realm$injectObjectContext; every accessor dereferences it, so it must be
     * injected before any field is read or written.
     */
    private AgeGroupColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag and the default-value flag; it stays null
     * until realm$injectObjectContext runs, and the constructor below already dereferences it.
     */
    private ProxyState<AgeGroup> proxyState;
    /**
     * Built once when the class is loaded; it does not read FIELD_NAMES, so declaring it before
     * the static block that fills FIELD_NAMES is fine.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Persisted field names in the same order as the properties in createExpectedObjectSchemaInfo,
     * wrapped as unmodifiable so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> field_names = new ArrayList<String>(11);
        field_names.add("id");
        field_names.add("leagueId");
        field_names.add("ageGroupId");
        field_names.add("groupName");
        field_names.add("noPlayers");
        field_names.add("dobCutOff");
        field_names.add("durationHalf");
        field_names.add("durationBreak");
        field_names.add("noStages");
        field_names.add("noFixtures");
        field_names.add("noFixturesCompleted");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    /**
     * proxyState must already have been set by realm$injectObjectContext before this body runs, or
     * this call throws NullPointerException; marking construction finished turns off the
     * construction-phase branch in every setter from then on.
     */
    AgeGroupRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second call sees proxyState already set and returns, so the state injected first is
        // never replaced.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's column info is cast to AgeGroupColumnInfo; a context prepared for a
        // different model class fails here with ClassCastException.
        this.columnInfo = (AgeGroupColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AgeGroup>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is still under construction
        // write their values to the row or drop them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields listed here come from the context unchanged; the callers in this class pass an
        // empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key can only come from row creation: during construction the value is dropped
     * without a write, and afterwards any call fails.
     */
    public void realmSet$id(String value) {
        // Under construction the call returns without touching the row, because
        // createObjectInternal and createRowWithPrimaryKey have already stored the key when the
        // row was made.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Even passing the same id that is already stored ends here with RealmException, so copy
        // and update paths have to leave realmSet$id out.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$leagueId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.leagueIdIndex);
    }

    /**
     * Writes leagueId in one of two ways: during construction it writes through the Table with the
     * default flag set, or not at all when defaults are refused; after construction it checks the
     * Realm and writes through the Row; null becomes setNull in both ways.
     */
    public void realmSet$leagueId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false, as for proxies wrapping
            // existing rows, values assigned while the object is being built never overwrite what
            // is already stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value, as distinct from the
                // ordinary Row writes in the branch below.
                row.getTable().setNull(columnInfo.leagueIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.leagueIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Ordinary path for proxies whose construction has finished: the Realm is checked first,
        // then the cell is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leagueIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.leagueIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$ageGroupId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ageGroupIdIndex)) {
            return null;
        }
        // getLong returns a long, which is narrowed to int; a stored 4294967297 (2^32 + 1) keeps
        // only its low 32 bits and comes back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ageGroupIdIndex);
    }

    /**
     * Same two-branch write as realmSet$leagueId; a non-null Integer is unboxed and widened to
     * long for setLong, so 12 is stored as 12L.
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

    @SuppressWarnings("cast")
    public String realmGet$groupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupNameIndex);
    }

    /**
     * Same construction-phase and normal write branches as realmSet$leagueId, applied to the
     * groupName column.
     */
    public void realmSet$groupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.groupNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.groupNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$noPlayers() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.noPlayersIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.noPlayersIndex);
    }

    /**
     * Integer value for the noPlayers column, unboxed and widened to long when not null; null
     * clears the cell.
     */
    public void realmSet$noPlayers(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noPlayersIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.noPlayersIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noPlayersIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.noPlayersIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$dobCutOff() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dobCutOffIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dobCutOffIndex);
    }

    /**
     * Dates go through setDate; both the construction-phase and the normal branch map null to
     * setNull.
     */
    public void realmSet$dobCutOff(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dobCutOffIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dobCutOffIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dobCutOffIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dobCutOffIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$durationHalf() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.durationHalfIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationHalfIndex);
    }

    /**
     * Two-branch Integer write for durationHalf, following realmSet$ageGroupId.
     */
    public void realmSet$durationHalf(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.durationHalfIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.durationHalfIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.durationHalfIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.durationHalfIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$durationBreak() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.durationBreakIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationBreakIndex);
    }

    /**
     * Two-branch Integer write for durationBreak; under construction with defaults refused,
     * nothing is written.
     */
    public void realmSet$durationBreak(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.durationBreakIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.durationBreakIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.durationBreakIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.durationBreakIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$noStages() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.noStagesIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.noStagesIndex);
    }

    /**
     * Two-branch Integer write for noStages.
     */
    public void realmSet$noStages(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noStagesIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.noStagesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noStagesIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.noStagesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$noFixtures() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.noFixturesIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.noFixturesIndex);
    }

    /**
     * Two-branch Integer write for noFixtures.
     */
    public void realmSet$noFixtures(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noFixturesIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.noFixturesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noFixturesIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.noFixturesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$noFixturesCompleted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.noFixturesCompletedIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.noFixturesCompletedIndex);
    }

    /**
     * Two-branch Integer write for noFixturesCompleted; no check relates this value to noFixtures.
     */
    public void realmSet$noFixturesCompleted(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noFixturesCompletedIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.noFixturesCompletedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noFixturesCompletedIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.noFixturesCompletedIndex, value);
        }
    }

    /**
     * Describes the table layout this class expects: eleven persisted properties and their column
     * types, built once and kept in expectedObjectSchemaInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 here has to match the number of addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AgeGroup", 11, 0);
        // Only id gets true in the two flag positions after the type, as primary key and indexed;
        // every property, id included, gets false in the last position, which fits the setters
        // accepting null for all columns.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("leagueId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ageGroupId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("groupName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noPlayers", RealmFieldType.INTEGER, false, false, false);
        // dobCutOff is a DATE column; the insert paths below write it as milliseconds from
        // Date.getTime().
        builder.addPersistedProperty("dobCutOff", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("durationHalf", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("durationBreak", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("noStages", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("noFixtures", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("noFixturesCompleted", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single schema description built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes against the given schema, so the result reflects the schema
     * actually opened, not the expected one.
     */
    public static AgeGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AgeGroupColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "AgeGroup";
    }

    /**
     * Returns the shared unmodifiable list; callers must not try to add to it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static AgeGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Always empty, so no field is held back from default-value handling when a new object is
        // created below.
        final List<String> excludeFields = Collections.emptyList();
        AgeGroup obj = null;
        if (update) {
            Table table = realm.getTable(AgeGroup.class);
            AgeGroupColumnInfo columnInfo = (AgeGroupColumnInfo) realm.getSchema().getColumnInfo(AgeGroup.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so {"groupName":"U9"} with
            // update true looks for a row whose id is null and, if there is one, renames that row
            // instead of failing.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // NO_MATCH leaves obj null, so the create branch below runs even though update was
            // requested.
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled just before the proxy is constructed, so that
                // realm$injectObjectContext inside the construction can read it, and cleared in
                // finally so it does not leak into a later construction if this one throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false for acceptDefaultValue means values assigned while the proxy is being
                    // built do not overwrite the existing row's columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AgeGroup.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AgeGroupRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The create path insists that the key is present, so a missing id fails here with
            // IllegalArgumentException, but an explicit JSON null passes and creates a row keyed
            // by null.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // The true argument asks for defaults to be accepted during construction, unlike
                // the update branch, so a freshly created row receives them.
                obj = (io.realm.AgeGroupRealmProxy) realm.createObjectInternal(AgeGroup.class, null, true, excludeFields);
            } else {
                obj = (io.realm.AgeGroupRealmProxy) realm.createObjectInternal(AgeGroup.class, json.getString("id"), true, excludeFields);
            }
        }
        // Both branches produce an AgeGroupRealmProxy, so the casts through the interface reach
        // the row-writing setters.
        final AgeGroupRealmProxyInterface objProxy = (AgeGroupRealmProxyInterface) obj;
        // Each field is touched only when its key exists; a JSON null clears the column, and an
        // absent key leaves it as it was.
        if (json.has("leagueId")) {
            if (json.isNull("leagueId")) {
                objProxy.realmSet$leagueId(null);
            } else {
                objProxy.realmSet$leagueId((java.lang.String) json.getString("leagueId"));
            }
        }
        if (json.has("ageGroupId")) {
            if (json.isNull("ageGroupId")) {
                objProxy.realmSet$ageGroupId(null);
            } else {
                // getInt converts the JSON value to int and throws JSONException when it cannot be
                // read as a number, leaving the fields before it already written.
                objProxy.realmSet$ageGroupId((int) json.getInt("ageGroupId"));
            }
        }
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                objProxy.realmSet$groupName(null);
            } else {
                objProxy.realmSet$groupName((java.lang.String) json.getString("groupName"));
            }
        }
        if (json.has("noPlayers")) {
            if (json.isNull("noPlayers")) {
                objProxy.realmSet$noPlayers(null);
            } else {
                objProxy.realmSet$noPlayers((int) json.getInt("noPlayers"));
            }
        }
        if (json.has("dobCutOff")) {
            if (json.isNull("dobCutOff")) {
                objProxy.realmSet$dobCutOff(null);
            } else {
                // dobCutOff accepts two forms: a String is parsed by JsonUtils.stringToDate, and
                // any other value is read with getLong as milliseconds, so 0 becomes the epoch
                // instant.
                Object timestamp = json.get("dobCutOff");
                if (timestamp instanceof String) {
                    objProxy.realmSet$dobCutOff(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$dobCutOff(new Date(json.getLong("dobCutOff")));
                }
            }
        }
        if (json.has("durationHalf")) {
            if (json.isNull("durationHalf")) {
                objProxy.realmSet$durationHalf(null);
            } else {
                objProxy.realmSet$durationHalf((int) json.getInt("durationHalf"));
            }
        }
        if (json.has("durationBreak")) {
            if (json.isNull("durationBreak")) {
                objProxy.realmSet$durationBreak(null);
            } else {
                objProxy.realmSet$durationBreak((int) json.getInt("durationBreak"));
            }
        }
        if (json.has("noStages")) {
            if (json.isNull("noStages")) {
                objProxy.realmSet$noStages(null);
            } else {
                objProxy.realmSet$noStages((int) json.getInt("noStages"));
            }
        }
        if (json.has("noFixtures")) {
            if (json.isNull("noFixtures")) {
                objProxy.realmSet$noFixtures(null);
            } else {
                objProxy.realmSet$noFixtures((int) json.getInt("noFixtures"));
            }
        }
        if (json.has("noFixturesCompleted")) {
            if (json.isNull("noFixturesCompleted")) {
                objProxy.realmSet$noFixturesCompleted(null);
            } else {
                objProxy.realmSet$noFixturesCompleted((int) json.getInt("noFixturesCompleted"));
            }
        }
        // The returned object is the managed proxy, whether it was found or newly created.
        return obj;
    }

    @TargetApi(11)
    public static AgeGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain AgeGroup is filled first; the primary key setter is called freely here because
        // the object is not yet managed.
        final AgeGroup obj = new AgeGroup();
        final AgeGroupRealmProxyInterface objProxy = (AgeGroupRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token is checked first because nextString and nextInt would fail on it;
                // in that branch skipValue consumes the null before the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set whether id is a string or null, so an explicit "id": null passes the primary
                // key check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("leagueId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$leagueId((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$leagueId(null);
                }
            } else if (name.equals("ageGroupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt is used for every Integer field, so a number that does not fit in an
                    // int or has a fraction makes the reader throw instead of storing a rounded
                    // value.
                    objProxy.realmSet$ageGroupId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ageGroupId(null);
                }
            } else if (name.equals("groupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupName((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupName(null);
                }
            } else if (name.equals("noPlayers")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$noPlayers((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$noPlayers(null);
                }
            } else if (name.equals("dobCutOff")) {
                // dobCutOff accepts three forms: null, a number of milliseconds, or any other
                // token read as a string and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dobCutOff(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps greater than -1 are stored: 0 sets the epoch instant, while
                    // -1 or any smaller number leaves dobCutOff at the value the new AgeGroup
                    // already had.
                    if (timestamp > -1) {
                        objProxy.realmSet$dobCutOff(new Date(timestamp));
                    }
                } else {
                   objProxy.realmSet$dobCutOff(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("durationHalf")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$durationHalf((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$durationHalf(null);
                }
            } else if (name.equals("durationBreak")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$durationBreak((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$durationBreak(null);
                }
            } else if (name.equals("noStages")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$noStages((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$noStages(null);
                }
            } else if (name.equals("noFixtures")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$noFixtures((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$noFixtures(null);
                }
            } else if (name.equals("noFixturesCompleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$noFixturesCompleted((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$noFixturesCompleted(null);
                }
            } else {
                // Unknown names have their values skipped, nested objects included, so extra keys
                // in the input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // A key that appears twice is simply set twice with the later value winning, but no id key
        // at all is rejected here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object becomes a new row; copyToRealm is outside this class, so how it
        // treats an id that is already stored depends on that method.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed AgeGroup for object: the same instance when it already belongs to this
     * Realm, a cached result when this pass has already handled it, the existing row updated in
     * place when update is true and the id matches, or otherwise a new row.
     */
    public static AgeGroup copyOrUpdate(Realm realm, AgeGroup object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only managed objects have a non-null Realm in their proxy state; unmanaged AgeGroup
        // instances skip both checks below.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A managed object from another thread is refused outright, so no row is read across
            // threads.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Equal paths mean the same Realm file on this thread, so the object is already in
            // place and is returned with nothing copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts within one call graph, so
        // the same source reached twice yields one row rather than two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AgeGroup) cachedRealmObject;
        } else {
            AgeGroup realmObject = null;
            // Starts as the caller's request and is turned off below when no row with this id
            // exists, which routes the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(AgeGroup.class);
                AgeGroupColumnInfo columnInfo = (AgeGroupColumnInfo) realm.getSchema().getColumnInfo(AgeGroup.class);
                long pkColumnIndex = columnInfo.idIndex;
                String value = ((AgeGroupRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                // A null primary key is looked up with findFirstNull, so at most one null-keyed
                // row can be matched.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled before the proxy is created and cleared in
                        // finally; false for acceptDefaultValue keeps construction from
                        // overwriting the stored row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AgeGroup.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.AgeGroupRealmProxy();
                        // The wrapper is cached before update runs, so a repeat of this source
                        // within the same pass returns the same managed object.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // update overwrites every non-key field with the source's values, nulls included.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies the other ten fields into it; a cache
     * hit returns the earlier copy instead.
     */
    public static AgeGroup copy(Realm realm, AgeGroup newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AgeGroup) cachedRealmObject;
        } else {
            // false means defaults are not applied during construction, so the new row's columns
            // end up with exactly the values copied below.
            AgeGroup realmObject = realm.createObjectInternal(AgeGroup.class, ((AgeGroupRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // The new object is put in the cache before its fields are filled, so any lookup of
            // the same source during this pass finds it.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            AgeGroupRealmProxyInterface realmObjectSource = (AgeGroupRealmProxyInterface) newObject;
            AgeGroupRealmProxyInterface realmObjectCopy = (AgeGroupRealmProxyInterface) realmObject;
            // id is not copied, because it was given to createObjectInternal and realmSet$id would
            // throw on the finished proxy.
            realmObjectCopy.realmSet$leagueId(realmObjectSource.realmGet$leagueId());
            realmObjectCopy.realmSet$ageGroupId(realmObjectSource.realmGet$ageGroupId());
            realmObjectCopy.realmSet$groupName(realmObjectSource.realmGet$groupName());
            realmObjectCopy.realmSet$noPlayers(realmObjectSource.realmGet$noPlayers());
            realmObjectCopy.realmSet$dobCutOff(realmObjectSource.realmGet$dobCutOff());
            realmObjectCopy.realmSet$durationHalf(realmObjectSource.realmGet$durationHalf());
            realmObjectCopy.realmSet$durationBreak(realmObjectSource.realmGet$durationBreak());
            realmObjectCopy.realmSet$noStages(realmObjectSource.realmGet$noStages());
            realmObjectCopy.realmSet$noFixtures(realmObjectSource.realmGet$noFixtures());
            realmObjectCopy.realmSet$noFixturesCompleted(realmObjectSource.realmGet$noFixturesCompleted());
            return realmObject;
        }
    }

    /**
     * Writes one AgeGroup as a new row through native Table calls without building a proxy and
     * returns the row index; an object already managed by this Realm just returns its own row
     * index.
     */
    public static long insert(Realm realm, AgeGroup object, Map<RealmModel, Long> cache) {
        // A managed object in a Realm with the same path is not written again.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AgeGroup.class);
        long tableNativePtr = table.getNativePtr();
        AgeGroupColumnInfo columnInfo = (AgeGroupColumnInfo) realm.getSchema().getColumnInfo(AgeGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((AgeGroupRealmProxyInterface) object).realmGet$id();
        // The key lookup runs before creation so that an id that is already stored does not get a
        // second row.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing row with the same id goes to throwDuplicatePrimaryKeyException instead
            // of being overwritten; insertOrUpdate is the variant that reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is recorded per source object so callers can resolve this object to its
        // row later in the same operation.
        cache.put(object, rowIndex);
        String realmGet$leagueId = ((AgeGroupRealmProxyInterface) object).realmGet$leagueId();
        // Null fields are skipped instead of written as null, since the row was just created and
        // has not held a value yet.
        if (realmGet$leagueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
        }
        Number realmGet$ageGroupId = ((AgeGroupRealmProxyInterface) object).realmGet$ageGroupId();
        if (realmGet$ageGroupId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
        }
        String realmGet$groupName = ((AgeGroupRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        }
        Number realmGet$noPlayers = ((AgeGroupRealmProxyInterface) object).realmGet$noPlayers();
        if (realmGet$noPlayers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noPlayersIndex, rowIndex, realmGet$noPlayers.longValue(), false);
        }
        Date realmGet$dobCutOff = ((AgeGroupRealmProxyInterface) object).realmGet$dobCutOff();
        if (realmGet$dobCutOff != null) {
            // Dates are stored as milliseconds from getTime, so a date one second after the epoch
            // is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dobCutOffIndex, rowIndex, realmGet$dobCutOff.getTime(), false);
        }
        Number realmGet$durationHalf = ((AgeGroupRealmProxyInterface) object).realmGet$durationHalf();
        if (realmGet$durationHalf != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationHalfIndex, rowIndex, realmGet$durationHalf.longValue(), false);
        }
        Number realmGet$durationBreak = ((AgeGroupRealmProxyInterface) object).realmGet$durationBreak();
        if (realmGet$durationBreak != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationBreakIndex, rowIndex, realmGet$durationBreak.longValue(), false);
        }
        Number realmGet$noStages = ((AgeGroupRealmProxyInterface) object).realmGet$noStages();
        if (realmGet$noStages != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noStagesIndex, rowIndex, realmGet$noStages.longValue(), false);
        }
        Number realmGet$noFixtures = ((AgeGroupRealmProxyInterface) object).realmGet$noFixtures();
        if (realmGet$noFixtures != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesIndex, rowIndex, realmGet$noFixtures.longValue(), false);
        }
        Number realmGet$noFixturesCompleted = ((AgeGroupRealmProxyInterface) object).realmGet$noFixturesCompleted();
        if (realmGet$noFixturesCompleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesCompletedIndex, rowIndex, realmGet$noFixturesCompleted.longValue(), false);
        }
        // The returned index is the row that was just created.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, native pointer and column info are looked up once, and each
     * object is then handled like the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AgeGroup.class);
        long tableNativePtr = table.getNativePtr();
        AgeGroupColumnInfo columnInfo = (AgeGroupColumnInfo) realm.getSchema().getColumnInfo(AgeGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        AgeGroup object = null;
        while (objects.hasNext()) {
            object = (AgeGroup) objects.next();
            // An object already in the cache is skipped, so the same instance appearing twice in
            // the iterator is written once; two different instances sharing an id still reach the
            // duplicate check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm is only recorded with its existing row
                    // index, and no columns are written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((AgeGroupRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // For example, two unmanaged objects both with id "a": the first creates a
                    // row, the second finds it and ends in the duplicate-key exception, leaving
                    // the first row in place.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$leagueId = ((AgeGroupRealmProxyInterface) object).realmGet$leagueId();
                if (realmGet$leagueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
                }
                Number realmGet$ageGroupId = ((AgeGroupRealmProxyInterface) object).realmGet$ageGroupId();
                if (realmGet$ageGroupId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
                }
                String realmGet$groupName = ((AgeGroupRealmProxyInterface) object).realmGet$groupName();
                if (realmGet$groupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
                }
                Number realmGet$noPlayers = ((AgeGroupRealmProxyInterface) object).realmGet$noPlayers();
                if (realmGet$noPlayers != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noPlayersIndex, rowIndex, realmGet$noPlayers.longValue(), false);
                }
                Date realmGet$dobCutOff = ((AgeGroupRealmProxyInterface) object).realmGet$dobCutOff();
                if (realmGet$dobCutOff != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dobCutOffIndex, rowIndex, realmGet$dobCutOff.getTime(), false);
                }
                Number realmGet$durationHalf = ((AgeGroupRealmProxyInterface) object).realmGet$durationHalf();
                if (realmGet$durationHalf != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationHalfIndex, rowIndex, realmGet$durationHalf.longValue(), false);
                }
                Number realmGet$durationBreak = ((AgeGroupRealmProxyInterface) object).realmGet$durationBreak();
                if (realmGet$durationBreak != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationBreakIndex, rowIndex, realmGet$durationBreak.longValue(), false);
                }
                Number realmGet$noStages = ((AgeGroupRealmProxyInterface) object).realmGet$noStages();
                if (realmGet$noStages != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noStagesIndex, rowIndex, realmGet$noStages.longValue(), false);
                }
                Number realmGet$noFixtures = ((AgeGroupRealmProxyInterface) object).realmGet$noFixtures();
                if (realmGet$noFixtures != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesIndex, rowIndex, realmGet$noFixtures.longValue(), false);
                }
                Number realmGet$noFixturesCompleted = ((AgeGroupRealmProxyInterface) object).realmGet$noFixturesCompleted();
                if (realmGet$noFixturesCompleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesCompletedIndex, rowIndex, realmGet$noFixturesCompleted.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of rejected, and every
     * non-key column is written, so afterwards the row matches the object field for field.
     */
    public static long insertOrUpdate(Realm realm, AgeGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AgeGroup.class);
        long tableNativePtr = table.getNativePtr();
        AgeGroupColumnInfo columnInfo = (AgeGroupColumnInfo) realm.getSchema().getColumnInfo(AgeGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((AgeGroupRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing id creates a row; a found row is overwritten in place with no duplicate
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$leagueId = ((AgeGroupRealmProxyInterface) object).realmGet$leagueId();
        if (realmGet$leagueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
        } else {
            // Nulls are written out explicitly here, unlike in insert, because a reused row may
            // still hold an older value; for example, a stored groupName of "U9" becomes null when
            // the object's groupName is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, false);
        }
        Number realmGet$ageGroupId = ((AgeGroupRealmProxyInterface) object).realmGet$ageGroupId();
        if (realmGet$ageGroupId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, false);
        }
        String realmGet$groupName = ((AgeGroupRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupNameIndex, rowIndex, false);
        }
        Number realmGet$noPlayers = ((AgeGroupRealmProxyInterface) object).realmGet$noPlayers();
        if (realmGet$noPlayers != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noPlayersIndex, rowIndex, realmGet$noPlayers.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noPlayersIndex, rowIndex, false);
        }
        Date realmGet$dobCutOff = ((AgeGroupRealmProxyInterface) object).realmGet$dobCutOff();
        if (realmGet$dobCutOff != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dobCutOffIndex, rowIndex, realmGet$dobCutOff.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dobCutOffIndex, rowIndex, false);
        }
        Number realmGet$durationHalf = ((AgeGroupRealmProxyInterface) object).realmGet$durationHalf();
        if (realmGet$durationHalf != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationHalfIndex, rowIndex, realmGet$durationHalf.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationHalfIndex, rowIndex, false);
        }
        Number realmGet$durationBreak = ((AgeGroupRealmProxyInterface) object).realmGet$durationBreak();
        if (realmGet$durationBreak != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationBreakIndex, rowIndex, realmGet$durationBreak.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationBreakIndex, rowIndex, false);
        }
        Number realmGet$noStages = ((AgeGroupRealmProxyInterface) object).realmGet$noStages();
        if (realmGet$noStages != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noStagesIndex, rowIndex, realmGet$noStages.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noStagesIndex, rowIndex, false);
        }
        Number realmGet$noFixtures = ((AgeGroupRealmProxyInterface) object).realmGet$noFixtures();
        if (realmGet$noFixtures != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesIndex, rowIndex, realmGet$noFixtures.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noFixturesIndex, rowIndex, false);
        }
        Number realmGet$noFixturesCompleted = ((AgeGroupRealmProxyInterface) object).realmGet$noFixturesCompleted();
        if (realmGet$noFixturesCompleted != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesCompletedIndex, rowIndex, realmGet$noFixturesCompleted.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noFixturesCompletedIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object steps; the cache check keeps the same
     * instance from being written twice in one pass.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AgeGroup.class);
        long tableNativePtr = table.getNativePtr();
        AgeGroupColumnInfo columnInfo = (AgeGroupColumnInfo) realm.getSchema().getColumnInfo(AgeGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        AgeGroup object = null;
        while (objects.hasNext()) {
            object = (AgeGroup) objects.next();
            // Objects already in the cache from earlier in this pass, or from the caller, are not
            // revisited.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((AgeGroupRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Several distinct objects with the same id all end up on one row, and the
                    // last one iterated leaves its values there.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$leagueId = ((AgeGroupRealmProxyInterface) object).realmGet$leagueId();
                if (realmGet$leagueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, realmGet$leagueId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.leagueIdIndex, rowIndex, false);
                }
                Number realmGet$ageGroupId = ((AgeGroupRealmProxyInterface) object).realmGet$ageGroupId();
                if (realmGet$ageGroupId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, realmGet$ageGroupId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupIdIndex, rowIndex, false);
                }
                String realmGet$groupName = ((AgeGroupRealmProxyInterface) object).realmGet$groupName();
                if (realmGet$groupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupNameIndex, rowIndex, false);
                }
                Number realmGet$noPlayers = ((AgeGroupRealmProxyInterface) object).realmGet$noPlayers();
                if (realmGet$noPlayers != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noPlayersIndex, rowIndex, realmGet$noPlayers.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noPlayersIndex, rowIndex, false);
                }
                Date realmGet$dobCutOff = ((AgeGroupRealmProxyInterface) object).realmGet$dobCutOff();
                if (realmGet$dobCutOff != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dobCutOffIndex, rowIndex, realmGet$dobCutOff.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dobCutOffIndex, rowIndex, false);
                }
                Number realmGet$durationHalf = ((AgeGroupRealmProxyInterface) object).realmGet$durationHalf();
                if (realmGet$durationHalf != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationHalfIndex, rowIndex, realmGet$durationHalf.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.durationHalfIndex, rowIndex, false);
                }
                Number realmGet$durationBreak = ((AgeGroupRealmProxyInterface) object).realmGet$durationBreak();
                if (realmGet$durationBreak != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationBreakIndex, rowIndex, realmGet$durationBreak.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.durationBreakIndex, rowIndex, false);
                }
                Number realmGet$noStages = ((AgeGroupRealmProxyInterface) object).realmGet$noStages();
                if (realmGet$noStages != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noStagesIndex, rowIndex, realmGet$noStages.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noStagesIndex, rowIndex, false);
                }
                Number realmGet$noFixtures = ((AgeGroupRealmProxyInterface) object).realmGet$noFixtures();
                if (realmGet$noFixtures != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesIndex, rowIndex, realmGet$noFixtures.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noFixturesIndex, rowIndex, false);
                }
                Number realmGet$noFixturesCompleted = ((AgeGroupRealmProxyInterface) object).realmGet$noFixturesCompleted();
                if (realmGet$noFixturesCompleted != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.noFixturesCompletedIndex, rowIndex, realmGet$noFixturesCompleted.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noFixturesCompletedIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged AgeGroup holding the current values of realmObject; the depth limit and
     * the cache keep a single unmanaged instance per source and decide whether that instance gets
     * filled again.
     */
    public static AgeGroup createDetachedCopy(AgeGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AgeGroup unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AgeGroup();
            // The cache entry records the depth where this source was first seen, and later calls
            // compare against it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at a shallower or equal depth is returned as it is; for example,
            // cached minDepth 1 and currentDepth 2 returns it, while currentDepth 0 falls through.
            if (currentDepth >= cachedObject.minDepth) {
                return (AgeGroup) cachedObject.object;
            }
            unmanagedObject = (AgeGroup) cachedObject.object;
            // Falling through lowers minDepth to the current depth and fills the same unmanaged
            // instance again, so references to it stay valid.
            cachedObject.minDepth = currentDepth;
        }
        AgeGroupRealmProxyInterface unmanagedCopy = (AgeGroupRealmProxyInterface) unmanagedObject;
        AgeGroupRealmProxyInterface realmSource = (AgeGroupRealmProxyInterface) realmObject;
        // id is copied here, unlike in copy and update, because the target is unmanaged and its
        // setter does not check construction.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$leagueId(realmSource.realmGet$leagueId());
        unmanagedCopy.realmSet$ageGroupId(realmSource.realmGet$ageGroupId());
        unmanagedCopy.realmSet$groupName(realmSource.realmGet$groupName());
        unmanagedCopy.realmSet$noPlayers(realmSource.realmGet$noPlayers());
        unmanagedCopy.realmSet$dobCutOff(realmSource.realmGet$dobCutOff());
        unmanagedCopy.realmSet$durationHalf(realmSource.realmGet$durationHalf());
        unmanagedCopy.realmSet$durationBreak(realmSource.realmGet$durationBreak());
        unmanagedCopy.realmSet$noStages(realmSource.realmGet$noStages());
        unmanagedCopy.realmSet$noFixtures(realmSource.realmGet$noFixtures());
        unmanagedCopy.realmSet$noFixturesCompleted(realmSource.realmGet$noFixturesCompleted());
        return unmanagedObject;
    }

    /**
     * Overwrites the ten non-key fields of a managed target with the source's values, nulls
     * included, and returns the target.
     */
    static AgeGroup update(Realm realm, AgeGroup realmObject, AgeGroup newObject, Map<RealmModel, RealmObjectProxy> cache) {
        AgeGroupRealmProxyInterface realmObjectTarget = (AgeGroupRealmProxyInterface) realmObject;
        AgeGroupRealmProxyInterface realmObjectSource = (AgeGroupRealmProxyInterface) newObject;
        // id is left out because the target's primary key setter would throw, and the key already
        // matches since the row was found by it.
        realmObjectTarget.realmSet$leagueId(realmObjectSource.realmGet$leagueId());
        realmObjectTarget.realmSet$ageGroupId(realmObjectSource.realmGet$ageGroupId());
        realmObjectTarget.realmSet$groupName(realmObjectSource.realmGet$groupName());
        realmObjectTarget.realmSet$noPlayers(realmObjectSource.realmGet$noPlayers());
        realmObjectTarget.realmSet$dobCutOff(realmObjectSource.realmGet$dobCutOff());
        realmObjectTarget.realmSet$durationHalf(realmObjectSource.realmGet$durationHalf());
        realmObjectTarget.realmSet$durationBreak(realmObjectSource.realmGet$durationBreak());
        realmObjectTarget.realmSet$noStages(realmObjectSource.realmGet$noStages());
        realmObjectTarget.realmSet$noFixtures(realmObjectSource.realmGet$noFixtures());
        realmObjectTarget.realmSet$noFixturesCompleted(realmObjectSource.realmGet$noFixturesCompleted());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object yields a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AgeGroup = proxy[");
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
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noPlayers:");
        stringBuilder.append(realmGet$noPlayers() != null ? realmGet$noPlayers() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dobCutOff:");
        // A stored date is appended with Date.toString, so the text uses the JVM's default time
        // zone.
        stringBuilder.append(realmGet$dobCutOff() != null ? realmGet$dobCutOff() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationHalf:");
        stringBuilder.append(realmGet$durationHalf() != null ? realmGet$durationHalf() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationBreak:");
        stringBuilder.append(realmGet$durationBreak() != null ? realmGet$durationBreak() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noStages:");
        stringBuilder.append(realmGet$noStages() != null ? realmGet$noStages() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noFixtures:");
        stringBuilder.append(realmGet$noFixtures() != null ? realmGet$noFixtures() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noFixturesCompleted:");
        stringBuilder.append(realmGet$noFixturesCompleted() != null ? realmGet$noFixturesCompleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // With the usual 17/31 scheme the result is 31 * (31 * (31 * 17 + pathHash) + tableHash) +
        // rowPart, so row index 5 adds 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index's high and low 32 bits are XORed; for example, index 0x100000002 gives 2 ^
        // 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means an unmanaged AgeGroup is never equal to a proxy, even one with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        AgeGroupRealmProxy aAgeGroup = (AgeGroupRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAgeGroup.proxyState.getRealm$realm().getPath();
        // Both paths null counts as a match; only one of them null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAgeGroup.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name have already matched.
        if (proxyState.getRow$realm().getIndex() != aAgeGroup.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
