/*
 * A popup window that inflates a given layout as its content, sized to 35% of the screen width
 * with wrapped height, focusable and dismissed by outside touches. Building it dims the host
 * activity by setting its window alpha to 0.8, and the dismiss listener sets it back to 1. The
 * context is cast to Activity for these alpha changes.
 */
package com.honeywell.wholesale.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class TopRightPopMenu extends PopupWindow {

	private Context context;

	private int mLayoutId;

	public TopRightPopMenu(Context context, int layoutId) {
		super(context);
		this.context = context;
		mLayoutId = layoutId;

		initalize();
	}

	private void initalize() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With a null parent, the root's layout_width and layout_height attributes are not
		// applied; the window size comes from initWindow instead.
		View view = inflater.inflate(mLayoutId, null);

		setContentView(view);
		initWindow();
	}

	private void initWindow() {
		DisplayMetrics dm = context.getResources()
				.getDisplayMetrics();
		int mScreenWidth = dm.widthPixels;
		// Example: on a screen 1080 pixels wide the popup is 378 pixels wide.
		setWidth((int) (mScreenWidth * 0.35));

		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		setFocusable(true); // 设置PopupWindow可获得焦点
		setOutsideTouchable(true); // 设置PopupWindow可触摸补充
		update();
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT); // 实例化一个透明的ColorDrawable
		setBackgroundDrawable(dw); // 设置弹出窗体的背景

		// 设置背景半透明
		backgroundAlpha((Activity) context, 0.8f);

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// 弹出框消失时，恢复背景不透明
				backgroundAlpha((Activity) context, 1f);
			}
		});
	}

	/*******
	 * 弹出框背景设置
	 * 
	 * @param acitivity
	 *            获得当前activity
	 * @param bgAlpha
	 *            透明值
	 */
	public void backgroundAlpha(Activity acitivity, float bgAlpha) {
		WindowManager.LayoutParams lp = acitivity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		// The dim flag is added on every call, including the restore call, and is not cleared
		// here.
		acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		acitivity.getWindow().setAttributes(lp);
	}

	/**
	 * 显示定位
	 * 
	 * @param parent
	 *            锚点视图
	 */
	public void showAtBottom(View parent) {
		// Shows the popup below the anchor, shifted 10 pixels left and 10 pixels down.
		showAsDropDown(parent, -10, 10);
	}
}
