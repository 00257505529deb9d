/*
 * Holds the numeric and string constants for print templates and maps an option's key name to how
 * it is edited and previewed. The three editable-key arrays split the six keys of editableKeys
 * into picture-only, text-only and picture-plus-text groups. getEditableType checks those groups
 * in that order. getItemtype builds on isEditablePicOpt and getEditableType to choose a preview
 * item type. The remaining helpers turn key names, paths and type codes into tags, lookups and
 * display strings.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;

import java.util.List;

public class PrintTemplateUtils {
    // 打印机类型(0:Remin;1:Zhenshi)
    public static final int PRINTER_TYPE_REMIN = 0;
    public static final int PRINTER_TYPE_ZHENSHI = 1;

    /**
     * Preview item types returned by getItemtype; any key not matched there gets
     * TYPE_PT_PREVIEW_COMMON.
     */
    public static final int TYPE_PT_PREVIEW_COMMON = 1;
    public static final int TYPE_PT_PREVIEW_TXT_ONLY = 2;
    public static final int TYPE_PT_PREVIEW_CUSTOMER = 3;
    public static final int TYPE_PT_PREVIEW_ORDER_NAEM = 4;
    public static final int TYPE_PT_PREVIEW_PIC = 5;
    public static final int TYPE_PT_PREVIEW_MONEY_AMOUNT = 6;
    public static final int TYPE_PT_PREVIEW_PAY = 7;

    /**
     * getOrderType gives the billing title for ORDER_TYPE_SALES and the checkout title for any
     * other value.
     */
    public static final int ORDER_TYPE_SALES = 0;
    public static final int ORDER_TYPE_CHECKOUT = 1;

    public static final int SORT_CATEGORY_HEAD = 1;
    public static final int SORT_CATEGORY_BODY = 2;
    public static final int SORT_CATEGORY_FOOT = 3;

    public static final String SELECT_PRINTER_ACTION = "com.honeywell.wholesale.SELECT_PRINTER_ACTION";
    public static final String SELECT_PRINT_TEMPLATE = "selectedPT";
    public static final String SELECT_PRINT_LINKNUM = "selectedLinkNum";

    /**
     * Editing kinds returned by getEditableType.
     */
    public static final int TYPE_EDITABLE_PIC = 1;
    public static final int TYPE_EDITABLE_TXT = 2;
    public static final int TYPE_EDITABLE_PIC_TXT = 3;
    /**
     * 所有需要手动操作的图片列表
     **/
    private static String[] editableKeys = new String[]{"picture1", "picture2", "company_logo", "custom_text1", "custom_text2","qr_code"};
    /**
     * 需要图片和文字同时操作
     **/
    private static String[] editablePicTxtKeys = new String[]{"picture1", "picture2"};
    /**
     * 需要图片操作
     **/
    private static String[] editablePicKeys = new String[]{"company_logo", "qr_code"};
    /**
     * 需要文字操作
     **/
    private static String[] editableTxtKeys = new String[]{"custom_text1", "custom_text2"};

    //判断选项是否为可编辑图片类型
    public static boolean isEditablePicOpt(PrintTptSettingsOptBean optBean) {
        // Matches any of the six keys in editableKeys, text-only ones such as custom_text1
        // included. optBean must be non-null.
        for (String s : editableKeys) {
            if (s.equals(optBean.getPt_key_name())) {
                return true;
            }
        }
        return false;
    }

    //判断选项是否为可编辑图片类型
    public static boolean isEditablePicOpt(PrintTemplateDetailOptionBean optBean) {
        // Same six-key check, for the detail option bean.
        for (String s : editableKeys) {
            if (s.equals(optBean.getPt_key_name())) {
                return true;
            }
        }
        return false;
    }

    public static int getEditableType(PrintTemplateDetailOptionBean opt) {
        // A null option and a key found in no group both give TYPE_EDITABLE_PIC_TXT, so the last
        // loop returns the same value as the default.
        if (opt == null) {
            return TYPE_EDITABLE_PIC_TXT;
        }
        for (String s : editablePicKeys) {
            if (s.equals(opt.getPt_key_name())) {
                return TYPE_EDITABLE_PIC;
            }
        }
        for (String s : editableTxtKeys) {
            if (s.equals(opt.getPt_key_name())) {
                return TYPE_EDITABLE_TXT;
            }
        }
        for (String s : editablePicTxtKeys) {
            if (s.equals(opt.getPt_key_name())) {
                return TYPE_EDITABLE_PIC_TXT;
            }
        }
        return TYPE_EDITABLE_PIC_TXT;
    }

    public static int getEditableType(PrintTptSettingsOptBean opt) {
        // Mirrors the PrintTemplateDetailOptionBean overload, with the same groups checked in the
        // same order.
        if (opt == null) {
            return TYPE_EDITABLE_PIC_TXT;
        }
        for (String s : editablePicKeys) {
            if (s.equals(opt.getPt_key_name())) {
                return TYPE_EDITABLE_PIC;
            }
        }
        for (String s : editableTxtKeys) {
            if (s.equals(opt.getPt_key_name())) {
                return TYPE_EDITABLE_TXT;
            }
        }
        for (String s : editablePicTxtKeys) {
            if (s.equals(opt.getPt_key_name())) {
                return TYPE_EDITABLE_PIC_TXT;
            }
        }
        return TYPE_EDITABLE_PIC_TXT;
    }

    public static boolean isLocalPath(Context context, String text) {
        if (TextUtils.isEmpty(text))
            return false;
        // Null or empty text is never local. Otherwise the text must start with the external
        // storage path or the app's internal files directory path.
        return text.startsWith(Environment.getExternalStorageDirectory()
                .getPath())
                || text.startsWith(context.getApplicationContext()
                .getFilesDir().getPath());
    }

    public static String getPicTagInHeader(String key) {
        // picture1 and picture2 become header and footer, company_logo and qr_code keep their
        // names, and null, empty or any other key gives picture.
        if (key == null || key.isEmpty()) {
            return "picture";
        } else {
            if (key.equals("picture1")) {
                return "header";
            } else if (key.equals("picture2")) {
                return "footer";
            } else if (key.equals("company_logo")) {
                return "company_logo";
            } else if (key.equals("qr_code")) {
                return "qr_code";
            } else {
                return "picture";
            }
        }
    }

    public static int getItemtype(PrintTemplateDetailOptionBean optersOpt) {
        int type = TYPE_PT_PREVIEW_COMMON;
        // A null option or empty key gives TYPE_PT_PREVIEW_COMMON. Editable keys are checked
        // first: company_logo, qr_code, picture1 and picture2 map to TYPE_PT_PREVIEW_PIC, and
        // custom_text1 and custom_text2 to TYPE_PT_PREVIEW_TXT_ONLY. Fixed key names come next.
        if (optersOpt == null || TextUtils.isEmpty(optersOpt
                .getPt_key_name())) {
            return type;
        } else {
            if (isEditablePicOpt(optersOpt)) {
                int editType = getEditableType(optersOpt);
                if (editType == PrintTemplateUtils.TYPE_EDITABLE_PIC_TXT || editType == PrintTemplateUtils.TYPE_EDITABLE_PIC) {
                    type = PrintTemplateUtils.TYPE_PT_PREVIEW_PIC;
                } else {
                    type = PrintTemplateUtils.TYPE_PT_PREVIEW_TXT_ONLY;
                }
            } else if (optersOpt.getPt_key_name().equals("advertisement")) {
                type = PrintTemplateUtils.TYPE_PT_PREVIEW_TXT_ONLY;
            } else if (optersOpt.getPt_key_name().equals("customer")) {
                type = PrintTemplateUtils.TYPE_PT_PREVIEW_CUSTOMER;
            } else if (optersOpt.getPt_key_name().equals("order_name")) {
                type = PrintTemplateUtils.TYPE_PT_PREVIEW_ORDER_NAEM;
            } else if (optersOpt.getPt_key_name().equals("payment_type")) {
                type = PrintTemplateUtils.TYPE_PT_PREVIEW_PAY;
            } else if (optersOpt.getPt_key_content_category() == 7) {
                type = PrintTemplateUtils.TYPE_PT_PREVIEW_MONEY_AMOUNT;
            } else {
                type = PrintTemplateUtils.TYPE_PT_PREVIEW_COMMON;
            }
            return type;
        }
    }


    //get option by keyname
    public static PrintTemplateDetailOptionBean getDetailOptByKeyName(List<PrintTemplateDetailOptionBean> opts, String keyname) {
        // Null or empty inputs return null. Otherwise the first option whose key equals keyname
        // wins, and each option scanned must have a non-null key name.
        if(opts == null || opts.isEmpty() || keyname == null || TextUtils.isEmpty(keyname))
            return null;

        for(PrintTemplateDetailOptionBean opt : opts){
            if(opt.getPt_key_name().equals(keyname)){
                return opt;
            }
        }
        return null;
    }

    public static String getOrderType(Context context, int type){
        return (type == ORDER_TYPE_SALES) ? context.getString(R.string.ws_title_billing_sheet) : context.getString(R.string.ws_title_checkout_sheet);
    }

    public static boolean isAttrOpt(String keyName){
        // True only for the exact key sku_attr; null or empty gives false.
        return (keyName != null && (!TextUtils.isEmpty(keyName)))
                ? (keyName.equals("sku_attr")) : false;
    }

    public static String getPrinterName(Context context,int type) {
        // Any type other than PRINTER_TYPE_REMIN, not just PRINTER_TYPE_ZHENSHI, gets the second
        // printer name.
        return (type == PRINTER_TYPE_REMIN) ? context.getString(R.string.ws_printer_remin) : context.getString(R.string.ws_printer_zhenshi);
    }

}
