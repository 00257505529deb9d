/*
 * Sends printer-layout settings to the server in two forms: a plain printer setting, and a
 * checkout print template built from that same setting. Before upload it clears picture slots
 * marked empty and compresses each picked local image with Luban. It then renames each image after
 * its picture type, writes that name into the matching slot and attaches the file as a multipart
 * part. The settings are serialized to JSON and handed, with the parts, to the API service through
 * subscribe, and the result reaches the caller's callback. The two read methods pass their request
 * straight through.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.luban.Luban;
import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.PrinterSettingContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrintTemplateInfo;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.entity.PrinterSettingRequestInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrinterSettingModel extends BaseModel implements PrinterSettingContract.IPrinterSettingModel {
    /**
     * Works on the caller's info in place, so the clearing and renaming below are visible to the
     * caller afterwards. header, footer, companyLogo and qrCode are dereferenced without null
     * checks, so all four must be set.
     */
    @Override
    public void updatePrinterSettingInfo(Context context, PrinterSettingModelInfo info, ArrayList<PrinterSettingModelInfo.PicItem> picItems, HttpResultCallBack<EmptyResult> listener) {

        // Only the first picture is checked: if its picHdSrc is empty (any case), the whole slot
        // is treated as having no picture and is emptied. picHdSrc must not be null here, or
        // equalsIgnoreCase throws.
        if (info.header.picListItems.size() > 0 && info.header.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.header.picListItems.clear();
        }

        if (info.footer.picListItems.size() > 0 && info.footer.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.footer.picListItems.clear();
        }

        if (info.companyLogo.picListItems.size() > 0 && info.companyLogo.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.companyLogo.picListItems.clear();
        }

        if (info.qrCode.picListItems.size() > 0 && info.qrCode.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.qrCode.picListItems.clear();
        }

        // Maps multipart part keys to image bodies; with no picked pictures it stays empty and the
        // settings are still sent.
        Map<String, RequestBody> params = new HashMap<>();
        if (picItems != null && picItems.size() > 0) {
            int length = picItems.size();
            for (int i = 0; i < length; i++) {
                PrinterSettingModelInfo.PicItem picItem = picItems.get(i);
                // picUrl is read as a local file path, the source image to compress.
                File file = new File(picItem.picUrl);

                try {
                    // Luban's get() compresses synchronously and returns the new file; any failure
                    // is caught below, only printed, and that picture is skipped while the loop
                    // and the upload go on.
                    File imageFile = Luban.with(context).load(file).get();
                    // Example: a compressed file named "abc.jpg" splits into ["abc", "jpg"], so
                    // the name built is picType + ".jpg", such as "header.jpg". A name with no dot
                    // or with several dots leaves the buffer empty, and an empty name is then used
                    // below.
                    String[] imageSplit = imageFile.getName().split("\\.");
                    StringBuffer stringBuffer = new StringBuffer();
                    if (imageSplit.length == 2) {
                        stringBuffer.append(picItem.picType);
                        stringBuffer.append(".");
                        stringBuffer.append(imageSplit[1]);
                    }
                    // Writes the new name into the matching slot so the JSON refers to the
                    // uploaded part by that name.
                    updatePrinterSettingInfo(picItem.picType, stringBuffer.toString(), info);
                    // The key closes the part name's quote and appends a filename, so "header"
                    // with "header.jpg" gives header"; filename="header.jpg. Every part is
                    // labelled image/png whatever its extension, and a repeated picType replaces
                    // the earlier entry in the HashMap.
                    params.put(picItem.picType + "\"; filename=\"" + stringBuffer.toString(), RequestBody.create(MediaType.parse("image/png"), imageFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Serialized only after the loop so the JSON carries the renamed picture sources.
        String printerSetting = JsonUtil.toJson(info);
        subscribe(getAPIService().updatePrinterSettingModel(printerSetting, params), listener);
    }

    /**
     * Maps the type strings "company_logo", "header", "footer" and "qr_code" to their slots and
     * sets picSrc and picHdSrc of the first item only. Unknown types, a null section or an empty
     * list change nothing, so a slot cleared at the top of the caller gets no name.
     */
    private void updatePrinterSettingInfo(String picType, String picUrl, PrinterSettingModelInfo info) {
        switch (picType) {
            case "company_logo": {
                if (info.companyLogo != null && info.companyLogo.picListItems.size() > 0) {
                    info.companyLogo.picListItems.get(0).picSrc = picUrl;
                    info.companyLogo.picListItems.get(0).picHdSrc = picUrl;
                }
                break;
            }
            case "header": {
                if (info.header != null && info.header.picListItems.size() > 0) {
                    info.header.picListItems.get(0).picSrc = picUrl;
                    info.header.picListItems.get(0).picHdSrc = picUrl;
                }
                break;
            }
            case "footer": {
                if (info.footer != null && info.footer.picListItems.size() > 0) {
                    info.footer.picListItems.get(0).picSrc = picUrl;
                    info.footer.picListItems.get(0).picHdSrc = picUrl;
                }
                break;
            }
            case "qr_code": {
                if (info.qrCode != null && info.qrCode.picListItems.size() > 0) {
                    info.qrCode.picListItems.get(0).picSrc = picUrl;
                    info.qrCode.picListItems.get(0).picHdSrc = picUrl;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Pure pass-through: the request goes to the API service unchanged and the parsed settings
     * come back through the callback.
     */
    @Override
    public void getPrinterSettingInfo(PrinterSettingRequestInfo request, final HttpResultCallBack<PrinterSettingModelInfo> httpResultListener) {
        subscribe(getAPIService().getPrinterSettingModel(request), httpResultListener);
    }

    /**
     * Fetches the checkout print template, the object later merged with the settings in
     * updateCheckoutPrinterSettingInfo.
     */
    @Override
    public void getCheckoutPrinterSettingInfo(PrinterSettingRequestInfo request,
                                              HttpResultCallBack<PrintTemplateInfo> httpResultListener) {
        subscribe(getAPIService().getCheckoutPrinterSettingModel(request), httpResultListener);
    }

    /**
     * Runs the same clearing, compression and renaming as updatePrinterSettingInfo, but the JSON
     * sent is the merged template rather than info itself.
     */
    @Override
    public void updateCheckoutPrinterSettingInfo(Context context, PrinterSettingModelInfo info,
                                                 PrintTemplateInfo printTemplateInfo,
                                                 ArrayList<PrinterSettingModelInfo.PicItem> picItems,
                                                 HttpResultCallBack<EmptyResult> listener) {
        if (info.header.picListItems.size() > 0 && info.header.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.header.picListItems.clear();
        }

        if (info.footer.picListItems.size() > 0 && info.footer.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.footer.picListItems.clear();
        }

        if (info.companyLogo.picListItems.size() > 0 && info.companyLogo.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.companyLogo.picListItems.clear();
        }

        if (info.qrCode.picListItems.size() > 0 && info.qrCode.picListItems.get(0).picHdSrc.equalsIgnoreCase("")) {
            info.qrCode.picListItems.clear();
        }

        Map<String, RequestBody> params = new HashMap<>();
        if (picItems != null && picItems.size() > 0) {
            int length = picItems.size();
            for (int i = 0; i < length; i++) {
                PrinterSettingModelInfo.PicItem picItem = picItems.get(i);
                File file = new File(picItem.picUrl);

                try {
                    File imageFile = Luban.with(context).load(file).get();
                    String[] imageSplit = imageFile.getName().split("\\.");
                    StringBuffer stringBuffer = new StringBuffer();
                    if (imageSplit.length == 2) {
                        stringBuffer.append(picItem.picType);
                        stringBuffer.append(".");
                        stringBuffer.append(imageSplit[1]);
                    }
                    updatePrinterSettingInfo(picItem.picType, stringBuffer.toString(), info);
                    params.put(picItem.picType + "\"; filename=\"" + stringBuffer.toString(), RequestBody.create(MediaType.parse("image/png"), imageFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // If printTemplateInfo is null, the merge returns null and null is what gets passed to
        // JsonUtil.toJson.
        printTemplateInfo = tranferPintTemplate(info, printTemplateInfo);
        String printerSetting = JsonUtil.toJson(printTemplateInfo);
        subscribe(getAPIService().updateCheckoutPrinterSettingModel(printerSetting, params), listener);
    }

    /**
     * The parameter names are swapped relative to their types: printTemplateInfo holds the
     * settings model and printerSettingInfo the template. The values are written onto the result
     * of copy(), not onto the passed template.
     */
    private PrintTemplateInfo tranferPintTemplate(PrinterSettingModelInfo printTemplateInfo,
                                                  PrintTemplateInfo printerSettingInfo) {
        if (printerSettingInfo == null) {
            return null;
        }
        printerSettingInfo = printerSettingInfo.copy();
        // Each plain settings field is copied into the printValueName of the template field of the
        // same name.
        printerSettingInfo.barcode.printValueName = printTemplateInfo.barcode;
        printerSettingInfo.customerContact.printValueName = printTemplateInfo.customerContact;
        printerSettingInfo.customerAddress.printValueName = printTemplateInfo.customerAddress;
        printerSettingInfo.warehouseName.printValueName = printTemplateInfo.warehouseName;
        printerSettingInfo.productCode.printValueName = printTemplateInfo.productCode;
        printerSettingInfo.productNumber.printValueName = printTemplateInfo.productNumber;
        printerSettingInfo.companyName.printValueName = printTemplateInfo.companyName;
        printerSettingInfo.shopAddress.printValueName = printTemplateInfo.shopAddress;
        printerSettingInfo.shopContact.printValueName = printTemplateInfo.shopContact;
        printerSettingInfo.deliveryAddress.printValueName = printTemplateInfo.deliveryAddress;
        printerSettingInfo.deliveryType.printValueName = printTemplateInfo.deliveryType;
        printerSettingInfo.remarks.printValueName = printTemplateInfo.remarks;
        printerSettingInfo.productPicture.printValueName = printTemplateInfo.productPicture;
        printerSettingInfo.batchName.printValueName = printTemplateInfo.batchName;
        printerSettingInfo.advertisement.printValueName = printTemplateInfo.advertisement;
        printerSettingInfo.doubleUnit.printValueName = printTemplateInfo.doubleUnit;
        printerSettingInfo.serialNumber.printValueName = printTemplateInfo.serialNumber;

        // Header and footer take their text into printValueName. Their picture and deletion lists
        // are replaced outright with clear then addAll, so no earlier template pictures survive.
        printerSettingInfo.header.printValueName = printTemplateInfo.header.header;
        printerSettingInfo.header.printItemPics.clear();
        printerSettingInfo.header.printItemPics.addAll(printTemplateInfo.header.picListItems);
        printerSettingInfo.header.delPicList.clear();
        printerSettingInfo.header.delPicList.addAll(printTemplateInfo.header.delPicList);

        printerSettingInfo.footer.printValueName = printTemplateInfo.footer.footer;
        printerSettingInfo.footer.printItemPics.clear();
        printerSettingInfo.footer.printItemPics.addAll(printTemplateInfo.footer.picListItems);
        printerSettingInfo.footer.delPicList.clear();
        printerSettingInfo.footer.delPicList.addAll(printTemplateInfo.footer.delPicList);

        // Logo and QR code carry only pictures, so only their picture and deletion lists are
        // replaced.
        printerSettingInfo.companyLogo.printItemPics.clear();
        printerSettingInfo.companyLogo.printItemPics.addAll(printTemplateInfo.companyLogo.picListItems);
        printerSettingInfo.companyLogo.delPicList.clear();
        printerSettingInfo.companyLogo.delPicList.addAll(printTemplateInfo.companyLogo.delPicList);

        printerSettingInfo.qrCode.printItemPics.clear();
        printerSettingInfo.qrCode.printItemPics.addAll(printTemplateInfo.qrCode.picListItems);
        printerSettingInfo.qrCode.delPicList.clear();
        printerSettingInfo.qrCode.delPicList.addAll(printTemplateInfo.qrCode.delPicList);

        // The attribute names are replaced wholesale by the settings' attrItems.
        printerSettingInfo.attrItems.printAttrValueNames.clear();
        printerSettingInfo.attrItems.printAttrValueNames.addAll(printTemplateInfo.attrItems);
        return printerSettingInfo;
    }
}
