package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Routes of purchase (check-in, pre-check-in) and goods returns. Their documents go through the document routes
 * SellRoutes keeps for every type (order/generate, order/detail, order/search, order/cancel, payment, draft,
 * draft/detail); the helpers below say what those routes do for the purchase documents: check-in (order_type 4,
 * numbered under purchase_summary_id), pre-check-in (12, pre_purchase_summary_id) and purchase return (13,
 * return_purchase_summary_id; it refers to the check-in it returns).
 */
final class PurchaseRoutes {

    private PurchaseRoutes() {
    }

    static void register(Backend b) {
        b.route("inventory/batch/listbyproduct", (backend, body, ex) -> batches(backend, body));
    }

    /**
     * The batches an inventory was checked in under in a warehouse (ProductBuyBatchListResult): those of its kept
     * check-ins that are not cancelled, each batch name numbered once (kind "inventory_batches"), with the price and
     * quantity it was checked in at, one page of them.
     */
    private static JsonObject batches(Backend backend, JsonObject body) {
        long inventory = number(body, "inventory_id");
        long warehouse = number(body, "warehouse_id");
        List<JsonObject> found = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonObject order : snapshot(backend, "orders")) {
            if (number(order, "order_type") != 4 || number(order, "order_status") == 100) {
                continue;
            }
            for (JsonObject goods : objects(order.get("buy_list"))) {
                for (JsonObject sku : objects(goods.get("buy_sku_list"))) {
                    if (number(sku, "inventory_id") != inventory) {
                        continue;
                    }
                    for (JsonObject stock : objects(sku.get("warehouse_list"))) {
                        if (number(stock, "warehouse_id") != warehouse) {
                            continue;
                        }
                        for (JsonObject batch : objects(stock.get("batch_list"))) {
                            String name = StartRoutes.text(batch, "batch_name");
                            if (name.isEmpty() || names.contains(name)) {
                                continue;
                            }
                            names.add(name);
                            JsonObject item = new JsonObject();
                            item.addProperty("batch_id", batchNumber(backend, inventory, warehouse, name));
                            item.addProperty("batch_name", name);
                            item.addProperty("production_date", day(StartRoutes.text(batch, "production_date")));
                            item.addProperty("due_date", day(StartRoutes.text(batch, "due_date")));
                            item.add("stock_price_real", batch.get("price"));
                            item.add("quantity", batch.get("quantity"));
                            found.add(item);
                        }
                    }
                }
            }
        }
        int length = (int) Math.max(1, number(body, "pageLength"));
        int from = (int) Math.max(0, number(body, "pageNumber")) * length;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + length); i++) {
            page.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("next_page", from + length < found.size());
        answer.add("list", page);
        return answer;
    }

    /** The number of a batch name of an inventory in a warehouse, given the first time it is asked. */
    private static long batchNumber(Backend backend, long inventory, long warehouse, String name) {
        for (JsonObject batch : snapshot(backend, "inventory_batches")) {
            if (number(batch, "inventory_id") == inventory && number(batch, "warehouse_id") == warehouse
                    && StartRoutes.text(batch, "batch_name").equals(name)) {
                return number(batch, "batch_id");
            }
        }
        JsonObject batch = new JsonObject();
        batch.addProperty("inventory_id", inventory);
        batch.addProperty("warehouse_id", warehouse);
        batch.addProperty("batch_name", name);
        return backend.keep("inventory_batches", batch, "batch_id");
    }

    /** A date the app sent as a millisecond stamp, as the "yyyy-MM-dd HH:mm:ss" text the batch list shows. */
    private static String day(String stamp) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(Long.parseLong(stamp)));
        } catch (NumberFormatException e) {
            return stamp;
        }
    }

    // ---- what the shared document routes (SellRoutes) do for purchase documents ----
    //
    // SellRoutes calls these: idField (first thing in its idField), named (first thing in its lookup, before the
    // ID_FIELDS loop), opened (last thing in generate), paid (last thing in pay), states (with its states in
    // matching), shaped (last thing in detail, which lists and details go through).

    /**
     * The id field a purchase document is numbered under: check-in (order_type 4) purchase_summary_id,
     * pre-check-in (12) pre_purchase_summary_id, purchase return (13) return_purchase_summary_id; null for any
     * other document. The purchase_summary_id a purchase return is sent with names the check-in it returns.
     */
    static String idField(JsonObject body) {
        long type = number(body, "order_type");
        return type == 4 ? "purchase_summary_id" : type == 12 ? "pre_purchase_summary_id"
                : type == 13 ? "return_purchase_summary_id" : null;
    }

    /**
     * Whether a kept purchase document is the one a request names: its own number (under its id field) is one of
     * the purchase ids the request carries (a purchase return's detail and cancel name it by
     * return_purchase_summary_id only).
     */
    static boolean named(JsonObject record, JsonObject body) {
        String field = idField(record);
        long own = field == null ? 0 : number(record, field);
        if (own <= 0) {
            return false;
        }
        for (String id : new String[]{"purchase_summary_id", "pre_purchase_summary_id", "return_purchase_summary_id"}) {
            if (number(body, id) == own) {
                return true;
            }
        }
        return false;
    }

    /**
     * The states a new purchase document starts in: a check-in or purchase return unpaid and not finished
     * (purchase_status 0, finish_status 0); a pre-check-in ordered from the supplier (order_status 1,
     * finish_status 1), which the pre-check-in list shows under "implementing". A purchase return keeps the
     * check-in it returns under source_purchase_summary_id and answers to its own number under
     * purchase_summary_id too, as the app names it there when it lists and pays it.
     */
    static void opened(JsonObject order) {
        long type = number(order, "order_type");
        if (type == 13) {
            order.add("source_purchase_summary_id", order.get("purchase_summary_id"));
            order.add("purchase_summary_id", order.get("return_purchase_summary_id"));
        }
        if (type == 4 || type == 13) {
            order.addProperty("purchase_status", 0);
            order.addProperty("finish_status", 0);
        } else if (type == 12) {
            order.addProperty("order_status", 1);
            order.addProperty("finish_status", 1);
        }
    }

    /**
     * A payment on a purchase document: a check-in or purchase return is then paid and finished (purchase_status 1,
     * finish_status 1), or on credit when a credit part was paid (purchase_status 2); a pre-check-in's advance
     * payment (its imprest) leaves it ordered.
     */
    static void paid(JsonObject order, double credit) {
        long type = number(order, "order_type");
        if (type == 4 || type == 13) {
            order.addProperty("purchase_status", credit != 0 ? 2 : 1);
            order.addProperty("finish_status", credit != 0 ? 0 : 1);
        } else if (type == 12) {
            order.addProperty("order_status", 1);
            order.addProperty("finish_status", 1);
        }
    }

    /**
     * The purchase list states a search asks (PurchaseOrderListInfo: order_status, purchase_status, finish_status,
     * cancel_status; -1 or absent: any); no_cancel 1 leaves cancelled documents out. Other documents pass.
     */
    static boolean states(JsonObject order, JsonObject body) {
        long type = number(body, "order_type");
        if (type != 4 && type != 12 && type != 13) {
            return true;
        }
        for (String field : new String[]{"order_status", "purchase_status", "finish_status", "cancel_status"}) {
            if (body.has(field) && number(body, field) != -1 && number(order, field) != number(body, field)) {
                return false;
            }
        }
        return !(number(body, "no_cancel") == 1 && number(order, "cancel_status") == 100);
    }

    /**
     * A purchase document (a copy) in the shape the purchase list and detail classes read: each goods of buy_list
     * also under "name" (PurchaseOrderListResult.BuyListItem), each SKU's unit also under "unit_name"
     * (PurchaseOrderDetailResult.ProductSkuItem), and a pre-check-in's SKU lines under "sku_list"
     * (PurchaseOrderListResult.PreBuySkuList; none checked in yet). Other documents stay as they are.
     */
    static void shaped(JsonObject document) {
        long type = number(document, "order_type");
        if (type != 4 && type != 12 && type != 13) {
            return;
        }
        JsonArray lines = new JsonArray();
        for (JsonObject goods : objects(document.get("buy_list"))) {
            goods.add("name", goods.get("product_name"));
            for (JsonObject sku : objects(goods.get("buy_sku_list"))) {
                if (!sku.has("unit_name")) {
                    sku.add("unit_name", sku.get("unit"));
                }
                JsonObject line = new JsonObject();
                line.add("product_name", goods.get("product_name"));
                line.add("price", sku.get("price"));
                line.add("quantity", sku.get("quantity"));
                line.addProperty("finish_quantity", 0);
                List<JsonObject> stocks = objects(sku.get("warehouse_list"));
                line.add("warehouse_name", stocks.isEmpty() ? null : stocks.get(0).get("warehouse_name"));
                lines.add(line);
            }
        }
        if (type == 12) {
            document.add("sku_list", lines);
        }
    }

    private static long number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            return 0;
        }
        try {
            return (long) value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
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

    private static List<JsonObject> snapshot(Backend backend, String kind) {
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
