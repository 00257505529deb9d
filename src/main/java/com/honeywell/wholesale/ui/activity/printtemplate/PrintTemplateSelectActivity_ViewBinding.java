/*
 * Looks up the template list RecyclerView of PrintTemplateSelectActivity by id and clears the
 * field again on unbind.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class PrintTemplateSelectActivity_ViewBinding implements Unbinder {
  private PrintTemplateSelectActivity target;

  @UiThread
  public PrintTemplateSelectActivity_ViewBinding(PrintTemplateSelectActivity target) {
    // The one-argument form searches the activity's window decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTemplateSelectActivity_ViewBinding(PrintTemplateSelectActivity target,
      View source) {
    this.target = target;

    // Throws when the layout has no view with this id or the view is not a RecyclerView.
    target.rvActivityPrintTemplateSelectList = Utils.findRequiredViewAsType(source, R.id.rv_activity_print_template_select_list, "field 'rvActivityPrintTemplateSelectList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTemplateSelectActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivityPrintTemplateSelectList = null;
  }
}
