package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Routes of goods, categories, attributes and SKUs, inventory.
 * <p>
 * Goods are kept under kind "goods" as the add call sends them (GoodsAddDetailInfo: product_name, product_number,
 * product_code, unit, standard_price, purchase_price, category_ids, sku_list and tag_list by id, attr_list,
 * assist_unit_list, warehouse_list, inventory_list, pic_src_list ...), numbered in product_id; each SKU of
 * inventory_list is numbered in inventory_id and each new unit in unit_id. A good without SKUs has an empty
 * inventory_list: {@link #inventories} gives its one inventory entry (inventory_id = product_id) from the good's own
 * fields. Detail, list and inventory answers are these records in the shapes the entity classes read
 * (GoodsDetailResult, GoodsListResult2, InventoryListResult, InventoryItemResult), SKU and tag names looked up in
 * the kinds sku_keys and tags; stock the goods carry without batches is answered as one batch of that quantity (the
 * app reads a warehouse's stock from its batches). Pictures are kept by the names the upload gives them and answered
 * as addresses of this server (goods_pic/NAME, a plain picture). Categories (kinds categories, customer_categories,
 * supplier_categories) are kept as the tree category/list answers: children in category_list, in sequence order.
 */
final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(Backend b) throws IOException {
        // the preset SKU keys (colour, size, specification) and the sale-type tag every company has
        b.load("seed-goods.json");
        b.route("sku_product/add", (backend, body, ex) -> detail(backend, add(backend, body)));
        // Of a multipart upload only the request_body part is read; the picture files sent with it
        // are dropped, so pictures exist here only as the names in pic_src_list, where a real
        // backend would store the uploaded images.
        b.route("pic/sku_product/add", (backend, body, ex) -> detail(backend, add(backend, requestBody(body, ex))));
        b.route("sku_product/update", (backend, body, ex) -> detail(backend, update(backend, body)));
        b.route("pic/sku_product/update", (backend, body, ex) -> detail(backend, update(backend, requestBody(body, ex))));
        b.route("sku_product/delete", (backend, body, ex) -> {
            backend.kept("goods").remove(good(backend, id(body, "product_id")));
            return new JsonObject();
        });
        b.route("sku_product/detail", (backend, body, ex) -> detail(backend, good(backend, id(body, "product_id"))));
        b.route("sku_product/list", (backend, body, ex) -> list(backend, body));
        // Every goods_pic address, whatever name follows it, answers the same fixed Png.solid
        // picture of one size and colour, not the picture that was uploaded under that name.
        b.route("goods_pic/*", (backend, body, ex) -> Png.solid(160, 160, 0xff8bc34a));
        b.route("product/number/generate", (backend, body, ex) -> numbers(backend, body));

        categories(b, "category/", "categories");
        categories(b, "customer/category/", "customer_categories");
        categories(b, "supplier/category/", "supplier_categories");

        b.route("attr_key/add", (backend, body, ex) -> {
            body.addProperty("attr_key_id", backend.keep("attr_keys", body, "attr_key_id"));
            return body;
        });
        b.route("attr_key/edit", (backend, body, ex) -> {
            found(find(backend.kept("attr_keys"), "attr_key_id", id(body, "attr_key_id")))
                    .add("attr_key_name", body.get("attr_key_name"));
            return body;
        });
        b.route("attr_key/delete", (backend, body, ex) -> {
            backend.kept("attr_keys").remove(found(find(backend.kept("attr_keys"), "attr_key_id", id(body, "attr_key_id"))));
            return body;
        });
        b.route("sku_value/add", (backend, body, ex) -> {
            JsonObject key = found(find(backend.kept("sku_keys"), "sku_key_id", id(body, "sku_key_id")));
            JsonObject value = new JsonObject();
            value.add("sku_value_name", body.get("sku_value_name"));
            value.addProperty("sku_value_status", true);
            value.addProperty("sku_value_id", number(backend));
            attached(key, "sku_value_list").add(value);
            return StartRoutes.wrap("sku_value_id", value.get("sku_value_id"));
        });
        b.route("tag_value/add", (backend, body, ex) -> {
            JsonObject key = found(find(backend.kept("tags"), "tag_key_id", id(body, "tag_key_id")));
            JsonObject value = new JsonObject();
            value.add("tag_value_name", body.get("tag_value_name"));
            value.addProperty("deleted", false);
            value.addProperty("tag_value_id", number(backend));
            attached(key, "tag_value_list").add(value);
            return StartRoutes.wrap("tag_value_id", value.get("tag_value_id"));
        });
        b.route("batch/add", (backend, body, ex) -> {
            backend.keep("batches", body, "batch_id");
            return body;
        });

        b.route("inventory/search", (backend, body, ex) -> inventoryList(backend, body));
        b.route("inventory/detail", (backend, body, ex) -> inventoryDetail(backend, body));
    }

    // ---------------------------------------------------------------- goods

    /**
     * The goods of a multipart upload: its "request_body" part. The app sends that part as a JSON string holding the
     * goods' JSON (a String part through the Gson converter), so the string is read once more.
     */
    private static JsonObject requestBody(JsonObject body, HttpExchange exchange) {
        Object text = exchange.getAttribute("text");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.size() > 0 || text == null || type == null || !type.contains("boundary=")) {
            return body;
        }
        for (String part : text.toString().split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.substring(0, start).contains("name=\"request_body\"")) {
                try {
                    JsonElement value = new JsonParser().parse(part.substring(start + 4).trim());
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                        value = new JsonParser().parse(value.getAsString());
                    }
                    if (value.isJsonObject()) {
                        return value.getAsJsonObject();
                    }
                } catch (RuntimeException e) {
                    return body;
                }
            }
        }
        return body;
    }

    /** Keeps a new good as sent; 4122 when another good has the same product number. */
    private static JsonObject add(Backend backend, JsonObject body) {
        String number = StartRoutes.text(body, "product_number");
        if (!number.isEmpty()) {
            synchronized (backend.kept("goods")) {
                for (JsonObject other : backend.kept("goods")) {
                    if (number.equals(StartRoutes.text(other, "product_number"))) {
                        throw new Backend.Failure(4122, "product number exists");
                    }
                }
            }
        }
        numberUnits(backend, array(body, "assist_unit_list"));
        for (JsonElement sku : array(body, "inventory_list")) {
            sku.getAsJsonObject().addProperty("inventory_id", number(backend));
            numberUnits(backend, array(sku.getAsJsonObject(), "assist_unit_list"));
        }
        backend.keep("goods", body, "product_id");
        return body;
    }

    /**
     * Applies an update (GoodsUpdateDetailInfo) to the kept good: its members replace the kept ones, pictures are
     * the kept ones less del_pic_list plus pic_src_list, and units sent with an empty name are deleted. A good
     * without SKUs gets the prices, units and attributes of its one inventory entry back.
     */
    private static JsonObject update(Backend backend, JsonObject body) {
        JsonObject good = good(backend, id(body, "product_id"));
        boolean hasSku = array(good, "inventory_list").size() > 0;
        JsonArray pictures = new JsonArray();
        for (JsonElement picture : array(good, "pic_src_list")) {
            if (!contains(array(body, "del_pic_list"), picture.getAsString())) {
                pictures.add(picture);
            }
        }
        pictures.addAll(array(body, "pic_src_list"));
        JsonArray skus = array(body, "inventory_list");
        for (Map.Entry<String, JsonElement> member : body.entrySet()) {
            if (!member.getKey().equals("del_pic_list") && !member.getKey().equals("inventory_list")) {
                good.add(member.getKey(), member.getValue());
            }
        }
        good.add("pic_src_list", pictures);
        for (JsonElement element : skus) {
            JsonObject sku = element.getAsJsonObject();
            sku.add("assist_unit_list", keptUnits(backend, array(sku, "assist_unit_list")));
        }
        if (hasSku) {
            good.add("inventory_list", skus);
        } else if (skus.size() > 0) {
            JsonObject single = skus.get(0).getAsJsonObject();
            good.add("purchase_price", single.get("purchase_price"));
            good.add("assist_unit_list", single.get("assist_unit_list"));
        }
        return good;
    }

    /** The units still named, new ones numbered. */
    private static JsonArray keptUnits(Backend backend, JsonArray units) {
        JsonArray kept = new JsonArray();
        for (JsonElement unit : units) {
            if (!StartRoutes.text(unit.getAsJsonObject(), "unit_name").isEmpty()) {
                kept.add(unit);
            }
        }
        numberUnits(backend, kept);
        return kept;
    }

    private static void numberUnits(Backend backend, JsonArray units) {
        for (JsonElement unit : units) {
            JsonElement id = unit.getAsJsonObject().get("unit_id");
            if (id == null || id.isJsonNull() || id.getAsLong() <= 0) {
                unit.getAsJsonObject().addProperty("unit_id", number(backend));
            }
        }
    }

    /** The kept good of that id; 4329 when there is none. */
    static JsonObject good(Backend backend, long productId) {
        return found(find(backend.kept("goods"), "product_id", productId));
    }

    /**
     * The inventory entries (SKUs) of a kept good in the shape of SkuCombineItem: its inventory_list, or for a good
     * without SKUs one entry made of its own number, code, prices, unit, assistant units, attributes, stock per
     * warehouse and shelf state, numbered with the good's product_id.
     */
    static List<JsonObject> inventories(JsonObject good) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement sku : array(good, "inventory_list")) {
            entries.add(sku.getAsJsonObject());
        }
        if (entries.isEmpty()) {
            JsonObject single = new JsonObject();
            single.add("inventory_id", good.get("product_id"));
            single.add("product_number", good.get("product_number"));
            single.add("product_code", good.get("product_code"));
            single.add("quantity", good.get("quantity"));
            single.add("standard_price", good.get("standard_price"));
            single.add("purchase_price", good.get("purchase_price"));
            single.add("master_unit", good.get("unit"));
            single.addProperty("sku_name", "");
            single.add("inventory_shelves", good.get("product_shelves"));
            single.add("assist_unit_list", array(good, "assist_unit_list"));
            single.add("warehouse_list", array(good, "warehouse_list"));
            single.add("attr_list", array(good, "attr_list"));
            single.addProperty("no_sku_flag", true);
            entries.add(single);
        }
        return entries;
    }

    /** GoodsDetailResult (and GoodsEditDetailResult) of a kept good. */
    private static JsonObject detail(Backend backend, JsonObject good) {
        List<JsonObject> skus = inventories(good);
        JsonObject detail = new JsonObject();
        for (String name : new String[]{"product_id", "product_name", "product_code", "product_number", "describe",
                "advent", "advent_type", "guarantee_period", "guarantee_period_type", "cost_keep", "attr_list"}) {
            detail.add(name, good.get(name));
        }
        detail.add("unit_name", good.get("unit"));
        detail.add("total_quantity", good.get("quantity"));
        detail.add("shelves", good.get("product_shelves"));
        detail.addProperty("has_sku", array(good, "inventory_list").size() > 0);
        detail.add("categorys", array(good, "category_ids"));
        detail.addProperty("standard_price_range", range(skus, "standard_price"));
        detail.addProperty("purchase_price_range", range(skus, "purchase_price"));
        detail.add("sku_list", named(backend, array(good, "sku_list"), "sku_keys", "sku"));
        detail.add("tag_list", named(backend, array(good, "tag_list"), "tags", "tag"));
        JsonArray entries = new JsonArray();
        skus.forEach(entries::add);
        detail.add("inventory_list", entries);
        detail.add("pic_hd_src", pictures(backend, good));
        detail.add("assist_unit_price_range", unitRanges(skus));
        return detail;
    }

    /** sku_product/list: one page of GoodsListResult2, or the name suggestions (SearchKeyItem) of a name search. */
    private static JsonElement list(Backend backend, JsonObject body) {
        String nameSearch = StartRoutes.text(body, "product_name_search_string");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject good : snapshot(backend, "goods")) {
            if (!nameSearch.isEmpty()) {
                if (StartRoutes.text(good, "product_name").contains(nameSearch)) {
                    found.add(good);
                }
            } else if (inCategory(backend, good, body) && matches(good, StartRoutes.text(body, "search_string"))
                    && onShelves(good, StartRoutes.text(body, "all_shelves"))) {
                found.add(good);
            }
        }
        if (!nameSearch.isEmpty()) {
            JsonArray keys = new JsonArray();
            for (JsonObject good : found) {
                JsonObject key = new JsonObject();
                key.add("product_id", good.get("product_id"));
                key.add("product_name", good.get("product_name"));
                keys.add(key);
            }
            return keys;
        }
        JsonArray products = new JsonArray();
        for (JsonObject good : page(found, body)) {
            List<JsonObject> skus = inventories(good);
            JsonObject item = new JsonObject();
            item.add("product_id", good.get("product_id"));
            item.add("product_name", good.get("product_name"));
            item.add("unit_name", good.get("unit"));
            item.add("pic_src", first(pictures(backend, good)));
            item.addProperty("standard_price_range", range(skus, "standard_price"));
            item.addProperty("stock_price_range", range(skus, "purchase_price"));
            item.add("product_number", good.get("product_number"));
            item.add("product_code", good.get("product_code"));
            products.add(item);
        }
        return pageAnswer(found, body, products);
    }

    /** product/number/generate: the next numbers of the numbering rule (prefix, max_number, length). */
    private static JsonObject numbers(Backend backend, JsonObject body) {
        JsonObject rule = backend.seed().getAsJsonObject("settings").getAsJsonObject("number_rule");
        long max = rule.get("max_number").getAsLong();
        int length = rule.get("length").getAsInt();
        long offset = body.has("offset") ? body.get("offset").getAsLong() : 1;
        long size = body.has("size") ? body.get("size").getAsLong() : 1;
        JsonArray numbers = new JsonArray();
        for (long i = 0; i < size; i++) {
            StringBuilder digits = new StringBuilder(String.valueOf(max + offset + i));
            while (digits.length() < length) {
                digits.insert(0, '0');
            }
            numbers.add(StartRoutes.text(rule, "prefix") + digits);
        }
        return StartRoutes.wrap("product_number_list", numbers);
    }

    // ---------------------------------------------------------------- inventory

    /** inventory/search: one page of InventoryListResult, by category, warehouse and search text. */
    private static JsonObject inventoryList(Backend backend, JsonObject body) {
        long warehouse = id(body, "warehouse_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject good : snapshot(backend, "goods")) {
            if (inCategory(backend, good, body) && matches(good, StartRoutes.text(body, "search_string"))
                    && (warehouse <= 0 || !stock(inventories(good), warehouse).isEmpty())) {
                found.add(good);
            }
        }
        JsonArray products = new JsonArray();
        for (JsonObject good : page(found, body)) {
            List<JsonObject> skus = inventories(good);
            JsonObject item = new JsonObject();
            for (String name : new String[]{"product_id", "product_name", "product_code", "product_number", "cost_keep",
                    "guarantee_period", "guarantee_period_type", "advent", "advent_type"}) {
                item.add(name, good.get(name));
            }
            item.add("unit_name", good.get("unit"));
            item.add("pic_src", first(pictures(backend, good)));
            item.add("quantity", warehouse <= 0 ? good.get("quantity") : sum(stock(skus, warehouse)));
            item.addProperty("standard_price_range", range(skus, "standard_price"));
            item.addProperty("purchase_price_range", range(skus, "purchase_price"));
            item.addProperty("stock_price_range", range(skus, "purchase_price"));
            JsonArray entries = new JsonArray();
            for (JsonObject sku : skus) {
                entries.add(inventoryEntry(good, sku, warehouse));
            }
            item.add("inventory_list", entries);
            products.add(item);
        }
        return pageAnswer(found, body, products);
    }

    /**
     * inventory/detail: InventoryItemResult of a good found by product_id or by product_code (its own or a SKU's);
     * 4329 when no good has the id, 4319 when none has the code (the scan callers then offer to add the goods).
     */
    private static JsonObject inventoryDetail(Backend backend, JsonObject body) {
        JsonObject good = null;
        long productId = body.has("product_id") ? id(body, "product_id") : 0;
        String code = StartRoutes.text(body, "product_code");
        for (JsonObject candidate : snapshot(backend, "goods")) {
            if (productId > 0 ? candidate.get("product_id").getAsLong() == productId
                    : !code.isEmpty() && codes(candidate).contains(code)) {
                good = candidate;
            }
        }
        if (good == null) {
            throw new Backend.Failure(productId > 0 ? 4329 : 4319, "product not found");
        }
        long warehouse = id(body, "warehouse_id");
        List<JsonObject> skus = inventories(good);
        JsonObject item = new JsonObject();
        for (String name : new String[]{"product_id", "product_name", "product_code", "product_number", "cost_keep",
                "quantity"}) {
            item.add(name, good.get(name));
        }
        item.add("shelves", good.get("product_shelves"));
        item.addProperty("standard_price_range", range(skus, "standard_price"));
        item.addProperty("purchase_price_range", range(skus, "purchase_price"));
        item.addProperty("stock_price_range", range(skus, "purchase_price"));
        JsonArray entries = new JsonArray();
        for (JsonObject sku : skus) {
            entries.add(inventoryEntry(good, sku, warehouse));
        }
        item.add("inventory_list", entries);
        return item;
    }

    /** An inventory entry as InventoryListbean / InventoryItemResult.ItemSkuCombine read it. */
    private static JsonObject inventoryEntry(JsonObject good, JsonObject sku, long warehouse) {
        JsonObject entry = new JsonObject();
        for (String name : new String[]{"inventory_id", "sku_name", "master_unit", "quantity", "product_number",
                "product_code", "assist_unit_list"}) {
            entry.add(name, sku.get(name));
        }
        entry.add("standard_price", sku.get("standard_price"));
        entry.add("purchase_price", sku.get("purchase_price"));
        entry.add("stock_price", sku.get("purchase_price"));
        entry.add("shelves", sku.get("inventory_shelves"));
        entry.addProperty("no_sku_flag", sku.has("no_sku_flag"));
        entry.addProperty("hasStockPrice", price(sku.get("purchase_price")) >= 0);
        for (String name : new String[]{"cost_keep", "guarantee_period", "guarantee_period_type"}) {
            entry.add(name, good.get(name));
        }
        entry.addProperty("stock_price_range", range(Collections.singletonList(sku), "purchase_price"));
        JsonArray houses = new JsonArray();
        for (JsonObject house : warehouse > 0 ? stock(Collections.singletonList(sku), warehouse) : stock(sku)) {
            JsonObject copy = house.deepCopy();
            // the app reads a warehouse's stock from its batches: stock sent without batches (the opening stock
            // of the add call) is one batch of that quantity at the purchase price
            if (array(copy, "batch_list").size() == 0) {
                JsonArray batches = new JsonArray();
                JsonElement quantity = copy.get("quantity");
                if (quantity != null && quantity.isJsonPrimitive() && quantity.getAsDouble() != 0) {
                    JsonObject batch = new JsonObject();
                    batch.addProperty("batch_id", 0);
                    batch.addProperty("batch_name", "");
                    batch.add("quantity", copy.get("quantity"));
                    batch.add("original_quantity", copy.get("quantity"));
                    batch.addProperty("stock_price", Math.max(0, price(sku.get("purchase_price"))));
                    batches.add(batch);
                }
                copy.add("batch_list", batches);
            }
            houses.add(copy);
        }
        entry.add("warehouse_list", houses);
        return entry;
    }

    private static List<JsonObject> stock(JsonObject sku) {
        List<JsonObject> houses = new ArrayList<>();
        for (JsonElement house : array(sku, "warehouse_list")) {
            houses.add(house.getAsJsonObject());
        }
        return houses;
    }

    /** The stock entries of one warehouse over the SKUs given. */
    private static List<JsonObject> stock(List<JsonObject> skus, long warehouse) {
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject sku : skus) {
            for (JsonObject house : stock(sku)) {
                if (house.get("warehouse_id").getAsLong() == warehouse) {
                    houses.add(house);
                }
            }
        }
        return houses;
    }

    /** The quantity a warehouse holds of a good: its stock entries of that warehouse taken together. */
    private static JsonElement sum(List<JsonObject> houses) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject house : houses) {
            total = total.add(new BigDecimal(StartRoutes.text(house, "quantity")));
        }
        return new JsonPrimitive(total);
    }

    // ---------------------------------------------------------------- categories

    /** add, update (rename or new sequences) and delete of one category tree. */
    private static void categories(Backend b, String prefix, String kind) {
        b.route(prefix + "add", (backend, body, ex) -> {
            long parent = id(body, "parent_category_id");
            JsonObject category = new JsonObject();
            category.add("category_name", body.get("category_name"));
            category.add("category_number", body.get("category_number"));
            category.add("level", body.get("level"));
            category.add("category_list", new JsonArray());
            long id = number(backend);
            category.addProperty("category_id", id);
            category.addProperty("sequence", id);
            JsonObject parentCategory = parent > 0 ? findCategory(backend.kept(kind), parent) : null;
            if (parentCategory != null) {
                attached(parentCategory, "category_list").add(category);
            } else {
                backend.kept(kind).add(category);
            }
            return StartRoutes.wrap("category_id", category.get("category_id"));
        });
        b.route(prefix + "update", (backend, body, ex) -> {
            for (JsonElement element : array(body, "category_list")) {
                JsonObject change = element.getAsJsonObject();
                JsonObject category = findCategory(backend.kept(kind), id(change, "category_id"));
                if (category == null) {
                    throw new Backend.Failure(4329, "category not found");
                }
                for (String name : new String[]{"category_name", "category_number", "sequence"}) {
                    if (change.has(name) && !change.get(name).isJsonNull()) {
                        category.add(name, change.get(name));
                    }
                }
            }
            sortCategories(backend.kept(kind));
            return new JsonObject();
        });
        b.route(prefix + "delete", (backend, body, ex) -> {
            if (!removeCategory(backend.kept(kind), id(body, "category_id"))) {
                throw new Backend.Failure(4329, "category not found");
            }
            return new JsonObject();
        });
    }

    private static JsonObject findCategory(List<JsonObject> categories, long id) {
        synchronized (categories) {
            for (JsonObject category : categories) {
                JsonObject found = findCategory(category, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject findCategory(JsonObject category, long id) {
        if (category.get("category_id").getAsLong() == id) {
            return category;
        }
        for (JsonElement child : array(category, "category_list")) {
            JsonObject found = findCategory(child.getAsJsonObject(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean removeCategory(List<JsonObject> categories, long id) {
        synchronized (categories) {
            for (Iterator<JsonObject> it = categories.iterator(); it.hasNext(); ) {
                JsonObject category = it.next();
                if (category.get("category_id").getAsLong() == id) {
                    it.remove();
                    return true;
                }
                List<JsonObject> children = new ArrayList<>();
                array(category, "category_list").forEach(child -> children.add(child.getAsJsonObject()));
                if (removeCategory(children, id)) {
                    JsonArray rest = new JsonArray();
                    children.forEach(rest::add);
                    category.add("category_list", rest);
                    return true;
                }
            }
        }
        return false;
    }

    /** Every level in order of sequence, as the list answers them. */
    private static void sortCategories(List<JsonObject> categories) {
        synchronized (categories) {
            categories.sort((x, y) -> Long.compare(x.get("sequence").getAsLong(), y.get("sequence").getAsLong()));
            for (JsonObject category : categories) {
                List<JsonObject> children = new ArrayList<>();
                array(category, "category_list").forEach(child -> children.add(child.getAsJsonObject()));
                sortCategories(children);
                JsonArray sorted = new JsonArray();
                children.forEach(sorted::add);
                category.add("category_list", sorted);
            }
        }
    }

    /** A good is in the asked category when its category is that one or one below it; -1 and 0 ask for all. */
    private static boolean inCategory(Backend backend, JsonObject good, JsonObject body) {
        long asked = body.has("category_id") ? id(body, "category_id") : -1;
        if (asked <= 0) {
            return true;
        }
        JsonObject category = findCategory(backend.kept("categories"), asked);
        for (JsonElement item : array(good, "category_ids")) {
            long id = item.getAsJsonObject().get("category_id").getAsLong();
            if (id == asked || category != null && findCategory(category, id) != null) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    /** Name, number or barcode (of the good or of a SKU) contain the search text. */
    private static boolean matches(JsonObject good, String search) {
        if (search.isEmpty() || StartRoutes.text(good, "product_name").contains(search)) {
            return true;
        }
        for (String code : codes(good)) {
            if (code.contains(search)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> codes(JsonObject good) {
        List<String> codes = new ArrayList<>();
        codes.add(StartRoutes.text(good, "product_number"));
        codes.add(StartRoutes.text(good, "product_code"));
        for (JsonElement sku : array(good, "inventory_list")) {
            codes.add(StartRoutes.text(sku.getAsJsonObject(), "product_number"));
            codes.add(StartRoutes.text(sku.getAsJsonObject(), "product_code"));
        }
        codes.removeIf(String::isEmpty);
        return codes;
    }

    /** all_shelves: "0" or absent all, "1" on the shelves, "2" off them. */
    private static boolean onShelves(JsonObject good, String shelves) {
        boolean on = !good.has("product_shelves") || good.get("product_shelves").getAsBoolean();
        return shelves.isEmpty() || shelves.equals("0") || shelves.equals("1") == on;
    }

    private static List<JsonObject> page(List<JsonObject> found, JsonObject body) {
        int length = body.has("page_length") ? body.get("page_length").getAsInt() : 20;
        int number = body.has("page_number") ? body.get("page_number").getAsInt() : 0;
        int from = Math.min(found.size(), number * length);
        return found.subList(from, Math.min(found.size(), from + length));
    }

    private static JsonObject pageAnswer(List<JsonObject> found, JsonObject body, JsonArray products) {
        int length = body.has("page_length") ? body.get("page_length").getAsInt() : 20;
        int number = body.has("page_number") ? body.get("page_number").getAsInt() : 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("total", String.valueOf(found.size()));
        answer.addProperty("next_page", (number + 1) * length < found.size());
        answer.add("product_list", products);
        return answer;
    }

    /** "a" when every entry has the same value, else "min ~ max"; entries without a price (-1) are left out. */
    private static String range(List<JsonObject> skus, String name) {
        BigDecimal min = null;
        BigDecimal max = null;
        for (JsonObject sku : skus) {
            double value = price(sku.get(name));
            if (value >= 0) {
                BigDecimal price = new BigDecimal(sku.get(name).getAsString());
                min = min == null || price.compareTo(min) < 0 ? price : min;
                max = max == null || price.compareTo(max) > 0 ? price : max;
            }
        }
        if (min == null) {
            return "";
        }
        return min.compareTo(max) == 0 ? plain(min) : plain(min) + " ~ " + plain(max);
    }

    /** assist_unit_price_range: per assistant unit of the first entry, its name and the range of its price. */
    private static JsonArray unitRanges(List<JsonObject> skus) {
        JsonArray ranges = new JsonArray();
        for (JsonElement unit : array(skus.get(0), "assist_unit_list")) {
            String name = StartRoutes.text(unit.getAsJsonObject(), "unit_name");
            List<JsonObject> prices = new ArrayList<>();
            for (JsonObject sku : skus) {
                for (JsonElement other : array(sku, "assist_unit_list")) {
                    if (name.equals(StartRoutes.text(other.getAsJsonObject(), "unit_name"))) {
                        prices.add(other.getAsJsonObject());
                    }
                }
            }
            JsonObject range = unit.getAsJsonObject().deepCopy();
            range.addProperty("stock_price_range", range(prices, "standard_price"));
            ranges.add(range);
        }
        return ranges;
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static double price(JsonElement value) {
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return -1;
        }
        try {
            return Double.parseDouble(value.getAsString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** sku_list or tag_list ({@code p} "sku" or "tag") with the key and value names kept under {@code kind}. */
    private static JsonArray named(Backend backend, JsonArray keys, String kind, String p) {
        JsonArray named = new JsonArray();
        for (JsonElement element : keys) {
            JsonObject key = element.getAsJsonObject().deepCopy();
            JsonObject kept = find(backend.kept(kind), p + "_key_id", key.get(p + "_key_id").getAsLong());
            if (kept != null) {
                key.add(p + "_key_name", kept.get(p + "_key_name"));
                for (JsonElement value : array(key, p + "_value_list")) {
                    JsonObject keptValue = find(array(kept, p + "_value_list"), p + "_value_id",
                            value.getAsJsonObject().get(p + "_value_id").getAsLong());
                    if (keptValue != null) {
                        value.getAsJsonObject().add(p + "_value_name", keptValue.get(p + "_value_name"));
                    }
                }
            }
            named.add(key);
        }
        return named;
    }

    /** The pictures of a good as addresses of this server (the names it was sent under). */
    private static JsonArray pictures(Backend backend, JsonObject good) {
        JsonArray addresses = new JsonArray();
        for (JsonElement name : array(good, "pic_src_list")) {
            addresses.add(backend.url() + "/goods_pic/" + name.getAsString());
        }
        return addresses;
    }

    private static boolean contains(JsonArray deleted, String name) {
        for (JsonElement element : deleted) {
            String address = element.getAsString();
            if (address.equals(name) || address.endsWith("/" + name)) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement first(JsonArray array) {
        return array.size() > 0 ? array.get(0) : JsonNull.INSTANCE;
    }

    private static List<JsonObject> snapshot(Backend backend, String kind) {
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /** The array member of that name, or an empty array when it is missing. */
    static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    /** The array member of that name, added when it is missing. */
    private static JsonArray attached(JsonObject object, String name) {
        if (!object.has(name) || !object.get(name).isJsonArray()) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    /** A new number from the backend's numbering (one sequence for every record it keeps). */
    private static long number(Backend backend) {
        JsonObject placeholder = new JsonObject();
        long id = backend.keep("numbers", placeholder, "id");
        backend.kept("numbers").remove(placeholder);
        return id;
    }

    /** A number member of the body; -1 when it is missing. */
    private static long id(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || !value.isJsonPrimitive() ? -1 : value.getAsLong();
    }

    /** The record found; 4329 (not found) when there is none. */
    private static JsonObject found(JsonObject record) {
        if (record == null) {
            throw new Backend.Failure(4329, "not found");
        }
        return record;
    }

    private static JsonObject find(Iterable<?> records, String idField, long id) {
        synchronized (records) {
            for (Object record : records) {
                JsonObject object = record instanceof JsonObject ? (JsonObject) record : ((JsonElement) record).getAsJsonObject();
                JsonElement value = object.get(idField);
                if (value != null && !value.isJsonNull() && value.getAsLong() == id) {
                    return object;
                }
            }
        }
        return null;
    }
}
