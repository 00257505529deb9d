/*
 * Connects PrintTemplatePreviewActivity's annotated view fields to views found under a root view,
 * and later clears them. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type. unbind() nulls every field along with the
 * stored target, so each binding can be undone only once.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class PrintTemplatePreviewActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled; it is set to null by unbind(), which also serves
   * as the already-unbound marker.
   */
  private PrintTemplatePreviewActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public PrintTemplatePreviewActivity_ViewBinding(PrintTemplatePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment casts to the declared field type; a layout that uses a different view class
   * for one of these ids fails here.
   */
  @UiThread
  public PrintTemplatePreviewActivity_ViewBinding(PrintTemplatePreviewActivity target, View source) {
    this.target = target;

    target.tvPrintTptPreviewNameCodeNo = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_name_code_no, "field 'tvPrintTptPreviewNameCodeNo'", TextView.class);
    target.tvPrintTptPreviewPriceAmount = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_price_amount, "field 'tvPrintTptPreviewPriceAmount'", TextView.class);
    target.tvPrintTptPreviewSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_subtotal, "field 'tvPrintTptPreviewSubtotal'", TextView.class);
    target.tvPrintTptPreviewProductName = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_product_name, "field 'tvPrintTptPreviewProductName'", TextView.class);
    target.tvPrintTptPreviewBatch = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_batch, "field 'tvPrintTptPreviewBatch'", TextView.class);
    target.tvPrintTptPreviewAttrs = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_attrs, "field 'tvPrintTptPreviewAttrs'", TextView.class);
    target.tvPrintTptPreviewPriceAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_price_amount_value, "field 'tvPrintTptPreviewPriceAmountValue'", TextView.class);
    target.tvPrintTptPreviewSubtotalValue = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_subtotal_value, "field 'tvPrintTptPreviewSubtotalValue'", TextView.class);
    target.tvPrintTptPreviewPresentName = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_present_name, "field 'tvPrintTptPreviewPresentName'", TextView.class);
    target.tvPrintTptPreviewPresentPriceAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_present_price_amount_value, "field 'tvPrintTptPreviewPresentPriceAmountValue'", TextView.class);
    target.tvPrintTptPreviewPresentSubtotalValue = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_present_subtotal_value, "field 'tvPrintTptPreviewPresentSubtotalValue'", TextView.class);
    target.tvPrintTptPreviewBodySubtotal = Utils.findRequiredViewAsType(source, R.id.tv_print_tpt_preview_body_subtotal, "field 'tvPrintTptPreviewBodySubtotal'", TextView.class);
    target.rvActivityPrintTptPreviewFoot = Utils.findRequiredViewAsType(source, R.id.rv_activity_print_tpt_preview_foot, "field 'rvActivityPrintTptPreviewFoot'", RecyclerView.class);
    target.rvActivityPrintTptPreviewHeader = Utils.findRequiredViewAsType(source, R.id.rv_activity_print_tpt_preview_header, "field 'rvActivityPrintTptPreviewHeader'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintTemplatePreviewActivity target = this.target;
    // A second unbind() finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, using the local copy, so the binding no
    // longer holds the activity.
    this.target = null;

    target.tvPrintTptPreviewNameCodeNo = null;
    target.tvPrintTptPreviewPriceAmount = null;
    target.tvPrintTptPreviewSubtotal = null;
    target.tvPrintTptPreviewProductName = null;
    target.tvPrintTptPreviewBatch = null;
    target.tvPrintTptPreviewAttrs = null;
    target.tvPrintTptPreviewPriceAmountValue = null;
    target.tvPrintTptPreviewSubtotalValue = null;
    target.tvPrintTptPreviewPresentName = null;
    target.tvPrintTptPreviewPresentPriceAmountValue = null;
    target.tvPrintTptPreviewPresentSubtotalValue = null;
    target.tvPrintTptPreviewBodySubtotal = null;
    target.rvActivityPrintTptPreviewFoot = null;
    target.rvActivityPrintTptPreviewHeader = null;
  }
}
