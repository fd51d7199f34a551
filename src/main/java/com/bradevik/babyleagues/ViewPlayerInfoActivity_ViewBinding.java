/*
 * Connects a ViewPlayerInfoActivity to its layout for ButterKnife. The constructor looks up each
 * of twelve views by id inside a root view and writes it into the matching field of the activity.
 * unbind later sets those same fields back to null. The instance keeps the activity reference only
 * between these two steps, so unbind works once and a second call throws. Every lookup is
 * required, so the binding can only be built once the activity's layout with all these ids is in
 * place.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewPlayerInfoActivity_ViewBinding implements Unbinder {
    private ViewPlayerInfoActivity target;

    @UiThread
    public ViewPlayerInfoActivity_ViewBinding(ViewPlayerInfoActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout rather than a single sub-view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewPlayerInfoActivity_ViewBinding(ViewPlayerInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view is not
        // the expected type, rather than leaving the field null.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextView.class);
        target.playerDob = Utils.findRequiredViewAsType(source, R.id.text_dob, "field 'playerDob'", TextView.class);
        target.fatherName = Utils.findRequiredViewAsType(source, R.id.fathers_name, "field 'fatherName'", TextView.class);
        target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNo'", TextView.class);
        target.playerEmail = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'playerEmail'", TextView.class);
        target.playerHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'playerHeight'", TextView.class);
        target.playerFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'playerFoot'", TextView.class);
        target.playerPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'playerPosition'", TextView.class);
        target.playerImage = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPlayerInfoActivity target = this.target;
        // Clearing the reference before nulling the fields makes the binding single-use: a
        // repeated unbind stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.firstName = null;
        target.gender = null;
        target.lastName = null;
        target.playerDob = null;
        target.fatherName = null;
        target.mobileNo = null;
        target.playerEmail = null;
        target.playerHeight = null;
        target.playerFoot = null;
        target.playerPosition = null;
        target.playerImage = null;
    }
}
