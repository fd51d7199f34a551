/*
 * Binds a Fixture model to the views of the match_row_tm layout. The constructor collects the
 * row's views from the mapped bindings array and ends with invalidateAll, so the first rebind
 * writes every value. setFixture, and set() calls on any of the fixture's five watched
 * ObservableField<String> fields, set bits in mDirtyFlags and ask for a rebind. executeBindings
 * then takes and clears those bits under the lock, reads only the values whose bits are set, moves
 * the field listeners onto the current fields, and writes text and visibility to the views. The
 * static inflate and bind factories create instances, and bind first checks the root view's tag.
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

public class MatchRowTmBinding extends ViewDataBinding {
    /**
     * No included layouts are bound, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry an id but no binding expression to their slots 14 to 16 in mBindings;
     * unlike the other views, the constructor never clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.set_opposition_player, 14);
        sViewsWithIds.put(R.id.set_opposition_team, 15);
        sViewsWithIds.put(R.id.launch_league, 16);
    }

    // views
    @NonNull
    public final TextView date;
    @NonNull
    public final Button launchLeague;
    @NonNull
    public final TextView matchTime;
    @NonNull
    public final TextView noOfPlayers;
    @NonNull
    public final TextView resetResultsBtn;
    @NonNull
    public final LinearLayout setOppositionPlayer;
    @NonNull
    public final TextView setOppositionTeam;
    @NonNull
    public final Button setPlayersBtn;
    @NonNull
    public final TextView setPlayersBtnAfter;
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
    // variables
    @Nullable
    private Fixture mFixture;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout setPlayersLayout;
    @NonNull
    private final LinearLayout resultsLayout;
    // runtime
    // bits 0-4: observable fields of the fixture, bit 5: fixture, bit 6: invalidate all
    private long mDirtyFlags = -1;

    /**
     * The order matters: every final view field is assigned before invalidateAll schedules the
     * first executeBindings, which reads them all.
     */
    public MatchRowTmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable field slots, matching localFieldId 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // The 17 is one more than the highest slot used (16), so each index from 0 to 16 is filled
        // by walking the view tree.
        Object[] mBindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.date = (TextView) mBindings[1];
        // Tags on the bound views serve as binding markers during mapping and are cleared once
        // each view has been taken from the array.
        this.date.setTag(null);
        // launchLeague, setOppositionPlayer and setOppositionTeam come in through sViewsWithIds,
        // so their tags are left as they are.
        this.launchLeague = (Button) mBindings[16];
        this.matchTime = (TextView) mBindings[2];
        this.matchTime.setTag(null);
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.setPlayersLayout = (LinearLayout) mBindings[6];
        this.setPlayersLayout.setTag(null);
        this.resultsLayout = (LinearLayout) mBindings[9];
        this.resultsLayout.setTag(null);
        this.noOfPlayers = (TextView) mBindings[7];
        this.noOfPlayers.setTag(null);
        this.resetResultsBtn = (TextView) mBindings[13];
        this.resetResultsBtn.setTag(null);
        this.setOppositionPlayer = (LinearLayout) mBindings[14];
        this.setOppositionTeam = (TextView) mBindings[15];
        this.setPlayersBtn = (Button) mBindings[8];
        this.setPlayersBtn.setTag(null);
        this.setPlayersBtnAfter = (TextView) mBindings[10];
        this.setPlayersBtnAfter.setTag(null);
        this.team1 = (TextView) mBindings[3];
        this.team1.setTag(null);
        this.team1Score = (TextView) mBindings[11];
        this.team1Score.setTag(null);
        this.team2 = (TextView) mBindings[4];
        this.team2.setTag(null);
        this.team2Score = (TextView) mBindings[12];
        this.team2Score.setTag(null);
        this.venue = (TextView) mBindings[5];
        this.venue.setTag(null);
        // Links this binding to the root view so that the root view can lead back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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

    public void setFixture(@Nullable Fixture Fixture) {
        // The reference is stored before the dirty bit is set, so a rebind triggered by that bit
        // always sees the new fixture.
        this.mFixture = Fixture;
        synchronized(this) {
            // Bit 5 (0x20) is included in every read mask (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so
            // a new fixture, or null, refreshes all views and moves every field listener to the
            // new fixture's fields.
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
        switch (localFieldId) {
            case 0 :
                return onChangeFixtureTeam2Score((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFixtureTimeObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFixtureSelectedPlayersText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFixtureTeam1Score((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeFixtureDateObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFixtureTeam2Score(ObservableField<String> Fixture_team_2_score,
         int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFixtureTimeObservable(ObservableField<String> Fixture_time_observable,
         int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFixtureSelectedPlayersText(ObservableField<String> Fixture_selected_players_text,
         int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFixtureTeam1Score(ObservableField<String> Fixture_team_1_score,
         int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFixtureDateObservable(ObservableField<String> Fixture_date_observable,
         int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String FixtureTeam2Name = null;
        java.lang.String FixtureSelectedPlayersTextGet = null;
        java.lang.String FixtureTeam1Name = null;
        ObservableField<java.lang.String> FixtureTeam2Score = null;
        java.lang.Boolean FixtureShowSetResult = null;
        java.lang.String FixtureTeam1ScoreGet = null;
        ObservableField<java.lang.String> FixtureTimeObservable = null;
        java.lang.String FixtureVenueName = null;
        int FixtureTeam1ScoreNotNullViewGONEViewVISIBLE = 0;
        java.lang.String FixtureTeam2ScoreGet = null;
        ObservableField<java.lang.String> FixtureSelectedPlayersText = null;
        ObservableField<java.lang.String> FixtureTeam1Score = null;
        int FixtureTeam1ScoreNotNullViewVISIBLEViewGONE = 0;
        java.lang.String FixtureDateObservableGet = null;
        // Read once into a local so that the whole pass works from one fixture even if setFixture
        // runs on another thread meanwhile.
        com.bradevik.babyleagues.models.Fixture Fixture = mFixture;
        int FixtureShowSetResultViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.String> FixtureDateObservable = null;
        java.lang.String FixtureTimeObservableGet = null;
        int FixtureTeam1ScoreNotNullViewGONEViewGONE = 0;

        // 0x7f covers bits 0 to 6, so the read phase is skipped when no flag is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Names, venue and show_set_result are read through plain getters and have no
            // listener, so they are only read again when the fixture is replaced or everything is
            // invalidated (0x60).
            if ((dirtyFlags & 0x60L) != 0) {
                if (Fixture != null) {
                    FixtureTeam2Name = Fixture.getTeam2Name();
                    FixtureTeam1Name = Fixture.getTeam1Name();
                    FixtureShowSetResult = Fixture.getShow_set_result();
                    FixtureVenueName = Fixture.getVenueName();
                }

                // safeUnbox turns a null Boolean into false, so with no fixture, or a null
                // show_set_result, the three player-setting views below become GONE.
                boolean FixtureShowSetResultUnboxed = DynamicUtil.safeUnbox(FixtureShowSetResult);
                if ((dirtyFlags & 0x60L) != 0) {
                    if (FixtureShowSetResultUnboxed) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // show_set_result ? View.VISIBLE : View.GONE
                FixtureShowSetResultViewVISIBLEViewGONE = ((FixtureShowSetResultUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (Fixture != null) {
                    FixtureTeam2Score = Fixture.team_2_score;
                }
                // Moves slot 0's listener from the previously watched field to the current one, so
                // a later set() on this fixture's team_2_score reaches onFieldChange with
                // localFieldId 0.
                updateRegistration(0, FixtureTeam2Score);
                if (FixtureTeam2Score != null) {
                    FixtureTeam2ScoreGet = FixtureTeam2Score.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (Fixture != null) {
                    FixtureTimeObservable = Fixture.time_observable;
                }
                updateRegistration(1, FixtureTimeObservable);
                if (FixtureTimeObservable != null) {
                    FixtureTimeObservableGet = FixtureTimeObservable.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (Fixture != null) {
                    FixtureSelectedPlayersText = Fixture.selected_players_text;
                }
                updateRegistration(2, FixtureSelectedPlayersText);
                if (FixtureSelectedPlayersText != null) {
                    FixtureSelectedPlayersTextGet = FixtureSelectedPlayersText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (Fixture != null) {
                    FixtureTeam1Score = Fixture.team_1_score;
                }
                updateRegistration(3, FixtureTeam1Score);
                if (FixtureTeam1Score != null) {
                    FixtureTeam1ScoreGet = FixtureTeam1Score.get();
                }

                // Only team_1_score decides the result visibility, and team2Score follows it too.
                // Example: team_1_score "3" makes setPlayersLayout GONE and resultsLayout,
                // team1Score and team2Score VISIBLE; null makes it the other way round.
                // resetResultsBtn is GONE in both cases.
                boolean FixtureTeam1ScoreNotNull = FixtureTeam1ScoreGet != null;
                if ((dirtyFlags & 0x68L) != 0) {
                    if (FixtureTeam1ScoreNotNull) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // team_1_score != null ? View.GONE : View.VISIBLE
                FixtureTeam1ScoreNotNullViewGONEViewVISIBLE = ((FixtureTeam1ScoreNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // team_1_score != null ? View.VISIBLE : View.GONE
                FixtureTeam1ScoreNotNullViewVISIBLEViewGONE = ((FixtureTeam1ScoreNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // team_1_score != null ? View.GONE : View.GONE
                FixtureTeam1ScoreNotNullViewGONEViewGONE = ((FixtureTeam1ScoreNotNull) ? (android.view.View.GONE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (Fixture != null) {
                    FixtureDateObservable = Fixture.date_observable;
                }
                updateRegistration(4, FixtureDateObservable);
                if (FixtureDateObservable != null) {
                    FixtureDateObservableGet = FixtureDateObservable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.date, FixtureDateObservableGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.matchTime, FixtureTimeObservableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.setPlayersLayout.setVisibility(FixtureTeam1ScoreNotNullViewGONEViewVISIBLE);
            this.resultsLayout.setVisibility(FixtureTeam1ScoreNotNullViewVISIBLEViewGONE);
            this.resetResultsBtn.setVisibility(FixtureTeam1ScoreNotNullViewGONEViewGONE);
            TextViewBindingAdapter.setText(this.team1Score, FixtureTeam1ScoreGet);
            this.team1Score.setVisibility(FixtureTeam1ScoreNotNullViewVISIBLEViewGONE);
            this.team2Score.setVisibility(FixtureTeam1ScoreNotNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.noOfPlayers, FixtureSelectedPlayersTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // noOfPlayers takes its visibility from show_set_result under 0x60, but its text from
            // selected_players_text under 0x64, so each can change without the other.
            this.noOfPlayers.setVisibility(FixtureShowSetResultViewVISIBLEViewGONE);
            this.setPlayersBtn.setVisibility(FixtureShowSetResultViewVISIBLEViewGONE);
            this.setPlayersBtnAfter.setVisibility(FixtureShowSetResultViewVISIBLEViewGONE);
            // team1 and team2 are given text directly, while the other text views go through
            // TextViewBindingAdapter.setText.
            this.team1.setText(FixtureTeam1Name);
            this.team2.setText(FixtureTeam2Name);
            TextViewBindingAdapter.setText(this.venue, FixtureVenueName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.team2Score, FixtureTeam2ScoreGet);
        }
    }

    @NonNull
    public static MatchRowTmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; root and attachToRoot are passed through
        // to the layout inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchRowTmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.match_row_tm being the layout this binding class belongs to.
        return (MatchRowTmBinding) DataBindingUtil.inflate(inflater, R.layout.match_row_tm, root, attachToRoot,
                bindingComponent);
    }
    @NonNull
    public static MatchRowTmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchRowTmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so it gets no layout params from a container, and
        // then goes through the same tag check in bind.
        return bind(inflater.inflate(R.layout.match_row_tm, null, false), bindingComponent);
    }
    @NonNull
    public static MatchRowTmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MatchRowTmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view of this layout carries this tag string; a view from any other layout, or
        // one without that tag, makes bind throw a RuntimeException naming the tag it found.
        if (!"layout/match_row_tm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MatchRowTmBinding(bindingComponent, view);
    }
}
