/*
 * Checks in bananas after a second warehouse is added to the backend, so the goods picker sends
 * the add through a warehouse selector before the batch dialog. The test then reads, from the
 * generated order, which warehouse and quantity the goods line was sent with. The backend is
 * shared by the class and started and stopped around it.
 */
package com.honeywell.wholesale.purchase;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.CheckInConfirmActivity2;
import com.honeywell.wholesale.ui.activity.CheckInMainActivity2;
import com.honeywell.wholesale.ui.activity.EditCheckInBatchDialogActivity;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.activity.OrderWarehouseSelectorDialogActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/** Check-in with two warehouses: the warehouse the goods go into is picked before their batch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckInWarehouseTest {

    /**
     * One backend for the whole class, started before its test and stopped after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        Steps.keepContactsAndGoods(backend);
        // A second warehouse, id 2, beside those keepContactsAndGoods provides; with it the picker
        // asks which warehouse the goods go into.
        backend.kept("warehouses").add(Steps.record("{'warehouse_id':2,'warehouse_name':'二号仓','warehouse_location':'','warehouse_remarks':''}"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void checksInIntoTheWarehousePicked() {
        CheckInMainActivity2 checkIn = Steps.checkIn(Steps.main());
        Steps.pickSupplier(checkIn);
        GoodsSelectorActivity2 picker = Steps.openPicker(checkIn);
        // Adding bananas from the picker's list opens the warehouse selector rather than the batch
        // dialog.
        Screens.rowWith((RecyclerView) picker.findViewById(R.id.swipe_list), "香蕉").findViewById(R.id.iv_add).performClick();
        OrderWarehouseSelectorDialogActivity warehouses = Steps.next(picker, OrderWarehouseSelectorDialogActivity.class);
        Screens.rowWith((RecyclerView) warehouses.findViewById(R.id.rv_list), "二号仓").findViewById(R.id.iv_add).performClick();
        // Three bananas at 6.5 go into 二号仓; the batch dialog returns to the warehouse selector,
        // which is then confirmed and left for the picker.
        Steps.enter(Steps.next(warehouses, EditCheckInBatchDialogActivity.class), warehouses, "3", "6.5", "");
        Screens.shot(warehouses);
        warehouses.findViewById(R.id.btn_sure).performClick();
        Screens.back(warehouses, picker);
        Steps.pickerDone(picker, checkIn);

        checkIn.findViewById(R.id.btn_confirm).performClick();
        CheckInConfirmActivity2 confirm = Steps.next(checkIn, CheckInConfirmActivity2.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        Steps.next(confirm, PayListActivity02.class);
        // The quantity is kept per warehouse inside the first goods line's first SKU, so
        // warehouse_list[0] must be warehouse 2 holding all 3.
        JsonObject stock = Steps.last(backend, "order/generate").getAsJsonArray("buy_list").get(0).getAsJsonObject()
                .getAsJsonArray("buy_sku_list").get(0).getAsJsonObject().getAsJsonArray("warehouse_list").get(0).getAsJsonObject();
        assertEquals(2, stock.get("warehouse_id").getAsLong());
        assertEquals(3, stock.get("quantity").getAsDouble(), 0.001);
    }
}
