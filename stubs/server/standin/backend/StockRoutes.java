package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Routes of stocktaking, allocation and loss: the stock of goods in the two warehouses of an allocation
 * (inventory/transfer/detail) and the allocation list (transaction/sale/search), both read from what is kept under
 * "goods" and "orders". The documents themselves go through the shared document routes of SellRoutes (draft,
 * order/generate, order/search, order/detail, order/cancel, ...); {@link #after} gives what those answer for the
 * stock documents (server order types 17 stocktaking, 6 allocation, 3 loss) in the shapes their classes read.
 * Stock follows the orders: {@link #apply} changes the stock the kept goods carry by an order's lines, and
 * {@link #undo} gives it back when the order is cancelled.
 */
final class StockRoutes {

    /** Server order types of the stock documents. */
    static final long STOCKTAKING = 17;
    static final long ALLOCATION = 6;
    static final long LOSS = 3;

    private StockRoutes() {
    }

    static void register(Backend b) {
        for (String path : new String[]{"draft", "order/generate", "order/search", "draft/search", "order/detail",
                "draft/detail", "inventory/search/detail"}) {
            b.after(path, (backend, body, answer) -> after(path, backend, body, answer));
        }
        b.route("inventory/transfer/detail", (backend, body, ex) -> transferStock(backend, body));
        b.route("transaction/sale/search", (backend, body, ex) -> allocationList(backend, body));
    }

    /**
     * What a shared document route answers for a stock document, given the body it got and its own answer: every
     * answer of order/generate, draft, order/search, draft/search, order/detail, draft/detail and
     * inventory/search/detail passes here (Backend.after). Other documents pass unchanged.
     * <ul>
     * <li>order/generate: a stocktaking, allocation or loss is done when it is made (the app says so at once), so it
     * is kept finished (order_status, finish_status 1, finish time and employee) and, having nothing to pay, settled
     * (payment, pay_status 1); a loss waits for review instead when the shop's cashier setting loss_flag is on, not
     * done and out of the stock. Each keeps who made it. Then the order's stock change is applied ({@link #apply});</li>
     * <li>draft, order/generate of a stocktaking: its result reads gmt_created as a number (StockTakingResult);</li>
     * <li>order/search, draft/search: list rows of a stocktaking or loss name their warehouse and goods
     * (warehouse_name, sale_list[].name);</li>
     * <li>order/detail, draft/detail: a stocktaking's warehouses get the warehouse_id and warehouse_name of their
     * warehouse_inventory_id; an allocation is answered in the product_list shape AllocationOrderDetailResult reads
     * (out warehouse negative, in warehouse positive); a loss's warehouses carry their quantity as number;</li>
     * <li>inventory/search/detail of an allocation (call_out_warehouse_id, tuning_in_warehouse_id): only the stock of
     * the two warehouses, each marked with its side.</li>
     * </ul>
     */
    static Object after(String path, Backend backend, JsonObject body, Object answer) {
        switch (path) {
            case "order/generate":
                if (isStock(body) && !body.has("employee_name")) {
                    body.addProperty("employee_name", backend.employeeName());
                }
                if (isStock(body) && !(number(body, "order_type") == LOSS && lossReviewed(backend))) {
                    body.addProperty("order_status", 1);
                    body.addProperty("payment", "1");
                    body.addProperty("pay_status", 1);
                    body.addProperty("finish_status", 1);
                    body.addProperty("finish_dt", now());
                    body.addProperty("finish_employee_name", backend.employeeName());
                }
                numericTime(body, answer);
                apply(backend, body);
                break;
            case "draft":
                numericTime(body, answer);
                break;
            case "order/search":
            case "draft/search":
                for (JsonObject row : objects(((JsonObject) answer).get("total_order_list"))) {
                    listRow(backend, row);
                }
                break;
            case "order/detail":
            case "draft/detail":
                detail(backend, (JsonObject) answer);
                break;
            case "inventory/search/detail":
                if (answer instanceof JsonObject) {
                    allocationSides(body, (JsonObject) answer);
                }
                break;
            default:
                break;
        }
        return answer;
    }

    /** True when the shop has losses reviewed before they leave the stock (cashier setting loss_flag). */
    private static boolean lossReviewed(Backend backend) {
        JsonElement settings = backend.seed().get("settings");
        JsonElement cashier = settings != null && settings.isJsonObject() ? settings.getAsJsonObject().get("cashier") : null;
        JsonElement flag = cashier != null && cashier.isJsonObject() ? cashier.getAsJsonObject().get("loss_flag") : null;
        return flag != null && flag.isJsonPrimitive() && flag.getAsBoolean();
    }

    private static boolean isStock(JsonObject document) {
        long type = number(document, "order_type");
        return type == STOCKTAKING || type == ALLOCATION || type == LOSS;
    }

    /** A stocktaking's id answer: gmt_created as a number of milliseconds. */
    private static void numericTime(JsonObject body, Object answer) {
        if (number(body, "order_type") == STOCKTAKING && answer instanceof JsonObject) {
            ((JsonObject) answer).addProperty("gmt_created", System.currentTimeMillis());
        }
    }

    // ---- lists and details of the shared routes ----

    /** A stocktaking or loss row: the name of its first warehouse and of each goods. */
    private static void listRow(Backend backend, JsonObject row) {
        long type = number(row, "order_type");
        if (type != STOCKTAKING && type != LOSS) {
            return;
        }
        for (JsonObject goods : objects(row.get("sale_list"))) {
            goods.add("name", goods.get("product_name"));
            for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                for (JsonObject stock : objects(sku.get("warehouse_sku_list"))) {
                    if (!row.has("warehouse_name")) {
                        row.addProperty("warehouse_name", warehouseName(backend, sku, stock));
                    }
                }
            }
        }
    }

    private static void detail(Backend backend, JsonObject detail) {
        long type = number(detail, "order_type");
        if (type == STOCKTAKING) {
            for (JsonObject goods : objects(detail.get("sale_list"))) {
                for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                    for (JsonObject stock : objects(sku.get("warehouse_sku_list"))) {
                        long warehouse = warehouseId(backend, sku, stock);
                        stock.addProperty("warehouse_id", warehouse);
                        stock.addProperty("warehouse_name", warehouseName(backend, warehouse));
                    }
                }
            }
        } else if (type == ALLOCATION) {
            allocationDetail(detail);
        } else if (type == LOSS) {
            for (JsonObject goods : objects(detail.get("sale_list"))) {
                for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                    for (JsonObject stock : objects(sku.get("warehouse_sku_list"))) {
                        // the batches carry the quantity when there are any (the detail adds them to number)
                        stock.add("number", objects(stock.get("batch_list")).isEmpty() ? stock.get("warehouse_quantity") : new JsonPrimitive(0));
                    }
                }
            }
        }
    }

    /**
     * An allocation as sent (sale_list, sale_sku_list, warehouse_sku_list with the out and in warehouse of each
     * line) in the detail's shape: product_list, sku_list, warehouse_list where the out warehouse goes minus the
     * quantity and the in warehouse plus it, and the two warehouse names of the order.
     */
    private static void allocationDetail(JsonObject detail) {
        JsonArray products = new JsonArray();
        for (JsonObject goods : objects(detail.get("sale_list"))) {
            JsonObject product = new JsonObject();
            product.add("product_id", goods.get("product_id"));
            product.add("product_name", goods.get("product_name"));
            JsonArray skus = new JsonArray();
            for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                JsonObject entry = new JsonObject();
                entry.add("inventory_id", sku.get("inventory_id"));
                entry.add("sku_name", sku.has("sku_value_name") ? sku.get("sku_value_name") : sku.get("sku_name"));
                JsonArray warehouses = new JsonArray();
                for (JsonObject line : objects(sku.get("warehouse_sku_list"))) {
                    warehouses.add(side(line, "out", -1));
                    warehouses.add(side(line, "in", 1));
                    if (!detail.has("allocate_warehouse_name_out")) {
                        detail.add("allocate_warehouse_name_out", line.get("out_warehouse_name"));
                        detail.add("allocate_warehouse_name_in", line.get("in_warehouse_name"));
                    }
                }
                entry.add("warehouse_list", warehouses);
                skus.add(entry);
            }
            product.add("sku_list", skus);
            products.add(product);
        }
        detail.add("product_list", products);
    }

    /** One side of an allocation line: its warehouse and the quantity (or the batches) signed. */
    private static JsonObject side(JsonObject line, String side, int sign) {
        JsonObject warehouse = new JsonObject();
        warehouse.add("warehouse_id", line.get(side + "_warehouse_id"));
        warehouse.add("warehouse_name", line.get(side + "_warehouse_name"));
        JsonArray batches = new JsonArray();
        for (JsonObject batch : objects(line.get("batch_list"))) {
            if (number(batch, "batch_id") > 0) {
                JsonObject signed = batch.deepCopy();
                signed.addProperty("quantity", sign * batch.get("quantity").getAsDouble());
                batches.add(signed);
            }
        }
        // the detail adds the batch quantities to the warehouse's own
        warehouse.addProperty("quantity", batches.size() > 0 ? 0 : sign * quantity(line, "quantity"));
        warehouse.add("batch_list", batches);
        return warehouse;
    }

    /**
     * Of the goods listed for an allocation, the stock of the out and in warehouses only, marked the way the goods
     * picker reads them: the out warehouse with call_out_warehouse_id (tuning_in_warehouse_id -1), the in warehouse
     * with tuning_in_warehouse_id (call_out_warehouse_id -1). Without an in warehouse the warehouse asked is the out
     * one.
     */
    private static void allocationSides(JsonObject body, JsonObject answer) {
        long out = number(body, "call_out_warehouse_id");
        long in = number(body, "tuning_in_warehouse_id");
        if (number(body, "order_type") != ALLOCATION) {
            return;
        }
        if (out <= 0) {
            out = number(body, "warehouse_id");
        }
        for (JsonObject product : objects(answer.get("product_list"))) {
            for (JsonObject sku : objects(product.get("inventory_list"))) {
                JsonArray sides = new JsonArray();
                for (JsonObject stock : objects(sku.get("warehouse_list"))) {
                    long id = number(stock, "warehouse_id");
                    if (id == out) {
                        stock.addProperty("call_out_warehouse_id", out);
                        stock.addProperty("tuning_in_warehouse_id", -1);
                        sides.add(stock);
                    } else if (id == in) {
                        stock.addProperty("tuning_in_warehouse_id", in);
                        stock.addProperty("call_out_warehouse_id", -1);
                        sides.add(stock);
                    }
                }
                sku.add("warehouse_list", sides);
            }
        }
    }

    // ---- the routes of this part ----

    /**
     * The stock (AllocationInventoryListResult) of the inventories asked in each warehouse asked: quantity 0 and no
     * batches where a goods has no stock in that warehouse.
     */
    private static JsonObject transferStock(Backend backend, JsonObject body) {
        List<Long> inventories = longs(body.get("inventory_id_list"));
        List<Long> warehouses = longs(body.get("warehouse_id_list"));
        JsonArray products = new JsonArray();
        for (JsonObject goods : snapshot(backend, "goods")) {
            JsonObject product = SellRoutes.product(goods, -1);
            JsonArray skus = new JsonArray();
            for (JsonObject sku : objects(product.get("inventory_list"))) {
                if (!inventories.contains(number(sku, "inventory_id"))) {
                    continue;
                }
                JsonArray stocks = new JsonArray();
                for (long warehouse : warehouses) {
                    JsonObject stock = new JsonObject();
                    stock.addProperty("warehouse_id", warehouse);
                    stock.addProperty("quantity", 0);
                    stock.addProperty("warehouse_inventory_id", 0);
                    JsonArray batches = new JsonArray();
                    for (JsonObject kept : objects(sku.get("warehouse_list"))) {
                        if (number(kept, "warehouse_id") == warehouse) {
                            stock.add("quantity", kept.get("quantity"));
                            stock.add("warehouse_inventory_id", kept.get("warehouse_inventory_id"));
                            for (JsonObject batch : objects(kept.get("batch_list"))) {
                                JsonObject entry = batch.deepCopy();
                                entry.add("warehouse_inventory_id", kept.get("warehouse_inventory_id"));
                                batches.add(entry);
                            }
                        }
                    }
                    stock.add("batch_list", batches);
                    stocks.add(stock);
                }
                JsonObject entry = new JsonObject();
                entry.add("inventory_id", sku.get("inventory_id"));
                entry.add("warehouse_list", stocks);
                skus.add(entry);
            }
            if (skus.size() > 0) {
                JsonObject entry = new JsonObject();
                entry.add("product_id", product.get("product_id"));
                entry.add("inventory_list", skus);
                products.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("product_list", products);
        return answer;
    }

    /**
     * One page (AllocationOrderListResult) of the allocations in the states asked whose number or warehouses hold
     * the search text, newest first, each with its goods names, its two warehouses and its quantity.
     */
    private static JsonObject allocationList(Backend backend, JsonObject body) {
        String text = text(body, "search_string");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : snapshot(backend, "orders")) {
            if (number(order, "order_type") != ALLOCATION || !states(order, body)) {
                continue;
            }
            JsonObject row = order.deepCopy();
            double quantity = 0;
            for (JsonObject goods : objects(row.get("sale_list"))) {
                goods.add("name", goods.get("product_name"));
                for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                    for (JsonObject line : objects(sku.get("warehouse_sku_list"))) {
                        quantity += quantity(line, "quantity");
                        if (!row.has("allocate_warehouse_name_out")) {
                            row.add("allocate_warehouse_name_out", line.get("out_warehouse_name"));
                            row.add("allocate_warehouse_name_in", line.get("in_warehouse_name"));
                        }
                    }
                }
            }
            row.addProperty("allocate_warehouse_quantity", quantity);
            if (!row.has("gmt_modified")) {
                row.add("gmt_modified", row.get("gmt_created"));
            }
            if (text.isEmpty() || text(row, "order_number").contains(text) || text(row, "allocate_warehouse_name_out").contains(text)
                    || text(row, "allocate_warehouse_name_in").contains(text)) {
                found.add(row);
            }
        }
        int length = (int) Math.max(1, number(body, "page_length"));
        int from = (int) Math.max(0, number(body, "page_number")) * length;
        JsonArray page = new JsonArray();
        for (int i = found.size() - 1 - from; i >= Math.max(0, found.size() - from - length); i--) {
            page.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("total_order_list", page);
        answer.addProperty("count", found.size());
        answer.addProperty("next_page", from + length < found.size());
        return answer;
    }

    /** The order, pay and payment states asked (-1: any); no_cancel_all 1 leaves cancelled orders out. */
    private static boolean states(JsonObject order, JsonObject body) {
        for (String field : new String[]{"order_status", "payment", "pay_status"}) {
            if (body.has(field) && number(body, field) != -1 && number(order, field) != number(body, field)) {
                return false;
            }
        }
        return !(number(body, "no_cancel_all") == 1 && number(order, "order_status") == 100);
    }

    // ---- stock following the orders ----

    /**
     * Applies a kept order's stock change to the goods kept under "goods", line by line: a sale (order type 0),
     * purchase return (13) and loss (3) lower the stock of the line's SKU in the line's warehouse, a check-in (4) and
     * a sale return (5, unless its goods stay out of storage: in_storage false) raise it, an allocation (6) moves it
     * from the out to the in warehouse, a stocktaking (17) sets it to the count (what was held when counted plus the
     * difference sent). A stock document not finished (a loss held for review), a pre-sale, a pre-check-in and any
     * other document change nothing. What was applied is written on the order as stock_moves: [{inventory_id,
     * warehouse_id, quantity: the signed change}] (and batch_id where a batch the warehouse keeps changed with it).
     */
    static void apply(Backend backend, JsonObject order) {
        long type = number(order, "order_type");
        if (order.has("stock_moves") || isStock(order) && number(order, "finish_status") != 1
                || type != 0 && type != 3 && type != 4 && type != 5 && type != 6 && type != 13 && type != 17
                || type == 5 && order.has("in_storage") && order.get("in_storage").isJsonPrimitive()
                && !order.get("in_storage").getAsBoolean()) {
            return;
        }
        JsonArray moves = new JsonArray();
        synchronized (backend.kept("goods")) {
            for (JsonObject goods : objects(order.get("buy_list"))) {
                for (JsonObject sku : objects(goods.get("buy_sku_list"))) {
                    for (JsonObject stock : objects(sku.get("warehouse_list"))) {
                        double quantity = Math.abs(quantity(stock, "quantity"));
                        move(backend, moves, number(sku, "inventory_id"), number(stock, "warehouse_id"),
                                type == 13 ? -quantity : quantity, batch(stock));
                    }
                }
            }
            for (JsonObject goods : objects(order.get("sale_list"))) {
                for (JsonObject sku : objects(goods.get("sale_sku_list"))) {
                    long inventory = number(sku, "inventory_id");
                    for (JsonObject stock : objects(sku.get("warehouse_sku_list"))) {
                        if (type == ALLOCATION) {
                            double quantity = Math.abs(quantity(stock, "quantity"));
                            move(backend, moves, inventory, number(stock, "out_warehouse_id"), -quantity, batch(stock));
                            move(backend, moves, inventory, number(stock, "in_warehouse_id"), quantity, batch(stock));
                        } else if (type == STOCKTAKING) {
                            long warehouse = warehouseId(backend, sku, stock);
                            JsonObject held = warehouse > 0 ? held(backend, inventory, warehouse, false) : null;
                            double counted = quantity(stock, "warehouse_original_quantity") + quantity(stock, "warehouse_quantity");
                            move(backend, moves, inventory, warehouse, counted - (held == null ? 0 : quantity(held, "quantity")), batch(stock));
                        } else {
                            double quantity = Math.abs(quantity(stock, "warehouse_quantity"));
                            move(backend, moves, inventory, warehouseId(backend, sku, stock), type == 5 ? quantity : -quantity, batch(stock));
                        }
                    }
                }
            }
        }
        order.add("stock_moves", moves);
    }

    /**
     * Gives back the stock an order's stock_moves took or added, and removes them from the order. A stock document
     * so undone is no longer done: its finish_status becomes the cancelled state, 100.
     */
    static void undo(Backend backend, JsonObject order) {
        if (isStock(order)) {
            order.addProperty("finish_status", 100);
        }
        synchronized (backend.kept("goods")) {
            for (JsonObject done : objects(order.get("stock_moves"))) {
                move(backend, null, number(done, "inventory_id"), number(done, "warehouse_id"), -quantity(done, "quantity"),
                        number(done, "batch_id"));
            }
        }
        order.remove("stock_moves");
    }

    /** The batch a line names (its first batch's batch_id), or 0. */
    private static long batch(JsonObject line) {
        List<JsonObject> batches = objects(line.get("batch_list"));
        return batches.isEmpty() ? 0 : number(batches.get(0), "batch_id");
    }

    /**
     * Changes the stock of an inventory (SKU) in a warehouse by {@code change}: the warehouse's entry (made when the
     * SKU has none there yet), the batch of that entry the line names, the SKU's quantity and the goods' quantity (a
     * quantity not kept counts as the sum of what its warehouses or SKUs hold). Records the move when {@code moves}
     * is given.
     */
    private static void move(Backend backend, JsonArray moves, long inventory, long warehouse, double change, long batchId) {
        if (warehouse <= 0 || change == 0) {
            return;
        }
        for (JsonObject goods : snapshot(backend, "goods")) {
            for (JsonObject sku : GoodsRoutes.inventories(goods)) {
                if (number(sku, "inventory_id") != inventory) {
                    continue;
                }
                JsonObject holder = sku.has("no_sku_flag") ? goods : sku;
                double goodsBefore = total(goods);
                holder.add("quantity", amount(total(holder) + change));
                if (holder != goods) {
                    goods.add("quantity", amount(goodsBefore + change));
                }
                JsonObject house = held(backend, inventory, warehouse, true);
                house.add("quantity", amount(quantity(house, "quantity") + change));
                boolean batchMoved = false;
                for (JsonObject batch : objects(house.get("batch_list"))) {
                    if (batchId > 0 && number(batch, "batch_id") == batchId && !batchMoved) {
                        batch.add("quantity", amount(quantity(batch, "quantity") + change));
                        batchMoved = true;
                    }
                }
                if (moves != null) {
                    JsonObject done = new JsonObject();
                    done.addProperty("inventory_id", inventory);
                    done.addProperty("warehouse_id", warehouse);
                    done.add("quantity", amount(change));
                    if (batchMoved) {
                        done.addProperty("batch_id", batchId);
                    }
                    moves.add(done);
                }
                return;
            }
        }
    }

    /**
     * The kept stock entry (warehouse_list member) of an inventory in a warehouse; when it has none, null, or with
     * {@code make} a new empty one added to it.
     */
    private static JsonObject held(Backend backend, long inventory, long warehouse, boolean make) {
        for (JsonObject goods : snapshot(backend, "goods")) {
            for (JsonObject sku : GoodsRoutes.inventories(goods)) {
                if (number(sku, "inventory_id") != inventory) {
                    continue;
                }
                JsonObject holder = sku.has("no_sku_flag") ? goods : sku;
                for (JsonObject house : objects(holder.get("warehouse_list"))) {
                    if (number(house, "warehouse_id") == warehouse) {
                        return house;
                    }
                }
                if (!make) {
                    return null;
                }
                JsonObject house = new JsonObject();
                house.addProperty("warehouse_id", warehouse);
                house.addProperty("warehouse_name", warehouseName(backend, warehouse));
                house.addProperty("quantity", 0);
                house.add("batch_list", new JsonArray());
                JsonArray houses = GoodsRoutes.array(holder, "warehouse_list");
                houses.add(house);
                holder.add("warehouse_list", houses);
                return house;
            }
        }
        return null;
    }

    /** The quantity a goods or SKU record keeps, else the sum over its SKUs (goods with SKUs) or warehouses. */
    private static double total(JsonObject record) {
        if (record.has("quantity") && record.get("quantity").isJsonPrimitive()) {
            return quantity(record, "quantity");
        }
        double sum = 0;
        List<JsonObject> parts = objects(record.get("inventory_list"));
        for (JsonObject part : parts.isEmpty() ? objects(record.get("warehouse_list")) : parts) {
            sum += parts.isEmpty() ? quantity(part, "quantity") : total(part);
        }
        return sum;
    }

    /** A quantity as a whole number when it is one (10, not 10.0). */
    private static JsonPrimitive amount(double value) {
        return value == Math.rint(value) ? new JsonPrimitive((long) value) : new JsonPrimitive(value);
    }

    // ---- warehouses of a document's lines ----

    /**
     * The warehouse of a document line: its warehouse_id when it has one, else the kept goods stock of its SKU
     * (inventory_id) whose warehouse_inventory_id it names, else the kept warehouse of its warehouse_name.
     */
    private static long warehouseId(Backend backend, JsonObject sku, JsonObject stock) {
        if (number(stock, "warehouse_id") > 0) {
            return number(stock, "warehouse_id");
        }
        for (JsonObject goods : snapshot(backend, "goods")) {
            for (JsonObject entry : objects(SellRoutes.product(goods, -1).get("inventory_list"))) {
                if (number(entry, "inventory_id") == number(sku, "inventory_id")) {
                    for (JsonObject kept : objects(entry.get("warehouse_list"))) {
                        if (number(kept, "warehouse_inventory_id") == number(stock, "warehouse_inventory_id")) {
                            return number(kept, "warehouse_id");
                        }
                    }
                }
            }
        }
        for (JsonObject warehouse : snapshot(backend, "warehouses")) {
            if (!text(stock, "warehouse_name").isEmpty() && text(warehouse, "warehouse_name").equals(text(stock, "warehouse_name"))) {
                return number(warehouse, "warehouse_id");
            }
        }
        return 0;
    }

    private static String warehouseName(Backend backend, JsonObject sku, JsonObject stock) {
        String name = text(stock, "warehouse_name");
        return name.isEmpty() ? warehouseName(backend, warehouseId(backend, sku, stock)) : name;
    }

    private static String warehouseName(Backend backend, long id) {
        for (JsonObject warehouse : snapshot(backend, "warehouses")) {
            if (number(warehouse, "warehouse_id") == id) {
                return text(warehouse, "warehouse_name");
            }
        }
        return "";
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String text(JsonObject object, String name) {
        return StartRoutes.text(object, name);
    }

    private static long number(JsonObject object, String name) {
        return (long) quantity(object, name);
    }

    private static double quantity(JsonObject object, String name) {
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

    private static List<Long> longs(JsonElement element) {
        List<Long> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.getAsLong());
            }
        }
        return list;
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

    private static List<JsonObject> snapshot(Backend backend, String kind) {
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
