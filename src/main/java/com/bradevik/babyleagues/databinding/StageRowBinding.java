/*
 * Binds the stage_row layout to a Stage. The stage's observable name fills the heading text, and
 * its observable Boolean decides whether the checkbox is VISIBLE or INVISIBLE. setStage,
 * invalidateAll and the two observable callbacks set bits in a dirty mask; executeBindings takes
 * and clears that mask and updates only the affected views. Each observable read is registered in
 * a fixed slot, so a later set() comes back through onFieldChange. The static inflate and bind
 * methods create an instance over a view tree.
 */
package com.bradevik.babyleagues.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.Stage;

/**
 * Exposes the row's buttons, fixtures container, checkbox and heading. The binding itself writes
 * only the checkbox visibility and the heading text.
 */
public class StageRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 are views reached by id only. Slots 0 to 2 are the root, checkbox and heading,
     * which are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collapse_btn, 3);
        sViewsWithIds.put(R.id.expand_btn, 4);
        sViewsWithIds.put(R.id.stage_more, 5);
        sViewsWithIds.put(R.id.stage_fixtures, 6);
    }
    // views
    @NonNull
    public final CheckBox checkboxStage;
    @NonNull
    public final Button collapseBtn;
    @NonNull
    public final Button expandBtn;
    @NonNull
    public final LinearLayout stageFixtures;
    @NonNull
    public final TextView stageHeading;
    @NonNull
    public final Button stageMore;
    // variables
    @Nullable
    private Stage mStage;

    @NonNull
    private final LinearLayout rootLayout;
    // Dirty flag value to track merged set of invalid properties/views
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * super gets 2 observable slots (the name in slot 0, the Boolean in slot 1), and mapBindings
     * gets 7 view slots. Tags on the three bound views are cleared, and a full first pass is
     * queued last.
     */
    public StageRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.checkboxStage = (CheckBox) bindings[1];
        this.checkboxStage.setTag(null);
        this.collapseBtn = (Button) bindings[3];
        this.expandBtn = (Button) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stageFixtures = (LinearLayout) bindings[6];
        this.stageHeading = (TextView) bindings[2];
        this.stageHeading.setTag(null);
        this.stageMore = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x8 alone is part of both masks, so it forces both the heading and the checkbox
     * visibility to be recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has taken and cleared the pending bits.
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
     * Only variable id 2 is routed to setStage; other ids change nothing and return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setStage((Stage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, so a new or null stage refreshes both views and moves both
     * registrations.
     */
    public void setStage(@Nullable Stage Stage) {
        this.mStage = Stage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Stage getStage() {
        return mStage;
    }

    /**
     * Slot 0 goes to the name handler (bit 0x1) and slot 1 to the Boolean handler (bit 0x2). A
     * true result makes the base class schedule a rebind; other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStageStageNameObseravle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStageChecksStage((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports on set(), marks the bit; the Boolean
     * handler below does the same with 0x2.
     */
    private boolean onChangeStageStageNameObseravle(android.databinding.ObservableField<java.lang.String> StageStageNameObseravle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStageChecksStage(android.databinding.ObservableField<java.lang.Boolean> StageChecksStage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Mask 0xd is name, stage and full refresh; 0xe is Boolean, stage and full refresh. A name
     * set() therefore rewrites only the heading and leaves the checkbox alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets changes made during the pass start a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stageChecksStageVisibility = 0;

        android.databinding.ObservableField<java.lang.String> stageStageNameObseravle = null;
        android.databinding.ObservableField<java.lang.Boolean> stageChecksStage = null;
        java.lang.String stageStageNameObseravleGet = null;
        java.lang.Boolean stageChecksStageGet = null;
        com.bradevik.babyleagues.models.Stage stage = mStage;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (stage != null) {
                    // read stage.stage_name_obseravle
                    stageStageNameObseravle = stage.stage_name_obseravle;
                }
                // Moves slot 0's listener to this stage's name observable, or drops it for a null
                // stage, so an earlier stage's name no longer triggers rebinds.
                updateRegistration(0, stageStageNameObseravle);
                if (stageStageNameObseravle != null) {
                    // read stage.stage_name_obseravle.get()
                    stageStageNameObseravleGet = stageStageNameObseravle.get();
                }
            }
            // A null stage, null observable or null value all unbox to false and give INVISIBLE;
            // only true gives VISIBLE. For example, set(true) shows the checkbox and set(null)
            // hides it.
            if ((dirtyFlags & 0xeL) != 0) {
                if (stage != null) {
                    // read stage.checks_stage
                    stageChecksStage = stage.checks_stage;
                }
                // Slot 1 follows the current stage's Boolean observable the same way slot 0
                // follows the name.
                updateRegistration(1, stageChecksStage);
                if (stageChecksStage != null) {
                    // read stage.checks_stage.get()
                    stageChecksStageGet = stageChecksStage.get();
                }


                // read safeUnbox(stage.checks_stage.get())
                boolean stageChecksStageChecked = android.databinding.DynamicUtil.safeUnbox(stageChecksStageGet);

                if((dirtyFlags & 0xeL) != 0) {
                    if(stageChecksStageChecked) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(stage.checks_stage.get()) ? View.VISIBLE : View.INVISIBLE
                    stageChecksStageVisibility = ((stageChecksStageChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // The visibility is written only when 0xe matched, so the checkbox keeps its state when
        // only the name changed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.checkboxStage.setVisibility(stageChecksStageVisibility);
        }
        // The heading is written under the same 0xd mask that guarded the name read.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stageHeading, stageStageNameObseravleGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): stage.stage_name_obseravle
        flag 1 (0x2L): stage.checks_stage
        flag 2 (0x4L): stage
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static StageRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass the default DataBindingComponent; this one and
        // the next hand the stage_row layout to DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StageRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (StageRowBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.stage_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StageRowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StageRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.stage_row, null, false), bindingComponent);
    }
    @NonNull
    public static StageRowBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StageRowBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/stage_row_0 is accepted; any other view throws a
        // RuntimeException showing the tag it found.
        if (!"layout/stage_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StageRowBinding(bindingComponent, view);
    }
}
