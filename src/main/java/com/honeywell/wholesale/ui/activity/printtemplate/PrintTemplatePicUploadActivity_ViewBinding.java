/*
 * Connects the activity's annotated view fields to the views in its layout and routes clicks on
 * the picture and the delete icon to onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target, keeping the two clickable views so
 * their listeners can be removed later. unbind reverses this and may be called only once.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.widgets.HeightEquialWidthImageView;

public class PrintTemplatePicUploadActivity_ViewBinding implements Unbinder {
    private PrintTemplatePicUploadActivity target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View viewPic;
    private View viewDel;

    @UiThread
    public PrintTemplatePicUploadActivity_ViewBinding(PrintTemplatePicUploadActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintTemplatePicUploadActivity_ViewBinding(final PrintTemplatePicUploadActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws an exception whose message names the
        // field, so the activity never runs with an unbound view.
        target.etActivityPrintTptPicUploadComment = Utils.findRequiredViewAsType(source, R.id.et_activity_print_tpt_pic_upload_comment, "field 'etActivityPrintTptPicUploadComment'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_activity_print_tpt_pic_upload_pic, "field 'ivActivityPrintTptPicUploadPic' and method 'onViewClicked'");
        target.ivActivityPrintTptPicUploadPic = Utils.castView(view, R.id.iv_activity_print_tpt_pic_upload_pic, "field 'ivActivityPrintTptPicUploadPic'", HeightEquialWidthImageView.class);
        viewPic = view;
        // DebouncingOnClickListener ignores repeated clicks that come too close together; both
        // clickable views call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvActivityPrintTptPicUploadName = Utils.findRequiredViewAsType(source, R.id.tv_activity_print_tpt_pic_upload_name, "field 'tvActivityPrintTptPicUploadName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_print_tpt_pic_upload_del, "field 'ivActivityPrintTptPicUploadDel' and method 'onViewClicked'");
        target.ivActivityPrintTptPicUploadDel = Utils.castView(view, R.id.iv_activity_print_tpt_pic_upload_del, "field 'ivActivityPrintTptPicUploadDel'", ImageView.class);
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvActivityPrintTptPicUploadComment = Utils.findRequiredViewAsType(source, R.id.tv_activity_print_tpt_pic_upload_comment, "field 'tvActivityPrintTptPicUploadComment'", TextView.class);
        target.llActivityPrintTptPicUploadPic = Utils.findRequiredViewAsType(source, R.id.ll_activity_print_tpt_pic_upload_pic, "field 'llActivityPrintTptPicUploadPic'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintTemplatePicUploadActivity target = this.target;
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the layout's views.
        target.etActivityPrintTptPicUploadComment = null;
        target.ivActivityPrintTptPicUploadPic = null;
        target.tvActivityPrintTptPicUploadName = null;
        target.ivActivityPrintTptPicUploadDel = null;
        target.tvActivityPrintTptPicUploadComment = null;
        target.llActivityPrintTptPicUploadPic = null;

        // Removing the listeners drops their anonymous classes, which hold a reference to the
        // activity.
        viewPic.setOnClickListener(null);
        viewPic = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
    }
}
