/*
 * Connects AgeGroupBulletinAdapter's four view fields to one row view. The constructor looks up
 * each id inside the given row and stores the view on the adapter, and unbind nulls the fields and
 * drops the adapter reference. Each lookup throws if the view is missing or of the wrong type.
 * unbind may be called only once, as a second call throws.
 */
package com.bradevik.babyleagues.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class AgeGroupBulletinAdapter_ViewBinding implements Unbinder {
    private AgeGroupBulletinAdapter target;

    @UiThread
    public AgeGroupBulletinAdapter_ViewBinding(AgeGroupBulletinAdapter target, View source) {
        this.target = target;

        target.groupName = Utils.findRequiredViewAsType(source, R.id.age_group_name, "field 'groupName'", TextView.class);
        target.fixturesNo = Utils.findRequiredViewAsType(source, R.id.fixtures_no, "field 'fixturesNo'", TextView.class);
        target.teamsNo = Utils.findRequiredViewAsType(source, R.id.teams_no, "field 'teamsNo'", TextView.class);
        target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'viewBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgeGroupBulletinAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupName = null;
        target.fixturesNo = null;
        target.teamsNo = null;
        target.viewBtn = null;
    }
}
