/*
 * Takes goods through the goods screens in three flows. The first is an add that creates its
 * category and colours from the form and fills two SKUs, an attribute and a picture. The second is
 * a refused duplicate number, and the third is an edit and then a delete of a seeded good. Each
 * flow is checked at the screens and in the backend, which the class shares and which is seeded
 * with one attribute key. toGoods opens the goods list for this test and the rules test, and kept
 * finds a good the backend holds by product_name.
 */
package com.honeywell.wholesale.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.CategoryAddActivity;
import com.honeywell.wholesale.ui.activity.CategoryChoiceActivity;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.activity.ChoiseAddActivity;
import com.honeywell.wholesale.ui.activity.GoodsAddActivity;
import com.honeywell.wholesale.ui.activity.GoodsDetailActivity;
import com.honeywell.wholesale.ui.activity.GoodsEditSkuDetailActivity;
import com.honeywell.wholesale.ui.activity.GoodsEditSkuMainActivity;
import com.honeywell.wholesale.ui.activity.GoodsManagementActivity;
import com.honeywell.wholesale.ui.widgets.AttributeGroup;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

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

/** Goods through the goods screens: add (category, SKUs, attribute, picture), edit, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // The one key gives each SKU editor a single attribute row; the add test fills it with 棉,
        // and the value is sent back in each SKU's attr_list.
        backend.keep("attr_keys", Records.json("{'attr_key_name':'材质','company_id':1}"), "attr_key_id");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static GoodsManagementActivity toGoods() {
        // Logs in, then opens the first entry of the main menu grid.
        return GoodsFindTest.function(GoodsFindTest.main(), 0, GoodsManagementActivity.class);
    }

    /** The good the backend keeps under that name (as the add call sent it), or null. */
    static JsonObject kept(String name) {
        // Holds the kept list's lock for the whole stream. Entries lacking product_name are
        // skipped, and the first match wins.
        synchronized (backend.kept("goods")) {
            return backend.kept("goods").stream().filter(good -> good.has("product_name")
                    && name.equals(good.get("product_name").getAsString())).findFirst().orElse(null);
        }
    }

    @Test
    public void addsAGoodWithACategoryTwoSkusAnAttributeAndAPicture() throws IOException {
        GoodsManagementActivity goods = toGoods();
        Ui.tap(goods, R.id.tv_right);
        GoodsAddActivity add = Screens.next(goods, GoodsAddActivity.class);
        Ui.type(add, R.id.il_goods_name, "衬衫");
        Ui.type(add, R.id.il_goods_code, "SP001");
        Ui.type(add, R.id.il_goods_barcode, "6901234567892");
        Ui.type(add, R.id.il_goods_master_unit, "件");

        // the category, added in the category screen and picked there
        Ui.tap(add, R.id.il_goods_category);
        CategoryChoiceActivity choice = Screens.next(add, CategoryChoiceActivity.class);
        Ui.tap(choice, R.id.iv_right);
        // The category is created from the choice screen itself, then awaited in that screen's
        // list.
        CategoryAddActivity newCategory = Screens.next(choice, CategoryAddActivity.class);
        Ui.type(newCategory, R.id.il_category_name, "服装");
        Ui.type(newCategory, R.id.il_number, "FZ01");
        Ui.tap(newCategory, R.id.tv_right);
        Screens.back(newCategory, choice);
        // The wait returns row 0's selection mark only once the list is shown and that row is
        // bound. Tapping the mark picks the first row, the category just added.
        Ui.tap(Screens.await(() -> {
            RecyclerView list = Ui.shown(choice, R.id.swipe_list);
            RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(0);
            return row == null ? null : row.itemView.findViewById(R.id.iv_selected);
        }));
        Screens.back(choice, add);
        assertEquals("服装", ((SelectItem) add.findViewById(R.id.il_goods_category)).getValue());

        // two colours, added in the colour list, then their prices and attribute in the SKU editor
        Ui.tap(((SwitchItem) add.findViewById(R.id.il_goods_set_sku)).getCheckBox());
        // SKUs are switched on before the colour entry and the SKU settings entry are used.
        Ui.tap(add, R.id.il_goods_sku_color);
        ChoiceListActivity colours = Screens.next(add, ChoiceListActivity.class);
        for (String colour : new String[]{"红", "蓝"}) {
            Ui.tap(colours, R.id.iv_right);
            ChoiseAddActivity newColour = Screens.next(colours, ChoiseAddActivity.class);
            Ui.type(newColour, R.id.il_goods_name, colour);
            Ui.tap(newColour, R.id.tv_right);
            Screens.back(newColour, colours);
        }
        RecyclerView colourList = colours.findViewById(R.id.recycleview);
        // Both colours are ticked; the back press then returns the choice, read as 红,蓝 on the
        // form.
        Screens.tapRow(colourList, 0);
        Screens.tapRow(colourList, 1);
        Screens.shot(colours);
        colours.onBackPressed();
        Screens.back(colours, add);
        assertEquals("红,蓝", ((SelectItem) add.findViewById(R.id.il_goods_sku_color)).getValue());

        Ui.tap(add, R.id.il_goods_sku_info_setting);
        GoodsEditSkuMainActivity skus = Screens.next(add, GoodsEditSkuMainActivity.class);
        // For each SKU, the stock price comes first and then the sale price: 30/59 for 红 and 32/69
        // for 蓝. The barcodes end in 0 and 1, taken from the loop index.
        String[][] prices = {{"30", "59"}, {"32", "69"}};
        for (int i = 0; i < 2; i++) {
            Screens.tapRow(skus.findViewById(R.id.rv_sku_list), i);
            GoodsEditSkuDetailActivity sku = Screens.next(skus, GoodsEditSkuDetailActivity.class);
            Ui.type(sku, R.id.il_goods_stock_price, prices[i][0]);
            Ui.type(sku, R.id.il_goods_sale_price_master, prices[i][1]);
            Ui.type(sku, R.id.il_sku_barcode, "690123456780" + i);
            ((AttributeGroup) sku.findViewById(R.id.ag_attribute)).getAttrinbteItemList().get(0).getValueView().setText("棉");
            Ui.tap(sku, R.id.tv_right);
            Screens.back(sku, skus);
        }
        Screens.shot(skus);
        skus.onBackPressed();
        Screens.back(skus, add);

        // a picture
        MultiPickResultView pictures = add.findViewById(R.id.il_goods_picture);
        // The first cell of the picture grid opens the picker, and exactly one photo must come
        // back from it.
        Ui.tap(((RecyclerView) ((FrameLayout) pictures).getChildAt(0)).getChildAt(0));
        Screens.pickPicture(add);
        assertEquals(1, pictures.getPhotos().size());
        Screens.shot(add);

        Ui.tap(add, R.id.tv_right);
        // The wait yields the kept add body as soon as the backend has it; only then is the form
        // dismissed and awaited until it finishes.
        JsonObject sent = Screens.await(() -> kept("衬衫"));
        Ui.cancel(add);
        Screens.await(add::isFinishing);

        assertEquals("衬衫", sent.get("product_name").getAsString());
        assertEquals("SP001", sent.get("product_number").getAsString());
        // The kept body must hold the picked category by name, two SKUs in the order the colours
        // were ticked, 蓝's sale price 69 as standard_price, and 棉 as the first SKU's attribute
        // value.
        assertEquals("服装", sent.getAsJsonArray("category_ids").get(0).getAsJsonObject().get("category_name").getAsString());
        JsonArray sentSkus = sent.getAsJsonArray("inventory_list");
        assertEquals(2, sentSkus.size());
        assertEquals("蓝", sentSkus.get(1).getAsJsonObject().get("sku_name").getAsString());
        assertEquals(69, sentSkus.get(1).getAsJsonObject().get("standard_price").getAsDouble(), 0);
        assertEquals("棉", sentSkus.get(0).getAsJsonObject().getAsJsonArray("attr_list").get(0).getAsJsonObject()
                .get("attr_value_name").getAsString());
        assertEquals(11, sent.getAsJsonArray("tag_list").get(0).getAsJsonObject().getAsJsonArray("tag_value_list")
                .get(0).getAsJsonObject().get("tag_value_id").getAsLong());
        // One picture source, matching the single photo attached above.
        assertEquals(1, sent.getAsJsonArray("pic_src_list").size());

        // the list, told of the new good, shows it
        RecyclerView list = goods.findViewById(R.id.swipe_list);
        Screens.await(() -> Ui.texts(list, R.id.tv_goods_name).equals("衬衫"));
        // 59 ~ 69 spans the two SKU sale prices typed above.
        assertEquals("￥59 ~ 69", Ui.texts(list, R.id.tv_goods_price));
        Screens.shot(goods);
    }

    @Test
    public void refusesANumberAnotherGoodHas() {
        // Seeds a good numbered SP900 so that the form's SP900 collides with it; the kept count is
        // taken after seeding.
        Records.good(backend, "饼干", "SP900", "", null, "5", "3", "包", 0);
        int kept = backend.kept("goods").size();
        GoodsManagementActivity goods = toGoods();
        Ui.tap(goods, R.id.tv_right);
        GoodsAddActivity add = Screens.next(goods, GoodsAddActivity.class);
        Ui.type(add, R.id.il_goods_name, "苏打饼干");
        Ui.type(add, R.id.il_goods_code, "SP900");
        Ui.type(add, R.id.il_goods_stock_price, "4");
        Ui.type(add, R.id.il_goods_sale_price, "6");
        Ui.tap(add, R.id.tv_right);
        // The duplicate is refused with the ws_status_4122 message; the kept count stays unchanged
        // and the form stays open.
        Screens.await(() -> add.getString(R.string.ws_status_4122).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(kept, backend.kept("goods").size());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void editsAndDeletesAGood() {
        JsonObject water = Records.good(backend, "矿泉水", "SP100", "6909999999990", null, "2.5", "1.2", "瓶", 24);
        GoodsManagementActivity goods = toGoods();
        RecyclerView list = goods.findViewById(R.id.swipe_list);
        Screens.await(() -> Ui.texts(list, R.id.tv_goods_name).contains("矿泉水"));
        // Found by name because the other tests in the class add their own goods to the shared
        // backend, so row positions vary with test order.
        int row = java.util.Arrays.asList(Ui.texts(list, R.id.tv_goods_name).split(",")).indexOf("矿泉水");
        Screens.tapRow(list, row);
        GoodsDetailActivity detail = Screens.next(goods, GoodsDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_goods_detail);
        Screens.await(() -> Ui.texts(rows, R.id.tv_content).startsWith("矿泉水"));

        // edit: a new sale price
        Ui.tap(detail, R.id.tv_right);
        GoodsAddActivity edit = Screens.next(detail, GoodsAddActivity.class);
        // The edit form opens prefilled with the seeded sale price, 2.5.
        assertEquals("2.5", Ui.value(edit, R.id.il_goods_sale_price));
        Ui.type(edit, R.id.il_goods_sale_price, "3");
        Ui.tap(edit, R.id.tv_right);
        Screens.await(edit::isFinishing);
        // One update request is expected, and the kept good must now hold standard_price 3.
        assertEquals(1, backend.received("pic/sku_product/update").size());
        assertEquals("3", kept("矿泉水").get("standard_price").getAsString());
        Screens.back(edit, detail);
        // The detail is expected to show the new price after the edit form closes.
        Screens.await(() -> Ui.texts(rows, R.id.tv_content).contains("3(元/瓶)"));
        Screens.shot(detail);

        // delete, after the question
        Ui.tap(detail, R.id.tv_right);
        GoodsAddActivity again = Screens.next(detail, GoodsAddActivity.class);
        // Deleting goes through the edit form's bottom button and its confirmation.
        Ui.tap(again, R.id.btn_bottom_delete);
        Ui.confirm(again);
        Screens.await(again::isFinishing);
        // No kept good may still carry the seeded water's product_id.
        assertTrue(backend.kept("goods").stream().noneMatch(g -> g.get("product_id").equals(water.get("product_id"))));
        Screens.back(again, detail);
        // Both screens must drop the good: the detail finishes, and the list no longer names it.
        Screens.await(detail::isFinishing);
        Screens.await(() -> !Ui.texts(list, R.id.tv_goods_name).contains("矿泉水"));
    }
}
