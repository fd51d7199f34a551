/*
 * Binds the set_results layout to a Fixture. It finds the layout's views once, then copies the
 * fixture's venue, date, time, group and stage names and both team names into text views. A
 * per-instance bit set records what is stale: setFixture, invalidateAll and the change callbacks
 * of the fixture's observable fields set bits, and executeBindings takes and clears them,
 * rewriting only the affected views. Each ObservableField read during binding is registered under
 * a fixed slot, so a later set() on it comes back through onFieldChange to the matching bit. The
 * static inflate and bind methods create an instance over a view tree.
 */
package com.bradevik.babyleagues.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.Fixture;

/**
 * Holds the layout's views as final fields. Only six text views (age group, date, time, venue and
 * the two team names) are written by the binding; the score, penalty, submit and unverified views
 * are just exposed for other code to use.
 */
public class SetResultsBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no bound expression to slots 7 to 27 of the bindings array,
     * so mapBindings can find them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_layout_fixture, 7);
        sViewsWithIds.put(R.id.team1_score, 8);
        sViewsWithIds.put(R.id.team1_plus, 9);
        sViewsWithIds.put(R.id.team1_minus, 10);
        sViewsWithIds.put(R.id.team1_goals, 11);
        sViewsWithIds.put(R.id.team2_score, 12);
        sViewsWithIds.put(R.id.team2_plus, 13);
        sViewsWithIds.put(R.id.team2_minus, 14);
        sViewsWithIds.put(R.id.team2_goals, 15);
        sViewsWithIds.put(R.id.penalty_text, 16);
        sViewsWithIds.put(R.id.penalty_layout, 17);
        sViewsWithIds.put(R.id.team1_penalty_score, 18);
        sViewsWithIds.put(R.id.team1_penalty_plus, 19);
        sViewsWithIds.put(R.id.team1_penalty_minus, 20);
        sViewsWithIds.put(R.id.team2_penalty_score, 21);
        sViewsWithIds.put(R.id.team2_penalty_plus, 22);
        sViewsWithIds.put(R.id.team2_penalty_minus, 23);
        sViewsWithIds.put(R.id.submit_score, 24);
        sViewsWithIds.put(R.id.unverified_players, 25);
        sViewsWithIds.put(R.id.unverified_1, 26);
        sViewsWithIds.put(R.id.unverified_2, 27);
    }
    // views
    @NonNull
    public final TextView ageGroupName;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView matchTime;
    @NonNull
    public final LinearLayout penaltyLayout;
    @NonNull
    public final TextView penaltyText;
    @NonNull
    public final SwipeRefreshLayout refreshLayoutFixture;
    @NonNull
    public final Button submitScore;
    @NonNull
    public final LinearLayout team1Goals;
    @NonNull
    public final Button team1Minus;
    @NonNull
    public final Button team1PenaltyMinus;
    @NonNull
    public final Button team1PenaltyPlus;
    @NonNull
    public final TextView team1PenaltyScore;
    @NonNull
    public final Button team1Plus;
    @NonNull
    public final TextView team1Score;
    @NonNull
    public final LinearLayout team2Goals;
    @NonNull
    public final Button team2Minus;
    @NonNull
    public final Button team2PenaltyMinus;
    @NonNull
    public final Button team2PenaltyPlus;
    @NonNull
    public final TextView team2PenaltyScore;
    @NonNull
    public final Button team2Plus;
    @NonNull
    public final TextView team2Score;
    @NonNull
    public final TextView unverified1;
    @NonNull
    public final TextView unverified2;
    @NonNull
    public final LinearLayout unverifiedPlayers;
    @NonNull
    public final TextView venue;
    // variables
    @Nullable
    private Fixture mFixture;

    /**
     * These three bound views have no entry in the id map, so they are reached only through slots
     * 0, 5 and 6 of the bindings array and are kept private.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView team1NameView;
    @NonNull
    private final TextView team2NameView;
    // Dirty flag value to track merged set of invalid properties/views
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Called by bind after the root tag check. It collects the views, clears the tags on bound
     * views and queues a full first pass.
     */
    public SetResultsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 as used by
        // updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 5);
        // 28 slots: 0 to 6 are views located through their binding tags, and 7 to 27 are those
        // listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.ageGroupName = (TextView) bindings[3];
        // Clearing the tag removes the binding marker once it has been used to locate this view;
        // the same is done for every tag-located view.
        this.ageGroupName.setTag(null);
        this.date = (TextView) bindings[1];
        this.date.setTag(null);
        this.matchTime = (TextView) bindings[2];
        this.matchTime.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.team1NameView = (TextView) bindings[5];
        this.team1NameView.setTag(null);
        this.team2NameView = (TextView) bindings[6];
        this.team2NameView.setTag(null);
        // Views found by id keep their own tags; only tag-located views are cleared.
        this.penaltyLayout = (LinearLayout) bindings[17];
        this.penaltyText = (TextView) bindings[16];
        this.refreshLayoutFixture = (SwipeRefreshLayout) bindings[7];
        this.submitScore = (Button) bindings[24];
        this.team1Goals = (LinearLayout) bindings[11];
        this.team1Minus = (Button) bindings[10];
        this.team1PenaltyMinus = (Button) bindings[20];
        this.team1PenaltyPlus = (Button) bindings[19];
        this.team1PenaltyScore = (TextView) bindings[18];
        this.team1Plus = (Button) bindings[9];
        this.team1Score = (TextView) bindings[8];
        this.team2Goals = (LinearLayout) bindings[15];
        this.team2Minus = (Button) bindings[14];
        this.team2PenaltyMinus = (Button) bindings[23];
        this.team2PenaltyPlus = (Button) bindings[22];
        this.team2PenaltyScore = (TextView) bindings[21];
        this.team2Plus = (Button) bindings[13];
        this.team2Score = (TextView) bindings[12];
        this.unverified1 = (TextView) bindings[26];
        this.unverified2 = (TextView) bindings[27];
        this.unverifiedPlayers = (LinearLayout) bindings[25];
        this.venue = (TextView) bindings[4];
        this.venue.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first rebind is queued.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x40 alone. Every mask tested in executeBindings contains 0x40, so
     * the next pass re-reads the fixture, re-registers all five observables and rewrites all six
     * texts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, until executeBindings has taken and cleared them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and it goes to setFixture. Any other id leaves the binding
     * unchanged and returns false, so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFixture((Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which appears in every mask, so a new or null fixture refreshes all texts and
     * moves all five registrations. notifyPropertyChanged(1) then tells this binding's own
     * property listeners that the variable changed.
     */
    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public Fixture getFixture() {
        return mFixture;
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot passed to
     * updateRegistration, so slot 2, for example, lands on the time handler and bit 0x4. A true
     * result makes the base class schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFixtureVenueObservable((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFixtureGroupName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFixtureTimeObservable((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFixtureStageName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFixtureDateObservable((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports when set() changes its value, marks the
     * venue bit 0x1; any other id is ignored. The four handlers below follow the same pattern with
     * bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeFixtureVenueObservable(android.databinding.ObservableField<java.lang.String> FixtureVenueObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureGroupName(android.databinding.ObservableField<java.lang.String> FixtureGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureTimeObservable(android.databinding.ObservableField<java.lang.String> FixtureTimeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureStageName(android.databinding.ObservableField<java.lang.String> FixtureStageName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureDateObservable(android.databinding.ObservableField<java.lang.String> FixtureDateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * For each group whose mask meets the snapshot of dirty bits, reads the needed fixture data,
     * then writes only those views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> fixtureVenueObservable = null;
        java.lang.String fixtureVenueObservableGet = null;
        java.lang.String fixtureTeam2Name = null;
        android.databinding.ObservableField<java.lang.String> fixtureGroupName = null;
        java.lang.String fixtureTeam1Name = null;
        android.databinding.ObservableField<java.lang.String> fixtureTimeObservable = null;
        java.lang.String fixtureGroupNameGet = null;
        java.lang.String fixtureTimeObservableGet = null;
        android.databinding.ObservableField<java.lang.String> fixtureStageName = null;
        java.lang.String fixtureDateObservableGet = null;
        android.databinding.ObservableField<java.lang.String> fixtureDateObservable = null;
        java.lang.String fixtureStageNameGet = null;
        java.lang.String fixtureGroupNameFixtureStageNameGet1 = null;
        java.lang.String fixtureGroupNameFixtureStageNameGet2 = null;
        // The fixture is read once, so this whole pass works from a single fixture.
        com.bradevik.babyleagues.models.Fixture fixture = mFixture;

        // 0x7f covers all seven bits. Every setter mask below is a subset of it, so when none are
        // set no reads happen and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the venue bit plus the fixture and full-refresh bits, so either a venue
            // set() or a new fixture refreshes the venue text.
            if ((dirtyFlags & 0x61L) != 0) {
                if (fixture != null) {
                    // read fixture.venue_observable
                    fixtureVenueObservable = fixture.venue_observable;
                }
                // Moves the slot 0 listener to the current venue observable, or drops it when that
                // is null, so set() calls on an earlier fixture's field no longer mark this
                // binding.
                updateRegistration(0, fixtureVenueObservable);
                if (fixtureVenueObservable != null) {
                    // read fixture.venue_observable.get()
                    fixtureVenueObservableGet = fixtureVenueObservable.get();
                }
            }
            // Team names are plain getter reads with no registration, so they change on screen
            // only after setFixture or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {
                if (fixture != null) {
                    // read fixture.team2Name
                    fixtureTeam2Name = fixture.getTeam2Name();
                    // read fixture.team1Name
                    fixtureTeam1Name = fixture.getTeam1Name();
                }
            }
            // Group and stage share one text, so a change to either (0x2 or 0x8) rebuilds it. For
            // group "Group 3" and stage "Final", the text becomes "Group 3 Final", joined by one
            // space.
            if ((dirtyFlags & 0x6aL) != 0) {
                    if (fixture != null) {
                        // read fixture.group_name
                        fixtureGroupName = fixture.group_name;
                        // read fixture.stage_name
                        fixtureStageName = fixture.stage_name;
                    }
                updateRegistration(1, fixtureGroupName);
                // Both observables are re-registered even when only one changed, which keeps slots
                // 1 and 3 pointed at the current fixture's fields.
                updateRegistration(3, fixtureStageName);
                if (fixtureGroupName != null) {
                    // read fixture.group_name.get()
                    fixtureGroupNameGet = fixtureGroupName.get();
                }
                if (fixtureStageName != null) {
                    // read fixture.stage_name.get()
                    fixtureStageNameGet = fixtureStageName.get();
                }
                        // read (fixture.group_name.get()) + (' ')
                        fixtureGroupNameFixtureStageNameGet1 = (fixtureGroupNameGet) + (' ');
                        // read ((fixture.group_name.get()) + (' ')) + (fixture.stage_name.get())
                        fixtureGroupNameFixtureStageNameGet2 = (fixtureGroupNameFixtureStageNameGet1) + (fixtureStageNameGet);
            }
            // Same pattern for the time observable in slot 2 under mask 0x64, and below for the
            // date observable in slot 4 under mask 0x70.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (fixture != null) {
                        // read fixture.time_observable
                        fixtureTimeObservable = fixture.time_observable;
                    }
                updateRegistration(2, fixtureTimeObservable);
                if (fixtureTimeObservable != null) {
                    // read fixture.time_observable.get()
                    fixtureTimeObservableGet = fixtureTimeObservable.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (fixture != null) {
                        // read fixture.date_observable
                        fixtureDateObservable = fixture.date_observable;
                    }
                updateRegistration(4, fixtureDateObservable);
                if (fixtureDateObservable != null) {
                    // read fixture.date_observable.get()
                    fixtureDateObservableGet = fixtureDateObservable.get();
                }
            }
        }
        // Each text is written under the same mask that guarded its read, so views whose inputs
        // did not change keep their current text.
        if ((dirtyFlags & 0x6aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageGroupName, fixtureGroupNameFixtureStageNameGet2);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, fixtureDateObservableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchTime, fixtureTimeObservableGet);
        }
        // Both team names are written together because they are read together under 0x60.
        if ((dirtyFlags & 0x60L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.team1NameView, fixtureTeam1Name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.team2NameView, fixtureTeam2Name);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.venue, fixtureVenueObservableGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): fixture.venue_observable
        flag 1 (0x2L): fixture.group_name
        flag 2 (0x4L): fixture.time_observable
        flag 3 (0x8L): fixture.stage_name
        flag 4 (0x10L): fixture.date_observable
        flag 5 (0x20L): fixture
        flag 6 (0x40L): null
    flag mapping end*/

    @NonNull
    public static SetResultsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass the default DataBindingComponent; this one and
        // the next hand the set_results layout, the parent and the attach flag to DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetResultsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SetResultsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.set_results, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SetResultsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetResultsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the root through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.set_results, null, false), bindingComponent);
    }
    @NonNull
    public static SetResultsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetResultsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/set_results_0 is accepted. Any other view, such as one from a
        // different layout, throws a RuntimeException that shows the tag it found.
        if (!"layout/set_results_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SetResultsBinding(bindingComponent, view);
    }
}
