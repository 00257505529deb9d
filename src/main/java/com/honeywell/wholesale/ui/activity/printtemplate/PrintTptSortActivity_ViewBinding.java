/*
 * Connects the sort activity to its layout by finding the list view by id, checking its type and
 * storing it in the activity's field; unbind clears the field.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class PrintTptSortActivity_ViewBinding implements Unbinder {
  private PrintTptSortActivity target;

  @UiThread
  public PrintTptSortActivity_ViewBinding(PrintTptSortActivity target) {
    // The window's decor view is the root searched when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTptSortActivity_ViewBinding(PrintTptSortActivity target, View source) {
    this.target = target;

    target.rvActivityPrintTemplateSort = Utils.findRequiredViewAsType(source, R.id.rv_activity_print_template_sort, "field 'rvActivityPrintTemplateSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTptSortActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivityPrintTemplateSort = null;
  }
}
