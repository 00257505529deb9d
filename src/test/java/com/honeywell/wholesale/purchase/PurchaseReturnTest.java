/*
 * Follows a purchase return from a paid check-in of apples to the return list, against a backend
 * shared by the class. The check-in is paid in full first, then chosen from the return function's
 * list of check-ins. One warehouse line is edited to the quantity sent back, confirmed and paid,
 * and the requests are checked for the return's type, its link to the check-in and its total. The
 * return then shows under the completed tab of the return list and opens its detail, and the stock
 * of apples is read back from the main screen.
 */
package com.honeywell.wholesale.purchase;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.fragment.OrderCompletedManagementFragment;
import com.honeywell.wholesale.ui.activity.CheckInGoodsReturnActivity;
import com.honeywell.wholesale.ui.activity.CheckInGoodsReturnConfirmActivity;
import com.honeywell.wholesale.ui.activity.CheckInGoodsReturnMainActivity;
import com.honeywell.wholesale.ui.activity.CheckInGoodsReturnManagementActivity;
import com.honeywell.wholesale.ui.activity.EditCheckInGoodsReturnBatchDialogActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/** Purchase return (function 36): part of a check-in sent back to its supplier, and the return list (56). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseReturnTest {

    /**
     * One backend for the whole class, started before its test and stopped after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        Steps.keepContactsAndGoods(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void returnsPartOfACheckInOutOfStock() {
        MainActivity main = Steps.main();
        PayListActivity02 checkInPay = Steps.checkInApples(main);
        // The check-in of apples is paid in full, 40, which leads on to its detail.
        Steps.payAll(checkInPay, "40");
        Steps.next(checkInPay, OrderDetailActivity.class);
        JsonObject checkIn = Steps.lastKept(backend);

        CheckInGoodsReturnActivity checkIns = Screens.openFunction(main, CheckInGoodsReturnActivity.class);
        RecyclerView checkInList = checkIns.findViewById(R.id.swipe_list);
        Screens.await(() -> checkInList.getAdapter().getItemCount() > 0);
        Screens.shot(checkIns);
        // The return starts from the check-in chosen by its order number in the list of check-ins.
        Screens.tap(Screens.rowWith(checkInList, checkIn.get("order_number").getAsString()));
        CheckInGoodsReturnMainActivity goodsReturn = Steps.next(checkIns, CheckInGoodsReturnMainActivity.class);
        RecyclerView lines = goodsReturn.findViewById(R.id.rv_shopping_cart_list);
        Screens.await(() -> lines.getAdapter().getItemCount() > 0);
        Screens.shot(goodsReturn);

        // Tapping the row naming the main warehouse (主仓库) opens the quantity dialog for the goods
        // held there.
        Screens.tap(Screens.rowWith(lines, "主仓库"));
        EditCheckInGoodsReturnBatchDialogActivity edit = Steps.next(goodsReturn, EditCheckInGoodsReturnBatchDialogActivity.class);
        Screens.shot(edit);
        InputItem quantity = edit.findViewById(R.id.il_goods_quantity);
        // no more than was checked in can go back
        quantity.setValue("6");
        // The field is cleared, not capped, when the value exceeds the 5 checked in.
        assertEquals("", quantity.getValue());
        quantity.setValue("2");
        // Two apples are sent back.
        edit.findViewById(R.id.btn_sure).performClick();
        Screens.back(edit, goodsReturn);
        Screens.shot(goodsReturn);

        goodsReturn.findViewById(R.id.btn_confirm).performClick();
        CheckInGoodsReturnConfirmActivity confirm = Steps.next(goodsReturn, CheckInGoodsReturnConfirmActivity.class);
        Screens.tap(confirm.findViewById(R.id.btn_confirm));
        PayListActivity02 pay = Steps.next(confirm, PayListActivity02.class);
        JsonObject back = Steps.last(backend, "order/generate");
        // The return order has type 13, points at the check-in through its purchase_summary_id
        // with the same supplier 301, and is worth 2 × 8 = 16 at the check-in price.
        assertEquals(13, back.get("order_type").getAsInt());
        assertEquals(checkIn.get("purchase_summary_id"), back.get("purchase_summary_id"));
        assertEquals(301, back.get("supplier_id").getAsLong());
        assertEquals(16, back.get("total_price").getAsDouble(), 0.001);
        Steps.payAll(pay, "16");
        // Paying the 16 closes the payment list rather than opening another screen, so the test
        // waits for it to finish.
        Screens.await(pay::isFinishing);
        JsonObject refund = Steps.lastKept(backend);
        // The return's payment carries the return's own id in its purchase_summary_id field, not
        // the check-in's.
        assertEquals(refund.get("return_purchase_summary_id"), Steps.last(backend, "payment").get("purchase_summary_id"));

        // the return list: paid, it stands under "completed" and opens its detail
        CheckInGoodsReturnManagementActivity returns = Screens.openFunction(main, CheckInGoodsReturnManagementActivity.class);
        // Paid in full, the return is listed under the completed tab, which loads before its row
        // can be tapped.
        RecyclerView completed = Screens.tab(returns, OrderCompletedManagementFragment.class);
        Screens.await(() -> completed.getAdapter().getItemCount() > 0);
        Screens.shot(returns);
        Screens.tap(Screens.rowWith(completed, refund.get("order_number").getAsString()));
        OrderDetailActivity detail = Steps.next(returns, OrderDetailActivity.class);
        RecyclerView detailLines = detail.findViewById(R.id.rv_order_detail);
        Screens.await(() -> detailLines.getAdapter().getItemCount() > 0);
        Screens.shot(detail);
        Screens.rowWith(detailLines, "华丰食品");
        // 10 apples, 5 checked in, 2 sent back
        assertEquals("13.0箱", Screens.held(main, "苹果"));
    }
}
