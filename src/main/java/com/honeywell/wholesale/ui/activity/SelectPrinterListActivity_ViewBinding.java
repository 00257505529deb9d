/*
 * Wires SelectPrinterListActivity's views. It looks up the list and the cloud row under a source
 * view, stores them in the activity's fields and routes cloud row clicks to onViewClicked. unbind
 * undoes all of this exactly once.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class SelectPrinterListActivity_ViewBinding implements Unbinder {
  private SelectPrinterListActivity target;

  private View llActivitySelectPrinterCloudView;

  @UiThread
  public SelectPrinterListActivity_ViewBinding(SelectPrinterListActivity target) {
    // When no source view is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPrinterListActivity_ViewBinding(final SelectPrinterListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvActivitySelectPrinterList = Utils.findRequiredViewAsType(source, R.id.rv_activity_select_printer_list, "field 'rvActivitySelectPrinterList'", RecyclerView.class);
    // Required lookups throw if the id is not found, and the quoted text names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.ll_activity_select_printer_cloud, "field 'llActivitySelectPrinterCloud' and method 'onViewClicked'");
    target.llActivitySelectPrinterCloud = Utils.castView(view, R.id.ll_activity_select_printer_cloud, "field 'llActivitySelectPrinterCloud'", LinearLayout.class);
    llActivitySelectPrinterCloudView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPrinterListActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivitySelectPrinterList = null;
    target.llActivitySelectPrinterCloud = null;

    // Removing the listener drops its reference to the activity along with the view reference
    // below.
    llActivitySelectPrinterCloudView.setOnClickListener(null);
    llActivitySelectPrinterCloudView = null;
  }
}
