package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes of the owner's (boss) reports and rankings, computed from what the backend keeps for the period asked:
 * the request's timeFlag ("day": today, "week": since this week's Monday, "month": since the 1st), else its
 * start_time to end_time ("yyyy-MM-dd HH:mm:ss", an end of "24:00:00" closing the day). Cancelled documents
 * (order_status 100) count nowhere.
 * <ul>
 * <li>Sales: the orders of type 0 (sale) and 5 (sale return, its total_price sent negative) created in the period;
 * profit is their total less the cost (the SKU's purchase_price) of their lines, a return's lines counting back.</li>
 * <li>Cash: the rows of the orders' and cost and income orders' account_flow_list booked on an account (payment_type
 * other than 2, the credit part), signed as the app sends them (money in), a purchase document's (4, 12, 13)
 * turned round (money out); a paid settlement's settled_total, in from a customer (pay_flag 0), out to a supplier.</li>
 * <li>Stock: the kept goods' quantities per warehouse at their purchase_price; earlier, less the stock_moves of the
 * orders made since.</li>
 * <li>Debts: a contact's balance is the "debt" of its orders (a customer's sales and returns; a supplier's
 * check-ins and purchase returns, a return's sent negative); earlier, less the credit parts of the orders made since and plus
 * the settled_total of settlements finished since. A positive customer and a negative supplier balance are
 * receivable, the others payable.</li>
 * <li>Rankings: the period's sales of the shop asked (shop_id 0: all) by customer, employee or goods, largest
 * figure of the typeFlag first.</li>
 * </ul>
 * seed-boss.json gives the owner account only. A period without documents answers zeros and empty lists.
 */
final class BossRoutes {

    /** The figure each ranking typeFlag orders the rows by (largest first). */
    private static final String[][] ORDERS = {{"orderNum", "ordernum"}, {"saleTot", "total_price"},
            {"profit", "profit"}, {"avgTot", "avg_total_price"}, {"quantity", "quantity"}, {"profitRate", "profit_rate"}};

    private BossRoutes() {
    }

    static void register(Backend b) throws IOException {
        b.load("seed-boss.json");
        b.route("appbossreport/getGeneralSurvey", (backend, body, ex) ->
                StartRoutes.wrap("getGeneralSurvey", survey(backend, period(body))));

        b.route("appbossreport/getSalesDailySummary", (backend, body, ex) ->
                StartRoutes.wrap("getSalesDailySummary", flowDays(backend, period(body), "sales")));
        b.route("appbossreport/getProfitAmount", (backend, body, ex) -> {
            JsonObject sales = sales(backend, period(body), 0);
            JsonObject answer = new JsonObject();
            answer.add("profit", sales.get("profit"));
            answer.add("profit_rate", sales.get("profit_rate"));
            return StartRoutes.wrap("getProfitAmount", answer);
        });
        b.route("appbossreport/getProfitDailySummary", (backend, body, ex) ->
                StartRoutes.wrap("getProfitDailySummary", flowDays(backend, period(body), "profit")));
        b.route("appbossreport/getCashFlowAmount", (backend, body, ex) ->
                StartRoutes.wrap("getCashFlowAmount", cash(backend, period(body))));
        b.route("appbossreport/getCashFlowDailySummary", (backend, body, ex) ->
                StartRoutes.wrap("getCashFlowDailySummary", flowDays(backend, period(body), "cash")));

        b.route("appbossreport/getDailyStock", (backend, body, ex) ->
                StartRoutes.wrap("getDailyStock", balance(backend, period(body), "stock", "daily", "stock_price")));
        b.route("appbossreport/getDailyPayable", (backend, body, ex) ->
                StartRoutes.wrap("getDailyPayable", balance(backend, period(body), "payable", "daily", "acc_payable")));
        b.route("appbossreport/getDailyReceivable", (backend, body, ex) ->
                StartRoutes.wrap("getDailyReceivable", balance(backend, period(body), "receivable", "daily", "acc_receivable")));
        b.route("appbossreport/getPerCustomerCurrentPayable", (backend, body, ex) -> StartRoutes.wrap("getPerCustomerCurrentPayable",
                balance(backend, period(body), "payable", "perCustomer", "total_payable")));
        b.route("appbossreport/getPerSupplierCurrentPayable", (backend, body, ex) -> StartRoutes.wrap("getPerSupplierCurrentPayable",
                balance(backend, period(body), "payable", "perSupplier", "total_payable")));
        b.route("appbossreport/getPerCustomerCurrentReceivable", (backend, body, ex) -> StartRoutes.wrap("getPerCustomerCurrentReceivable",
                balance(backend, period(body), "receivable", "perCustomer", "total_receivable")));
        b.route("appbossreport/getPerSupplierCurrentReceivable", (backend, body, ex) -> StartRoutes.wrap("getPerSupplierCurrentReceivable",
                balance(backend, period(body), "receivable", "perSupplier", "total_receivable")));

        b.route("appbossreport/getCustomerRanking", (backend, body, ex) ->
                StartRoutes.wrap("getCustomerRanking", ranking(backend, body, "customer")));
        b.route("appbossreport/getEmployeeRanking", (backend, body, ex) ->
                StartRoutes.wrap("getEmployeeRanking", ranking(backend, body, "employee")));
        b.route("appbossreport/getProductRanking", (backend, body, ex) ->
                StartRoutes.wrap("getProductRanking", ranking(backend, body, "product")));
    }

    // ---- the period ----

    /** {start, end} of the period asked, as "yyyy-MM-dd HH:mm:ss" texts (they compare as the times they name). */
    private static String[] period(JsonObject body) {
        String flag = StartRoutes.text(body, "timeFlag");
        Calendar from = Calendar.getInstance();
        if (flag.equals("day") || flag.equals("week") || flag.equals("month")) {
            if (flag.equals("week")) {
                from.add(Calendar.DATE, -((from.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            } else if (flag.equals("month")) {
                from.set(Calendar.DAY_OF_MONTH, 1);
            }
            return new String[]{day(from.getTime()) + " 00:00:00", day(new Date()) + " 24:00:00"};
        }
        String start = StartRoutes.text(body, "start_time");
        String end = StartRoutes.text(body, "end_time");
        if (start.length() < 10 || end.length() < 10) {
            throw new Backend.Failure(-1, "start_time or end_time is invalid");
        }
        return new String[]{start, end};
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time falls in the period. */
    private static boolean in(String[] period, String time) {
        return time.compareTo(period[0]) >= 0 && time.compareTo(period[1]) <= 0;
    }

    /** The days of the period from its first to its last, today at the latest, as "yyyy-MM-dd". */
    private static List<String> days(String[] period) {
        List<String> days = new ArrayList<>();
        Calendar at = Calendar.getInstance();
        try {
            at.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(period[0].substring(0, 10)));
        } catch (java.text.ParseException e) {
            throw new Backend.Failure(-1, "start_time is invalid");
        }
        String last = period[1].substring(0, 10).compareTo(day(new Date())) < 0 ? period[1].substring(0, 10) : day(new Date());
        for (String d = day(at.getTime()); d.compareTo(last) <= 0; at.add(Calendar.DATE, 1), d = day(at.getTime())) {
            days.add(d);
        }
        return days;
    }

    /** A date as "yyyy-MM-dd". */
    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    // ---- the home screen ----

    /** BossHomeResult.BossHomeBean of the period: sales, profit, cash, stock now, debts now and their change. */
    private static JsonObject survey(Backend backend, String[] period) {
        JsonObject sales = sales(backend, period, 0);
        JsonObject cash = cash(backend, period);
        JsonObject answer = new JsonObject();
        answer.add("sale_total_price", sales.get("total_price"));
        answer.add("sale_order_count", sales.get("ordernum"));
        answer.add("sale_customer_count", sales.get("customers"));
        answer.add("sale_profit", sales.get("profit"));
        answer.add("sale_profit_rate", sales.get("profit_rate"));
        answer.add("cashflow_total_income", cash.get("total_income"));
        answer.add("cashflow_in_income", cash.get("in_income"));
        answer.add("cashflow_out_income", cash.get("out_income"));
        int goods = 0;
        int skus = 0;
        for (JsonObject good : snapshot(backend, "goods")) {
            int held = 0;
            for (JsonObject sku : GoodsRoutes.inventories(good)) {
                held += held(sku) > 0 ? 1 : 0;
            }
            goods += held > 0 ? 1 : 0;
            skus += held;
        }
        answer.addProperty("inventory_total_price", money(stockAt(backend, period[1])));
        answer.addProperty("inventory_product_num", goods);
        answer.addProperty("inventory_sku_num", skus);
        for (String side : new String[]{"payable", "receivable"}) {
            double end = total(balances(backend, period[1]), side);
            answer.addProperty(side + "_total_price", money(end));
            answer.addProperty(side + "_delta_total", money(end - total(balances(backend, period[0]), side)));
        }
        answer.addProperty("now_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return answer;
    }

    // ---- sales and profit ----

    /** The sale orders and returns of the period (of one shop when shop is not 0), oldest first. */
    private static List<JsonObject> saleOrders(Backend backend, String[] period, long shop) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : live(backend, "orders")) {
            long type = number(order, "order_type");
            if ((type == 0 || type == 5) && in(period, StartRoutes.text(order, "gmt_created"))
                    && (shop == 0 || number(order, "shop_id") == shop)) {
                found.add(order);
            }
        }
        return found;
    }

    /** A sale's (1) or a return's (-1) direction. */
    private static int sign(JsonObject order) {
        return number(order, "order_type") == 5 ? -1 : 1;
    }

    /** The sale lines of an order: {product_id, product_name, inventory_id, quantity, amount} signed as the order. */
    private static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject goods : objects(order.get("sale_list"))) {
            for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                double quantity = sign(order) * Math.abs(decimal(sku, "quantity"));
                double discount = decimal(sku, "discount") != 0 ? decimal(sku, "discount") / 100 : 1; // 0 or none: no discount
                JsonObject line = new JsonObject();
                line.add("product_id", goods.get("product_id"));
                line.add("product_name", goods.get("product_name"));
                line.add("inventory_id", sku.get("inventory_id"));
                line.addProperty("quantity", quantity);
                line.addProperty("amount", quantity * decimal(sku, "standard_price") * discount);
                lines.add(line);
            }
        }
        return lines;
    }

    /** The cost of an order's lines at their SKUs' purchase prices, signed as the order. */
    private static double cost(Backend backend, JsonObject order) {
        double cost = 0;
        for (JsonObject line : lines(order)) {
            cost += decimal(line, "quantity") * purchasePrice(backend, number(line, "inventory_id"));
        }
        return cost;
    }

    /**
     * The figures of the period's sales of a shop (0: all): total_price (returns subtracted), ordernum (the sales),
     * customers (the sales' customers), profit, profit_rate (% of the total), avg_total_price (total per sale).
     */
    private static JsonObject sales(Backend backend, String[] period, long shop) {
        return figures(backend, saleOrders(backend, period, shop));
    }

    /** The figures {@link #sales} answers, of the sale orders and returns given. */
    private static JsonObject figures(Backend backend, List<JsonObject> orders) {
        double total = 0;
        double profit = 0;
        int count = 0;
        List<Long> customers = new ArrayList<>();
        for (JsonObject order : orders) {
            double price = decimal(order, "total_price");
            total += price;
            profit += price - cost(backend, order);
            if (sign(order) > 0) {
                count++;
                long customer = number(order, "customer_id");
                if (customer > 0 && !customers.contains(customer)) {
                    customers.add(customer);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total_price", money(total));
        answer.addProperty("ordernum", count);
        answer.addProperty("customers", customers.size());
        answer.addProperty("profit", money(profit));
        answer.addProperty("profit_rate", total == 0 ? 0 : money(profit / total * 100));
        answer.addProperty("avg_total_price", count == 0 ? 0 : money(total / count));
        return answer;
    }

    // ---- cash ----

    /** Money booked on accounts in the period, each entry {time, amount} signed as money in. */
    private static List<Object[]> cashEntries(Backend backend, String[] period) {
        List<Object[]> entries = new ArrayList<>();
        List<JsonObject> documents = live(backend, "orders");
        documents.addAll(live(backend, "cost_income_orders"));
        for (JsonObject document : documents) {
            String time = StartRoutes.text(document, "gmt_created");
            long type = number(document, "order_type");
            if (!in(period, time)) {
                continue;
            }
            for (JsonObject flow : objects(document.get("account_flow_list"))) {
                if (number(flow, "payment_type") != 2) {
                    entries.add(new Object[]{time, (type == 4 || type == 12 || type == 13 ? -1 : 1) * decimal(flow, "income")});
                }
            }
        }
        for (JsonObject settle : live(backend, "settle_orders")) {
            String time = StartRoutes.text(settle, "finish_dt");
            if (number(settle, "order_status") == 2 && in(period, time)) {
                entries.add(new Object[]{time, (number(settle, "pay_flag") == 1 ? -1 : 1) * decimal(settle, "settled_total")});
            }
        }
        return entries;
    }

    /** {total_income, in_income, out_income (negative)} of cash entries. */
    private static JsonObject cash(List<Object[]> entries) {
        double in = 0;
        double out = 0;
        for (Object[] entry : entries) {
            double amount = (Double) entry[1];
            in += Math.max(0, amount);
            out += Math.min(0, amount);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total_income", money(in + out));
        answer.addProperty("in_income", money(in));
        answer.addProperty("out_income", money(out));
        return answer;
    }

    /** {total_income, in_income, out_income} of the period. */
    private static JsonObject cash(Backend backend, String[] period) {
        return cash(cashEntries(backend, period));
    }

    /** The period's days with sales (rows {day, total_price}), profit ({day, profit}) or cash ({day, *_income}). */
    private static JsonArray flowDays(Backend backend, String[] period, String figure) {
        Map<String, List<JsonObject>> sold = new TreeMap<>();
        Map<String, List<Object[]>> paid = new TreeMap<>();
        if (figure.equals("cash")) {
            for (Object[] entry : cashEntries(backend, period)) {
                paid.computeIfAbsent(((String) entry[0]).substring(0, 10), d -> new ArrayList<>()).add(entry);
            }
        } else {
            for (JsonObject order : saleOrders(backend, period, 0)) {
                sold.computeIfAbsent(StartRoutes.text(order, "gmt_created").substring(0, 10), d -> new ArrayList<>()).add(order);
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<Object[]>> day : paid.entrySet()) {
            JsonObject row = cash(day.getValue());
            row.addProperty("day", day.getKey());
            rows.add(row);
        }
        for (Map.Entry<String, List<JsonObject>> day : sold.entrySet()) {
            String name = figure.equals("sales") ? "total_price" : "profit";
            JsonObject row = new JsonObject();
            row.addProperty("day", day.getKey());
            row.add(name, figures(backend, day.getValue()).get(name));
            rows.add(row);
        }
        return rows;
    }

    // ---- stock and debts ----

    /** The stock's value at the end of a time: today's quantities at cost, less the stock moves of orders since. */
    private static double stockAt(Backend backend, String time) {
        double value = 0;
        for (JsonObject good : snapshot(backend, "goods")) {
            for (JsonObject sku : GoodsRoutes.inventories(good)) {
                value += held(sku) * decimal(sku, "purchase_price");
            }
        }
        for (JsonObject order : live(backend, "orders")) {
            if (StartRoutes.text(order, "gmt_created").compareTo(time) > 0) {
                for (JsonObject move : objects(order.get("stock_moves"))) {
                    value -= decimal(move, "quantity") * purchasePrice(backend, number(move, "inventory_id"));
                }
            }
        }
        return value;
    }

    /**
     * Each contact's balance at the end of a time, keyed "customer id" or "supplier id" with [name, amount]:
     * what customers owe and what is owed to suppliers (positive).
     */
    private static Map<String, Object[]> balances(Backend backend, String time) {
        Map<String, Object[]> balances = new LinkedHashMap<>();
        for (JsonObject order : live(backend, "orders")) {
            long type = number(order, "order_type");
            boolean customer = type == 0 || type == 5 || type == 11;
            boolean supplier = type == 4 || type == 12 || type == 13;
            if (!customer && !supplier) {
                continue;
            }
            double owed = decimal(order, "debt");
            if (StartRoutes.text(order, "gmt_created").compareTo(time) > 0) {
                for (JsonObject flow : objects(order.get("account_flow_list"))) {
                    owed -= number(flow, "payment_type") == 2 ? decimal(flow, "income") : 0;
                }
            }
            add(balances, customer ? "customer" : "supplier", order, owed);
        }
        for (JsonObject settle : live(backend, "settle_orders")) {
            if (number(settle, "order_status") == 2 && StartRoutes.text(settle, "finish_dt").compareTo(time) > 0) {
                add(balances, number(settle, "pay_flag") == 1 ? "supplier" : "customer", settle, decimal(settle, "settled_total"));
            }
        }
        return balances;
    }

    /** Adds an amount to the balance of the document's customer or supplier (side), named as the first document names it. */
    private static void add(Map<String, Object[]> balances, String side, JsonObject document, double amount) {
        Object[] balance = balances.computeIfAbsent(side + " " + StartRoutes.text(document, side + "_id"),
                key -> new Object[]{StartRoutes.text(document, side + "_name"), 0.0});
        balance[1] = (Double) balance[1] + amount;
    }

    /** The receivable (customers' positive and suppliers' negative balances) or payable (the others) total. */
    private static double total(Map<String, Object[]> balances, String side) {
        double total = 0;
        for (Map.Entry<String, Object[]> balance : balances.entrySet()) {
            total += owed(balance, side);
        }
        return total;
    }

    /** What one balance adds to the receivable or payable side (0 when it stands on the other). */
    private static double owed(Map.Entry<String, Object[]> balance, String side) {
        double amount = (Double) balance.getValue()[1] * (balance.getKey().startsWith("customer") ? 1 : -1);
        return side.equals("receivable") ? Math.max(0, amount) : Math.max(0, -amount);
    }

    /**
     * {delta_total, end_total} of the stock, payable or receivable over the period, with under listName its
     * "daily" rows {date, figure} or the contacts' ("perCustomer", "perSupplier") {customer_name, figure} at its end.
     */
    private static JsonObject balance(Backend backend, String[] period, String side, String listName, String figure) {
        JsonArray rows = new JsonArray();
        if (listName.equals("daily")) {
            for (String day : days(period)) {
                JsonObject row = new JsonObject();
                row.addProperty("date", day);
                row.addProperty(figure, money(at(backend, side, day + " 24:00:00")));
                rows.add(row);
            }
        } else {
            for (Map.Entry<String, Object[]> balance : balances(backend, period[1]).entrySet()) {
                double owed = owed(balance, side);
                if (owed != 0 && balance.getKey().startsWith(listName.equals("perCustomer") ? "customer" : "supplier")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("customer_name", (String) balance.getValue()[0]);
                    row.addProperty(figure, money(owed));
                    rows.add(row);
                }
            }
        }
        double end = at(backend, side, period[1]);
        JsonObject answer = new JsonObject();
        answer.addProperty("delta_total", money(end - at(backend, side, period[0])));
        answer.addProperty("end_total", money(end));
        answer.add(listName, rows);
        return answer;
    }

    /** The stock value, receivable or payable total at the end of a time. */
    private static double at(Backend backend, String side, String time) {
        return side.equals("stock") ? stockAt(backend, time) : total(balances(backend, time), side);
    }

    // ---- rankings ----

    /** The period's rows of the shop asked by customer, employee or product, largest figure of the typeFlag first, one page. */
    private static JsonArray ranking(Backend backend, JsonObject body, String by) {
        String figure = null;
        for (String[] order : ORDERS) {
            if (order[0].equals(StartRoutes.text(body, "typeFlag"))) {
                figure = order[1];
            }
        }
        if (figure == null) {
            throw new Backend.Failure(-1, "typeFlag is invalid");
        }
        List<JsonObject> rows = by.equals("product") ? products(backend, body) : people(backend, body, by);
        String sortBy = figure;
        rows.sort((x, y) -> Double.compare(decimal(y, sortBy), decimal(x, sortBy)));
        int length = body.has("page_length") ? body.get("page_length").getAsInt() : rows.size();
        int page = body.has("page_number") ? Math.max(1, body.get("page_number").getAsInt()) : 1;
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * length; i < Math.min(rows.size(), page * length); i++) {
            answer.add(rows.get(i));
        }
        return answer;
    }

    /** The sales figures per customer (their customer_id) or per employee (employee_name), named by_name. */
    private static List<JsonObject> people(Backend backend, JsonObject body, String by) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject order : saleOrders(backend, period(body), number(body, "shop_id"))) {
            String key = StartRoutes.text(order, by.equals("customer") ? "customer_id" : "employee_name");
            if (!key.isEmpty() && !key.equals("0") && !key.equals("-1")) {
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(order);
                names.putIfAbsent(key, StartRoutes.text(order, by + "_name"));
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject row = figures(backend, group.getValue());
            row.remove("customers");
            row.addProperty(by + "_name", names.get(group.getKey()));
            rows.add(row);
        }
        return rows;
    }

    /** The sales figures per goods: quantity, total_price, profit and profit_rate of their lines. */
    private static List<JsonObject> products(Backend backend, JsonObject body) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject order : saleOrders(backend, period(body), number(body, "shop_id"))) {
            for (JsonObject line : lines(order)) {
                JsonObject row = rows.computeIfAbsent(StartRoutes.text(line, "product_id"), id -> {
                    JsonObject fresh = new JsonObject();
                    fresh.add("product_name", line.get("product_name"));
                    return fresh;
                });
                double amount = decimal(row, "total_price") + decimal(line, "amount");
                double profit = decimal(row, "profit") + decimal(line, "amount")
                        - decimal(line, "quantity") * purchasePrice(backend, number(line, "inventory_id"));
                row.addProperty("quantity", decimal(row, "quantity") + decimal(line, "quantity"));
                row.addProperty("total_price", money(amount));
                row.addProperty("profit", money(profit));
                row.addProperty("profit_rate", amount == 0 ? 0 : money(profit / amount * 100));
            }
        }
        return new ArrayList<>(rows.values());
    }

    // ---- what is kept ----

    /** A SKU's quantity over its warehouses. */
    private static double held(JsonObject sku) {
        double quantity = 0;
        for (JsonObject house : objects(sku.get("warehouse_list"))) {
            quantity += decimal(house, "quantity");
        }
        return quantity;
    }

    /** The purchase price (cost) of a kept SKU; 0 for one no longer kept. */
    private static double purchasePrice(Backend backend, long inventoryId) {
        for (JsonObject good : snapshot(backend, "goods")) {
            for (JsonObject sku : GoodsRoutes.inventories(good)) {
                if (number(sku, "inventory_id") == inventoryId) {
                    return decimal(sku, "purchase_price");
                }
            }
        }
        return 0;
    }

    /** The records of a kind that are not cancelled. */
    private static List<JsonObject> live(Backend backend, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : snapshot(backend, kind)) {
            if (number(record, "order_status") != 100) {
                found.add(record);
            }
        }
        return found;
    }

    private static List<JsonObject> snapshot(Backend backend, String kind) {
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private static List<JsonObject> objects(JsonElement element) {
        List<JsonObject> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    list.add(item.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static double decimal(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return 0;
        }
        try {
            return value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long number(JsonObject object, String name) {
        return (long) decimal(object, name);
    }

    /** An amount rounded to the cent. */
    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
