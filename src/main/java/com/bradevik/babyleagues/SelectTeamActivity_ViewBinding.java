/*
 * Links the @BindView fields and the @OnClick method of SelectTeamActivity to views in its layout,
 * and clears those links again. The one-argument constructor uses the window's decor view as the
 * source. The two-argument constructor finds each required view by id and casts it to the field's
 * type. It also routes the create button's clicks to createTeam through a debouncing listener.
 * unbind clears the fields and the listener, and it can run only once.
 */
package com.bradevik.babyleagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectTeamActivity_ViewBinding implements Unbinder {
  private SelectTeamActivity target;

  private View createTeamView;

  @UiThread
  public SelectTeamActivity_ViewBinding(SelectTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTeamActivity_ViewBinding(final SelectTeamActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'createTeam' and method 'createTeam'");
    target.createTeam = Utils.castView(view, R.id.btn_create_team, "field 'createTeam'", Button.class);
    // The button is kept so unbind can remove its click listener later.
    createTeamView = view;
    // The debouncing listener drops rapid repeated clicks, so createTeam is not triggered twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTeam();
      }
    });
    target.teamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'teamName'", EditText.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.listText = Utils.findRequiredViewAsType(source, R.id.list_text, "field 'listText'", TextView.class);
    target.linearTeamLayout = Utils.findRequiredViewAsType(source, R.id.linear_team_layout, "field 'linearTeamLayout'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeamActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createTeam = null;
    target.teamName = null;
    target.noData = null;
    target.listText = null;
    target.linearTeamLayout = null;
    target.radioGroup = null;

    createTeamView.setOnClickListener(null);
    createTeamView = null;
  }
}
