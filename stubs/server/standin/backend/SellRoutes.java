package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Routes of selling and of the documents core other parts share: the goods and inventory lists the order screens
 * read (from the goods kept under "goods", in the shape the goods add call sends), drafts and orders of every type
 * (kinds "drafts" and "orders", kept as sent, numbered, listed by type and state, found, turned from draft into
 * order, cancelled, paid), the customer's debt limit and last prices. seed-sell.json gives the pay settings.
 * A customer record carrying "new_order_flag": false is one the backend refuses new orders and credit for
 * (retcode 4119). Purchase documents are numbered, found, opened, paid, listed and shaped as PurchaseRoutes says
 * (its idField, named, opened, paid, states, shaped); the other parts adapt their documents through
 * Backend.share and Backend.after. A cancelled order gives back the stock it moved (StockRoutes.undo); states follow
 * what was paid; details name each line's goods and unit from the kept goods where the order did not.
 */
final class SellRoutes {

    /** The id fields orders and drafts are numbered under, as each document's result class reads it. */
    private static final String[] ID_FIELDS = {"sale_id", "purchase_summary_id", "adjust_id", "settle_id"};

    private SellRoutes() {
    }

    static void register(Backend b) throws IOException {
        b.load("seed-sell.json");

        // goods and inventory the order screens read
        b.route("inventory/search/detail", (backend, body, ex) -> body.has("product_name_search_string")
                && !body.get("product_name_search_string").isJsonNull() ? searchKeys(backend, body) : inventoryList(backend, body));
        b.route("inventory/search/byid", (backend, body, ex) -> inventoryQuantities(backend, body));
        b.route("transaction/sale/last_price", (backend, body, ex) -> lastPrices(backend, body));
        b.route("customer/debt_limited/check", (backend, body, ex) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("new_order_flag", orderAllowed(backend, body.get("customer_id")));
            return answer;
        });

        // drafts
        b.route("draft", (backend, body, ex) -> saveDraft(backend, body));
        b.route("draft/detail", (backend, body, ex) -> detail(backend, find(backend, "drafts", body)));
        b.route("draft/search", (backend, body, ex) -> search(backend, "drafts", body));
        b.route("draft/stat", (backend, body, ex) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("count", matching(backend, "drafts", body).size());
            return answer;
        });
        b.route("draft/delete", (backend, body, ex) -> {
            backend.kept("drafts").remove(find(backend, "drafts", body));
            return new JsonObject();
        });
        b.route("draft/delete/all", (backend, body, ex) -> {
            backend.kept("drafts").removeAll(matching(backend, "drafts", body));
            return new JsonObject();
        });

        // orders
        b.route("order/generate", (backend, body, ex) -> generate(backend, body));
        b.route("order/detail", (backend, body, ex) -> detail(backend, find(backend, "orders", body)));
        b.route("order/search", (backend, body, ex) -> search(backend, "orders", body));
        b.route("order/cancel", (backend, body, ex) -> {
            JsonObject order = find(backend, "orders", body);
            order.addProperty("order_status", 100);
            order.addProperty("cancel_status", 100);
            order.add("cancel_comment", body.get("cancel_comment"));
            order.addProperty("cancel_dt", now());
            order.addProperty("cancel_employee_name", backend.employeeName());
            StockRoutes.undo(backend, order);
            JsonObject answer = new JsonObject();
            answer.add("cancel_dt", order.get("cancel_dt"));
            return answer;
        });
        b.route("payment", (backend, body, ex) -> pay(backend, body));
        b.route("company/opened/query", (backend, body, ex) -> backend.seed().get("pay_opened"));
        b.route("thirdpartypay/list", (backend, body, ex) -> backend.seed().get("third_party_pay"));
    }

    // ---- goods and inventory ----

    /** The search keys (product id and name) of the goods whose name holds the text typed. */
    private static JsonArray searchKeys(Backend backend, JsonObject body) {
        String text = StartRoutes.text(body, "product_name_search_string");
        JsonArray keys = new JsonArray();
        for (JsonObject goods : snapshot(backend, "goods")) {
            if (StartRoutes.text(goods, "product_name").contains(text)) {
                JsonObject key = new JsonObject();
                key.add("product_id", goods.get("product_id"));
                key.add("product_name", goods.get("product_name"));
                keys.add(key);
            }
        }
        return keys;
    }

    /** One page of goods (InventoryListResult) in a category, matching the search text, held in the warehouse asked. */
    private static JsonObject inventoryList(Backend backend, JsonObject body) {
        long category = number(body, "category_id");
        String text = StartRoutes.text(body, "search_string");
        long warehouse = number(body, "warehouse_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : snapshot(backend, "goods")) {
            if (category > 0 && !inCategory(goods, category)) {
                continue;
            }
            if (!text.isEmpty() && !(StartRoutes.text(goods, "product_name").contains(text)
                    || StartRoutes.text(goods, "product_code").equals(text) || StartRoutes.text(goods, "product_number").equals(text))) {
                continue;
            }
            found.add(product(goods, warehouse));
        }
        int length = (int) Math.max(1, number(body, "page_length"));
        int from = (int) Math.max(0, number(body, "page_number")) * length;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + length); i++) {
            page.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", String.valueOf(found.size()));
        answer.addProperty("next_page", from + length < found.size());
        answer.add("product_list", page);
        return answer;
    }

    private static boolean inCategory(JsonObject goods, long category) {
        JsonElement categories = goods.get("category_ids");
        if (categories != null && categories.isJsonArray()) {
            for (JsonElement item : categories.getAsJsonArray()) {
                if (item.isJsonObject() && number(item.getAsJsonObject(), "category_id") == category) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A kept goods record (the goods add call's shape) in the shape the order screens' inventory list reads: one
     * entry per inventory (GoodsRoutes.inventories: a goods without SKUs is its own single one), each with its
     * warehouses; a warehouse stock kept without batches stands as one batch of that stock. warehouse > 0 keeps that
     * warehouse only.
     */
    static JsonObject product(JsonObject goods, long warehouse) {
        JsonObject product = new JsonObject();
        for (String field : new String[]{"product_id", "product_name", "product_code", "product_number", "quantity", "cost_keep",
                "guarantee_period", "guarantee_period_type", "advent", "advent_type"}) {
            if (goods.has(field)) {
                product.add(field, goods.get(field));
            }
        }
        product.addProperty("unit_name", StartRoutes.text(goods, "unit"));
        JsonElement pictures = goods.get("pic_src_list");
        product.addProperty("pic_src", pictures != null && pictures.isJsonArray() && pictures.getAsJsonArray().size() > 0
                ? pictures.getAsJsonArray().get(0).getAsString() : "");
        product.addProperty("standard_price_range", StartRoutes.text(goods, "standard_price"));
        product.addProperty("purchase_price_range", StartRoutes.text(goods, "purchase_price"));
        product.addProperty("stock_price_range", StartRoutes.text(goods, "purchase_price"));
        product.addProperty("isStocked", shelved(goods, "product_shelves"));
        JsonArray entries = new JsonArray();
        for (JsonObject sku : GoodsRoutes.inventories(goods)) {
            JsonObject entry = new JsonObject();
            for (String field : new String[]{"inventory_id", "sku_name", "product_code", "product_number", "quantity"}) {
                if (sku.has(field)) {
                    entry.add(field, sku.get(field));
                }
            }
            entry.addProperty("no_sku_flag", sku.has("no_sku_flag"));
            entry.addProperty("master_unit", StartRoutes.text(goods, "unit"));
            entry.addProperty("standard_price", StartRoutes.text(sku, "standard_price"));
            entry.addProperty("purchase_price", StartRoutes.text(sku, "purchase_price"));
            entry.addProperty("stock_price", StartRoutes.text(sku, "purchase_price").isEmpty() ? "0" : StartRoutes.text(sku, "purchase_price"));
            entry.addProperty("hasStockPrice", !StartRoutes.text(sku, "purchase_price").isEmpty());
            entry.addProperty("shelves", shelved(sku, "inventory_shelves"));
            entry.add("assist_unit_list", array(sku.get("assist_unit_list")));
            JsonArray warehouses = new JsonArray();
            for (JsonObject kept : objects(sku.get("warehouse_list"))) {
                if (warehouse > 0 && number(kept, "warehouse_id") != warehouse) {
                    continue;
                }
                JsonObject stock = kept.deepCopy();
                if (number(stock, "warehouse_inventory_id") <= 0) {
                    stock.add("warehouse_inventory_id", stock.get("warehouse_id"));
                }
                if (objects(stock.get("batch_list")).isEmpty()) {
                    JsonObject batch = new JsonObject();
                    batch.addProperty("batch_id", 0);
                    batch.addProperty("warehouse_inventory_batch_id", 0);
                    batch.addProperty("batch_name", "");
                    batch.add("quantity", stock.get("quantity"));
                    JsonArray batches = new JsonArray();
                    batches.add(batch);
                    stock.add("batch_list", batches);
                }
                warehouses.add(stock);
            }
            entry.add("warehouse_list", warehouses);
            entries.add(entry);
        }
        product.add("inventory_list", entries);
        return product;
    }

    /** A shelves flag as kept (absent: on the shelves). */
    private static boolean shelved(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() || value.getAsBoolean();
    }

    /** Stock of the inventories asked, as the JSON text OrderInventoryListResult reads: {id: {quantity, batch_list}}. */
    private static JsonObject inventoryQuantities(Backend backend, JsonObject body) {
        long warehouse = number(body, "warehouse_id");
        JsonObject byId = new JsonObject();
        for (JsonElement id : array(body.get("inventory_id_list"))) {
            JsonObject sku = inventory(backend, id.getAsLong());
            if (sku == null) {
                continue;
            }
            JsonObject entry = new JsonObject();
            JsonArray batches = new JsonArray();
            for (JsonObject stock : objects(sku.get("warehouse_list"))) {
                if (warehouse <= 0 || number(stock, "warehouse_id") == warehouse) {
                    entry.add("quantity", stock.get("quantity"));
                    for (JsonObject batch : objects(stock.get("batch_list"))) {
                        batches.add(batch);
                    }
                }
            }
            entry.add("batch_list", batches);
            byId.add(id.getAsString(), entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("inventory_list", byId.toString());
        return answer;
    }

    /** The SKU entry (in the inventory list shape) of an inventory id, or null. */
    private static JsonObject inventory(Backend backend, long id) {
        for (JsonObject goods : snapshot(backend, "goods")) {
            for (JsonElement sku : product(goods, -1).getAsJsonArray("inventory_list")) {
                if (number(sku.getAsJsonObject(), "inventory_id") == id) {
                    return sku.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The goods record holding an inventory id, or null. */
    private static JsonObject goodsOf(Backend backend, long inventoryId) {
        for (JsonObject goods : snapshot(backend, "goods")) {
            for (JsonObject sku : GoodsRoutes.inventories(goods)) {
                if (number(sku, "inventory_id") == inventoryId) {
                    return goods;
                }
            }
        }
        return null;
    }

    /** The price each inventory was last sold at to the customer, as JSON text keyed by inventory id. */
    private static JsonObject lastPrices(Backend backend, JsonObject body) {
        long customer = number(body, "customer_id");
        JsonObject byId = new JsonObject();
        for (JsonElement id : array(body.get("inventory_id_list"))) {
            for (JsonObject order : snapshot(backend, "orders")) {
                if (number(order, "order_type") != 0 || number(order, "customer_id") != customer || number(order, "order_status") == 100) {
                    continue;
                }
                for (JsonObject goods : objects(order.get("sale_list"))) {
                    for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                        if (number(sku, "inventory_id") == id.getAsLong()) {
                            JsonObject price = new JsonObject();
                            price.add("price", sku.get("standard_price"));
                            byId.add(id.getAsString(), price);
                        }
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("last_price", byId.toString());
        return answer;
    }

    /** A sale or a pre-sale (order types 0 and 11): the documents the debt limit applies to. */
    private static boolean sale(JsonObject document) {
        return document.has("order_type") && (number(document, "order_type") == 0 || number(document, "order_type") == 11);
    }

    /** False when the customer's record says the backend takes no new order (or credit) from it. */
    private static boolean orderAllowed(Backend backend, JsonElement customerId) {
        if (customerId == null || customerId.isJsonNull()) {
            return true;
        }
        for (JsonObject customer : snapshot(backend, "customers")) {
            if (StartRoutes.text(customer, "customer_id").equals(customerId.getAsString())) {
                return !customer.has("new_order_flag") || customer.get("new_order_flag").getAsBoolean();
            }
        }
        return true;
    }

    // ---- drafts and orders ----

    /** Keeps a draft: a new number, or the draft of the number sent replaced. */
    private static JsonObject saveDraft(Backend backend, JsonObject body) {
        JsonObject old = lookup(backend, "drafts", body);
        if (old != null) {
            backend.kept("drafts").remove(old);
            for (String field : new String[]{"order_number", "gmt_created"}) {
                body.add(field, old.get(field));
            }
            body.add(idField(body), old.get(idField(body)));
            backend.kept("drafts").add(body);
        } else {
            number(backend, "drafts", body);
        }
        body.addProperty("order_status", -1);
        body.addProperty("gmt_modified", now());
        return ids(body);
    }

    /**
     * Keeps an order as sent, numbered, unpaid. A number of a kept draft turns that draft into the order. A sale for
     * a customer the backend takes no new order from is refused with 4119.
     */
    private static JsonObject generate(Backend backend, JsonObject body) {
        if (sale(body) && !orderAllowed(backend, body.get("customer_id"))) {
            throw new Backend.Failure(4119, "customer debt limited");
        }
        JsonObject draft = lookup(backend, "drafts", body);
        if (draft != null) {
            backend.kept("drafts").remove(draft);
            body.add("order_number", draft.get("order_number"));
            body.add(idField(body), draft.get(idField(body)));
            body.addProperty("gmt_created", now());
            backend.kept("orders").add(body);
        } else {
            number(backend, "orders", body);
        }
        // unpaid; a pre-sale (order type 11) stands so until its advance payment comes, and is not yet delivered
        body.addProperty("order_status", 0);
        body.addProperty("payment", "0");
        body.addProperty("pay_status", 0);
        body.addProperty("cancel_status", 0);
        body.addProperty("finish_status", 0);
        body.addProperty("sale_time", StartRoutes.text(body, "gmt_created"));
        PurchaseRoutes.opened(body);
        return ids(body);
    }

    /**
     * Records a payment on its order as sent: its account and finance rows join the order's (ContactRoutes reads the
     * order's debt flow, account_flow/order/list, from them). The credit (payment type 2) row the app sends is what
     * stays owed: when it is not 0 the order stands on credit with that debt, otherwise it is paid. Credit for a
     * customer the backend refuses it to fails with 4119. A pre-sale with an advance received (a payment row other
     * than credit with an income) stands paid and not yet delivered (order_status 1, finish_status 0).
     */
    private static JsonObject pay(Backend backend, JsonObject body) {
        JsonObject order = find(backend, "orders", body);
        double credit = 0;
        double received = 0;
        for (JsonObject flow : objects(body.get("account_flow_list"))) {
            if (number(flow, "payment_type") == 2 && flow.has("income")) {
                credit = flow.get("income").getAsDouble();
            } else if (flow.has("income") && flow.get("income").isJsonPrimitive()) {
                received += flow.get("income").getAsDouble();
            }
        }
        if (credit != 0 && sale(order) && !orderAllowed(backend, order.get("customer_id"))) {
            throw new Backend.Failure(4119, "customer debt limited");
        }
        for (String[] list : new String[][]{{"account_flow_list", "account_flow_list"}, {"finance_account_list", "finance_flow_list"}}) {
            JsonArray rows = array(order.get(list[1])).deepCopy();
            rows.addAll(array(body.get(list[0])));
            order.add(list[1], rows);
        }
        if (!order.has("first_pay_dt")) {
            order.addProperty("first_pay_dt", now());
        }
        if (number(order, "order_type") == 11) {
            if (received != 0 && number(order, "order_status") == 0) {
                order.addProperty("order_status", 1);
            }
            return new JsonObject();
        }
        order.addProperty("debt", credit);
        order.addProperty("order_status", credit != 0 ? 0 : 1);
        order.addProperty("payment", credit != 0 ? "2" : "1");
        order.addProperty("pay_status", credit != 0 ? 0 : 1);
        order.addProperty("set_pay_dt", now());
        order.addProperty("set_pay_employee_name", backend.employeeName());
        PurchaseRoutes.paid(order, credit);
        return new JsonObject();
    }

    /** A kept draft or order in the shape the detail classes read (their names of the fields sent). */
    private static JsonObject detail(Backend backend, JsonObject kept) {
        JsonObject detail = kept.deepCopy();
        rename(detail, "discount_price", "discountprice");
        rename(detail, "adjustment_value", "adjustmentvalue");
        for (JsonObject goods : objects(detail.get("sale_list"))) {
            // a goods sent without its name is named from the kept goods of its first line
            List<JsonObject> lines = objects(goods.get("sale_sku_list"));
            JsonObject keptGoods = lines.isEmpty() ? null : goodsOf(backend, number(lines.get(0), "inventory_id"));
            if (keptGoods != null && StartRoutes.text(goods, "product_name").isEmpty()) {
                goods.add("product_name", keptGoods.get("product_name"));
            }
            // the lists name each line's goods (SaleOrderNameItem)
            rename(goods, "product_name", "name");
            if (objects(goods.get("sale_sku_list")).size() == 1) {
                goods.add("number", objects(goods.get("sale_sku_list")).get(0).get("quantity"));
            }
            for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                JsonObject known = inventory(backend, number(sku, "inventory_id"));
                if (!sku.has("price")) {
                    sku.add("price", sku.get("standard_price"));
                }
                if (number(kept, "order_type") == 11) {
                    // a pre-sale's quantities: what was ordered, none of it delivered by this stand-in
                    rename(sku, "quantity", "presale_quantity");
                    rename(sku, "quantity", "unfinish_quantity");
                }
                if (known != null) {
                    sku.add("sku_value_name", known.get("sku_name"));
                    sku.add("product_code", known.get("product_code"));
                    sku.add("product_number", known.get("product_number"));
                    JsonObject owner = goodsOf(backend, number(sku, "inventory_id"));
                    goods.add("product_number", owner.get("product_number"));
                    goods.add("product_code", owner.get("product_code"));
                }
                for (JsonObject stock : objects(sku.get("warehouse_sku_list"))) {
                    for (JsonObject warehouse : snapshot(backend, "warehouses")) {
                        if (StartRoutes.text(warehouse, "warehouse_name").equals(StartRoutes.text(stock, "warehouse_name"))) {
                            stock.add("warehouse_id", warehouse.get("warehouse_id"));
                        }
                    }
                    if (!stock.has("quantity")) {
                        stock.add("quantity", stock.get("warehouse_quantity"));
                    }
                }
                // the unit of a line: the one sent with it, else the master unit of its kept goods
                JsonObject owner = goodsOf(backend, number(sku, "inventory_id"));
                List<JsonObject> stocks = objects(sku.get("warehouse_sku_list"));
                String unit = !stocks.isEmpty() && !StartRoutes.text(stocks.get(0), "master_unitname").isEmpty()
                        ? StartRoutes.text(stocks.get(0), "master_unitname") : owner == null ? "" : StartRoutes.text(owner, "unit");
                for (JsonObject stock : stocks) {
                    if (StartRoutes.text(stock, "master_unitname").isEmpty() && !unit.isEmpty()) {
                        stock.addProperty("master_unitname", unit);
                    }
                }
                if (StartRoutes.text(sku, "unit_name").isEmpty() && !unit.isEmpty()) {
                    sku.addProperty("unit_name", unit);
                }
            }
        }
        PurchaseRoutes.shaped(detail);
        return detail;
    }

    /** One page of drafts or orders matching the type, states, customer and search text asked, newest first. */
    private static JsonObject search(Backend backend, String kind, JsonObject body) {
        List<JsonObject> found = matching(backend, kind, body);
        int length = (int) Math.max(1, number(body, "page_length"));
        int from = (int) Math.max(0, number(body, "page_number")) * length;
        JsonArray page = new JsonArray();
        for (int i = found.size() - 1 - from; i >= Math.max(0, found.size() - from - length); i--) {
            page.add(detail(backend, found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("total_order_list", page);
        answer.addProperty("count", found.size());
        answer.addProperty("next_page", from + length < found.size());
        return answer;
    }

    private static List<JsonObject> matching(Backend backend, String kind, JsonObject body) {
        List<JsonObject> found = new ArrayList<>();
        String text = StartRoutes.text(body, "search_string");
        String number = StartRoutes.text(body, "search_string_order_number");
        for (JsonObject record : snapshot(backend, kind)) {
            if (body.has("order_type") && number(body, "order_type") >= 0 && number(record, "order_type") != number(body, "order_type")) {
                continue;
            }
            if (number(body, "customer_id") > 0 && number(record, "customer_id") != number(body, "customer_id")) {
                continue;
            }
            if (kind.equals("orders") && !(PurchaseRoutes.idField(body) != null ? PurchaseRoutes.states(record, body) : states(record, body))) {
                continue;
            }
            if (!text.isEmpty() && !StartRoutes.text(record, "order_number").contains(text)
                    && !StartRoutes.text(record, "customer_name").contains(text)) {
                continue;
            }
            if (!number.isEmpty() && !StartRoutes.text(record, "order_number").contains(number)) {
                continue;
            }
            found.add(record);
        }
        return found;
    }

    /**
     * The order, pay and payment states asked (-1 or absent: any); no_cancel_all 1 leaves cancelled orders out. For
     * pre-sales the lists ask order_status 2 for the ones under way (not cancelled, paid or not, not finished:
     * finish_status 3) and 1 for the finished ones.
     */
    private static boolean states(JsonObject order, JsonObject body) {
        if (number(order, "order_type") == 11 && body.has("order_status")) {
            long asked = number(body, "order_status");
            boolean live = number(order, "order_status") != 100;
            if (asked == 2 && !(live && number(order, "finish_status") != 3)
                    || asked == 1 && !(live && number(order, "finish_status") == 3)
                    || (asked == 0 || asked == 100) && number(order, "order_status") != asked) {
                return false;
            }
            return true;
        }
        for (String field : new String[]{"order_status", "payment", "pay_status"}) {
            if (body.has(field) && number(body, field) != -1 && number(order, field) != number(body, field)) {
                return false;
            }
        }
        return !(number(body, "no_cancel_all") == 1 && number(order, "order_status") == 100);
    }

    /** The kept draft or order an id of the body names, or a 4004 failure. */
    private static JsonObject find(Backend backend, String kind, JsonObject body) {
        JsonObject record = lookup(backend, kind, body);
        if (record == null) {
            throw new Backend.Failure(4004, "order not found");
        }
        return record;
    }

    private static JsonObject lookup(Backend backend, String kind, JsonObject body) {
        for (JsonObject record : snapshot(backend, kind)) {
            if (PurchaseRoutes.named(record, body)) {
                return record;
            }
        }
        for (String field : ID_FIELDS) {
            long id = number(body, field);
            if (id > 0) {
                for (JsonObject record : snapshot(backend, kind)) {
                    if (number(record, field) == id) {
                        return record;
                    }
                }
            }
        }
        // a pre-sale is numbered under sale_id; its cancel and advance payment name it pre_sale_id
        long preSale = number(body, "pre_sale_id");
        if (preSale > 0 && (!body.has("order_type") || number(body, "order_type") == 11 || number(body, "order_type") == -1)) {
            for (JsonObject record : snapshot(backend, kind)) {
                if (number(record, "order_type") == 11 && number(record, "sale_id") == preSale) {
                    return record;
                }
            }
        }
        return null;
    }

    /** The id field a document is numbered under: the first of ID_FIELDS it carries, else sale_id. */
    private static String idField(JsonObject body) {
        String purchase = PurchaseRoutes.idField(body);
        if (purchase != null) {
            return purchase;
        }
        for (String field : ID_FIELDS) {
            if (body.has(field)) {
                return field;
            }
        }
        return ID_FIELDS[0];
    }

    private static void number(Backend backend, String kind, JsonObject body) {
        long id = backend.keep(kind, body, idField(body));
        body.addProperty("order_number", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + id);
        body.addProperty("gmt_created", now());
        body.addProperty("employee_name", backend.employeeName());
    }

    private static JsonObject ids(JsonObject record) {
        JsonObject answer = new JsonObject();
        answer.add(idField(record), record.get(idField(record)));
        answer.add("order_number", record.get("order_number"));
        answer.add("gmt_created", record.get("gmt_created"));
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- JSON helpers ----

    private static void rename(JsonObject object, String from, String to) {
        if (object.has(from) && !object.has(to)) {
            object.add(to, object.get(from));
        }
    }

    private static long number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (long) value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> objects(JsonElement element) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : array(element)) {
            if (item.isJsonObject()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> snapshot(Backend backend, String kind) {
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
