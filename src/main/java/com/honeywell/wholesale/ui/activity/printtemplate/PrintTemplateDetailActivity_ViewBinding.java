/*
 * Fills the view fields of PrintTemplateDetailActivity from a root view and sends every clickable
 * view to the single onViewClicked(View) handler. The tapped view is passed along, so the activity
 * tells the views apart by the view it receives. Views that only show data are bound to fields
 * with no listener. unbind clears those fields and listeners and can run once.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

public class PrintTemplateDetailActivity_ViewBinding implements Unbinder {
  private PrintTemplateDetailActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener. llNameView and
   * llSpecView have no matching field in the activity.
   */
  private View ivSetView;
  private View tvSetView;
  private View tvPreviewView;
  private View tvSortView;
  private View siDetailView;
  private View llNameView;
  private View llSpecView;

  @UiThread
  public PrintTemplateDetailActivity_ViewBinding(PrintTemplateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTemplateDetailActivity_ViewBinding(final PrintTemplateDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. castView then fails if the view is not the
    // declared type. Together they ensure the field holds a usable ImageView.
    view = Utils.findRequiredView(source, R.id.iv_activity_pt_detail_set, "field 'ivActivityPtDetailSet' and method 'onViewClicked'");
    target.ivActivityPtDetailSet = Utils.castView(view, R.id.iv_activity_pt_detail_set, "field 'ivActivityPtDetailSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which lets one handler serve all seven clickable views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_pt_detail_set, "field 'tvActivityPtDetailSet' and method 'onViewClicked'");
    target.tvActivityPtDetailSet = Utils.castView(view, R.id.tv_activity_pt_detail_set, "field 'tvActivityPtDetailSet'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_pt_preview, "field 'tvActivityPtPreview' and method 'onViewClicked'");
    target.tvActivityPtPreview = Utils.castView(view, R.id.tv_activity_pt_preview, "field 'tvActivityPtPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_pt_sort, "field 'tvActivityPtSort' and method 'onViewClicked'");
    target.tvActivityPtSort = Utils.castView(view, R.id.tv_activity_pt_sort, "field 'tvActivityPtSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, name, specs and both image views are bound with no listener, so no view is kept
    // for them in this class.
    target.rvActivityPtDetail = Utils.findRequiredViewAsType(source, R.id.rv_activity_pt_detail, "field 'rvActivityPtDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.si_activity_pt_detail, "field 'siActivityPtDetail' and method 'onViewClicked'");
    target.siActivityPtDetail = Utils.castView(view, R.id.si_activity_pt_detail, "field 'siActivityPtDetail'", SwitchItem.class);
    siDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityPtDetailPtName = Utils.findRequiredViewAsType(source, R.id.tv_activity_pt_detail_pt_name, "field 'tvActivityPtDetailPtName'", TextView.class);
    target.tvActivityPtDetailPtSpecs = Utils.findRequiredViewAsType(source, R.id.tv_activity_pt_detail_pt_specs, "field 'tvActivityPtDetailPtSpecs'", TextView.class);
    target.ivActivityPtDetailNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_activity_pt_detail_name_arrow, "field 'ivActivityPtDetailNameArrow'", ImageView.class);
    target.ivActivityPrinterSettingsTemplate = Utils.findRequiredViewAsType(source, R.id.iv_activity_printer_settings_template, "field 'ivActivityPrinterSettingsTemplate'", ImageView.class);
    // The name and spec rows are bound only for clicks, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_activity_pt_detail_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_pt_detail_spec, "method 'onViewClicked'");
    llSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the activity's fields can still be cleared after this.target is
    // nulled, which marks the binding as spent.
    PrintTemplateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.ivActivityPtDetailSet = null;
    target.tvActivityPtDetailSet = null;
    target.tvActivityPtPreview = null;
    target.tvActivityPtSort = null;
    target.rvActivityPtDetail = null;
    target.siActivityPtDetail = null;
    target.tvActivityPtDetailPtName = null;
    target.tvActivityPtDetailPtSpecs = null;
    target.ivActivityPtDetailNameArrow = null;
    target.ivActivityPrinterSettingsTemplate = null;

    // Each listener captured target, so removing them releases the activity from the views.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    siDetailView.setOnClickListener(null);
    siDetailView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llSpecView.setOnClickListener(null);
    llSpecView = null;
  }
}
