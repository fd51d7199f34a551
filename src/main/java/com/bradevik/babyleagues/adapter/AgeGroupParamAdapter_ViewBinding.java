/*
 * Binds nine views of an age-group row onto fields of an AgeGroupParamAdapter, and clears them
 * again. The constructor looks up each view by id inside the given source view, casts it and
 * stores it on the target. unbind nulls the same fields and drops the target, so each binding can
 * be cleared exactly once.
 */
package com.bradevik.babyleagues.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.babyleagues.R;

public class AgeGroupParamAdapter_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here means the bindings were already cleared.
   */
  private AgeGroupParamAdapter target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is absent from source or the
   * view has another type, and the quoted field name appears in that error.
   */
  @UiThread
  public AgeGroupParamAdapter_ViewBinding(AgeGroupParamAdapter target, View source) {
    this.target = target;

    target.groupName = Utils.findRequiredViewAsType(source, R.id.age_group_name, "field 'groupName'", TextView.class);
    target.noPlayersText = Utils.findRequiredViewAsType(source, R.id.age_group_no_players, "field 'noPlayersText'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.dobCutOff = Utils.findRequiredViewAsType(source, R.id.dob_cut_off, "field 'dobCutOff'", TextView.class);
    target.setParamsBtn = Utils.findRequiredViewAsType(source, R.id.age_group_params_btn, "field 'setParamsBtn'", Button.class);
    target.layoutWith = Utils.findRequiredViewAsType(source, R.id.layout_with_params, "field 'layoutWith'", RelativeLayout.class);
    target.layoutWithOut = Utils.findRequiredViewAsType(source, R.id.layout_without_params, "field 'layoutWithOut'", RelativeLayout.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second call throws
    // IllegalStateException instead of silently doing nothing.
    AgeGroupParamAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the adapter from keeping references to this row's views.
    target.groupName = null;
    target.noPlayersText = null;
    target.duration = null;
    target.dobCutOff = null;
    target.setParamsBtn = null;
    target.layoutWith = null;
    target.layoutWithOut = null;
    target.editBtn = null;
    target.deleteBtn = null;
  }
}
