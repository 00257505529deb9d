/*
 * Print template settings for one shop, invoice type and order type, mapped by Gson from JSON.
 * Each on/off field is a PrintItem with a boolean flag. Header, footer, logo and QR code are
 * PrintItemWithPic entries that hold text, pictures and pictures to delete, and sku_attr holds a
 * list of attribute entries. copy() calls copy() on each nested item to build a separate template.
 * transferToPrintSettingModelInfo flattens the template into a PrinterSettingModelInfo and reduces
 * each PrintItem to its bare boolean.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @brief 打印机设置-获取设置的模板
 */

public class PrintTemplateInfo {
    /**
     * These three ids start at -1, and both copy and transfer pass them on unchanged.
     */
    @SerializedName("shop_id")
    public long shopId = -1;
    @SerializedName("invoice_type")
    public int invoiceType = -1;
    @SerializedName("order_type")
    public int orderType = -1;
    /**
     * Item fields start as new objects, so a template made with new, or parsed from JSON that
     * lacks the key, still has non-null items, but a key sent as JSON null replaces the item with
     * null.
     */
    @SerializedName("barcode")
    public PrintItem barcode = new PrintItem();
    @SerializedName("customer_contact")
    public PrintItem customerContact = new PrintItem();
    @SerializedName("customer_address")
    public PrintItem customerAddress = new PrintItem ();
    @SerializedName("warehouse_name")
    public PrintItem warehouseName = new PrintItem ();
    @SerializedName("product_code")
    public PrintItem productCode = new PrintItem ();
    @SerializedName("product_number")
    public PrintItem productNumber = new PrintItem ();
    @SerializedName("company_name")
    public PrintItem companyName = new PrintItem ();
    @SerializedName("shop_address")
    public PrintItem shopAddress = new PrintItem ();
    @SerializedName("shop_contact")
    public PrintItem shopContact = new PrintItem ();
    @SerializedName("delivery_address")
    public PrintItem deliveryAddress = new PrintItem ();
    @SerializedName("delivery_type")
    public PrintItem deliveryType = new PrintItem ();
    @SerializedName("remarks")
    public PrintItem remarks = new PrintItem ();
    @SerializedName("product_picture")
    public PrintItem productPicture = new PrintItem ();
    @SerializedName("batch_name")
    public PrintItem batchName = new PrintItem ();
    @SerializedName("advertisement")
    public PrintItem advertisement = new PrintItem ();
    @SerializedName("double_unit")
    public PrintItem doubleUnit = new PrintItem ();
    @SerializedName("serial_number")
    public PrintItem serialNumber = new PrintItem ();

    @SerializedName("header")
    public PrintItemWithPic header = new PrintItemWithPic ();
    @SerializedName("footer")
    public PrintItemWithPic footer = new PrintItemWithPic ();
    @SerializedName("company_logo")
    public PrintItemWithPic companyLogo = new PrintItemWithPic ();
    @SerializedName("qr_code")
    public PrintItemWithPic qrCode = new PrintItemWithPic ();


    /**
     * Unlike the items above, this has no default instance, and both copy and transfer test it for
     * null before using it.
     */
    @SerializedName("sku_attr")
    public PrintItemWithAttr attrItems;

    /**
     * Every item is dereferenced here, so each PrintItem and PrintItemWithPic field must be
     * non-null, and afterwards a change to a flag or picture list on either template leaves the
     * other as it was.
     */
    public PrintTemplateInfo copy(){
        PrintTemplateInfo info =new PrintTemplateInfo ();
        info.shopId=this.shopId;
        info.orderType=this.orderType;
        info.invoiceType=this.invoiceType;
        info.barcode=this.barcode.copy ();
        info.customerContact=this.customerContact.copy ();
        info.customerAddress=this.customerAddress.copy ();
        info.warehouseName=this.warehouseName.copy ();
        info.productCode=this.productCode.copy ();
        info.productNumber=this.productNumber.copy ();
        info.companyName=this.companyName.copy ();
        info.shopAddress=this.shopAddress.copy ();
        info.shopContact=this.shopContact.copy ();
        info.deliveryAddress=this.deliveryAddress.copy ();
        info.deliveryType=this.deliveryType.copy ();
        info.remarks=this.remarks.copy ();
        info.productPicture=this.productPicture.copy ();
        info.batchName=this.batchName.copy ();
        info.advertisement=this.advertisement.copy ();
        info.doubleUnit=this.doubleUnit.copy ();
        info.serialNumber=this.serialNumber.copy ();
        info.header=this.header.copy ();
        info.footer=this.footer.copy ();
        info.companyLogo=this.companyLogo.copy ();
        info.qrCode=this.qrCode.copy ();
        // sku_attr may be absent, so attrItems can be null
        info.attrItems=this.attrItems != null ? this.attrItems.copy () : null;
        return info;
    }

    /**
     * Each call builds a new model: PrintItem fields become plain booleans, the picture entries
     * get new PrintItemWithPic holders filled from this template, and the sku attributes are
     * copied one at a time.
     */
    public PrinterSettingModelInfo transferToPrintSettingModelInfo() {
        PrinterSettingModelInfo printerSettingModelInfo = new PrinterSettingModelInfo();
        printerSettingModelInfo.shopId = this.shopId;
        printerSettingModelInfo.orderType = this.orderType;
        printerSettingModelInfo.invoiceType = this.invoiceType;

        // printValueName is read here without a null check, so every PrintItem field must be
        // non-null.
        printerSettingModelInfo.barcode = this.barcode.printValueName;
        printerSettingModelInfo.customerContact = this.customerContact.printValueName;
        printerSettingModelInfo.customerAddress = this.customerAddress.printValueName;
        printerSettingModelInfo.warehouseName = this.warehouseName.printValueName;
        printerSettingModelInfo.productCode = this.productCode.printValueName;
        printerSettingModelInfo.productNumber = this.productNumber.printValueName;
        printerSettingModelInfo.companyName = this.companyName.printValueName;
        printerSettingModelInfo.shopAddress = this.shopAddress.printValueName;
        printerSettingModelInfo.shopContact = this.shopContact.printValueName;
        printerSettingModelInfo.deliveryAddress = this.deliveryAddress.printValueName;
        printerSettingModelInfo.deliveryType = this.deliveryType.printValueName;
        printerSettingModelInfo.remarks = this.remarks.printValueName;
        printerSettingModelInfo.productPicture = this.productPicture.printValueName;
        printerSettingModelInfo.batchName = this.batchName.printValueName;
        printerSettingModelInfo.advertisement = this.advertisement.printValueName;
        printerSettingModelInfo.doubleUnit = this.doubleUnit.printValueName;
        printerSettingModelInfo.serialNumber = this.serialNumber.printValueName;

        // The holder is created before the null test, so the model always gets a header, and it
        // stays empty when this.header is null.
        printerSettingModelInfo.header = new PrinterSettingModelInfo.PrintItemWithPic();
        if(this.header != null) {
            // addAll puts the same PicListItem objects into the model, unlike copy(), which copies
            // each one, so a change to a picture through the model also shows in this template.
            printerSettingModelInfo.header.picListItems.addAll(this.header.printItemPics);
            printerSettingModelInfo.header.delPicList.addAll(this.header.delPicList);

            // Header text goes to the holder's header field, while the footer below uses its
            // footer field.
            printerSettingModelInfo.header.header = this.header.printValueName;
        }
        printerSettingModelInfo.footer = new PrinterSettingModelInfo.PrintItemWithPic();
        if(this.footer != null) {
            printerSettingModelInfo.footer.picListItems.addAll(this.footer.printItemPics);
            printerSettingModelInfo.footer.delPicList.addAll(this.footer.delPicList);
            printerSettingModelInfo.footer.footer = this.footer.printValueName;
        }
        // companyLogo and qrCode carry over only their picture and delete lists, and their
        // printValueName is not passed on.
        printerSettingModelInfo.companyLogo = new PrinterSettingModelInfo.PrintItemWithPic();
        if(this.companyLogo != null) {
            printerSettingModelInfo.companyLogo.picListItems.addAll(this.companyLogo.printItemPics);
            printerSettingModelInfo.companyLogo.delPicList.addAll(this.companyLogo.delPicList);

        }
        printerSettingModelInfo.qrCode = new PrinterSettingModelInfo.PrintItemWithPic();
        if(this.qrCode != null) {
            printerSettingModelInfo.qrCode.picListItems.addAll(this.qrCode.printItemPics);
            printerSettingModelInfo.qrCode.delPicList.addAll(this.qrCode.delPicList);
        }
        // This list is always non-null in the model, and it stays empty when attrItems is null,
        // when its list is null, or when the list has no entries.
        printerSettingModelInfo.attrItems = new ArrayList<PrinterSettingModelInfo.SkuAttrItem>();
        if (this.attrItems != null && this.attrItems.printAttrValueNames != null && this.attrItems.printAttrValueNames.size() > 0) {
            for (int i = 0; i < this.attrItems.printAttrValueNames.size(); i++) {
                printerSettingModelInfo.attrItems.add(this.attrItems.printAttrValueNames.get(i).copy());
            }
        }
        return printerSettingModelInfo;
    }

    /**
     * An on/off template entry: transfer passes the boolean printValueName to the model field of
     * the same name, and printValueId defaults to -1.
     */
    public static class PrintItem{
        @SerializedName("print_value_id")
        public long printValueId = -1;
        @SerializedName("print_value_name")
        public boolean printValueName = false;
        /**
         * Both fields are primitives, so copying them gives a fully separate item.
         */
        public PrintItem copy(){
            PrintItem item = new PrintItem ();
            item.printValueId=this.printValueId;
            item.printValueName=this.printValueName;
            return item;
        }
    }

    /**
     * A template entry that has text plus pictures: printItemPics holds the current pictures, and
     * delPicList holds the strings sent as pic_del_list.
     */
    public static class PrintItemWithPic{
        @SerializedName("print_value_id")
        public long printValueId = -1;
        @SerializedName("print_value_name")
        public String printValueName;
        @SerializedName("pic_list")
        public ArrayList<PrinterSettingModelInfo.PicListItem> printItemPics;
        @SerializedName("pic_del_list")
        public ArrayList<String> delPicList;

        /**
         * Empty text and empty lists let copy() and transfer add straight to the lists of a newly
         * built item.
         */
        public PrintItemWithPic(){
            printValueId = -1;
            printValueName = "";
            printItemPics = new ArrayList<PrinterSettingModelInfo.PicListItem>();
            delPicList = new ArrayList<String>();
        }
        /**
         * Pictures are copied one by one. Strings are immutable, so adding the same delPicList
         * strings is enough, but addAll throws NullPointerException when this.delPicList is null.
         */
        public PrintItemWithPic copy(){
            PrintItemWithPic item = new PrintItemWithPic ();
            item.printValueId=this.printValueId;
            item.printValueName=this.printValueName;
            if(this.printItemPics != null && this.printItemPics.size() > 0){
                for(int i = 0 ; i < this.printItemPics.size() ; i ++){
                    item.printItemPics.add (this.printItemPics.get (i).copy ());
                }
            }
            item.delPicList.addAll(this.delPicList);
            return item;
        }
    }

    /**
     * The attribute section of the template, where print_value_name is a list of SkuAttrItem
     * entries that starts empty.
     */
    public static class PrintItemWithAttr {
        @SerializedName("print_value_id")
        public long printValueId = -1;
        @SerializedName("print_value_name")
        public ArrayList<PrinterSettingModelInfo.SkuAttrItem> printAttrValueNames = new ArrayList<PrinterSettingModelInfo.SkuAttrItem>();

        public PrintItemWithAttr() {
        }

        /**
         * Each SkuAttrItem is copied through its own copy(), and printAttrValueNames must be
         * non-null because size() is called on it directly.
         */
        public PrintItemWithAttr copy() {
            PrintItemWithAttr item = new PrintItemWithAttr();
            item.printValueId = this.printValueId;
            if (this.printAttrValueNames.size() > 0) {
                for (int i = 0; i < this.printAttrValueNames.size(); i++) {
                    item.printAttrValueNames.add(this.printAttrValueNames.get(i).copy());
                }
            }
            return item;
        }
    }
}
