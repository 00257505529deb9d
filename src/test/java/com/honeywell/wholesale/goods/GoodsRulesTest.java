/*
 * Checks the rules the goods screens keep: which required field the form asks for first, the
 * numbering rule for new goods, assistant units and their conversion, and stock shown in an
 * assistant unit. It also covers scanned barcodes on the list and the form, and customer
 * categories kept apart from goods ones. Each refusal goes through refused, which expects a toast
 * and no goods add at the backend. The backend is shared by the class and keeps every request it
 * receives, so refused only holds while no test here has completed an add.
 */
package com.honeywell.wholesale.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.CategoryAddActivity;
import com.honeywell.wholesale.ui.activity.CategoryManagementActivity;
import com.honeywell.wholesale.ui.activity.GoodsAddActivity;
import com.honeywell.wholesale.ui.activity.GoodsManagementActivity;
import com.honeywell.wholesale.ui.activity.InventoryDetailActivity;
import com.honeywell.wholesale.ui.activity.InventoryManagementActivity;
import com.honeywell.wholesale.ui.widgets.AssistantUnitGroup;
import com.honeywell.wholesale.ui.widgets.AssistantUnitItem;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.NumberEditText;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** The rules the goods screens keep: required fields, shelf life, unit conversions, barcodes; customer categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsRulesTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Taps "complete" on the goods form and expects the message of that string, with nothing sent. */
    static void refused(GoodsAddActivity add, int message) {
        // The emptiness check covers every request this class's backend has received, not only the
        // ones from this tap.
        Ui.tap(add, R.id.tv_right);
        assertEquals(add.getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("pic/sku_product/add").isEmpty());
    }

    @Test
    public void refusesAGoodWithoutNamePricesOrWithAWrongShelfLife() {
        GoodsManagementActivity goods = GoodsTest.toGoods();
        Ui.tap(goods, R.id.tv_right);
        GoodsAddActivity add = Screens.next(goods, GoodsAddActivity.class);
        // The form asks for one missing field at a time: name first, then stock price, then sale
        // price. Each field is filled only after its refusal is seen.
        refused(add, R.string.ws_input_goods_name);
        Ui.type(add, R.id.il_goods_name, "饼干");
        refused(add, R.string.ws_input_goods_stock_price);
        Ui.type(add, R.id.il_goods_stock_price, "3");
        refused(add, R.string.ws_input_goods_sale_price);
        Ui.type(add, R.id.il_goods_sale_price, "5");
        // A departure date of 10 with no shelf life makes the form ask for the shelf life; once a
        // shelf life of 10 is added as well, the departure date itself is refused.
        Ui.type(add, R.id.il_goods_departure_date, "10");
        refused(add, R.string.ws_input_shelflife);
        Ui.type(add, R.id.il_goods_shelf_life, "10");
        refused(add, R.string.ws_input_departure_date_error);
    }

    @Test
    public void numbersANewGoodByTheNumberingRule() {
        // Changes the number_rule in the backend's seed in place, so the app reads it as enabled
        // with prefix SP, max_number 7 and length 4. The deep copy keeps the old members.
        JsonObject rule = backend.seed().getAsJsonObject("settings").getAsJsonObject("number_rule");
        JsonObject before = rule.deepCopy();
        rule.add("enabled", new com.google.gson.JsonPrimitive(true));
        rule.addProperty("prefix", "SP");
        rule.addProperty("max_number", 7);
        rule.addProperty("length", 4);
        try {
            GoodsManagementActivity goods = GoodsTest.toGoods();
            Ui.tap(goods, R.id.tv_right);
            GoodsAddActivity add = Screens.next(goods, GoodsAddActivity.class);
            // Worked example: max_number 7 plus one is 8, padded to length 4 as 0008 behind SP,
            // giving SP0008. One number is asked for, at offset 1.
            Screens.await(() -> "SP0008".equals(Ui.value(add, R.id.il_goods_code)));
            JsonObject asked = backend.received("product/number/generate").get(0);
            assertEquals(1, asked.get("size").getAsLong());
            assertEquals(1, asked.get("offset").getAsLong());
        } finally {
            // Copies each saved member back into the same rule object, whether or not the test
            // failed, so later tests read the earlier values.
            before.entrySet().forEach(member -> rule.add(member.getKey(), member.getValue()));
        }
    }

    @Test
    public void checksAssistantUnitsAndTheirConversion() {
        GoodsManagementActivity goods = GoodsTest.toGoods();
        Ui.tap(goods, R.id.tv_right);
        GoodsAddActivity add = Screens.next(goods, GoodsAddActivity.class);
        Ui.type(add, R.id.il_goods_name, "矿泉水");
        Ui.type(add, R.id.il_goods_stock_price, "1.2");
        Ui.type(add, R.id.il_goods_sale_price, "2.5");
        Ui.type(add, R.id.il_goods_master_unit, "瓶");
        AssistantUnitGroup units = add.findViewById(R.id.aug_assistant_unit);
        // Adding an assistant unit row makes its fields required. The refusals follow the order
        // unit name, price, assistant quantity, master quantity, then a unit equal to the master
        // unit.
        Ui.tap(units.findViewById(R.id.ll_add));
        AssistantUnitItem box = units.getAssistantUnitItemList().get(0);
        refused(add, R.string.ws_input_goods_assistant_unit);
        ((InputItem) box.findViewById(R.id.il_assistant_unit)).getValueView().setText("瓶");
        refused(add, R.string.ws_input_goods_assistant_price);
        ((InputItem) box.findViewById(R.id.il_unit_price)).getValueView().setText("55");
        refused(add, R.string.ws_input_conversion_assistant);
        ((NumberEditText) box.findViewById(R.id.net_assistant_unit)).setText("1");
        ((NumberEditText) box.findViewById(R.id.net_master_unit)).setText("0");
        // A master quantity of 0 is refused even when the assistant quantity is 1.
        refused(add, R.string.ws_input_conversion_master);
        ((NumberEditText) box.findViewById(R.id.net_master_unit)).setText("24");
        refused(add, R.string.ws_master_assistant_unit_duplicate_error);
        ((InputItem) box.findViewById(R.id.il_assistant_unit)).getValueView().setText("箱");
        // With 箱 in place of 瓶 the row is left filled; the form is never submitted, so nothing is
        // added.
        Screens.shot(add);
        // The default sale unit stays the master unit, and the row reads as 24 master units per 1
        // assistant unit.
        assertEquals("瓶", ((com.honeywell.wholesale.ui.widgets.SelectItem) add.findViewById(R.id.si_default_sale_unit)).getValue());
        assertEquals(24, units.getAssistantUnitDataList().get(0).getConversionMasterQuantity(), 0);
        assertEquals(1, units.getAssistantUnitDataList().get(0).getConversionAssistantQuantity(), 0);
    }

    @Test
    public void showsStockInAssistantUnitsByTheirConversion() {
        // Worked example: 48 瓶 in stock at a fixed rate of 24 瓶 per 箱 (denominator 24, numerator
        // 1) gives 48 / 24 = 2, expected as 2.0箱 in the detail.
        JsonObject water = Records.good(backend, "矿泉水", "SP300", "6909999999991", null, "2.5", "1.2", "瓶", 48);
        water.add("assist_unit_list", Records.json("{'list':[{'unit_id':7,'unit_name':'箱','standard_price':55,"
                + "'has_fixed_rate':true,'denominator':24,'numerator':1}]}").getAsJsonArray("list"));
        InventoryManagementActivity inventory = GoodsFindTest.function(GoodsFindTest.main(), 1, InventoryManagementActivity.class);
        RecyclerView list = inventory.findViewById(R.id.swipe_list);
        Screens.await(() -> Ui.texts(list, R.id.tv_goods_name).contains("矿泉水"));
        // Finds the row from the name's position among the listed names, so the tap doesn't depend
        // on list order.
        Screens.tapRow(list, java.util.Arrays.asList(Ui.texts(list, R.id.tv_goods_name).split(",")).indexOf("矿泉水"));
        InventoryDetailActivity detail = Screens.next(inventory, InventoryDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_inventory_detail);
        Screens.await(() -> Ui.texts(rows, R.id.tv_goods_assist_unit).contains("2.0箱"));
        Screens.shot(detail);
    }

    @Test
    public void takesScannedBarcodesAndOffersToAddAnUnknownOne() {
        GoodsManagementActivity goods = GoodsTest.toGoods();
        // The first list request is awaited so that the scan arrives after the list has loaded.
        Screens.await(() -> !backend.received("sku_product/list").isEmpty());
        // an unknown barcode scanned on the goods list: the list offers a new good with it
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent("6900000000001")));
        // The scan counts as handled once some sku_product/list request searches for exactly that
        // code.
        Screens.await(() -> backend.received("sku_product/list").stream()
                .anyMatch(body -> body.get("search_string").getAsString().equals("6900000000001")));
        Ui.confirm(goods);
        GoodsAddActivity add = Screens.next(goods, GoodsAddActivity.class);
        assertEquals("6900000000001", Ui.value(add, R.id.il_goods_barcode));

        // on the goods form: a code with a blank is no barcode; a good one goes into the barcode field
        BarcodeReader.deliver(new BarcodeReadEvent("690 123"));
        // A code containing a blank raises only ws_error_barcode.
        assertEquals(add.getString(R.string.ws_error_barcode), ShadowToast.getTextOfLatestToast());
        // Letters, a hyphen, a slash and a dot are accepted, and the code goes into the field as
        // it is.
        BarcodeReader.deliver(new BarcodeReadEvent("AB-12/3.4"));
        assertEquals("AB-12/3.4", Ui.value(add, R.id.il_goods_barcode));
    }

    @Test
    public void renamesACustomerCategoryApartFromTheGoodsOnes() {
        CategoryManagementActivity categories = Screens.next(Ui.tapping(CategoryTest.toSettings(),
                R.id.setting_customer_category_manage), CategoryManagementActivity.class);
        // Customer categories open showing the seeded 批发客户 alone.
        Screens.await(() -> CategoryTest.names(categories).equals("批发客户"));
        CategoryTest.menu(categories, 0, 1);
        CategoryAddActivity rename = Screens.next(categories, CategoryAddActivity.class);
        Ui.type(rename, R.id.il_category_name, "零售客户");
        Ui.tap(rename, R.id.tv_right);
        Screens.back(rename, categories);
        Screens.await(() -> CategoryTest.names(categories).equals("零售客户"));
        // The rename goes to customer/category/update, and the goods category endpoint is never
        // called.
        assertEquals(1, backend.received("customer/category/update").size());
        assertTrue(backend.received("category/update").isEmpty());
    }
}
