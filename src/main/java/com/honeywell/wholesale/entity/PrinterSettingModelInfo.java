/*
 * Holds the print layout settings for one shop, order type and invoice type as a Gson-mapped
 * object: boolean switches for which receipt fields print, four picture-bearing sections (header,
 * footer, company logo, QR code) and a list of SKU attribute switches. Every nested type has a
 * copy() method, and the top-level copy() chains through them to build a deep copy. In that copy
 * the lists and section objects are new instances, so an edited copy can be kept apart from the
 * original. Numeric ids start at -1 and every switch at false until set in code or filled from
 * JSON.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrinterSettingModelInfo {
    @SerializedName("print_id")
    public long printId = -1;
    @SerializedName("shop_id")
    public long shopId = -1;
    /**
     * orderType and invoiceType are plain ints defaulting to 0; no particular value has a special
     * meaning in this class.
     */
    @SerializedName("order_type")
    public int orderType = 0;
    @SerializedName("invoice_type")
    public int invoiceType = 0;
    @SerializedName("barcode")
    public boolean barcode = false;
    @SerializedName("customer_contact")
    public boolean customerContact = false;
    @SerializedName("customer_address")
    public boolean customerAddress = false;
    @SerializedName("adjustment_value")
    public boolean adjustmentValue = false;
    @SerializedName("discount")
    public boolean discount = false;
    @SerializedName("rounding")
    public boolean rounding = false;
    @SerializedName("warehouse_name")
    public boolean warehouseName = false;
    @SerializedName("product_code")
    public boolean productCode = false;
    @SerializedName("product_number")
    public boolean productNumber = false;
    @SerializedName("company_name")
    public boolean companyName = false;
    @SerializedName("shop_address")
    public boolean shopAddress = false;
    @SerializedName("shop_contact")
    public boolean shopContact = false;
    @SerializedName("delivery_type")
    public boolean deliveryType = false;
    @SerializedName("delivery_address")
    public boolean deliveryAddress = false;
    @SerializedName("remarks")
    public boolean remarks = false;
    @SerializedName("payment_type")
    public boolean paymentType = false;
    @SerializedName("product_picture")
    public boolean productPicture = false;
    /**
     * Each section starts as a non-null empty PrintItemWithPic, but the setter or a JSON null can
     * replace it with null, a case copy() handles.
     */
    @SerializedName("header")
    public PrintItemWithPic header = new PrintItemWithPic();
    @SerializedName("footer")
    public PrintItemWithPic footer = new PrintItemWithPic();
    @SerializedName("company_logo")
    public PrintItemWithPic companyLogo  = new PrintItemWithPic();
    @SerializedName("qr_code")
    public PrintItemWithPic qrCode = new PrintItemWithPic();
    /**
     * batchName, advertisement, doubleUnit and serialNumber are copied by copy() but left out of
     * toString(); serialNumber has no getter or setter here, so it is reached through the public
     * field.
     */
    @SerializedName("batch_name")
    public boolean batchName = false;
    @SerializedName("advertisement")
    public boolean advertisement = false;
    @SerializedName("double_unit")
    public boolean doubleUnit = false;
    @SerializedName("serial_number")
    public boolean serialNumber = false;
    /**
     * No initializer, so this stays null until JSON or code assigns it; getAttrItems() can
     * therefore return null, while copy() always produces a list.
     */
    @SerializedName("sku_attr")
    public ArrayList<SkuAttrItem> attrItems;

    /**
     * Switch for one SKU attribute key, identified by attrKeyId with a display name; the value
     * under attr_value_name is a boolean.
     */
    public static class SkuAttrItem {
        @SerializedName("attr_key_id")
        public long attrKeyId;
        @SerializedName("attr_key_name")
        public String attrKeyName;
        @SerializedName("attr_value_name")
        public boolean attrValueName;

        /**
         * Field-by-field copy; the String is shared, which is harmless because Strings are
         * immutable.
         */
        public SkuAttrItem copy() {
            SkuAttrItem item = new SkuAttrItem();
            item.attrKeyId = this.attrKeyId;
            item.attrKeyName = this.attrKeyName;
            item.attrValueName = this.attrValueName;
            return item;
        }
    }
    public static class PicItem {
        public String picType = "header";
        public String picUrl = "";

        public PicItem copy() {
            PicItem item = new PicItem();
            item.picType = picType;
            item.picUrl = picUrl;
            return item;
        }
    }
    public static class AddPicList {
        /**
         * The constructor assigns a fresh list again, so every new instance starts with an empty,
         * non-null list.
         */
        public ArrayList<PicItem> addPicList = new ArrayList<>();

        public AddPicList(){
            addPicList = new ArrayList<>();
        }
        /**
         * Builds a new AddPicList and appends a copy of each PicItem in order, so edits to the
         * copied items leave the source untouched; an empty source gives an empty copy.
         */
        public AddPicList copy() {
            AddPicList list = new AddPicList();
            if (addPicList.size() > 0) {
                for (int i = 0; i < addPicList.size(); i++){
                    list.addPicList.add(addPicList.get(i).copy());
                }
            }
            return list;
        }
    }

    /**
     * One printable section: header and footer text, the pictures under pic_list, and the string
     * entries under pic_del_list. The same type serves all four sections of the settings object.
     */
    public static class PrintItemWithPic {
        @SerializedName("header")
        public String header = "";
        @SerializedName("footer")
        public String footer = "";
        @SerializedName("pic_list")
        public ArrayList<PicListItem> picListItems = new ArrayList<>();
        @SerializedName("pic_del_list")
        public ArrayList<String> delPicList = new ArrayList<>();

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getFooter() {
            return footer;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        /**
         * The list getters return the live lists rather than copies, so adding to a returned list
         * changes this object; call copy() first when the original must stay unchanged.
         */
        public ArrayList<String> getDelPicList() {
            return delPicList;
        }

        public void setDelPicList(ArrayList<String> delPicList) {
            this.delPicList = delPicList;
        }

        public ArrayList<PicListItem> getPicListItems() {
            return picListItems;
        }

        public void setPicListItems(ArrayList<PicListItem> picListItems) {
            this.picListItems = picListItems;
        }

        /**
         * Replaces nulls while copying: a null header or footer becomes "", and a null or empty
         * delPicList or picListItems becomes a new empty list. Example: header null, footer
         * "Thanks", delPicList null and two picture items give a copy with header "", footer
         * "Thanks", an empty delete list and two newly copied PicListItem objects. Delete-list
         * strings are shared, which is fine since they are immutable.
         */
        public PrintItemWithPic copy() {
            PrintItemWithPic pic = new PrintItemWithPic();
            pic.header = this.header == null ? "" : this.header;
            pic.footer = this.footer == null ? "" : this.footer;
            pic.delPicList = new ArrayList<>();
            if (delPicList != null && delPicList.size() > 0) {
                for (int i = 0; i < delPicList.size(); i++) {
                    pic.delPicList.add(delPicList.get(i));
                }
            }
            pic.picListItems = new ArrayList<>();
            if (this.picListItems != null && this.picListItems.size() > 0) {
                for (int i = 0; i < picListItems.size(); i++) {
                    pic.picListItems.add(picListItems.get(i).copy());
                }
            }
            return pic;
        }
    }
    /**
     * One picture reference; pictureId starts at -1 and picNumber at 1 until set.
     */
    public static class PicListItem {
        @SerializedName("picture_id")
        public long pictureId = -1;
        @SerializedName("pic_number")
        public long picNumber = 1;
        @SerializedName("pic_src")
        public String picSrc = "";
        @SerializedName("pic_hd_src")
        public String picHdSrc = "";
        @SerializedName("title")
        public String title = "";

        /**
         * Copies all five fields into a new item; the strings are shared.
         */
        public PicListItem copy() {
            PicListItem item = new PicListItem();
            item.pictureId = pictureId;
            item.picNumber = picNumber;
            item.picSrc = picSrc;
            item.picHdSrc = picHdSrc;
            item.title = title;
            return item;
        }
    }

    public long getPrintId() {
        return printId;
    }

    public void setPrintId(long id) {
        this.printId = id;
    }
    public boolean isBatchName() {
        return batchName;
    }

    public void setBatchName(boolean batchName) {
        this.batchName = batchName;
    }

    public boolean isAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(boolean advertisement) {
        this.advertisement = advertisement;
    }

    public boolean isDoubleUnit() {
        return doubleUnit;
    }

    public void setDoubleUnit(boolean doubleUnit) {
        this.doubleUnit = doubleUnit;
    }
    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public boolean isBarcode() {
        return barcode;
    }

    public void setBarcode(boolean barcode) {
        this.barcode = barcode;
    }

    public boolean isCustomerContact() {
        return customerContact;
    }

    public void setCustomerContact(boolean customerContact) {
        this.customerContact = customerContact;
    }

    public boolean isCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(boolean customerAddress) {
        this.customerAddress = customerAddress;
    }

    public boolean isAdjustmentValue() {
        return adjustmentValue;
    }

    public void setAdjustmentValue(boolean adjustmentValue) {
        this.adjustmentValue = adjustmentValue;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public boolean isRounding() {
        return rounding;
    }

    public void setRounding(boolean rounding) {
        this.rounding = rounding;
    }

    public boolean isWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(boolean warehouseName) {
        this.warehouseName = warehouseName;
    }

    public boolean isProductCode() {
        return productCode;
    }

    public void setProductCode(boolean productCode) {
        this.productCode = productCode;
    }

    public boolean isProductNumber() {
        return productNumber;
    }

    public void setProductNumber(boolean productNumber) {
        this.productNumber = productNumber;
    }

    public boolean isCompanyName() {
        return companyName;
    }

    public void setCompanyName(boolean companyName) {
        this.companyName = companyName;
    }

    public boolean isShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(boolean shopAddress) {
        this.shopAddress = shopAddress;
    }

    public boolean isShopContact() {
        return shopContact;
    }

    public void setShopContact(boolean shopContact) {
        this.shopContact = shopContact;
    }

    public boolean isDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(boolean deliveryType) {
        this.deliveryType = deliveryType;
    }

    public boolean isDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(boolean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public boolean isRemarks() {
        return remarks;
    }

    public void setRemarks(boolean remarks) {
        this.remarks = remarks;
    }

    public boolean isPaymentType() {
        return paymentType;
    }

    public void setPaymentType(boolean paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isProductPicture() {
        return productPicture;
    }

    public void setProductPicture(boolean productPicture) {
        this.productPicture = productPicture;
    }

    /**
     * Returns the live section object, so changes made through it apply directly to this settings
     * object.
     */
    public PrintItemWithPic getHeader() {
        return header;
    }

    /**
     * Accepts null; copy() then replaces the null section with a new empty PrintItemWithPic
     * instead of failing.
     */
    public void setHeader(PrintItemWithPic header) {
        this.header = header;
    }

    public PrintItemWithPic getFooter() {
        return footer;
    }

    public void setFooter(PrintItemWithPic footer) {
        this.footer = footer;
    }

    public PrintItemWithPic getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(PrintItemWithPic companyLogo) {
        this.companyLogo = companyLogo;
    }

    public PrintItemWithPic getQrCode() {
        return qrCode;
    }

    public void setQrCode(PrintItemWithPic qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * May return null because attrItems has no initializer; there is no matching setter, so
     * callers assign the public field.
     */
    public ArrayList<SkuAttrItem> getAttrItems() {
        return attrItems;
    }

    /**
     * Copies every scalar field, then rebuilds the five reference fields so the result shares no
     * mutable section or list with this object. A null section becomes a new default
     * PrintItemWithPic, and a null or empty attrItems becomes a new empty list, so none of these
     * five fields is null in the result. Example: companyLogo null and attrItems holding two
     * entries give a copy with an empty logo section and two newly copied SkuAttrItem objects.
     */
    public PrinterSettingModelInfo copy() {
        PrinterSettingModelInfo info = new PrinterSettingModelInfo();
        info.printId = this.printId;
        info.shopId = this.shopId;
        info.orderType = this.orderType;
        info.invoiceType = this.invoiceType;
        info.barcode = this.barcode;
        info.customerContact = this.customerContact;
        info.customerAddress = this.customerAddress;
        info.adjustmentValue = this.adjustmentValue;
        info.discount = this.discount;
        info.rounding = this.rounding;
        info.warehouseName = this.warehouseName;
        info.productCode = this.productCode;
        info.productNumber = this.productNumber;
        info.companyName = this.companyName;
        info.shopAddress = this.shopAddress;
        info.shopContact = this.shopContact;
        info.deliveryType = this.deliveryType;
        info.deliveryAddress = this.deliveryAddress;
        info.remarks = this.remarks;
        info.paymentType = this.paymentType;
        info.productPicture = this.productPicture;
        info.batchName = this.batchName;
        info.doubleUnit = this.doubleUnit;
        info.advertisement =this.advertisement;
        info.serialNumber = this.serialNumber;
        // Each section is checked separately because any of the four may have been set to null on
        // its own.
        if (header == null) {
            info.header = new PrintItemWithPic();
        } else {
            info.header = header.copy();
        }
        if (footer == null) {
            info.footer = new PrintItemWithPic();
        } else {
            info.footer = footer.copy();
        }
        if (companyLogo == null) {
            info.companyLogo = new PrintItemWithPic();
        } else {
            info.companyLogo = companyLogo.copy();
        }
        if (qrCode == null) {
            info.qrCode = new PrintItemWithPic();
        } else {
            info.qrCode = qrCode.copy();
        }
        if (attrItems == null || attrItems.size() == 0) {
            info.attrItems = new ArrayList<>();
        } else {
            info.attrItems = new ArrayList<SkuAttrItem>();
            for (int i = 0; i < attrItems.size(); i++) {
                info.attrItems.add(attrItems.get(i).copy());
            }
        }

        return info;
    }

    /**
     * Lists the ids, types and most switches, then the four sections. PrintItemWithPic does not
     * override toString, so each section prints as its class name and hash code rather than its
     * contents.
     */
    @Override
    public String toString() {
        return "PrinterSettingModelInfo{" +
                "printId=" + printId +
                ", shopId=" + shopId +
                ", orderType=" + orderType +
                ", invoiceType=" + invoiceType +
                ", barcode=" + barcode +
                ", customerContact=" + customerContact +
                ", customerAddress=" + customerAddress +
                ", adjustmentValue=" + adjustmentValue +
                ", discount=" + discount +
                ", rounding=" + rounding +
                ", warehouseName=" + warehouseName +
                ", productCode=" + productCode +
                ", productNumber=" + productNumber +
                ", companyName=" + companyName +
                ", shopAddress=" + shopAddress +
                ", shopContact=" + shopContact +
                ", deliveryType=" + deliveryType +
                ", deliveryAddress=" + deliveryAddress +
                ", remarks=" + remarks +
                ", paymentType=" + paymentType +
                ", productPicture=" + productPicture +
                ", header=" + header +
                ", footer=" + footer +
                ", companyLogo=" + companyLogo +
                ", qrCode=" + qrCode +
                '}';
    }
}
