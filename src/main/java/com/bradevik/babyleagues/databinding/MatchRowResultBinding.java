/*
 * Binds one Fixture to a match-result row of eleven views: team names, venue, date, time, both
 * scores, a set-results button, a reset control and a score-entry row. All pending work is tracked
 * in one dirty-flag bitmask. setFixture and invalidateAll set the high bits, and changes to four
 * observed ObservableFields (team 2 score, time, team 1 score, date) each set one low bit through
 * onFieldChange. executeBindings takes and clears the mask, re-reads only the parts of the fixture
 * whose bits are set, re-registers listeners on the current fields, and then writes text and
 * visibility to the views. The static inflate and bind factories build the binding, and bind
 * rejects a root view without this layout's tag.
 */
package com.bradevik.babyleagues.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class MatchRowResultBinding extends ViewDataBinding {
    /**
     * Both are set to null in the static block, so mapBindings gets no included-layout table and
     * no id-only view table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView5;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView matchTime;
    @NonNull
    public final TextView resetResultsBtn;
    @Nullable
    private Fixture mFixture;
    /**
     * Bit meanings: 1 team 2 score, 2 time, 4 team 1 score, 8 date, 16 fixture replaced, 32 full
     * refresh; 63 covers all of them.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button setResultsBtn;
    @NonNull
    public final TextView team1;
    @NonNull
    public final TextView team1Score;
    @NonNull
    public final TextView team2;
    @NonNull
    public final TextView team2Score;
    @NonNull
    public final TextView venue;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MatchRowResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves listener slots 0 to 3, which are the localFieldId values that
        // onFieldChange and updateRegistration use.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1;
        // 11 is the number of tagged views; bindings[i] is the view whose binding tag carries
        // index i, from 0 (root) to 10 (reset control).
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[1];
        // Each view's binding tag is cleared once it has been captured, and the root is then
        // tagged with this binding by setRootTag.
        this.date.setTag(null);
        this.matchTime = (TextView) bindings[2];
        this.matchTime.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.resetResultsBtn = (TextView) bindings[10];
        this.resetResultsBtn.setTag(null);
        this.setResultsBtn = (Button) bindings[7];
        this.setResultsBtn.setTag(null);
        this.team1 = (TextView) bindings[3];
        this.team1.setTag(null);
        this.team1Score = (TextView) bindings[8];
        this.team1Score.setTag(null);
        this.team2 = (TextView) bindings[4];
        this.team2.setTag(null);
        this.team2Score = (TextView) bindings[9];
        this.team2Score.setTag(null);
        this.venue = (TextView) bindings[6];
        this.venue.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the full-refresh bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 instead of OR-ing drops any single-field bits, because every section of
            // executeBindings tests masks that include 32.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or field change until executeBindings clears the mask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1, the fixture, is handled; returning false for any other id tells the
        // caller that this layout has no such variable.
        if (1 != variableId) {
            return false;
        }
        setFixture((Fixture) variable);
        return true;
    }

    /**
     * A null fixture is allowed; executeBindings then shows empty texts and hides the set-results
     * button.
     */
    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized (this) {
            // Bit 16 makes the next pass re-read every fixture-derived value, because masks 48
            // through 56 all include it.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public Fixture getFixture() {
        return this.mFixture;
    }

    /**
     * localFieldId matches the slot passed to updateRegistration: 0 team 2 score, 1 time, 2 team 1
     * score, 3 date.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFixtureTeam2Score((ObservableField) object, fieldId);
            case 1:
                return onChangeFixtureTimeObservable((ObservableField) object, fieldId);
            case 2:
                return onChangeFixtureTeam1Score((ObservableField) object, fieldId);
            case 3:
                return onChangeFixtureDateObservable((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFixtureTeam2Score(ObservableField<String> fixtureTeam2Score, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; any other property
        // id leaves the mask untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFixtureTimeObservable(ObservableField<String> fixtureTimeObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeFixtureTeam1Score(ObservableField<String> fixtureTeam1Score, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFixtureDateObservable(ObservableField<String> fixtureDateObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so a change that arrives while views are
        // updating sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> fixtureTeam2Score;
        String fixtureTeam2Score_get = null;
        String fixtureTeam1Name = null;
        String fixtureTeam2Name = null;
        String fixtureTimeObservable_get = null;
        int team1ScoreTeam1ScoreNullMboundView5Team1ScoreNullMboundView5TeamScoreVISIBLE = 0;
        ObservableField<String> fixtureTimeObservable = null;
        Fixture fixture = this.mFixture;
        String fixtureTeam1Score_get = null;
        int mboundView5VISIBLEMboundView5GONE = 0;
        int setResultsBtnVisibility = 0;
        ObservableField<String> fixtureTeam1Score = null;
        ObservableField<String> fixtureDateObservable = null;
        String fixtureDateObservable_get = null;
        String fixtureVenueName = null;
        Boolean fixtureShowSetResult = null;
        // 63 tests every defined bit. For example, a change to team 1 score alone gives dirtyFlags
        // 4, so only the mask-52 section re-reads values and the names and venue are left as they
        // are.
        if ((dirtyFlags & 63) != 0) {
            boolean z;
            if ((dirtyFlags & 48) != 0) {
                if (fixture != null) {
                    fixtureTeam2Name = fixture.getTeam2Name();
                    fixtureTeam1Name = fixture.getTeam1Name();
                    fixtureShowSetResult = fixture.getShow_set_result();
                    fixtureVenueName = fixture.getVenueName();
                }
                // When the fixture or its flag is null, safeUnbox yields false, so the set-results
                // button becomes GONE (8) instead of VISIBLE (0).
                z = DynamicUtil.safeUnbox(fixtureShowSetResult);
                if ((dirtyFlags & 48) != 0) {
                    if (z) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                setResultsBtnVisibility = z ? 0 : 8;
            }
            if ((dirtyFlags & 49) != 0) {
                if (fixture != null) {
                    // This section re-runs when the fixture is replaced (16), so the listener in
                    // slot 0 always follows the current fixture's field object, not the one it
                    // held before.
                    fixtureTeam2Score = fixture.team_2_score;
                } else {
                    fixtureTeam2Score = null;
                }
                // Passing null drops any listener left from an earlier fixture in this slot.
                updateRegistration(0, fixtureTeam2Score);
                if (fixtureTeam2Score != null) {
                    fixtureTeam2Score_get = fixtureTeam2Score.get();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                if (fixture != null) {
                    fixtureTimeObservable = fixture.time_observable;
                }
                updateRegistration(1, fixtureTimeObservable);
                if (fixtureTimeObservable != null) {
                    fixtureTimeObservable_get = fixtureTimeObservable.get();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                if (fixture != null) {
                    fixtureTeam1Score = fixture.team_1_score;
                }
                updateRegistration(2, fixtureTeam1Score);
                if (fixtureTeam1Score != null) {
                    fixtureTeam1Score_get = fixtureTeam1Score.get();
                }
                // Only team 1 score decides the layout: a non-null team 1 score with a null team 2
                // score still shows both score views.
                z = fixtureTeam1Score_get != null;
                if ((dirtyFlags & 52) != 0) {
                    if (z) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                    if (z) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // Once a score exists, the scores and reset button show and the entry row hides.
                if (z) {
                    // VISIBLE is 0, so leaving the default means the entry row stays visible while
                    // team 1 score is null.
                    mboundView5VISIBLEMboundView5GONE = 8;
                }
                if (!z) {
                    team1ScoreTeam1ScoreNullMboundView5Team1ScoreNullMboundView5TeamScoreVISIBLE = 8;
                }
            }
            if ((dirtyFlags & 56) != 0) {
                if (fixture != null) {
                    fixtureDateObservable = fixture.date_observable;
                }
                updateRegistration(3, fixtureDateObservable);
                if (fixtureDateObservable != null) {
                    fixtureDateObservable_get = fixtureDateObservable.get();
                }
            }
        }
        // The view writes follow the same masks as the reads above, so a view is only touched when
        // the value behind it was recomputed in this pass.
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.date, fixtureDateObservable_get);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.matchTime, fixtureTimeObservable_get);
        }
        if ((dirtyFlags & 52) != 0) {
            // The entry row and the reset, team 1 score and team 2 score views always take
            // opposite visibilities, both decided by the null check on team 1 score.
            this.mboundView5.setVisibility(mboundView5VISIBLEMboundView5GONE);
            this.resetResultsBtn.setVisibility(team1ScoreTeam1ScoreNullMboundView5Team1ScoreNullMboundView5TeamScoreVISIBLE);
            TextViewBindingAdapter.setText(this.team1Score, fixtureTeam1Score_get);
            this.team1Score.setVisibility(team1ScoreTeam1ScoreNullMboundView5Team1ScoreNullMboundView5TeamScoreVISIBLE);
            this.team2Score.setVisibility(team1ScoreTeam1ScoreNullMboundView5Team1ScoreNullMboundView5TeamScoreVISIBLE);
        }
        if ((dirtyFlags & 48) != 0) {
            // Team names are set directly on the TextView, while venue and the observed texts go
            // through TextViewBindingAdapter.
            this.setResultsBtn.setVisibility(setResultsBtnVisibility);
            this.team1.setText(fixtureTeam1Name);
            this.team2.setText(fixtureTeam2Name);
            TextViewBindingAdapter.setText(this.venue, fixtureVenueName);
        }
        // Team 2 score text is written on its own mask (49), so it updates without re-running the
        // visibility logic that depends on team 1 score.
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.team2Score, fixtureTeam2Score_get);
        }
    }

    @NonNull
    public static MatchRowResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchRowResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding through the generated mapper for this layout
        // id instead of calling bind here.
        return (MatchRowResultBinding) DataBindingUtil.inflate(inflater, R.layout.match_row_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MatchRowResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchRowResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, so the root's layout params are not resolved
        // against any container.
        return bind(inflater.inflate(R.layout.match_row_result, null, false), bindingComponent);
    }

    @NonNull
    public static MatchRowResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchRowResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag, so a view from another layout, or one that has
        // already been bound and had its tag cleared, fails here.
        if ("layout/match_row_result_0".equals(view.getTag())) {
            return new MatchRowResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
