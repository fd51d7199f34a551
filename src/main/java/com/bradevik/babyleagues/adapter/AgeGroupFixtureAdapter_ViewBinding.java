/*
 * Connects AgeGroupFixtureAdapter's five bound TextViews to one row view: the constructor finds
 * each id in the given row and assigns the view to the adapter, and unbind nulls the fields again.
 * The row's button is not part of this binding, because the adapter looks it up itself. A missing
 * or mistyped view makes the constructor throw, and a second unbind throws because the first
 * clears the target reference.
 */
package com.bradevik.babyleagues.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class AgeGroupFixtureAdapter_ViewBinding implements Unbinder {
    private AgeGroupFixtureAdapter target;

    @UiThread
    public AgeGroupFixtureAdapter_ViewBinding(AgeGroupFixtureAdapter target, View source) {
        this.target = target;

        target.groupName = Utils.findRequiredViewAsType(source, R.id.fixture_age_group_name, "field 'groupName'", TextView.class);
        target.groupStats = Utils.findRequiredViewAsType(source, R.id.fixture_stats, "field 'groupStats'", TextView.class);
        target.noOfFixtures = Utils.findRequiredViewAsType(source, R.id.no_of_fixtures, "field 'noOfFixtures'", TextView.class);
        target.noOfStages = Utils.findRequiredViewAsType(source, R.id.no_of_stages, "field 'noOfStages'", TextView.class);
        target.ageGroupFixtureText = Utils.findRequiredViewAsType(source, R.id.age_group_fixture_text, "field 'ageGroupFixtureText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgeGroupFixtureAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupName = null;
        target.groupStats = null;
        target.noOfFixtures = null;
        target.noOfStages = null;
        target.ageGroupFixtureText = null;
    }
}
