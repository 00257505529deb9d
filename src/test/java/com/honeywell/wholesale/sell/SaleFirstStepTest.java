package com.honeywell.wholesale.sell;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.BillingBatchSelectorActivity;
import com.honeywell.wholesale.ui.activity.BillingPriceQuantityEditDialogActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SaleFirstStepActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivityNew;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/** The sale in steps (function 31): a customer first, then goods from the category grid, then the order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleFirstStepTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        Flow.keepGoodsAndCustomers(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void customerThenGoodsMakeAnOrder() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        SaleFirstStepActivity first = Flow.openFunction(main, R.string.ws_title_sale_sheet_new, SaleFirstStepActivity.class);
        RecyclerView contacts = first.findViewById(R.id.erv_contacts_list);
        Screens.await(() -> contacts.getAdapter().getItemCount() > 0);
        Screens.shot(first);
        Flow.tap(Flow.rowWith(contacts, "华联超市"));
        // no draft for this customer: straight to the sale
        SaleMainActivityNew sale = Screens.next(first, SaleMainActivityNew.class);
        RecyclerView goods = sale.findViewById(R.id.swipe_list);
        Screens.await(() -> goods.getAdapter().getItemCount() > 0);
        Screens.shot(sale);

        Flow.tap(Flow.rowWith(goods, "香蕉"));
        BillingBatchSelectorActivity batches = Screens.next(sale, BillingBatchSelectorActivity.class);
        RecyclerView batchList = batches.findViewById(R.id.rv_batch_list);
        Flow.tap(Flow.row(batchList, 0));
        BillingPriceQuantityEditDialogActivity edit = Screens.next(batches, BillingPriceQuantityEditDialogActivity.class);
        ((InputItem) edit.findViewById(R.id.ii_quantity_actual)).getValueView().setText("3");
        Screens.shot(edit);
        Flow.tap(edit.findViewById(R.id.btn_save));
        Flow.back(edit, batches);
        Flow.back(batches, sale);
        Screens.shot(sale);
        assertEquals("18", ((TextView) sale.findViewById(R.id.tv_total_price)).getText().toString());

        Flow.tap(sale.findViewById(R.id.btn_confirm));
        Screens.next(sale, PayListActivity02.class);
        List<JsonObject> orders = backend.received("order/generate");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(701, order.get("customer_id").getAsLong());
        assertEquals(18, order.get("total_price").getAsDouble(), 0.001);
    }
}
