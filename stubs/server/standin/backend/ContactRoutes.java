package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Routes of customers and suppliers, receivables and payables, costs and income.
 * <ul>
 * <li>Contacts are kept as the app sends them (kinds "customers", "suppliers"; deleted ones move to
 * "deleted_customers", "deleted_suppliers") and listed in the letter-bucketed shape CustomerListResult and
 * SupplierListResult read.</li>
 * <li>Open debts are the orders other parts keep under "orders" (sales, purchases, returns, kept as sent) whose
 * "debt" is not zero: the receivable lists take those naming a customer, the payable lists those naming a supplier,
 * and group them by contact; an order's "debt" is what is still owed on it (its credit row keeps what was first
 * owed). A settlement (order type 7, pay_flag 0 receivable, 1 payable) is kept under "settle_orders" with the
 * contact's open orders as its settle_list. Its payment (path "payment", order type 7) is kept on it and lowers the
 * contact's open debts, oldest first; the settlement then lists what it settled (settle_list, settled_total) and
 * names the employee (employee_name when made, finish_employee_name when paid).</li>
 * <li>Cost (order type 9) and income (10) orders are kept under "cost_income_orders", listed, found and
 * cancelled; their subjects are the "finance_subjects" under parent account 305 (cost) or 208 (income).</li>
 * </ul>
 * seed-contacts.json gives contact categories, a settlement account and the cost and income subjects.
 */
final class ContactRoutes {

    private ContactRoutes() {
    }

    static void register(Backend b) throws IOException {
        b.load("seed-contacts.json");

        b.route("customer/add", (backend, body, ex) -> idOf("customer_id", backend.keep("customers", body, "customer_id")));
        b.route("customer/update", (backend, body, ex) -> idOf("customer_id", replace(backend, "customers", "customer_id", body)));
        b.route("customer/delete", (backend, body, ex) -> remove(backend, "customers", "customer_id", body));
        b.route("customer/detail", (backend, body, ex) -> find(backend, "customers", "customer_id", body));

        b.route("supplier/add", (backend, body, ex) -> idOf("supplier_id", backend.keep("suppliers", body, "supplier_id")));
        b.route("supplier/update", (backend, body, ex) -> {
            replace(backend, "suppliers", "supplier_id", body);
            return new JsonObject();
        });
        b.route("supplier/delete", (backend, body, ex) -> remove(backend, "suppliers", "supplier_id", body));
        b.route("supplier/detail", (backend, body, ex) -> find(backend, "suppliers", "supplier_id", body));
        b.route("supplier/query", (backend, body, ex) -> {
            JsonObject answer = StartRoutes.wrap("supplier_list", indexed(backend.kept("suppliers"), "supplier_name_py", "supplier_name"));
            answer.add("deleted_list", indexed(backend.kept("deleted_suppliers"), "supplier_name_py", "supplier_name"));
            answer.addProperty("last_update_time", String.valueOf(System.currentTimeMillis() / 1000));
            return answer;
        });

        // receivables (customers) and payables (suppliers)
        b.route("customer/receivable_payable/list", (backend, body, ex) -> debtors(backend, body, "customer"));
        b.route("supplier/receivable_payable/list", (backend, body, ex) -> debtors(backend, body, "supplier"));
        b.route("customer/receivable/search", (backend, body, ex) -> debtOrders(backend, body, "customer"));
        b.route("supplier/payable/search", (backend, body, ex) -> debtOrders(backend, body, "supplier"));
        b.share("order/generate", body -> type(body) == 7, (backend, body, ex) -> settle(backend, body));
        b.share("payment", body -> type(body) == 7, (backend, body, ex) -> {
            JsonObject settle = find(backend, "settle_orders", "settle_id", body);
            settle.add("finance_flow_list", body.get("finance_account_list"));
            settle.add("account_flow_list", body.get("account_flow_list"));
            settle.addProperty("finish_dt", now());
            settle.addProperty("finish_employee_name", backend.employeeName());
            settle.addProperty("order_status", 2);
            lower(backend, settle, body);
            return new JsonObject();
        });
        b.share("account_flow/order/list", body -> true, (backend, body, ex) -> flows(backend, body));

        // settlements, costs and income in the shared order paths
        b.share("order/search", body -> type(body) == 7 || type(body) == 9 || type(body) == 10, (backend, body, ex) -> {
            if (type(body) == 7) {
                JsonArray found = new JsonArray();
                String search = StartRoutes.text(body, "search_string");
                for (JsonElement order : matching(backend.kept("settle_orders"), "pay_flag", StartRoutes.text(body, "pay_flag"))) {
                    if (contains(order.getAsJsonObject(), search, "order_number", "customer_name", "supplier_name")) {
                        found.add(order);
                    }
                }
                JsonObject answer = page(found, body, "total_order_list");
                answer.addProperty("count", found.size());
                return answer;
            }
            JsonArray found = new JsonArray();
            String search = StartRoutes.text(body, "operate_name");
            for (JsonElement order : matching(backend.kept("cost_income_orders"), "order_type", StartRoutes.text(body, "order_type"))) {
                if (contains(order.getAsJsonObject(), search, "order_number", "operate_name")) {
                    found.add(order);
                }
            }
            JsonObject answer = page(found, body, "order_list");
            answer.addProperty("total", found.size());
            return answer;
        });
        b.share("order/detail", body -> type(body) == 7 && body.has("settle_id") || type(body) == 9 || type(body) == 10,
                (backend, body, ex) -> type(body) == 7 ? find(backend, "settle_orders", "settle_id", body)
                        : find(backend, "cost_income_orders", "order_id", body));
        b.share("order/cancel", body -> type(body) == 9 || type(body) == 10, (backend, body, ex) -> {
            JsonObject order = find(backend, "cost_income_orders", "order_id", body);
            // 100: cancelled (CostIncomeDetailActivity), the list marks rows with a cancel_dt
            order.addProperty("cancel_status", 100);
            order.addProperty("order_status", 100);
            order.addProperty("cancel_dt", now());
            return idOf("order_id", order.get("order_id").getAsLong());
        });
        b.route("order/payment", (backend, body, ex) -> {
            JsonObject order = body.deepCopy();
            long id = backend.keep("cost_income_orders", order, "order_id");
            order.addProperty("order_number", (type(body) == 9 ? "ZC" : "SR") + id);
            order.addProperty("operate_name", operator(body));
            order.add("finance_list", body.get("finance_account_list"));
            order.add("detail_list", body.get("bill_detail"));
            order.add("finance_flow_list", body.get("finance_account_list"));
            order.addProperty("employee_name", backend.employeeName());
            order.addProperty("first_pay_dt", now());
            order.addProperty("order_deal_time", now());
            order.addProperty("gmt_created", now());
            order.addProperty("shop_name", StartRoutes.text(backend.kept("shops").get(0), "shop_name"));
            order.addProperty("cancel_status", 0);
            order.addProperty("order_status", 2);
            order.addProperty("finish_status", 1);
            return new JsonObject();
        });
        b.share("finance/account/search", body -> type(body, "account_id") == 305 || type(body, "account_id") == 208,
                (backend, body, ex) -> StartRoutes.wrap("account_list",
                        matching(backend.kept("finance_subjects"), "parent_account_id", StartRoutes.text(body, "account_id"))));
    }

    /**
     * Contacts bucketed by the first letter of their pinyin initials, or of their name when the app sent none:
     * "a" to "z", anything else under "#" (the keys of CustomerListResult.CustomerIndexItem).
     */
    static JsonObject indexed(List<JsonObject> records, String pyField, String nameField) {
        JsonObject buckets = new JsonObject();
        synchronized (records) {
            for (JsonObject record : records) {
                String key = StartRoutes.text(record, pyField);
                if (key.isEmpty()) {
                    key = StartRoutes.text(record, nameField);
                }
                char first = key.isEmpty() ? '#' : Character.toLowerCase(key.charAt(0));
                String letter = first >= 'a' && first <= 'z' ? String.valueOf(first) : "#";
                if (!buckets.has(letter)) {
                    buckets.add(letter, new JsonArray());
                }
                buckets.getAsJsonArray(letter).add(record);
            }
        }
        return buckets;
    }

    /** The contacts ("customer" or "supplier") of the open debt orders, each with its orders' debts added up. */
    private static JsonObject debtors(Backend backend, JsonObject body, String side) {
        JsonObject byContact = new JsonObject();
        double total = 0;
        String search = StartRoutes.text(body, "search_string");
        for (JsonObject order : open(backend, side)) {
            String id = StartRoutes.text(order, side + "_id");
            if (!contains(order, search, side + "_name")) {
                continue;
            }
            if (!byContact.has(id)) {
                JsonObject debtor = new JsonObject();
                debtor.add(side + "_id", order.get(side + "_id"));
                debtor.add(side + "_name", order.get(side + "_name"));
                debtor.addProperty("total_debt", 0.0);
                byContact.add(id, debtor);
            }
            JsonObject debtor = byContact.getAsJsonObject(id);
            debtor.addProperty("total_debt", debtor.get("total_debt").getAsDouble() + order.get("debt").getAsDouble());
            total += order.get("debt").getAsDouble();
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> debtor : byContact.entrySet()) {
            list.add(debtor.getValue());
        }
        JsonObject answer = page(list, body, "debt_list_" + side);
        answer.addProperty("num_debt_" + side, list.size());
        answer.addProperty("total_debt_" + side, total);
        return answer;
    }

    /** One contact's open debt orders, with their debts added up (positive and negative apart). */
    private static JsonObject debtOrders(Backend backend, JsonObject body, String side) {
        JsonArray list = new JsonArray();
        double positive = 0;
        double negative = 0;
        String search = StartRoutes.text(body, "search_string");
        for (JsonObject order : open(backend, side)) {
            if (StartRoutes.text(order, side + "_id").equals(StartRoutes.text(body, side + "_id"))
                    && contains(order, search, "order_number")) {
                list.add(order);
                double debt = order.get("debt").getAsDouble();
                if (debt > 0) {
                    positive += debt;
                } else {
                    negative += debt;
                }
            }
        }
        JsonObject answer = page(list, body, "total_order_list");
        answer.addProperty("count", list.size());
        answer.addProperty("total_debt_price", positive + negative);
        answer.addProperty("positive_debt", positive);
        answer.addProperty("negative_debt", negative);
        answer.addProperty("init", "0");
        answer.addProperty("over_init", 0.0);
        return answer;
    }

    /** A settlement: kept under a new settle_id with the contact's open orders as its settle_list. */
    private static JsonObject settle(Backend backend, JsonObject body) {
        JsonObject settle = body.deepCopy();
        String side = StartRoutes.text(body, "pay_flag").equals("1") ? "supplier" : "customer";
        JsonArray settled = new JsonArray();
        for (JsonObject order : open(backend, side)) {
            if (StartRoutes.text(order, side + "_id").equals(StartRoutes.text(body, side + "_id"))) {
                JsonObject item = new JsonObject();
                item.add("order_number", order.get("order_number"));
                item.add("price", order.get("debt"));
                settled.add(item);
            }
        }
        long id = backend.keep("settle_orders", settle, "settle_id");
        settle.addProperty("order_number", (side.equals("customer") ? "SK" : "FK") + id);
        settle.addProperty("gmt_created", now());
        settle.addProperty("gmt_modified", now());
        settle.addProperty("order_status", 1);
        settle.addProperty("employee_name", backend.employeeName());
        settle.add("settle_list", settled);
        JsonObject answer = idOf("settle_id", id);
        answer.add("order_number", settle.get("order_number"));
        return answer;
    }

    /**
     * Lowers the open debts of the settlement's contact by the amount paid (the finance rows the app sends, negative
     * when settling what the contact is owed), oldest first and only those of the amount's sign, each by at most its
     * debt. An order whose debt reaches 0 reads paid, as a payment in full leaves it (SellRoutes.pay,
     * PurchaseRoutes.paid). The settlement keeps the orders it lowered and by how much as its settle_list, and their
     * sum as settled_total.
     */
    private static void lower(Backend backend, JsonObject settle, JsonObject body) {
        String side = StartRoutes.text(settle, "pay_flag").equals("1") ? "supplier" : "customer";
        double left = 0;
        for (JsonElement row : array(body.get("finance_account_list"))) {
            left += type(row.getAsJsonObject(), "payment_type") == 2 ? 0 : row.getAsJsonObject().get("income").getAsDouble();
        }
        double total = 0;
        JsonArray settled = new JsonArray();
        List<JsonObject> kept = backend.kept("orders");
        synchronized (kept) {
            for (JsonObject order : kept) {
                double debt = order.has("debt") ? order.get("debt").getAsDouble() : 0;
                if (Math.abs(left) < 0.005 || debt * left <= 0 || type(order, "order_status") == 100
                        || !StartRoutes.text(order, side + "_id").equals(StartRoutes.text(settle, side + "_id"))) {
                    continue;
                }
                double part = Math.abs(debt) < Math.abs(left) ? debt : left;
                order.addProperty("debt", cents(debt - part));
                if (cents(debt - part) == 0) {
                    order.addProperty("order_status", 1);
                    order.addProperty("payment", "1");
                    order.addProperty("pay_status", 1);
                    if (type(order) == 4 || type(order) == 13) {
                        order.addProperty("purchase_status", 1);
                        order.addProperty("finish_status", 1);
                    }
                }
                JsonObject item = new JsonObject();
                item.add("order_number", order.get("order_number"));
                item.addProperty("price", cents(part));
                settled.add(item);
                left = cents(left - part);
                total = cents(total + part);
            }
        }
        settle.add("settle_list", settled);
        settle.addProperty("settled_total", total);
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * The open orders of one side ("customer" or "supplier"): kept orders naming such a contact, not cancelled, whose
     * debt is not zero; each a copy carrying its id as order_id, the shape DebtContactListResult reads.
     */
    private static ArrayList<JsonObject> open(Backend backend, String side) {
        ArrayList<JsonObject> open = new ArrayList<>();
        List<JsonObject> kept = backend.kept("orders");
        synchronized (kept) {
            for (JsonObject order : kept) {
                if (type(order, side + "_id") > 0 && type(order, "order_status") != 100
                        && order.has("debt") && order.get("debt").getAsDouble() != 0) {
                    JsonObject copy = order.deepCopy();
                    copy.add("order_id", order.has("sale_id") ? order.get("sale_id") : order.get("purchase_summary_id"));
                    open.add(copy);
                }
            }
        }
        return open;
    }

    /**
     * The payments of a sale or purchase (sale_id or purchase_summary_id): its own, as recorded on it, and those of
     * the paid settlements that listed it (OrderDetailDebtFlowResult).
     */
    private static JsonObject flows(Backend backend, JsonObject body) {
        JsonArray result = new JsonArray();
        String field = type(body, "sale_id") > 0 ? "sale_id" : "purchase_summary_id";
        for (JsonElement order : matching(backend.kept("orders"), field, StartRoutes.text(body, field))) {
            JsonObject kept = order.getAsJsonObject();
            if (kept.has("finance_flow_list")) {
                result.add(flow(StartRoutes.text(kept, "first_pay_dt"), kept.get("finance_flow_list")));
            }
        }
        List<JsonObject> settles = backend.kept("settle_orders");
        synchronized (settles) {
            for (JsonObject settle : settles) {
                if (settle.has("finish_dt") && settle.get("settle_list").toString().contains(
                        "\"order_number\":\"" + StartRoutes.text(body, "order_number") + "\"")) {
                    result.add(flow(StartRoutes.text(settle, "finish_dt"), settle.get("finance_flow_list")));
                }
            }
        }
        JsonObject answer = StartRoutes.wrap("result", result);
        answer.add("order_number", body.get("order_number"));
        return answer;
    }

    private static JsonObject flow(String time, JsonElement accounts) {
        JsonObject flow = new JsonObject();
        try {
            flow.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            flow.addProperty("time", 0);
        }
        flow.add("account_flow", accounts);
        return flow;
    }

    /** The page the body asks for (page_number, page_length) of a list, under name, with next_page. */
    private static JsonObject page(JsonArray all, JsonObject body, String name) {
        int length = body.has("page_length") ? body.get("page_length").getAsInt() : all.size();
        int from = body.has("page_number") ? body.get("page_number").getAsInt() * length : 0;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + length; i++) {
            page.add(all.get(i));
        }
        JsonObject answer = StartRoutes.wrap(name, page);
        answer.addProperty("next_page", from + length < all.size());
        return answer;
    }

    private static JsonArray matching(List<JsonObject> records, String field, String value) {
        JsonArray found = new JsonArray();
        synchronized (records) {
            for (JsonObject record : records) {
                if (StartRoutes.text(record, field).equals(value)) {
                    found.add(record);
                }
            }
        }
        return found;
    }

    private static boolean contains(JsonObject record, String search, String... fields) {
        if (search.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (StartRoutes.text(record, field).contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** Who a cost or income order was settled with, as the lists show it. */
    private static String operator(JsonObject body) {
        switch ((int) type(body, "operate_type")) {
            case 0:
                return StartRoutes.text(body, "customer_name");
            case 1:
                return StartRoutes.text(body, "supplier_name");
            default:
                return "内部费用";
        }
    }

    private static long type(JsonObject body) {
        return type(body, "order_type");
    }

    private static long type(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() || StartRoutes.text(body, field).isEmpty() ? -1 : value.getAsLong();
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject idOf(String idField, long id) {
        JsonObject answer = new JsonObject();
        answer.addProperty(idField, id);
        return answer;
    }

    /** The kept record whose idField equals the body's, or a 4004 failure. */
    static JsonObject find(Backend backend, String kind, String idField, JsonObject body) {
        String id = StartRoutes.text(body, idField);
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            for (JsonObject record : records) {
                if (StartRoutes.text(record, idField).equals(id)) {
                    return record;
                }
            }
        }
        throw new Backend.Failure(4004, kind + " " + id + " not found");
    }

    /** Writes the body's members over the kept record of the same id; returns the id. */
    private static long replace(Backend backend, String kind, String idField, JsonObject body) {
        JsonObject record = find(backend, kind, idField, body);
        for (Map.Entry<String, JsonElement> member : body.entrySet()) {
            record.add(member.getKey(), member.getValue());
        }
        return record.get(idField).getAsLong();
    }

    private static JsonObject remove(Backend backend, String kind, String idField, JsonObject body) {
        JsonObject record = find(backend, kind, idField, body);
        backend.kept(kind).remove(record);
        backend.kept("deleted_" + kind).add(record);
        return new JsonObject();
    }
}
