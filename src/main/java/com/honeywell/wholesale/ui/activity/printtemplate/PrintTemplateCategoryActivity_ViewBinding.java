/*
 * Connects the two category rows of PrintTemplateCategoryActivity to its click handlers. It uses
 * debouncing listeners, which drop rapid repeated taps. The row views are kept so unbind can
 * remove the listeners and release the activity.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;

public class PrintTemplateCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings are gone.
   */
  private PrintTemplateCategoryActivity target;

  private View rlSalesCategoryView;
  private View rlCheckoutCategoryView;

  @UiThread
  public PrintTemplateCategoryActivity_ViewBinding(PrintTemplateCategoryActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTemplateCategoryActivity_ViewBinding(final PrintTemplateCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The message names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_activity_printer_template_sales_category, "method 'onViewClicked'");
    rlSalesCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_printer_template_checkout_category, "method 'onCheckoutViewClicked'");
    rlCheckoutCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that captured target.
    rlSalesCategoryView.setOnClickListener(null);
    rlSalesCategoryView = null;
    rlCheckoutCategoryView.setOnClickListener(null);
    rlCheckoutCategoryView = null;
  }
}
