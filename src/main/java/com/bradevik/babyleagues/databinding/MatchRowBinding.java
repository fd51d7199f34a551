/*
 * Binds one match row layout to a Fixture and refreshes only the parts that changed. Changes are
 * tracked in a bit mask of dirty flags. Setting the fixture, or a change in one of its observable
 * fields, sets a flag and asks for a rebind. executeBindings then takes and clears the mask under
 * a lock, registers listeners on the current fixture's observable fields, and writes the
 * recomputed values into the row's views. Instances come from the static inflate and bind methods,
 * which check the root view's tag before the constructor runs.
 */
package com.bradevik.babyleagues.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.BR;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.Fixture;

/**
 * Each bit of mDirtyFlags stands for one source value, as the flag mapping at the end of the class
 * lists. Every bit test in executeBindings combines a field bit with bits 5 and 6, so replacing
 * the fixture or invalidating everything refreshes every view.
 */
public class MatchRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The delete button has no binding expression, so mapBindings finds it by its id and
        // stores it in slot 7, after the six tagged views.
        sViewsWithIds.put(R.id.fixture_delete_btn, 7);
    }
    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView date;
    @NonNull
    public final Button fixtureDeleteBtn;
    @NonNull
    public final TextView matchTime;
    /**
     * The root RelativeLayout sits in bindings slot 0 and is only cleared of its tag; no value is
     * bound to it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView team1;
    @NonNull
    public final TextView team2;
    @NonNull
    public final TextView venue;
    // variables
    @Nullable
    private Fixture mFixture;

    public MatchRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots. It matches local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // The array has 8 entries: the root at index 0, the bound views at 1 to 6, and the
        // id-mapped button at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[1];
        // Bound views were located through their tags, which are cleared here after lookup; the
        // button found by id keeps its tag as inflated.
        this.checkBox.setTag(null);
        this.date = (TextView) bindings[2];
        this.date.setTag(null);
        this.fixtureDeleteBtn = (Button) bindings[7];
        this.matchTime = (TextView) bindings[3];
        this.matchTime.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.team1 = (TextView) bindings[4];
        this.team1.setTag(null);
        this.team2 = (TextView) bindings[5];
        this.team2.setTag(null);
        this.venue = (TextView) bindings[6];
        this.venue.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even before a
        // fixture is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because flag 6 alone already selects every update
                // block. For example, 0x40 & 0x62 is non-zero, so the checkbox visibility block
                // runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the fixture variable, the same id sent by notifyPropertyChanged in setFixture.
        // Any other id leaves state untouched and returns false.
        if (1 == variableId) {
            setFixture((Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            // Flag 5 is part of every mask in executeBindings, so a new or null fixture re-reads
            // all fields and moves all five registrations to the new fixture's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public Fixture getFixture() {
        return mFixture;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration: 0
        // venue, 1 checks, 2 time, 3 selected, 4 date. Unknown slots return false and mark nothing
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeFixtureVenueObservable((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFixtureChecks((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeFixtureTimeObservable((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFixtureSelected((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeFixtureDateObservable((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFixtureVenueObservable(android.databinding.ObservableField<String> FixtureVenueObservable, int fieldId) {
        // Only a whole-object notification (BR._all) sets the flag. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureChecks(android.databinding.ObservableField<Boolean> FixtureChecks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureTimeObservable(android.databinding.ObservableField<String> FixtureTimeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureSelected(android.databinding.ObservableField<Boolean> FixtureSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixtureDateObservable(android.databinding.ObservableField<String> FixtureDateObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset inside the lock, so a change that arrives while views are
        // written sets fresh bits for a later pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean fixtureChecksGet = null;
        java.lang.String fixtureDateObservableGet = null;
        android.databinding.ObservableField<java.lang.String> fixtureVenueObservable = null;
        com.bradevik.babyleagues.models.Fixture fixture = mFixture;
        java.lang.String fixtureTeam2Name = null;
        android.databinding.ObservableField<java.lang.Boolean> fixtureChecks = null;
        java.lang.String fixtureTeam1Name = null;
        int fixtureChecksViewVISIBLEViewINVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> fixtureDateObservable = null;
        java.lang.String fixtureTimeObservableGet = null;
        java.lang.String fixtureVenueObservableGet = null;
        android.databinding.ObservableField<java.lang.Boolean> fixtureSelected = null;
        java.lang.Boolean fixtureSelectedGet = null;
        android.databinding.ObservableField<java.lang.String> fixtureTimeObservable = null;
        boolean fixtureSelectedJavaLangBooleanFalse = false;

        // 0x7f covers flags 0 to 6. If none is set, nothing is read, and every write below is
        // skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Team names are read through plain getters, not observable fields, so they refresh
            // only when the fixture is replaced or everything is invalidated (0x60).
            if (((dirtyFlags & 0x60L) != 0)) {

                    if (fixture != null) {
                        // read fixture.team2Name
                        fixtureTeam2Name = fixture.getTeam2Name();
                        // read fixture.team1Name
                        fixtureTeam1Name = fixture.getTeam1Name();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {


                    // read fixture.venueObservable
                    if (fixture != null) {
                        fixtureVenueObservable = fixture.venue_observable;
                    }
                    // This runs even when the fixture or its field is null, so slot 0 keeps
                    // following whichever venue field the current fixture holds.
                    updateRegistration(0, fixtureVenueObservable);


                    if (fixtureVenueObservable != null) {
                        // read fixture.venueObservable.get()
                        fixtureVenueObservableGet = fixtureVenueObservable.get();
                    }
            }
            if (((dirtyFlags & 0x62L) != 0)) {



                    // read fixture.checks
                    if (fixture != null) {
                        fixtureChecks = fixture.checks;
                    }
                    updateRegistration(1, fixtureChecks);


                    // safeUnbox turns a null Boolean into false. A missing checks field or value
                    // therefore gives INVISIBLE, which hides the checkbox but keeps its space in
                    // the layout.
                    if (fixtureChecks != null) {
                        // read fixture.checks.get()
                        fixtureChecksGet = fixtureChecks.get();
                    }
                    // read fixture.checks.get() ? View.VISIBLE : View.INVISIBLE
                    fixtureChecksViewVISIBLEViewINVISIBLE = ((android.databinding.DynamicUtil.safeUnbox(fixtureChecksGet)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if (((dirtyFlags & 0x64L) != 0)) {


                    // read fixture.timeObservable
                    if (fixture != null) {
                        fixtureTimeObservable = fixture.time_observable;
                    }
                    // Slot 2 must match case 2 in onFieldChange; a time change then sets 0x4, and
                    // this block re-reads the text on the next pass.
                    updateRegistration(2, fixtureTimeObservable);


                    if (fixtureTimeObservable != null) {
                        // read fixture.timeObservable.get()
                        fixtureTimeObservableGet = fixtureTimeObservable.get();
                    }
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                    if (fixture != null) {
                        // read fixture.selected
                        fixtureSelected = fixture.selected;
                    }
                    updateRegistration(3, fixtureSelected);


                    // As with checks, a null selected field or value unboxes to false, so the
                    // checkbox ends up unchecked.
                    if (fixtureSelected != null) {
                        // read fixture.selected.get()
                        fixtureSelectedGet = fixtureSelected.get();
                    }


                    // read fixture.selected.get() ? true : false
                    fixtureSelectedJavaLangBooleanFalse = (android.databinding.DynamicUtil.safeUnbox(fixtureSelectedGet));
            }
            if (((dirtyFlags & 0x70L) != 0)) {



                    // read fixture.dateObservable
                    if (fixture != null) {
                        fixtureDateObservable = fixture.date_observable;
                    }
                    // Slot 4 pairs with flag 0x10. Only a date change, a new fixture, or
                    // invalidateAll reaches this read.
                    updateRegistration(4, fixtureDateObservable);


                    if (fixtureDateObservable != null) {
                        // read fixture.dateObservable.get()
                        fixtureDateObservableGet = fixtureDateObservable.get();
                    }
            }
        }
        // Each write uses the same mask as its read above, so a view is only written when its
        // value was recomputed. For example, flags 0x4 alone update matchTime and touch no other
        // view.
        if ((dirtyFlags & 0x62L) != 0) {

            this.checkBox.setVisibility(fixtureChecksViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The checkbox takes its visibility from checks and its checked state from selected,
            // so either change alone updates only its own property.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, fixtureSelectedJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null date value reaches the adapter as null. The adapter compares it with the
            // current text before setting it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, fixtureDateObservableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchTime, fixtureTimeObservableGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Team names go straight to setText, not through the adapter used for the observable
            // strings.
            this.team1.setText(fixtureTeam1Name);
            this.team2.setText(fixtureTeam2Name);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.venue, fixtureVenueObservableGet);
        }
    }

    @NonNull
    public static MatchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent when none is passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates match_row into the given parent and builds the binding through
        // the generated mapper.
        return DataBindingUtil.<MatchRowBinding>inflate(inflater, R.layout.match_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MatchRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the same tag check as
        // bind.
        return bind(inflater.inflate(R.layout.match_row, null, false), bindingComponent);
    }
    @NonNull
    public static MatchRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag written for this layout. Any other view, or one with no
        // tag, throws a RuntimeException before a binding is built.
        if (!"layout/match_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchRowBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fixture.venueObservable
        flag 1 (0x2L): fixture.checks
        flag 2 (0x4L): fixture.timeObservable
        flag 3 (0x8L): fixture.selected
        flag 4 (0x10L): fixture.dateObservable
        flag 5 (0x20L): fixture
        flag 6 (0x40L): null
    flag mapping end*/
}
