/*
 * Lets the user edit one print-template option, made of a picture, a text comment or both, and
 * returns the edits to the caller. initIntentValue copies the incoming extras into fields,
 * onCreate binds the views and initViewAfterBind shows or hides the picture and comment areas
 * according to mType. A picture is picked through PhotoPickUtils and arrives in onActivityResult,
 * and deleting it goes through a confirm dialog; both change mPicPath, which is the state shared
 * by the picker, the delete button and the result. Leaving by the back key or the left arrow sets
 * RESULT_OK with the position, the trimmed comment and the picture path if one is set.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.HeightEquialWidthImageView;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickUtils;

public class PrintTemplatePicUploadActivity extends WholesaleTitleBarActivity {

    Context mContext;

    public ArrayList<String> photoPaths = new ArrayList<>();
    public static final String INIT_PT_OPT_NAME_KEY = "initPtOptName";
    public static final String INIT_PT_OPT_TXT_KEY = "initPtOptTxt";
    public static final String INIT_PT_OPT_PIC_KEY = "initPtOptPic";
    public static final String INIT_PT_OPT_TYPE_KEY = "initPtOptType";
    public static final String INIT_PT_OPT_POS_KEY = "initOptPos";



    private String mComment = null;
    private String mPicPath = null;
    private int mType = 1 ;   // 1: picture only, 2: text only, 3: picture and text
    private String mOptName = "";
    /**
     * Not used on this screen; it is read from the intent and sent back unchanged in the result,
     * -1 when the caller gave no position.
     */
    private int mPos = -1;

    @BindView(R.id.et_activity_print_tpt_pic_upload_comment)
    EditText etActivityPrintTptPicUploadComment;
    @BindView(R.id.iv_activity_print_tpt_pic_upload_pic)
    HeightEquialWidthImageView ivActivityPrintTptPicUploadPic;
    @BindView(R.id.tv_activity_print_tpt_pic_upload_name)
    TextView tvActivityPrintTptPicUploadName;
    @BindView(R.id.iv_activity_print_tpt_pic_upload_del)
    ImageView ivActivityPrintTptPicUploadDel;
    @BindView(R.id.tv_activity_print_tpt_pic_upload_comment)
    TextView tvActivityPrintTptPicUploadComment;
    @BindView(R.id.ll_activity_print_tpt_pic_upload_pic)
    LinearLayout llActivityPrintTptPicUploadPic;


    @Override
    protected int getLayout() {
        return R.layout.activity_print_template_pic_upload;
    }

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);
        // Falls back to the default title when no option name came in the intent or it is empty.
        if (null != mOptName && !TextUtils.isEmpty(mOptName)) {
            tvTitle.setText(mOptName);
        }else {
            tvTitle.setText(R.string.ws_title_pt_pic_upload);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first because initViewAfterBind reads the bound views.
        ButterKnife.bind(this);
        mContext = this;

        initViewAfterBind();
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // mComment, mPicPath and mOptName stay null when the extra is absent, while mType falls
        // back to 1 (picture only) and mPos to -1.
        mComment = getIntent().getStringExtra(INIT_PT_OPT_TXT_KEY);
        mPicPath = getIntent().getStringExtra(INIT_PT_OPT_PIC_KEY);
        mType = getIntent().getIntExtra(INIT_PT_OPT_TYPE_KEY,1);
        mOptName = getIntent().getStringExtra(INIT_PT_OPT_NAME_KEY);
        mPos = getIntent().getIntExtra(INIT_PT_OPT_POS_KEY,-1);
    }



    @OnClick({R.id.iv_activity_print_tpt_pic_upload_pic, R.id.iv_activity_print_tpt_pic_upload_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_print_tpt_pic_upload_pic:
                startPickImg();
                break;
            case R.id.iv_activity_print_tpt_pic_upload_del:
                delPic();
                break;
            default:
                break;
        }
    }

    void startPickImg(){
        // A picture has to be deleted before another one can be picked
        if (null!= mPicPath&& !TextUtils.isEmpty(mPicPath)){
            return;
        }
        // The list is cleared so the picker receives no earlier selection; onActivityResult uses
        // only the first path returned.
        photoPaths.clear();
        PhotoPickUtils.startPick(this, true, false, 1, photoPaths);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick changes state; failure, cancel and preview-back leave the current
        // picture and views as they are.
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> selectedPhotos) {
                // Only the first selected path is kept, so a single picture is held even if the
                // picker returned more.
                mPicPath = selectedPhotos.get(0);
                // The 0.1f thumbnail shows a tenth-size preview while the full image loads, and
                // the broken-image drawable is shown if the path cannot be loaded.
                Glide.with(mContext).load(mPicPath).fitCenter().thumbnail(0.1f).error(R.drawable.__picker_ic_broken_image_black_48dp).into(ivActivityPrintTptPicUploadPic);
                tvActivityPrintTptPicUploadName.setText(StringUtil.getFileName(mPicPath));
                tvActivityPrintTptPicUploadName.setVisibility(View.VISIBLE);
                ivActivityPrintTptPicUploadDel.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPickFail(String error) {

            }
            @Override
            public void onPickCancle() {

            }
            @Override
            public void onPreviewBack(ArrayList<String> photoPaths) {

            }
        });
    }

    void delPic(){
        // The picture is reset only in onClosed; onCanceled does nothing, so the picture stays.
        showConfirmDialog(R.string.ws_tips_confrim_del_pic, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClosed() {
                ivActivityPrintTptPicUploadPic.setImageResource(R.mipmap.add_blue);
                // Setting the path to null lets startPickImg open the picker again and keeps the
                // picture extra out of the result.
                mPicPath = null;
                // INVISIBLE rather than GONE, so the name and delete icon keep their space and the
                // layout does not shift.
                tvActivityPrintTptPicUploadName.setVisibility(View.INVISIBLE);
                ivActivityPrintTptPicUploadDel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCanceled() {

            }
        });

    }



    void initViewAfterBind(){
        // Type 1 hides the comment label and field, 2 hides the picture block and 3 shows both;
        // any other value leaves every view visible with nothing prefilled.
        switch (mType) {
            case 1:
                tvActivityPrintTptPicUploadComment.setVisibility(View.GONE);
                etActivityPrintTptPicUploadComment.setVisibility(View.GONE);
                setInitPic();
                break;
            case 2:
                llActivityPrintTptPicUploadPic.setVisibility(View.GONE);
                setInitTxt();
                break;
            case 3:
                setInitTxt();
                setInitPic();
                break;
        }
    }

    /**
     * Does nothing when no initial path was passed, leaving the layout's default picture and the
     * hidden name and delete icon.
     */
    void setInitPic(){
        if (null!=mPicPath && !TextUtils.isEmpty(mPicPath)){
            LogUtil.d("ptDetail","setInitPic mPicPath " + mPicPath);
            Glide.with(mContext).load(mPicPath).fitCenter().thumbnail(0.1f).error(R.drawable.__picker_ic_broken_image_black_48dp).into(ivActivityPrintTptPicUploadPic);
            tvActivityPrintTptPicUploadName.setText(StringUtil.getFileName(mPicPath));
            tvActivityPrintTptPicUploadName.setVisibility(View.VISIBLE);
            ivActivityPrintTptPicUploadDel.setVisibility(View.VISIBLE);
        }
    }

    void setInitTxt(){
        if (null!= mComment && !TextUtils.isEmpty(mComment)){
            etActivityPrintTptPicUploadComment.setText(mComment);
        }
    }

    @Override
    public void onBackPressed() {
        // The comment is always sent, trimmed and possibly an empty string, even when mType hides
        // the field.
        Intent it = new Intent();
        it.putExtra(INIT_PT_OPT_POS_KEY,mPos);
        it.putExtra(INIT_PT_OPT_TXT_KEY,etActivityPrintTptPicUploadComment.getText().toString().trim());

        // A deleted or never-picked picture gives no picture extra at all, so the caller has to
        // treat a missing extra as "no picture".
        if (null!= mPicPath && !mPicPath.isEmpty())
            it.putExtra(INIT_PT_OPT_PIC_KEY,mPicPath);
        // setResult has to run before super.onBackPressed finishes the activity, otherwise the
        // result is not delivered.
        this.setResult(RESULT_OK, it);

        super.onBackPressed();
    }

    @Override
    protected void initLeftIcon(ImageView ivLeft) {
        ivLeft.setImageResource(R.mipmap.ws_indicator_arrow_left);
        // Builds the same result as onBackPressed and then finishes, so the arrow and the back key
        // return identical data.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.putExtra(INIT_PT_OPT_POS_KEY,mPos);
                it.putExtra(INIT_PT_OPT_TXT_KEY,etActivityPrintTptPicUploadComment.getText().toString().trim());
                if (null!= mPicPath && !mPicPath.isEmpty())
                    it.putExtra(INIT_PT_OPT_PIC_KEY,mPicPath);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }

}
