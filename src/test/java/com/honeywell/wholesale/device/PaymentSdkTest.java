/*
 * Exercises the payment SDK end to end against a local HTTP backend, calling PaymentManager and
 * WXPaymentManager as app code would and checking both the callbacks they fire and what the
 * backend recorded. The backend is started once for the class, and the managers are initialised
 * with the Robolectric application before each test. Each SDK call gets a callback from a Calls
 * recorder, and next() hands back the recorded call with the callback method's name first and its
 * arguments after. Backend setters such as DeviceRoutes.setPaid move an order between queries, so
 * the same query can be read before and after payment.
 */
package com.honeywell.wholesale.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.WXPaymentManager;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.IWXBScanCCallback;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.IWXOrderQueryCallback;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXMicroPayRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXMicroPayResponse;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXOrderQueryRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXOrderQueryResponse;
import com.honeywell.mobile.paymentsdk.inteface.IOrderCreateCallback;
import com.honeywell.mobile.paymentsdk.inteface.IOrderQueryCallback;
import com.honeywell.mobile.paymentsdk.inteface.IRefundCallback;
import com.honeywell.mobile.paymentsdk.inteface.IRefundQueryCallback;
import com.honeywell.mobile.paymentsdk.inteface.PaymentManager;
import com.honeywell.mobile.paymentsdk.paasapi.model.CreateOrderRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.CreateOrderResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.OrderQueryRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.OrderQueryResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.PaymentParamsConstant;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundQueryRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundRequest;
import com.honeywell.wholesale.Screens;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import standin.backend.Backend;
import standin.backend.DeviceRoutes;

/**
 * The payment SDK against the stand-ins of the payment server and the WeChat pay API: PaymentManager and
 * WXPaymentManager as a caller uses them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentSdkTest {

    /**
     * The two merchant ids differ in how they are used: SERVICE_MCH is always paired with the
     * sub-merchant id 1900000110, while PLAIN_MCH is sent alone through the four-argument order
     * query.
     */
    private static final String APP_ID = "wx2421b1c4370ec43b";
    private static final String SERVICE_MCH = "1900000109";
    private static final String PLAIN_MCH = "1900000209";

    /**
     * Static and shared by every test, so its received and kept lists pile up across tests; a
     * count taken before an action is the way to see what a single test added.
     */
    private static Backend backend;
    private Application app;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void initSdk() {
        app = RuntimeEnvironment.getApplication();
        // Both managers are initialised again for each test so that they hold the application of
        // the current Robolectric run.
        PaymentManager.getInstance().init(app);
        WXPaymentManager.getInstance().init(app);
    }

    @Test
    public void paymentServerOrderIsNotPaidUntilTheCustomerPays() {
        Calls created = new Calls();
        PaymentManager.getInstance().createOrder(new CreateOrderRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C,
                "token-1", "XS-20260101-1", "苹果 3箱", "批发销售", 3750, null), created.of(IOrderCreateCallback.class));
        Object[] call = created.next();
        assertEquals("onCreateOrderSuccess", call[0]);
        String number = ((CreateOrderResponse) call[1]).getOrderNumber();
        // The create request body is read back from the backend to prove the integer amount and
        // the caller's own order number reached the server unchanged.
        JsonObject sent = backend.received("api/v1/payment/order/create").get(0);
        assertEquals(3750, sent.get("amount").getAsInt());
        assertEquals("XS-20260101-1", sent.get("saasOrderNumber").getAsString());

        Calls queried = new Calls();
        OrderQueryRequest query = new OrderQueryRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C, "token-1", number, "");
        PaymentManager.getInstance().queryOrder(query, queried.of(IOrderQueryCallback.class));
        // A freshly created order that nobody has paid yet reports onPayProcessing, not a failure.
        assertEquals("onPayProcessing", queried.next()[0]);

        // The assertion requires the backend to find the order under the number the create call
        // returned.
        assertTrue(DeviceRoutes.setPaid(backend, number));
        PaymentManager.getInstance().queryOrder(query, queried.of(IOrderQueryCallback.class));
        call = queried.next();
        assertEquals("onPaySuccess", call[0]);
        // The amount went out as the int 3750 and comes back as the string "3750".
        assertEquals("3750", ((OrderQueryResponse) call[1]).getAmount());

        Calls refunded = new Calls();
        PaymentManager.getInstance().refund(new RefundRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C, "token-1",
                number, "1250", "退一箱", null), refunded.of(IRefundCallback.class));
        call = refunded.next();
        assertEquals("onRefundSubmitSuccess", call[0]);
        // A partial refund: 1250 of the 3750 paid, which leaves 2500 refundable.
        assertEquals("1250", backend.kept("pay_refunds").get(0).get("refundAmount").getAsString());
        // The second element of the refund success call is the id that the refund status query
        // needs.
        PaymentManager.getInstance().queryRefundStatus(new RefundQueryRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C,
                "token-1", (String) call[1]), refunded.of(IRefundQueryCallback.class));
        assertEquals("onPaaSReturnRefundSuccess", refunded.next()[0]);
        Screens.await(() -> true);
        // Two calls, one per refund request, so neither callback fired more than once, even after
        // Screens.await.
        assertEquals(2, refunded.calls.size());
    }

    /** The payment server's refusals (HTTP 400) reach the caller's failure callbacks with their reason. */
    @Test
    public void paymentServerRefusalsAreReported() {
        Calls created = new Calls();
        PaymentManager.getInstance().createOrder(new CreateOrderRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C,
                "token-1", "XS-20260101-5", "b", "d", 500, null), created.of(IOrderCreateCallback.class));
        String number = ((CreateOrderResponse) created.next()[1]).getOrderNumber();

        Calls refunded = new Calls();
        // The order was only created and never paid, so the server refuses the refund.
        PaymentManager.getInstance().refund(new RefundRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C, "token-1",
                number, "500", "未付款", null), refunded.of(IRefundCallback.class));
        Object[] call = refunded.next();
        assertEquals("onExecuteRefundFailed", call[0]);
        // Failures carry an error code as the second element and the server's reason text as the
        // third.
        assertEquals("RefundRequestFailed", call[1]);
        assertEquals("订单未支付", call[2]);

        Calls queried = new Calls();
        // No order with this number was created, so the query must fail instead of reporting
        // processing.
        PaymentManager.getInstance().queryOrder(new OrderQueryRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C,
                "token-1", "999999", ""), queried.of(IOrderQueryCallback.class));
        call = queried.next();
        assertEquals("onDevError", call[0]);
        assertEquals("PayOrderNotExists", call[1]);
        assertEquals("订单不存在", call[2]);
    }

    @Test
    public void wechatMicropayIsSignedAndItsAnswerRead() throws Exception {
        Calls paid = new Calls();
        WXPaymentManager.getInstance().micropay(new WXMicroPayRequest(APP_ID, "门店1", "134567890123456789", "苹果 3箱", "POS-1",
                "WXG", SERVICE_MCH, "1900000110", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS", "XS-20260101-2", "127.0.0.1", "3750"),
                paid.of(IWXBScanCCallback.class));
        Object[] call = paid.next();
        assertEquals("onPaySuccess", call[0]);
        WXMicroPayResponse answer = (WXMicroPayResponse) call[1];
        // the stand-in took the MD5 signature; the customer has not confirmed yet
        assertEquals("SUCCESS", answer.getReturnCode());
        // return_code SUCCESS means the request and its signature were accepted; result_code FAIL
        // with USERPAYING means the customer still has to confirm, yet the SDK reports this
        // through onPaySuccess.
        assertEquals("FAIL", answer.getResult_code());
        assertEquals("USERPAYING", answer.getErr_code());
        // The auth code scanned from the customer is stored on the WeChat order as sent.
        assertEquals("134567890123456789", backend.kept("wechat_orders").get(0).get("auth_code").getAsString());

        Calls queried = new Calls();
        // The five-argument query carries the sub-merchant, matching the micropay that created the
        // order.
        WXOrderQueryRequest query = new WXOrderQueryRequest(APP_ID, SERVICE_MCH, "1900000110", "XS-20260101-2", "C380BEC2BFD727A4B6845133519F3AD6");
        WXPaymentManager.getInstance().orderquery(query, queried.of(IWXOrderQueryCallback.class));
        assertEquals("USERPAYING", ((WXOrderQueryResponse) queried.next()[1]).getTrade_state());

        // WeChat orders are marked paid by out_trade_no, not by a server-assigned number.
        assertTrue(DeviceRoutes.setPaid(backend, "XS-20260101-2"));
        WXPaymentManager.getInstance().orderquery(query, queried.of(IWXOrderQueryCallback.class));
        WXOrderQueryResponse state = (WXOrderQueryResponse) queried.next()[1];
        assertEquals("SUCCESS", state.getTrade_state());
        // total_fee matches the "3750" passed to micropay.
        assertEquals("3750", state.getTotal_fee());
    }

    /** A micropay without the optional attach, device_info and goods_tag still reaches WeChat. */
    @Test
    public void wechatMicropayWithoutOptionalFieldsIsSent() throws Exception {
        Calls paid = new Calls();
        WXPaymentManager.getInstance().micropay(new WXMicroPayRequest(APP_ID, null, "134567890123456780", "苹果 1箱", null,
                null, SERVICE_MCH, "1900000110", "7Q2K5M9XWJ3B8N1C4V6T0RZLHDFPGSAE", "XS-20260101-6", "127.0.0.1", "1250"),
                paid.of(IWXBScanCCallback.class));
        Object[] call = paid.next();
        assertEquals("onPaySuccess", call[0]);
        // Only the return code is checked: the point is that null optional fields do not stop the
        // request from being built and answered.
        assertEquals("SUCCESS", ((WXMicroPayResponse) call[1]).getReturnCode());
    }

    /** Without a sub-merchant the query is signed with the plain merchant's key; a field changed after signing is refused. */
    @Test
    public void wechatOrderQuerySignsWithTheMerchantsKey() throws Exception {
        Calls queried = new Calls();
        // XS-NONE was never created, so the wanted answer is a successful return with
        // ORDERNOTEXIST, which can only come back once the signature has been accepted.
        WXPaymentManager.getInstance().orderquery(new WXOrderQueryRequest(APP_ID, PLAIN_MCH, "XS-NONE", "A1B2C3"),
                queried.of(IWXOrderQueryCallback.class));
        WXOrderQueryResponse answer = (WXOrderQueryResponse) queried.next()[1];
        assertEquals("SUCCESS", answer.getReturnCode());
        assertEquals("ORDERNOTEXIST", answer.getErr_code());

        WXOrderQueryRequest changed = new WXOrderQueryRequest(APP_ID, PLAIN_MCH, "XS-NONE", "A1B2C3");
        // The field is set directly after construction, so the signature no longer matches the
        // data sent.
        changed.out_trade_no = "XS-OTHER";
        WXPaymentManager.getInstance().orderquery(changed, queried.of(IWXOrderQueryCallback.class));
        answer = (WXOrderQueryResponse) queried.next()[1];
        assertEquals("FAIL", answer.getReturnCode());
        assertEquals("签名错误", answer.getReturn_msg());
        // A FAIL return carries no business fields, so trade_state stays unset.
        assertNull(answer.getTrade_state());
    }

    /** A query reply for an order paid partly with a coupon is read as WXPaymentManager's XML converter reads it. */
    @Test
    public void wechatOrderQueryReplyWithACouponIsRead() throws Exception {
        // The amounts agree: cash_fee 3250 plus coupon_fee 500 gives total_fee 3750; the single
        // coupon is indexed 0.
        String reply = "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><result_code>SUCCESS</result_code>"
                + "<trade_state>SUCCESS</trade_state><total_fee>3750</total_fee><cash_fee>3250</cash_fee><coupon_fee>500</coupon_fee>"
                + "<coupon_count>1</coupon_count><coupon_id_0>10000</coupon_id_0><coupon_type_0>CASH</coupon_type_0>"
                + "<coupon_fee_0>500</coupon_fee_0><out_trade_no>XS-20260101-7</out_trade_no></xml>";
        // The converter is built directly and no Retrofit instance is passed; only the
        // XML-to-object mapping is tested.
        WXOrderQueryResponse answer = (WXOrderQueryResponse) SimpleXmlConverterFactory.create()
                .responseBodyConverter(WXOrderQueryResponse.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.get("text/xml"), reply));
        assertEquals("SUCCESS", answer.getTrade_state());
        // The getters ending in $n read the indexed coupon_0 elements of the reply.
        assertEquals("10000", answer.getCoupon_id_$n());
        assertEquals("500", answer.getCoupon_fee_$n());
    }

    /** Offline, both managers answer at once with a network error and send nothing; another channel is refused. */
    @Test
    public void offlineAndUnsupportedChannelAreReported() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so that it can be restored for the unsupported-channel
        // check later in this test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the managers must not try HTTP at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The create count is taken first because the shared backend already holds creates from
        // other tests.
        int sent = backend.received("api/v1/payment/order/create").size();
        Calls created = new Calls();
        PaymentManager.getInstance().createOrder(new CreateOrderRequest("P100", PaymentParamsConstant.PayChannel.CHINAUMS_B2C,
                "token-1", "XS-1", "b", "d", 100, null), created.of(IOrderCreateCallback.class));
        Calls paid = new Calls();
        WXPaymentManager.getInstance().micropay(new WXMicroPayRequest(APP_ID, "a", "1345", "b", "d", "g", SERVICE_MCH, "s",
                "n", "XS-3", "127.0.0.1", "100"), paid.of(IWXBScanCCallback.class));
        // answered before the call returns
        assertEquals(1, created.calls.size());
        assertEquals("onNetworkError", created.next()[0]);
        assertEquals("onNetworkError", paid.next()[0]);
        // An unchanged count shows that no create request reached the backend while offline.
        assertEquals(sent, backend.received("api/v1/payment/order/create").size());

        // Back online, so the next failure can only come from the channel check and not from the
        // network check.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Here PaymentManager is given the WeChat channel, and the server-side create is expected
        // to refuse it rather than succeed.
        PaymentManager.getInstance().createOrder(new CreateOrderRequest("P100", PaymentParamsConstant.PayChannel.WECHATPAY_B2C,
                "token-1", "XS-4", "b", "d", 100, null), created.of(IOrderCreateCallback.class));
        Object[] call = created.next();
        assertEquals("onDevError", call[0]);
        // The third element is the message for an unsupported pay channel; the error code is not
        // checked.
        assertEquals("支付渠道不支持", call[2]);
    }
}
