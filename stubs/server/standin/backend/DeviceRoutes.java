package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Routes of the payment server (PaaS, paths "api/v1/payment/...", its refusals HTTP 400 naming errorEnum and
 * errorMessage), the WeChat pay API ("pay/micropay", "pay/orderquery": XML bodies signed with the merchant's key), the
 * usage SDK's data collection ("dc/...") and the wholesale backend's scanned-code payment ("thirdpartypay/payment").
 * Payments are kept as sent (kinds "pay_orders", "wechat_orders", "online_payments"; a scanned-code payment also on
 * the sale it names) and the first two stay unpaid until a test calls {@link #setPaid}; a refund of a paid order is
 * kept ("pay_refunds") and done at once. Usage reports are kept under "usage_reports" with the path they came to.
 * seed-device.json names the WeChat merchants and their API keys, and the online-pay account (payment type 7) the
 * app books a scanned payment onto.
 */
public final class DeviceRoutes {

    private static final String NOT_PAID = "PROCESSING";
    private static final String PAID = "SUCCESS";
    private static final String WX_NOT_PAID = "USERPAYING";

    private DeviceRoutes() {
    }

    static void register(Backend b) throws IOException {
        b.load("seed-device.json");

        // the payment server (PaymentManager): JSON as the model classes read it, without the wholesale envelope
        b.route("api/v1/payment/order/create", (backend, body, ex) -> createOrder(backend, body));
        b.route("api/v1/payment/order/query", (backend, body, ex) -> queryOrder(backend, body));
        b.route("api/v1/payment/refund/creation", (backend, body, ex) -> refund(backend, body));
        b.route("api/v1/payment/refund/query", (backend, body, ex) -> queryRefund(backend, body));

        // the WeChat pay API (WXPaymentManager)
        b.route("pay/micropay", (backend, body, ex) -> xml(microPay(backend, wechatRequest(ex))));
        b.route("pay/orderquery", (backend, body, ex) -> xml(wechatOrderQuery(backend, wechatRequest(ex))));

        // the usage SDK (HWUat): dc/Android/<appKey>/<deviceId>/<sdk>/<api>/userdata
        b.route("dc/*", (backend, body, ex) -> {
            JsonObject report = body.deepCopy();
            report.addProperty("path", ex.getRequestURI().getPath());
            backend.kept("usage_reports").add(report);
            JsonObject answer = new JsonObject();
            answer.addProperty("error_code", 0);
            return new Backend.Raw(answer);
        });

        // the code scanned from the customer's phone (OnlinePayInfo), taken for the order it names
        b.route("thirdpartypay/payment", (backend, body, ex) -> onlinePayment(backend, body));
    }

    /**
     * Marks the payment-server order (its orderNumber or saasOrderNumber) or the WeChat order (its out_trade_no)
     * paid, as the customer confirming on the phone would. Returns false when no such order is kept.
     */
    public static boolean setPaid(Backend backend, String number) {
        boolean found = false;
        for (JsonObject order : snapshot(backend, "pay_orders")) {
            if (number.equals(StartRoutes.text(order, "orderNumber")) || number.equals(StartRoutes.text(order, "saasOrderNumber"))) {
                order.addProperty("status", PAID);
                order.addProperty("payTime", now());
                found = true;
            }
        }
        for (JsonObject order : snapshot(backend, "wechat_orders")) {
            if (number.equals(StartRoutes.text(order, "out_trade_no"))) {
                order.addProperty("trade_state", PAID);
                order.addProperty("transaction_id", "4200" + order.get("number").getAsLong());
                order.addProperty("time_end", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()));
                found = true;
            }
        }
        return found;
    }

    // ---- payment server ----

    /** Keeps the order as sent, numbered and not paid; answers in CreateOrderResponse's shape. */
    private static Backend.Raw createOrder(Backend backend, JsonObject body) {
        JsonObject order = body.deepCopy();
        order.addProperty("status", NOT_PAID);
        order.addProperty("createTime", now());
        backend.keep("pay_orders", order, "orderNumber");
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNumber", order.get("orderNumber").getAsString());
        answer.add("channel", body.get("channel"));
        answer.addProperty("errCode", "00");
        answer.addProperty("errMsg", "");
        answer.add("data", new JsonObject());
        return new Backend.Raw(answer);
    }

    /** The kept order the body names (orderNumber or saasOrderNumber) in OrderQueryResponse's shape. */
    private static Backend.Raw queryOrder(Backend backend, JsonObject body) {
        JsonObject order = findOrder(backend, body);
        if (order == null) {
            return refused("PayOrderNotExists", "订单不存在");
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"payeeId", "brief", "detail", "currency", "createTime", "payTime", "status"}) {
            answer.add(field, order.get(field));
        }
        answer.addProperty("amount", StartRoutes.text(order, "amount"));
        answer.addProperty("statusInfo", "");
        JsonElement extra = order.get("extra");
        if (extra != null && !extra.isJsonNull()) {
            answer.addProperty("extra", extra.toString());
        }
        return new Backend.Raw(answer);
    }

    /** Keeps a refund of a paid order, numbered and done; answers in RefundResponse's shape. */
    private static Backend.Raw refund(Backend backend, JsonObject body) {
        JsonObject order = findOrder(backend, body);
        if (order == null) {
            return refused("PayOrderNotExists", "订单不存在");
        }
        if (!PAID.equals(StartRoutes.text(order, "status"))) {
            return refused("RefundRequestFailed", "订单未支付");
        }
        JsonObject refund = body.deepCopy();
        refund.add("ammount", order.get("amount"));
        refund.addProperty("status", PAID);
        refund.addProperty("createTime", now());
        refund.addProperty("refundTime", now());
        backend.keep("pay_refunds", refund, "refundNumber");
        JsonObject answer = new JsonObject();
        answer.addProperty("refundNumber", refund.get("refundNumber").getAsString());
        return new Backend.Raw(answer);
    }

    /** The kept refund the body names in RefundQueryResponse's shape. */
    private static Backend.Raw queryRefund(Backend backend, JsonObject body) {
        for (JsonObject refund : snapshot(backend, "pay_refunds")) {
            if (StartRoutes.text(refund, "refundNumber").equals(StartRoutes.text(body, "refundNumber"))) {
                JsonObject answer = new JsonObject();
                for (String field : new String[]{"ammount", "refundAmount", "refundReason", "createTime", "refundTime", "status", "extra"}) {
                    answer.addProperty(field, StartRoutes.text(refund, field));
                }
                answer.addProperty("statusInfo", "");
                return new Backend.Raw(answer);
            }
        }
        return refused("RefundOrderNotExist", "退款单不存在");
    }

    /** The payment server's refusal: HTTP 400 with its error enum and message (PaaS400ErrorResponse). */
    private static Backend.Raw refused(String errorEnum, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorEnum", errorEnum);
        error.addProperty("errorMessage", message);
        return new Backend.Raw(400, error);
    }

    private static JsonObject findOrder(Backend backend, JsonObject body) {
        String number = StartRoutes.text(body, "orderNumber");
        String saasNumber = StartRoutes.text(body, "saasOrderNumber");
        for (JsonObject order : snapshot(backend, "pay_orders")) {
            if (!number.isEmpty() ? number.equals(StartRoutes.text(order, "orderNumber"))
                    : !saasNumber.isEmpty() && saasNumber.equals(StartRoutes.text(order, "saasOrderNumber"))) {
                return order;
            }
        }
        return null;
    }

    // ---- scanned-code payment ----

    /**
     * Keeps a scanned payment (OnlinePayInfo: sale_id, auth_code, income) under "online_payments" and among the
     * "online_payments" of the sale it names; a sale not kept is refused (4004).
     */
    private static JsonObject onlinePayment(Backend backend, JsonObject body) {
        for (JsonObject order : snapshot(backend, "orders")) {
            if (order.has("sale_id") && StartRoutes.text(order, "sale_id").equals(StartRoutes.text(body, "sale_id"))) {
                backend.kept("online_payments").add(body);
                JsonArray payments = order.has("online_payments") ? order.getAsJsonArray("online_payments") : new JsonArray();
                payments.add(body);
                order.add("online_payments", payments);
                return new JsonObject();
            }
        }
        throw new Backend.Failure(4004, "order not found");
    }

    // ---- WeChat pay API ----

    /**
     * A micropay (the customer's pay code scanned): kept by out_trade_no and not paid (USERPAYING) until
     * {@link #setPaid}; a request for an order already paid answers its payment.
     */
    private static Map<String, String> microPay(Backend backend, Map<String, String> request) {
        Map<String, String> answer = checked(backend, request);
        if (answer.containsKey("result_code")) {
            return answer;
        }
        JsonObject order = wechatOrder(backend, request.get("out_trade_no"));
        if (order == null) {
            order = new JsonObject();
            for (Map.Entry<String, String> field : request.entrySet()) {
                order.addProperty(field.getKey(), field.getValue());
            }
            order.addProperty("trade_state", WX_NOT_PAID);
            backend.keep("wechat_orders", order, "number");
        }
        if (PAID.equals(StartRoutes.text(order, "trade_state"))) {
            answer.put("result_code", "SUCCESS");
            payment(order, answer);
        } else {
            answer.put("result_code", "FAIL");
            answer.put("err_code", "USERPAYING");
            answer.put("err_code_des", "需要用户输入支付密码");
        }
        return answer;
    }

    /** The state of a kept WeChat order: USERPAYING, or SUCCESS with its payment; ORDERNOTEXIST for another number. */
    private static Map<String, String> wechatOrderQuery(Backend backend, Map<String, String> request) {
        Map<String, String> answer = checked(backend, request);
        if (answer.containsKey("result_code")) {
            return answer;
        }
        JsonObject order = wechatOrder(backend, request.get("out_trade_no"));
        if (order == null) {
            answer.put("result_code", "FAIL");
            answer.put("err_code", "ORDERNOTEXIST");
            answer.put("err_code_des", "此交易订单号不存在");
            return answer;
        }
        answer.put("result_code", "SUCCESS");
        answer.put("out_trade_no", StartRoutes.text(order, "out_trade_no"));
        answer.put("trade_state", StartRoutes.text(order, "trade_state"));
        if (PAID.equals(StartRoutes.text(order, "trade_state"))) {
            answer.put("trade_state_desc", "支付成功");
            payment(order, answer);
        } else {
            answer.put("trade_state_desc", "需要用户输入支付密码");
        }
        return answer;
    }

    /**
     * The answer's head: FAIL with WeChat's message for a merchant it doesn't know or a sign that isn't the MD5 of
     * the sorted non-empty fields with "&key=" and the merchant's key; otherwise SUCCESS and the ids asked (no
     * result_code yet).
     */
    private static Map<String, String> checked(Backend backend, Map<String, String> request) {
        Map<String, String> answer = new TreeMap<>();
        JsonObject keys = backend.seed().getAsJsonObject("wechat_merchant_keys");
        String mchId = request.get("mch_id");
        if (mchId == null || !keys.has(mchId)) {
            answer.put("return_code", "FAIL");
            answer.put("return_msg", "mch_id参数格式错误");
            return answer;
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(request).entrySet()) {
            if (!field.getKey().equals("sign") && !field.getValue().trim().isEmpty()) {
                signed.append(field.getKey()).append('=').append(field.getValue().trim()).append('&');
            }
        }
        signed.append("key=").append(keys.get(mchId).getAsString());
        if (!md5(signed.toString()).equalsIgnoreCase(String.valueOf(request.get("sign")))) {
            answer.put("return_code", "FAIL");
            answer.put("return_msg", "签名错误");
            return answer;
        }
        answer.put("return_code", "SUCCESS");
        answer.put("return_msg", "OK");
        for (String field : new String[]{"appid", "mch_id", "sub_mch_id", "device_info"}) {
            if (request.get(field) != null) {
                answer.put(field, request.get(field));
            }
        }
        return answer;
    }

    private static void payment(JsonObject order, Map<String, String> answer) {
        answer.put("out_trade_no", StartRoutes.text(order, "out_trade_no"));
        answer.put("transaction_id", StartRoutes.text(order, "transaction_id"));
        answer.put("trade_type", "MICROPAY");
        answer.put("total_fee", StartRoutes.text(order, "total_fee"));
        answer.put("fee_type", "CNY");
        answer.put("cash_fee", StartRoutes.text(order, "total_fee"));
        answer.put("bank_type", "CFT");
        answer.put("time_end", StartRoutes.text(order, "time_end"));
    }

    private static JsonObject wechatOrder(Backend backend, String outTradeNo) {
        for (JsonObject order : snapshot(backend, "wechat_orders")) {
            if (StartRoutes.text(order, "out_trade_no").equals(outTradeNo)) {
                return order;
            }
        }
        return null;
    }

    /** The fields of an XML body (children of its root, whatever the root is named), as the exchange carried it. */
    private static Map<String, String> wechatRequest(HttpExchange exchange) {
        Map<String, String> fields = new TreeMap<>();
        Object text = exchange.getAttribute("text");
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(String.valueOf(text).getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    fields.put(child.getNodeName(), child.getTextContent());
                }
            }
        } catch (Exception e) {
            // not XML: no fields, so the merchant is unknown
        }
        return fields;
    }

    private static byte[] xml(Map<String, String> fields) {
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            xml.append('<').append(field.getKey()).append("><![CDATA[").append(field.getValue()).append("]]></")
                    .append(field.getKey()).append('>');
        }
        return xml.append("</xml>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static List<JsonObject> snapshot(Backend backend, String kind) {
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
