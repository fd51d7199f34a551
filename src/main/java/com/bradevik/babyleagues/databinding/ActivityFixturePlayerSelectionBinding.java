/*
 * Keeps the four header texts of the fixture player selection screen (date, match time, age group
 * and stage, venue) in step with a Fixture and its ObservableField<String> members, and exposes
 * the screen's views as public fields. Setting a fixture, or a change in one of its observed
 * fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock, moves its listeners to the fixture's current fields, and
 * rewrites only the TextViews whose bits are set. Instances come from the static inflate and bind
 * methods, which check the root view's layout tag first.
 */
package com.bradevik.babyleagues.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.Fixture;

/**
 * The tagged TextViews and the root LinearLayout are found through their binding tags, which are
 * then cleared. The views listed in sViewsWithIds are found by resource id alone.
 */
public class ActivityFixturePlayerSelectionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings returns. Slots 0 to 4
     * belong to the tagged views, so these slots start at 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fixture_view, 5);
        sViewsWithIds.put(R.id.refresh_layout_players_fixtures, 6);
        sViewsWithIds.put(R.id.player_recycler_view, 7);
        sViewsWithIds.put(R.id.submit, 8);
    }
    // views
    @NonNull
    public final TextView ageGroupName;
    @NonNull
    public final TextView date;
    @NonNull
    public final RelativeLayout fixtureView;
    @NonNull
    public final TextView matchTime;
    @NonNull
    public final RecyclerView playerRecyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayoutPlayersFixtures;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextView venue;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private Fixture mFixture;

    public ActivityFixturePlayerSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots this binding can listen to. It matches
        // localFieldId 0 to 4 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 5);
        // Fills a 9-entry array: 0 is the root, 1 the date, 2 the match time, 3 the age group, 4
        // the venue, and 5 to 8 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ageGroupName = (TextView) bindings[3];
        // Clears the binding tag now that the view has been found.
        this.ageGroupName.setTag(null);
        this.date = (TextView) bindings[1];
        this.date.setTag(null);
        this.fixtureView = (RelativeLayout) bindings[5];
        this.matchTime = (TextView) bindings[2];
        this.matchTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerRecyclerView = (RecyclerView) bindings[7];
        this.refreshLayoutPlayersFixtures = (SwipeRefreshLayout) bindings[6];
        this.submit = (Button) bindings[8];
        this.venue = (TextView) bindings[4];
        this.venue.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind. This replaces the all-ones starting value of mDirtyFlags
        // with 0x40 alone.
        invalidateAll();
    }

    /**
     * Marks everything stale with bit 0x40 only. Every mask tested in executeBindings includes
     * 0x40, so the next pass reads the fixture again and rewrites all four texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit set by setFixture, onFieldChange or invalidateAll has not yet
     * been cleared by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the fixture. Any other id is not handled and returns false, so the caller
     * knows it was not taken. A non-Fixture object passed under id 1 fails the cast with a
     * ClassCastException.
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
     * Bit 0x20 is in every mask of executeBindings. A new or null fixture therefore refreshes all
     * four texts and moves the field listeners to the new fixture's fields.
     */
    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding that property 1 changed, before asking for the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public Fixture getFixture() {
        return mFixture;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 venue, 1 group name, 2 time, 3 stage
     * name, 4 date. A true result tells the base class that the views need rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFixtureVenueObservable((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFixtureGroupName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFixtureTimeObservable((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFixtureStageName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFixtureDateObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 sets bit 0x1. Any other id returns false and leaves
     * the venue text as it is.
     */
    private boolean onChangeFixtureVenueObservable(ObservableField<String> FixtureVenueObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Group name sets 0x2, which the 0x6a mask shares with stage name, so a change to either one
     * rebuilds the combined age group text.
     */
    private boolean onChangeFixtureGroupName(ObservableField<String> FixtureGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureTimeObservable(ObservableField<String> FixtureTimeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureStageName(ObservableField<String> FixtureStageName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureDateObservable(ObservableField<String> FixtureDateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock. A change that arrives while binding then sets
     * fresh bits for the next pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fixtureGroupNameJavaLangStringFixtureStageName = null;
        android.databinding.ObservableField<java.lang.String> fixtureVenueObservable = null;
        android.databinding.ObservableField<java.lang.String> fixtureGroupName = null;
        java.lang.String fixtureGroupNameGet = null;
        java.lang.String fixtureVenueObservableGet = null;
        java.lang.String fixtureTimeObservableGet = null;
        android.databinding.ObservableField<java.lang.String> fixtureTimeObservable = null;
        java.lang.String fixtureDateObservableGet = null;
        com.bradevik.babyleagues.models.Fixture fixture = mFixture;
        android.databinding.ObservableField<java.lang.String> fixtureDateObservable = null;
        android.databinding.ObservableField<java.lang.String> fixtureStageName = null;
        java.lang.String fixtureStageNameGet = null;

        // 0x7f covers all seven bits from 0x1 to 0x40. If none of them is set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is venue (0x1), fixture (0x20) and invalidate (0x40). For example, the value
            // 0x20 left by setFixture passes this test and every other one.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (fixture != null) {
                        // read fixture.venue_observable
                        fixtureVenueObservable = fixture.venue_observable;
                    }
                    // Runs even when the field is null, so the listener on a former fixture's
                    // venue field is dropped and one is added for the current field.
                    updateRegistration(0, fixtureVenueObservable);


                    if (fixtureVenueObservable != null) {
                        // read fixture.venue_observable.get()
                        fixtureVenueObservableGet = fixtureVenueObservable.get();
                    }
            }
            // 0x6a joins group name (0x2), stage name (0x8), fixture and invalidate. The two
            // values are joined by one space, so "U10" and "Final" give "U10 Final"; by Java
            // string concatenation a null part shows as the word null.
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (fixture != null) {
                        // read fixture.group_name
                        fixtureGroupName = fixture.group_name;
                        // read fixture.stage_name
                        fixtureStageName = fixture.stage_name;
                    }
                    updateRegistration(1, fixtureGroupName);
                    updateRegistration(3, fixtureStageName);


                    if (fixtureGroupName != null) {
                        // read fixture.group_name.get()
                        fixtureGroupNameGet = fixtureGroupName.get();
                    }
                    if (fixtureStageName != null) {
                        // read fixture.stage_name.get()
                        fixtureStageNameGet = fixtureStageName.get();
                    }

                    // read ((fixture.group_name.get()) + ' ') + (fixture.stage_name.get())
                    fixtureGroupNameJavaLangStringFixtureStageName = ((((fixtureGroupNameGet + ' ')) + (fixtureStageNameGet)));
            }
            // 0x64 is time (0x4) plus the fixture and invalidate bits.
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
            // 0x70 is date (0x10) plus the fixture and invalidate bits.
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
        // Writes use the same masks as the reads, so a text is set only when its value was
        // computed in this pass. For example, flags of 0x10 update the date alone.
        if ((dirtyFlags & 0x6aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageGroupName, fixtureGroupNameJavaLangStringFixtureStageName);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, fixtureDateObservableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchTime, fixtureTimeObservableGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.venue, fixtureVenueObservableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public static ActivityFixturePlayerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFixturePlayerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when asked, and returns its
        // binding cast to this type.
        return (ActivityFixturePlayerSelectionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fixture_player_selection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFixturePlayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFixturePlayerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent and binds its new root directly.
        return bind(inflater.inflate(R.layout.activity_fixture_player_selection, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFixturePlayerSelectionBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFixturePlayerSelectionBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag makes the bind fail with a RuntimeException that
        // names the tag it found.
        if (!"layout/activity_fixture_player_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFixturePlayerSelectionBinding(bindingComponent, view);
    }
}
