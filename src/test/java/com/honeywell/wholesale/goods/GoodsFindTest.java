/*
 * Finds goods that the backend holds from the start, opening each function from the main screen's
 * menu grid. It covers the goods list filtered by category, the goods search with its suggestions,
 * the detail and its per-SKU stock, and the inventory list filtered by warehouse with its own
 * search. A third test scans a barcode no good has on a sale screen and follows the offer into the
 * goods form. The records are seeded once in startBackend and read by every test. main and
 * function are static because the rules and goods tests open their screens through them.
 */
package com.honeywell.wholesale.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.GoodsAddActivity;
import com.honeywell.wholesale.ui.activity.GoodsDetailActivity;
import com.honeywell.wholesale.ui.activity.GoodsManagementActivity;
import com.honeywell.wholesale.ui.activity.GoodsSearchActivity;
import com.honeywell.wholesale.ui.activity.InventoryDetailActivity;
import com.honeywell.wholesale.ui.activity.InventoryManagementActivity;
import com.honeywell.wholesale.ui.activity.InventorySearchActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/**
 * Goods kept by the backend, found through the goods list (by category), the search, the detail and the inventory;
 * a barcode no good has, scanned on a sale, offers to add the goods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsFindTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Seeding order matters: 饮料 is the second kept category, which the filter check reads back
        // by index 1.
        backend = Backend.start();
        JsonObject clothes = Records.category(backend, "服装");
        JsonObject drinks = Records.category(backend, "饮料");
        JsonObject shirt = Records.good(backend, "衬衫", "SP001", "6901234567892", clothes, "0", "0", "件", 0);
        // Each SKU array gives a name, a colour record and three numbers. The assertions below
        // read these as sale price, stock price and stock: 59/30/5 for 红 and 69/32/7 for 蓝.
        Records.skus(backend, shirt, new Object[]{"红", Records.colour(backend, "红"), 59, 30, 5},
                new Object[]{"蓝", Records.colour(backend, "蓝"), 69, 32, 7});
        // The water has no SKUs: 2.5 is its sale price and 24 its stock, shown as ￥2.5 and 24.0瓶.
        Records.good(backend, "矿泉水", "SP002", "6909999999990", drinks, "2.5", "1.2", "瓶", 24);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static MainActivity main() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        GridView grid = main.findViewById(R.id.pgv_menu);
        // The grid is awaited at five entries so that function can click by position; here
        // position 0 opens goods and position 1 opens the inventory.
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        return main;
    }

    static <A extends android.app.Activity> A function(MainActivity main, int position, Class<A> screen) {
        GridView grid = main.findViewById(R.id.pgv_menu);
        // Clicks through the adapter view, passing the position as the item id as well.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Screens.next(main, screen);
    }

    @Test
    public void findsGoodsByCategorySearchAndDetail() {
        GoodsManagementActivity goods = function(main(), 0, GoodsManagementActivity.class);
        RecyclerView list = goods.findViewById(R.id.swipe_list);
        Screens.await(() -> Ui.texts(list, R.id.tv_goods_name).equals("衬衫,矿泉水"));
        // A good with SKUs shows its range of sale prices, 59 to 69; a good without SKUs shows its
        // single price.
        assertEquals("￥59 ~ 69,￥2.5", Ui.texts(list, R.id.tv_goods_price));
        Screens.shot(goods);

        Ui.pick(goods.findViewById(R.id.expandtab_view), 0, "饮料");
        Screens.await(() -> Ui.texts(list, R.id.tv_goods_name).equals("矿泉水"));
        // The last sku_product/list request must carry the id of 饮料, so the pick is checked in the
        // request as well as on screen.
        assertEquals(backend.kept("categories").get(1).get("category_id").getAsLong(),
                backend.received("sku_product/list").get(backend.received("sku_product/list").size() - 1).get("category_id").getAsLong());

        // the search: suggestions while typing, then the goods of the one picked, then its detail
        Ui.tap(goods, R.id.pet_goods_search);
        GoodsSearchActivity search = Screens.next(goods, GoodsSearchActivity.class);
        PowerfulEditText searchText = search.findViewById(R.id.pet_search);
        // The text is set with no search action, so the suggestions are expected from typing
        // alone.
        searchText.setText("衬");
        RecyclerView suggestions = search.findViewById(R.id.recycleview);
        Screens.await(() -> Ui.texts(suggestions, R.id.tv_content).equals("衬衫"));
        Screens.tapRow(suggestions, 0);
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> Ui.texts(found, R.id.tv_goods_name).equals("衬衫"));
        Screens.shot(search);
        Screens.tapRow(found, 0);
        GoodsDetailActivity detail = Screens.next(search, GoodsDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_goods_detail);
        Screens.await(() -> Ui.texts(rows, R.id.tv_content).startsWith("衬衫"));
        Screens.shot(detail);
        String shown = Ui.texts(rows, R.id.tv_content);
        // The whole detail text serves as the failure message, so a mismatch shows what was found.
        // The stock price range 30 to 32 and the sale range 59 to 69 both come from the seeded
        // SKUs.
        assertTrue(shown, shown.contains("￥30 ~ 32") && shown.contains("59 ~ 69") && shown.contains("SP001")
                && shown.contains("红、蓝") && shown.contains("服装") && shown.contains("批发"));

        // its stock, per SKU in each warehouse
        Ui.tap(detail, R.id.btn_inventory);
        InventoryDetailActivity stock = Screens.next(detail, InventoryDetailActivity.class);
        RecyclerView stockRows = stock.findViewById(R.id.rv_inventory_detail);
        // Rows read the warehouse, then each colour; the right column ends with each SKU's stock,
        // 5 and 7.
        Screens.await(() -> Ui.texts(stockRows, R.id.tv_left).contains("主仓库,红,蓝"));
        assertTrue(Ui.texts(stockRows, R.id.tv_right).endsWith("5.0件,7.0件"));
        Screens.shot(stock);
    }

    @Test
    public void showsStockByWarehouse() {
        InventoryManagementActivity inventory = function(main(), 1, InventoryManagementActivity.class);
        RecyclerView list = inventory.findViewById(R.id.swipe_list);
        Screens.await(() -> Ui.texts(list, R.id.tv_goods_name).equals("衬衫,矿泉水"));
        // The shirt's 12.0件 is the sum of its SKUs' stock, 5 + 7; the water shows its own 24.
        assertEquals("12.0件,24.0瓶", Ui.texts(list, R.id.tv_goods_inventory));
        Screens.shot(inventory);

        // by warehouse
        Ui.pick(inventory.findViewById(R.id.expandtab_view), 1, "主仓库");
        // Picking 主仓库 is expected to send a second inventory/search carrying warehouse_id 1, and
        // the expected totals stay the same as before.
        Screens.await(() -> backend.received("inventory/search").size() == 2);
        assertEquals(1, backend.received("inventory/search").get(1).get("warehouse_id").getAsLong());
        Screens.await(() -> Ui.texts(list, R.id.tv_goods_inventory).equals("12.0件,24.0瓶"));

        // the search, then the detail of what it found
        Ui.tap(inventory, R.id.pet_goods_search);
        InventorySearchActivity search = Screens.next(inventory, InventorySearchActivity.class);
        PowerfulEditText text = search.findViewById(R.id.pet_search);
        text.setText("6909999999990");
        // Sending the search action submits the barcode as a search.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.swipe_list);
        Screens.await(() -> Ui.texts(found, R.id.tv_goods_name).equals("矿泉水"));
        Screens.tapRow(found, 0);
        InventoryDetailActivity detail = Screens.next(search, InventoryDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_inventory_detail);
        Screens.await(() -> Ui.texts(rows, R.id.tv_left).contains("主仓库"));
        assertTrue(Ui.texts(rows, R.id.tv_right).endsWith("24.0瓶"));
        Screens.shot(detail);
    }

    @Test
    public void unknownBarcodeScannedOnASaleOffersToAddTheGoods() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        main.findViewById(R.id.btn_quick_entry).performClick();
        SaleMainActivity sale = Screens.next(main, SaleMainActivity.class);
        // The sale screen is brought to the front before the scan is delivered to it.
        Screens.inFront(sale);
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent("6999000000017")));
        // the offer, not the toast of a failed lookup
        Dialog offer = Screens.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_content);
            return content != null && content.getText().toString().equals(sale.getString(R.string.ws_scan_no_goods))
                    ? dialog : null;
        });
        Screens.shot(sale);
        offer.findViewById(R.id.btn_sure).performClick();
        GoodsAddActivity add = Screens.next(sale, GoodsAddActivity.class);
        // The scanned code must arrive prefilled in the form's barcode field.
        assertEquals("6999000000017", ((InputItem) add.findViewById(R.id.il_goods_barcode)).getValue());
        Screens.shot(add);
    }
}
