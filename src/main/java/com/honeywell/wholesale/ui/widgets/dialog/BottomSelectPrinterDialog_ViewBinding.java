/*
 * Connects the dialog's annotated fields to views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each view by id, casts it to the field's type and
 * assigns it. For the seven clickable views it also keeps a reference and attaches a debouncing
 * listener. unbind reverses this: it clears the dialog's fields and those listeners, and it may
 * run only once.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class BottomSelectPrinterDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private BottomSelectPrinterDialog target;

  /**
   * The clickable views are held separately so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View cbLabelView;

  private View llDialogBtmSelectPtPrinterNameView;

  private View llDialogBtmSelectPtTptNameView;

  private View ivDialogBtmSelectPtMinusLinkNumView;

  private View ivDialogBtmSelectPtAddLinkNumView;

  private View btnDialogBtmSelectPtSureView;

  private View btnDialogBtmSelectPtCancelView;

  @UiThread
  public BottomSelectPrinterDialog_ViewBinding(BottomSelectPrinterDialog target) {
    // Searches from the window's decor view; the dialog's ButterKnife.bind(this, contentView) goes
    // through the two-argument constructor with its inflated view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSelectPrinterDialog_ViewBinding(final BottomSelectPrinterDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the id is not
    // in the source; castView throws if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_label, "field 'cbLabel' and method 'onViewClicked'");
    target.cbLabel = Utils.castView(view, R.id.cb_label, "field 'cbLabel'", CheckBox.class);
    cbLabelView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. After
    // a click, further clicks on any of these views are ignored until a post to the main thread
    // re-enables it, so a fast double tap on the confirm button calls print once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.llDialogBtmSelectPtLink = Utils.findRequiredViewAsType(source, R.id.ll_dialog_btm_select_pt_link, "field 'llDialogBtmSelectPtLink'", LinearLayout.class);
    target.tvDialogBtmSelectPtPrinterName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_btm_select_pt_printer_name, "field 'tvDialogBtmSelectPtPrinterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog_btm_select_pt_printer_name, "field 'llDialogBtmSelectPtPrinterName' and method 'onViewClicked'");
    target.llDialogBtmSelectPtPrinterName = Utils.castView(view, R.id.ll_dialog_btm_select_pt_printer_name, "field 'llDialogBtmSelectPtPrinterName'", LinearLayout.class);
    llDialogBtmSelectPtPrinterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The template name TextView is the one that initDefaultPrinter and the template callbacks
    // write into.
    target.tvDialogBtmSelectPtTptName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_btm_select_pt_tpt_name, "field 'tvDialogBtmSelectPtTptName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog_btm_select_pt_tpt_name, "field 'llDialogBtmSelectPtTptName' and method 'onViewClicked'");
    target.llDialogBtmSelectPtTptName = Utils.castView(view, R.id.ll_dialog_btm_select_pt_tpt_name, "field 'llDialogBtmSelectPtTptName'", LinearLayout.class);
    llDialogBtmSelectPtTptNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both count buttons route to onViewClicked, which relies on their enabled state to keep the
    // count in range.
    view = Utils.findRequiredView(source, R.id.iv_dialog_btm_select_pt_minus_link_num, "field 'ivDialogBtmSelectPtMinusLinkNum' and method 'onViewClicked'");
    target.ivDialogBtmSelectPtMinusLinkNum = Utils.castView(view, R.id.iv_dialog_btm_select_pt_minus_link_num, "field 'ivDialogBtmSelectPtMinusLinkNum'", ImageView.class);
    ivDialogBtmSelectPtMinusLinkNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDialogBtmSelectPtLinkNum = Utils.findRequiredViewAsType(source, R.id.tv_dialog_btm_select_pt_link_num, "field 'tvDialogBtmSelectPtLinkNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_btm_select_pt_add_link_num, "field 'ivDialogBtmSelectPtAddLinkNum' and method 'onViewClicked'");
    target.ivDialogBtmSelectPtAddLinkNum = Utils.castView(view, R.id.iv_dialog_btm_select_pt_add_link_num, "field 'ivDialogBtmSelectPtAddLinkNum'", ImageView.class);
    ivDialogBtmSelectPtAddLinkNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm and cancel buttons follow the same pattern and end in print or in onCancle plus
    // dismiss.
    view = Utils.findRequiredView(source, R.id.btn_dialog_btm_select_pt_sure, "field 'btnDialogBtmSelectPtSure' and method 'onViewClicked'");
    target.btnDialogBtmSelectPtSure = Utils.castView(view, R.id.btn_dialog_btm_select_pt_sure, "field 'btnDialogBtmSelectPtSure'", Button.class);
    btnDialogBtmSelectPtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_btm_select_pt_cancel, "field 'btnDialogBtmSelectPtCancel' and method 'onViewClicked'");
    target.btnDialogBtmSelectPtCancel = Utils.castView(view, R.id.btn_dialog_btm_select_pt_cancel, "field 'btnDialogBtmSelectPtCancel'", Button.class);
    btnDialogBtmSelectPtCancelView = view;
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
    BottomSelectPrinterDialog target = this.target;
    // A second unbind throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that touches a bound view would see null.
    target.cbLabel = null;
    target.llDialogBtmSelectPtLink = null;
    target.tvDialogBtmSelectPtPrinterName = null;
    target.llDialogBtmSelectPtPrinterName = null;
    target.tvDialogBtmSelectPtTptName = null;
    target.llDialogBtmSelectPtTptName = null;
    target.ivDialogBtmSelectPtMinusLinkNum = null;
    target.tvDialogBtmSelectPtLinkNum = null;
    target.ivDialogBtmSelectPtAddLinkNum = null;
    target.btnDialogBtmSelectPtSure = null;
    target.btnDialogBtmSelectPtCancel = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the dialog.
    cbLabelView.setOnClickListener(null);
    cbLabelView = null;
    llDialogBtmSelectPtPrinterNameView.setOnClickListener(null);
    llDialogBtmSelectPtPrinterNameView = null;
    llDialogBtmSelectPtTptNameView.setOnClickListener(null);
    llDialogBtmSelectPtTptNameView = null;
    ivDialogBtmSelectPtMinusLinkNumView.setOnClickListener(null);
    ivDialogBtmSelectPtMinusLinkNumView = null;
    ivDialogBtmSelectPtAddLinkNumView.setOnClickListener(null);
    ivDialogBtmSelectPtAddLinkNumView = null;
    btnDialogBtmSelectPtSureView.setOnClickListener(null);
    btnDialogBtmSelectPtSureView = null;
    btnDialogBtmSelectPtCancelView.setOnClickListener(null);
    btnDialogBtmSelectPtCancelView = null;
  }
}
