/*
 * Binds the opposition player selection screen's header texts (date, match time, combined group
 * and stage name, venue) to a Fixture whose values sit in ObservableField<String> members. It also
 * exposes the screen's other views, including the nodata layout. setFixture and the per-field
 * change callbacks each record a dirty bit and request a rebind. executeBindings then reads only
 * the parts whose bits are set, re-registers its field listeners, and pushes the results into the
 * matching TextViews. Construction goes through inflate or bind, and bind rejects a view whose tag
 * does not match this layout.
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
 * The tagged text views and the root lose their binding tag once they are found, while the views
 * found by resource id keep theirs.
 */
public class ActivitySelectOppositonPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id-only view its array slot. nodata takes 6, which puts the refresh layout at 7,
     * the recycler at 8 and the submit button at 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fixture_view, 5);
        sViewsWithIds.put(R.id.nodata, 6);
        sViewsWithIds.put(R.id.refresh_layout_players_fixtures, 7);
        sViewsWithIds.put(R.id.player_recycler_view, 8);
        sViewsWithIds.put(R.id.submit, 9);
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
    public final LinearLayout nodata;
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

    public ActivitySelectOppositonPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allows five listener slots, one for each observable field of the fixture, indexed 0 to
        // 4.
        super(bindingComponent, root, 5);
        // Collects 10 views: the five tagged ones in slots 0 to 4 and the five listed in
        // sViewsWithIds in slots 5 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ageGroupName = (TextView) bindings[3];
        this.ageGroupName.setTag(null);
        this.date = (TextView) bindings[1];
        this.date.setTag(null);
        this.fixtureView = (RelativeLayout) bindings[5];
        this.matchTime = (TextView) bindings[2];
        this.matchTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // nodata is found by id only and is not tied to any fixture value here.
        this.nodata = (LinearLayout) bindings[6];
        this.playerRecyclerView = (RecyclerView) bindings[8];
        this.refreshLayoutPlayersFixtures = (SwipeRefreshLayout) bindings[7];
        this.submit = (Button) bindings[9];
        this.venue = (TextView) bindings[4];
        this.venue.setTag(null);
        setRootTag(root);
        // The first bind is scheduled here with bit 0x40, which overrides the field's all-ones
        // initial value.
        invalidateAll();
    }

    /**
     * Setting only 0x40 is enough for a full refresh, because each mask in executeBindings (0x61,
     * 0x6a, 0x64, 0x70) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any non-zero flag counts as pending, whatever source set it.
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
     * Returns true only for variable id 1, which it hands to setFixture. Other ids are reported as
     * not handled.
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
     * Stores the fixture before taking the lock. Flag 0x20 then forces all four text groups to be
     * re-read from it, and a null fixture leaves each text value null.
     */
    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Fires the change for property 1 and then requests the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public Fixture getFixture() {
        return mFixture;
    }

    /**
     * Dispatches on the registration slot. Each handler sets that field's own bit, so only the
     * views that depend on that field are refreshed.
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
     * The venue bit 0x1 is set only for field id 0, and the true result lets a rebind follow.
     * Other ids return false.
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
    /**
     * The stage name bit 0x8 shares the 0x6a mask with group name, so the combined age group text
     * is rebuilt from both fields.
     */
    private boolean onChangeFixtureStageName(ObservableField<String> FixtureStageName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The date bit 0x10 reaches only the date text through the 0x70 mask.
     */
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
     * Snapshotting under the lock means the reads below work from a fixed set of bits, and later
     * changes wait for the next pass.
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

        // Skips every read when no bit in 0x7f is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Tested when the venue field changed (0x1), the fixture was replaced (0x20) or all
            // was invalidated (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (fixture != null) {
                        // read fixture.venue_observable
                        fixtureVenueObservable = fixture.venue_observable;
                    }
                    // Moves slot 0's listener to the current venue field, or removes it when the
                    // fixture or its field is null.
                    updateRegistration(0, fixtureVenueObservable);


                    if (fixtureVenueObservable != null) {
                        // read fixture.venue_observable.get()
                        fixtureVenueObservableGet = fixtureVenueObservable.get();
                    }
            }
            // Reads both group and stage name, since the age group text needs both. For example,
            // "U12" and "Group A" become "U12 Group A".
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (fixture != null) {
                        // read fixture.group_name
                        fixtureGroupName = fixture.group_name;
                        // read fixture.stage_name
                        fixtureStageName = fixture.stage_name;
                    }
                    // Slots 1 and 3 are re-registered together, because both feed the same text.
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
            // The time branch uses bit 0x4 with the shared fixture and invalidate bits.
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
            // The date branch uses bit 0x10 with the shared fixture and invalidate bits.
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
        // Each setText is guarded by the mask of its read branch. For example, flags 0x4 rewrite
        // the match time only and leave the other three texts untouched.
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
    public static ActivitySelectOppositonPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectOppositonPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_select_oppositon_player through DataBindingUtil, which creates the
        // binding for the inflated root.
        return (ActivitySelectOppositonPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_oppositon_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectOppositonPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectOppositonPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and builds the binding through bind.
        return bind(inflater.inflate(R.layout.activity_select_oppositon_player, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectOppositonPlayerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectOppositonPlayerBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view is rejected with a
        // RuntimeException that shows the tag it has.
        if (!"layout/activity_select_oppositon_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectOppositonPlayerBinding(bindingComponent, view);
    }
}
