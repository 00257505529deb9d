/*
 * Looks up the attribute RecyclerView of PrintTptAttrDisplaySetActivity by id and sets the field
 * back to null on unbind.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class PrintTptAttrDisplaySetActivity_ViewBinding implements Unbinder {
  private PrintTptAttrDisplaySetActivity target;

  @UiThread
  public PrintTptAttrDisplaySetActivity_ViewBinding(PrintTptAttrDisplaySetActivity target) {
    // Searches from the window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTptAttrDisplaySetActivity_ViewBinding(PrintTptAttrDisplaySetActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.rvActivityPrintTptAttrDisplaySet = Utils.findRequiredViewAsType(source, R.id.rv_activity_print_tpt_attr_display_set, "field 'rvActivityPrintTptAttrDisplaySet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTptAttrDisplaySetActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivityPrintTptAttrDisplaySet = null;
  }
}
