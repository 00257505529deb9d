/*
 * Binds the template RecyclerView of PrintTemplateListActivity to its field. There are no click
 * listeners. unbind clears the field and throws if called a second time.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class PrintTemplateListActivity_ViewBinding implements Unbinder {
  private PrintTemplateListActivity target;

  @UiThread
  public PrintTemplateListActivity_ViewBinding(PrintTemplateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTemplateListActivity_ViewBinding(PrintTemplateListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvActivityPrintTemplateList = Utils.findRequiredViewAsType(source, R.id.rv_activity_print_template_list, "field 'rvActivityPrintTemplateList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTemplateListActivity target = this.target;
    // The local copy lets the field be cleared after the binding is marked spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivityPrintTemplateList = null;
  }
}
