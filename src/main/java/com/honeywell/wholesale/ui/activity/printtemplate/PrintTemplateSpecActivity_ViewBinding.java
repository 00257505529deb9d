/*
 * Looks up the three grids, the paper size and sub style containers, and their two dividers in
 * PrintTemplateSpecActivity by id, and sets all seven fields back to null on unbind.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class PrintTemplateSpecActivity_ViewBinding implements Unbinder {
  private PrintTemplateSpecActivity target;

  @UiThread
  public PrintTemplateSpecActivity_ViewBinding(PrintTemplateSpecActivity target) {
    // Searches from the window decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTemplateSpecActivity_ViewBinding(PrintTemplateSpecActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout; the typed form also fails when the
    // view is of another class.
    target.rvActivityPtSpecPrinter = Utils.findRequiredViewAsType(source, R.id.rv_activity_pt_spec_printer, "field 'rvActivityPtSpecPrinter'", RecyclerView.class);
    target.rvActivityPtSpecPaperSize = Utils.findRequiredViewAsType(source, R.id.rv_activity_pt_spec_paper_size, "field 'rvActivityPtSpecPaperSize'", RecyclerView.class);
    target.rvActivityPtSpecStyle = Utils.findRequiredViewAsType(source, R.id.rv_activity_pt_spec_style, "field 'rvActivityPtSpecStyle'", RecyclerView.class);
    target.llActivityPtSpecPaperSize = Utils.findRequiredViewAsType(source, R.id.ll_activity_pt_spec_paper_size, "field 'llActivityPtSpecPaperSize'", LinearLayout.class);
    target.llActivityPtSpecSubStyle = Utils.findRequiredViewAsType(source, R.id.ll_activity_pt_spec_sub_style, "field 'llActivityPtSpecSubStyle'", LinearLayout.class);
    // The dividers are kept as plain View, so the untyped lookup is enough and no class check is
    // made.
    target.vvActivityPtSpecDividerPaperSize = Utils.findRequiredView(source, R.id.vv_activity_pt_spec_divider_paper_size, "field 'vvActivityPtSpecDividerPaperSize'");
    target.vvActivityPtSpecDividerSubStyle = Utils.findRequiredView(source, R.id.vv_activity_pt_spec_divider_sub_style, "field 'vvActivityPtSpecDividerSubStyle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTemplateSpecActivity target = this.target;
    // Works only once: target is cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds the views after unbind.
    target.rvActivityPtSpecPrinter = null;
    target.rvActivityPtSpecPaperSize = null;
    target.rvActivityPtSpecStyle = null;
    target.llActivityPtSpecPaperSize = null;
    target.llActivityPtSpecSubStyle = null;
    target.vvActivityPtSpecDividerPaperSize = null;
    target.vvActivityPtSpecDividerSubStyle = null;
  }
}
