/*
 * Lets the user edit one section of a printer layout (header, footer, company logo or QR code),
 * chosen by the page-type extra, and returns the edited settings to the caller. initIntentValue
 * parses the section data and a list of newly added pictures from JSON extras. initView and
 * initTitle read the fields it sets to decide which widgets show and what they are prefilled with.
 * The Save text in the title bar writes the picked picture, title and comment back into
 * printerSettingModelInfo, queues a replaced picture whose source starts with http in the
 * section's delete list, and records a new path in addPicList through updateAddPicList. It then
 * sends both objects back as JSON with RESULT_OK; picker results reach mPhotoPicker through
 * onActivityResult.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;

public class PrinterSettingPageDetailActivity extends WholesaleTitleBarActivity {
    /**
     * Section codes compared with the printer_setting_page_type extra. Each one selects which part
     * of printerSettingModelInfo is prefilled and saved, and which title is set.
     */
    public static final int PAGE_HEADER = 15;
    public static final int PAGE_FOOTER = 16;
    public static final int COMPANY_LOGO = 17;
    public static final int QR_CODE = 18;
    /**
     * Read from the printer_setting_type extra, 0 when absent. initView treats values 1 and 2
     * alike and every other value as the second layout variant.
     */
    private int mPrinterType;
    /**
     * Read from printer_setting_page_type, 0 when absent. Any value other than the four section
     * codes prefills nothing, sets no title and leaves the model unchanged on Save, though a
     * result is still returned.
     */
    private int mPrinterPageType;
    /**
     * Assigned and initialised in every branch of initView, so it is non-null once the view is
     * built. Save reads only its first photo.
     */
    MultiPickResultView mPhotoPicker;
    private EditText picture1TitleEditText;
    private EditText commentEditText;
    private TextView bottomTextView;
    private TextView topTextView;
    private LinearLayout linearLayout;

    /**
     * Parsed from the content11 extra, edited in place by Save and sent back under the same key.
     */
    private PrinterSettingModelInfo printerSettingModelInfo;
    /**
     * Parsed from subcontent11. updateAddPicList either updates the entry of a section's type or
     * appends one, and the whole object is sent back under subcontent11.
     */
    private PrinterSettingModelInfo.AddPicList addPicList;

    /**
     * Depends on mPrinterType, mPrinterPageType and printerSettingModelInfo having been set by
     * initIntentValue. For printer types 1 and 2, the QR page shows only the picture picker, and
     * the other pages hide picture_layout and the bottom notice. For any other printer type, the
     * logo page shows only the picker, and the other pages keep every widget visible.
     */
    @Override
    protected void initView() {
        super.initView();
        linearLayout = (LinearLayout)findView(R.id.picture_layout);
        commentEditText = findView(R.id.et_comment);
        picture1TitleEditText = findView(R.id.picture1_title);
        bottomTextView = findView(R.id.notice_bottom_textview);
        topTextView = findView(R.id.notice_top_textview);
        if(mPrinterType == 2 || mPrinterType == 1){
            if(mPrinterPageType == QR_CODE) {
                commentEditText.setVisibility(View.GONE);
                picture1TitleEditText.setVisibility(View.GONE);
                bottomTextView.setVisibility(View.GONE);
                topTextView.setVisibility(View.GONE);
                mPhotoPicker = findView(R.id.mprv_photo);
                mPhotoPicker.init(this, 1, null, 1);
            }else{
                linearLayout.setVisibility(View.GONE);
                bottomTextView.setVisibility(View.GONE);
                mPhotoPicker = findView(R.id.mprv_photo);
                mPhotoPicker.init(this, 1, null, 1);
            }
        }else{
            if(mPrinterPageType == COMPANY_LOGO){
                commentEditText.setVisibility(View.GONE);
                picture1TitleEditText.setVisibility(View.GONE);
                bottomTextView.setVisibility(View.GONE);
                topTextView.setVisibility(View.GONE);
                mPhotoPicker = findView(R.id.mprv_photo);
                mPhotoPicker.init(this, 1, null, 1);
            }else{
                mPhotoPicker = findView(R.id.mprv_photo);
                mPhotoPicker.init(this, 1, null, 1);
            }
        }

        // Prefills from the stored section. A picture is shown only for the first list item, and
        // only when its HD source is non-null and non-empty. Header and footer also take the title
        // from that first item whenever the list has one. They fill the comment box from the
        // section text even when the list is empty.
        if(printerSettingModelInfo != null){
            switch (mPrinterPageType) {
                case PAGE_HEADER:
                    if(printerSettingModelInfo.header.picListItems.size() > 0){
                        String uri = printerSettingModelInfo.header.picListItems.get(0).picHdSrc;
                        picture1TitleEditText.setText(printerSettingModelInfo.header.picListItems.get(0).title);
                        if(uri != null && !uri.equalsIgnoreCase("")) {
                            ArrayList<String> photoList = new ArrayList<String>();
                            photoList.add(uri);
                            mPhotoPicker.showPics(photoList);
                        }
                    }
                    commentEditText.setText(printerSettingModelInfo.header.header);
                    break;
                case PAGE_FOOTER:
                    if(printerSettingModelInfo.footer.picListItems.size() > 0){
                        String uri = printerSettingModelInfo.footer.picListItems.get(0).picHdSrc;
                        picture1TitleEditText.setText(printerSettingModelInfo.footer.picListItems.get(0).title);
                        if(uri != null && !uri.equalsIgnoreCase("")) {
                            ArrayList<String> photoList = new ArrayList<String>();
                            photoList.add(uri);
                            mPhotoPicker.showPics(photoList);
                        }
                    }
                    commentEditText.setText(printerSettingModelInfo.footer.footer);
                    break;
                case COMPANY_LOGO:
                    if(printerSettingModelInfo.companyLogo.picListItems.size() > 0){
                        String uri = printerSettingModelInfo.companyLogo.picListItems.get(0).picHdSrc;
                        if(uri != null && !uri.equalsIgnoreCase("")) {
                            ArrayList<String> photoList = new ArrayList<String>();
                            photoList.add(uri);
                            mPhotoPicker.showPics(photoList);
                        }
                    }
                    break;
                case QR_CODE:
                    if(printerSettingModelInfo.qrCode.picListItems.size() > 0){
                        String uri = printerSettingModelInfo.qrCode.picListItems.get(0).picHdSrc;
                        if(uri != null && !uri.equalsIgnoreCase("")) {
                            ArrayList<String> photoList = new ArrayList<String>();
                            photoList.add(uri);
                            mPhotoPicker.showPics(photoList);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * initView and initTitle rely on the fields set here. A missing int extra yields 0, which
     * matches none of the section codes.
     */
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mPrinterType       = getIntent().getIntExtra("printer_setting_type", 0);
        mPrinterPageType   = getIntent().getIntExtra("printer_setting_page_type", 0);
        String jsonObject  = getIntent().getStringExtra("content11");
        printerSettingModelInfo  = JsonUtil.fromJson(jsonObject, PrinterSettingModelInfo.class);
        String jsonAddPic  = getIntent().getStringExtra("subcontent11");
        addPicList         = JsonUtil.fromJson(jsonAddPic, PrinterSettingModelInfo.AddPicList.class);
    }

    /**
     * Turns the right title-bar text into Save. On click, uri becomes the first picked photo path,
     * or the empty string when none is picked. The chosen section of the model is then updated,
     * the result is set and the activity finishes.
     */
    @Override
    protected void initRightText(TextView textView) {
        super.initRightText(textView);
        textView.setText(R.string.ws_save);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //save
                String uri = "";
                if(mPhotoPicker != null){
                    ArrayList<String> files = mPhotoPicker.getPhotos();
                    if(files != null && files.size() > 0){
                        uri = files.get(0);
                    }
                }
                // With no parsed model, the section update is skipped, but the result is still set
                // and the activity still finishes.
                if(printerSettingModelInfo != null){
                    switch (mPrinterPageType) {
                        case PAGE_HEADER:
                            {
                                String comment = commentEditText.getText().toString();
                                String title = picture1TitleEditText.getText().toString();
                                String uriSrc = "";
                                String uriHd = "";
                                // When the section has a first picture, the item returned by its
                                // copy() and its two sources are used. Otherwise a new item is
                                // added to the empty list and both sources stay empty strings. In
                                // that case, picking no photo makes uri equal uriHd, so only the
                                // title is written onto that new item.
                                PrinterSettingModelInfo.PicListItem picListItem = new PrinterSettingModelInfo.PicListItem();
                                if(printerSettingModelInfo.header.picListItems.size() > 0) {
                                    picListItem = printerSettingModelInfo.header.picListItems.get(0).copy();
                                    uriSrc = picListItem.picSrc;
                                    uriHd = picListItem.picHdSrc;
                                }else{
                                    printerSettingModelInfo.header.picListItems.add(picListItem);
                                }
                                // A change is detected by comparing the picked path with the
                                // stored HD source, ignoring case. Example: both stored sources
                                // begin with http and the user clears the photo, so uri is empty.
                                // The old source becomes the only entry of delPicList, the item's
                                // sources become empty, and updateAddPicList adds nothing because
                                // uri is empty.
                                if(!uri.equalsIgnoreCase(uriHd)){
                                    // Only a source beginning with http is queued for deletion.
                                    // Clearing first leaves exactly this one source in the
                                    // section's delete list.
                                    if(uriSrc.startsWith("http")){
                                        printerSettingModelInfo.header.delPicList.clear();
                                        printerSettingModelInfo.header.delPicList.add(picListItem.picSrc);
                                    }
                                    picListItem.picSrc = uri;
                                    picListItem.picHdSrc = uri;
                                    picListItem.pictureId = -1;
                                    picListItem.picNumber = 1;
                                    picListItem.title = title;
                                    // The list is rebuilt to hold a single item, so after a change
                                    // only one picture remains in the section.
                                    printerSettingModelInfo.header.picListItems.clear();
                                    printerSettingModelInfo.header.picListItems.add(picListItem.copy());
                                    updateAddPicList("header", uri);
                                }else{
                                    // With the picture unchanged, only the title is updated,
                                    // directly on the stored first item.
                                    printerSettingModelInfo.header.picListItems.get(0).title = title;
                                }
                                // The comment text is stored whether or not the picture changed.
                                printerSettingModelInfo.header.header = comment;
                                break;
                            }
                        // Same steps as the header case, applied to the footer section, its footer
                        // text and the footer type.
                        case PAGE_FOOTER:
                            {
                                String comment = commentEditText.getText().toString();
                                String title = picture1TitleEditText.getText().toString();
                                String uriSrc = "";
                                String uriHd = "";
                                PrinterSettingModelInfo.PicListItem picListItem = new PrinterSettingModelInfo.PicListItem();
                                if(printerSettingModelInfo.footer.picListItems.size() > 0) {
                                    picListItem = printerSettingModelInfo.footer.picListItems.get(0).copy();
                                    uriSrc = picListItem.picSrc;
                                    uriHd = picListItem.picHdSrc;
                                }else{
                                    printerSettingModelInfo.footer.picListItems.add(picListItem);
                                }
                                if(!uri.equalsIgnoreCase(uriHd)){
                                    if(uriSrc.startsWith("http")){
                                        printerSettingModelInfo.footer.delPicList.clear();
                                        printerSettingModelInfo.footer.delPicList.add(picListItem.picSrc);
                                    }
                                    picListItem.picSrc = uri;
                                    picListItem.picHdSrc = uri;
                                    picListItem.pictureId = -1;
                                    picListItem.picNumber = 1;
                                    picListItem.title = title;
                                    printerSettingModelInfo.footer.picListItems.clear();
                                    printerSettingModelInfo.footer.picListItems.add(picListItem.copy());
                                    updateAddPicList("footer", uri);
                                }else{
                                    printerSettingModelInfo.footer.picListItems.get(0).title = title;
                                }
                                printerSettingModelInfo.footer.footer = comment;
                                break;
                            }
                        // Like the header case but with no title, comment or picNumber. When the
                        // picture is unchanged, nothing in the section is written.
                        case COMPANY_LOGO:
                            {
                                PrinterSettingModelInfo.PicListItem picListItem = new PrinterSettingModelInfo.PicListItem();
                                String uriSrc = "";
                                String uriHd = "";
                                if(printerSettingModelInfo.companyLogo.picListItems.size() > 0) {
                                    picListItem = printerSettingModelInfo.companyLogo.picListItems.get(0).copy();
                                    uriSrc = picListItem.picSrc;
                                    uriHd = picListItem.picHdSrc;
                                }else{
                                    printerSettingModelInfo.companyLogo.picListItems.add(picListItem);
                                }
                                if(!uri.equalsIgnoreCase(uriHd)){
                                    if(uriSrc.startsWith("http")){
                                        printerSettingModelInfo.companyLogo.delPicList.clear();
                                        printerSettingModelInfo.companyLogo.delPicList.add(picListItem.picSrc);
                                    }
                                    StringUtil.getFileName(uri);
                                    picListItem.picSrc = uri;
                                    picListItem.picHdSrc = uri;
                                    picListItem.pictureId = -1;
                                    printerSettingModelInfo.companyLogo.picListItems.clear();
                                    printerSettingModelInfo.companyLogo.picListItems.add(picListItem.copy());
                                    updateAddPicList("company_logo", uri);
                                }
                                break;
                            }
                        // Same steps as the logo case, applied to the qrCode section and the
                        // qr_code type.
                        case QR_CODE:
                            {
                                PrinterSettingModelInfo.PicListItem picListItem = new PrinterSettingModelInfo.PicListItem();
                                String uriSrc = "";
                                String uriHd = "";
                                if(printerSettingModelInfo.qrCode.picListItems.size() > 0) {
                                    picListItem = printerSettingModelInfo.qrCode.picListItems.get(0).copy();
                                    uriSrc = picListItem.picSrc;
                                    uriHd = picListItem.picHdSrc;
                                }else{
                                    printerSettingModelInfo.qrCode.picListItems.add(picListItem);
                                }
                                if(!uri.equalsIgnoreCase(uriHd)){
                                    if(uriSrc.startsWith("http")){
                                        printerSettingModelInfo.qrCode.delPicList.clear();
                                        printerSettingModelInfo.qrCode.delPicList.add(picListItem.picSrc);
                                    }
                                    StringUtil.getFileName(uri);
                                    picListItem.picSrc = uri;
                                    picListItem.picHdSrc = uri;
                                    picListItem.pictureId = -1;
                                    printerSettingModelInfo.qrCode.picListItems.clear();
                                    printerSettingModelInfo.qrCode.picListItems.add(picListItem.copy());
                                    updateAddPicList("qr_code", uri);
                                }
                                break;
                            }
                    }
                }
                // Both objects go back as JSON under the keys they arrived with. The result is
                // RESULT_OK even when nothing changed.
                Intent data = new Intent();
                data.putExtra("content11", JsonUtil.toJson(printerSettingModelInfo));
                data.putExtra("subcontent11", JsonUtil.toJson(addPicList));
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    /**
     * Records a newly chosen picture path for a section. An empty uri is ignored, so removing a
     * picture adds no entry. The first entry whose picType equals type, ignoring case, gets the
     * new path; if none matches, a new PicItem is appended. Example: with entries header and
     * qr_code, a footer path is appended as a third entry, while a new header path overwrites the
     * first entry's picUrl. Requires addPicList and its inner list to be non-null.
     */
    private void updateAddPicList(String type, String uri){
        if(uri.equalsIgnoreCase("")){
            return;
        }
        boolean bHas = false;
        if(addPicList.addPicList.size() > 0) {
            for(int i = 0; i < addPicList.addPicList.size(); i++){
                String picType = addPicList.addPicList.get(i).picType;
                if(picType.equalsIgnoreCase(type)){
                    bHas = true;
                    addPicList.addPicList.get(i).picUrl = uri;
                    break;
                }
            }
        }
        // The switch sets picType only for the four known types. Any other type string would
        // append an item whose picType this method never sets.
        if(!bHas){
            PrinterSettingModelInfo.PicItem picItem = new PrinterSettingModelInfo.PicItem();
            switch (type){
                case "header":
                    picItem.picType = "header";
                    break;
                case "footer":
                    picItem.picType = "footer";
                    break;
                case "company_logo":
                    picItem.picType = "company_logo";
                    break;
                case "qr_code":
                    picItem.picType = "qr_code";
                    break;
            }
            picItem.picUrl = uri;
            addPicList.addPicList.add(picItem);

        }
    }
    /**
     * Sets the title for the four section codes. Any other page type keeps whatever title the base
     * class set.
     */
    @Override
    protected void initTitle(TextView mTitle) {
        super.initTitle(mTitle);
        if(mPrinterPageType == PAGE_HEADER)
            mTitle.setText(R.string.ws_title_printer_setting_page_header);
        else if(mPrinterPageType == PAGE_FOOTER)
            mTitle.setText(R.string.ws_title_printer_setting_page_footer);
        else if(mPrinterPageType == COMPANY_LOGO)
            mTitle.setText(R.string.ws_title_printer_setting_company_logo);
        else if(mPrinterPageType == QR_CODE)
            mTitle.setText(R.string.ws_title_printer_setting_qr_code);

    }
    /**
     * Forwards every activity result to the picker without checking the request code, which relies
     * on initView having assigned mPhotoPicker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_printer_page_setting;
    }
}
