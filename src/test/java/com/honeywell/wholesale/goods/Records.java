/*
 * Builds JSON records in the request shapes the goods screens send and keeps them in the Backend's
 * named collections, so a test can start from existing categories, goods, SKU colours and numbers.
 * Most builders fill a single-quoted template through json, add the arguments, then call
 * backend.keep, which returns the id it gives. skus reshapes an existing good in place into a SKU
 * good, with values from colour and inventory ids from number. colour appends to the first kept
 * "sku_keys" record, so one must be kept before it is called.
 */
package com.honeywell.wholesale.goods;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.backend.Backend;

/** Kept records in the shapes the goods screens send them (GoodsAddDetailInfo, category/add), for tests to start from. */
final class Records {

    /**
     * Only static builders; never instantiated.
     */
    private Records() {
    }

    /** A top-level goods category. */
    static JsonObject category(Backend backend, String name) {
        // The category number is the name plus "01", e.g. "Drinks" gives "Drinks01"; level 1 with
        // an empty category_list marks a top-level category without children.
        JsonObject category = json("{'category_number':'" + name + "01','level':1,'category_list':[]}");
        category.addProperty("category_name", name);
        long id = backend.keep("categories", category, "category_id");
        // The sequence takes the id keep returned, so categories sort in the order they were kept.
        category.addProperty("sequence", id);
        return category;
    }

    /** A good without SKUs: sale and stock price, unit, stock in the main warehouse, in a category (or none). */
    static JsonObject good(Backend backend, String name, String number, String code, JsonObject category,
                           String salePrice, String stockPrice, String unit, double stock) {
        JsonObject good = json("{'cost_keep':2,'guarantee_period_type':1,'advent_type':1,'advent':-1,'guarantee_period':-1,"
                + "'describe':'','pic_src_list':[],'sku_list':[],'tag_list':[{'tag_key_id':1,'tag_value_list':[{'tag_value_id':11}]}],"
                + "'assist_unit_list':[],'inventory_list':[],'attr_list':[],'product_shelves':true}");
        good.addProperty("product_name", name);
        good.addProperty("product_number", number);
        good.addProperty("product_code", code);
        good.addProperty("standard_price", salePrice);
        good.addProperty("purchase_price", stockPrice);
        good.addProperty("unit", unit);
        // The quantity is cut to a whole number, e.g. stock 2.5 gives 2, while the warehouse entry
        // below keeps 2.5.
        good.addProperty("quantity", (long) stock);
        JsonArray categories = new JsonArray();
        if (category != null) {
            // Concatenating the JsonElements writes their JSON form, so the name arrives quoted,
            // e.g. {'category_id':3,'category_name':'Drinks','level':1}; a null category leaves
            // category_ids empty.
            categories.add(json("{'category_id':" + category.get("category_id") + ",'category_name':"
                    + category.get("category_name") + ",'level':1}"));
        }
        good.add("category_ids", categories);
        JsonArray warehouses = new JsonArray();
        // Only positive stock gets an entry, always in warehouse 1; zero or negative stock leaves
        // warehouse_list empty.
        if (stock > 0) {
            warehouses.add(json("{'warehouse_id':1,'warehouse_name':'主仓库','quantity':" + stock + "}"));
        }
        good.add("warehouse_list", warehouses);
        backend.keep("goods", good, "product_id");
        return good;
    }

    /** Gives a good SKUs of colour: one per {name, sku_value_id, sale price, stock price, stock}. */
    static void skus(Backend backend, JsonObject good, Object[]... colours) {
        // Each colour array is read by index: 0 name, 1 sku_value_id, 2 sale price, 3 stock price,
        // 4 stock; indexes 1 to 4 must be Numbers or the casts throw.
        JsonArray values = new JsonArray();
        JsonArray skus = new JsonArray();
        double total = 0;
        for (Object[] colour : colours) {
            total += ((Number) colour[4]).doubleValue();
            values.add(json("{'sku_value_id':" + colour[1] + "}"));
            JsonObject sku = json("{'sku_key_id1':1,'sku_key_name1':'颜色','inventory_shelves':true,'assist_unit_list':[],"
                    + "'attr_list':[],'selected':false,'product_number':'','product_code':''}");
            // Each SKU draws its own inventory id from the shared numbering, so two SKUs never
            // share one.
            sku.addProperty("inventory_id", number(backend));
            sku.addProperty("sku_value_id1", ((Number) colour[1]).longValue());
            sku.addProperty("sku_value_name1", (String) colour[0]);
            sku.addProperty("sku_name", (String) colour[0]);
            sku.addProperty("standard_price", (Number) colour[2]);
            sku.addProperty("purchase_price", (Number) colour[3]);
            // The good must already carry a "unit", as good sets it, or this throws.
            sku.addProperty("master_unit", good.get("unit").getAsString());
            sku.addProperty("quantity", (Number) colour[4]);
            JsonArray warehouses = new JsonArray();
            warehouses.add(json("{'warehouse_id':1,'warehouse_name':'主仓库','quantity':" + colour[4] + "}"));
            sku.add("warehouse_list", warehouses);
            skus.add(sku);
        }
        // One SKU key, id 1, lists every colour value; the SKUs themselves go into inventory_list.
        JsonObject key = json("{'sku_key_id':1}");
        key.add("sku_value_list", values);
        JsonArray keys = new JsonArray();
        keys.add(key);
        good.add("sku_list", keys);
        good.add("inventory_list", skus);
        // Prices move to the SKUs, so the good's own prices become "0".
        good.addProperty("standard_price", "0");
        good.addProperty("purchase_price", "0");
        // the total stock, as the app sends it (GoodsItemBean.getGoodsTotalQuantity)
        good.addProperty("quantity", (long) total);
    }

    /** A value of the colour SKU key, as sku_value/add keeps it. */
    static long colour(Backend backend, String name) {
        JsonObject value = json("{'sku_value_status':true}");
        value.addProperty("sku_value_name", name);
        long id = number(backend);
        value.addProperty("sku_value_id", id);
        // Throws if no "sku_keys" record is kept or the first has no sku_value_list array.
        backend.kept("sku_keys").get(0).getAsJsonArray("sku_value_list").add(value);
        return id;
    }

    /** A new number of the backend's numbering. */
    static long number(Backend backend) {
        // The empty placeholder only draws the next id; it is removed again so the "numbers"
        // collection does not grow.
        JsonObject placeholder = new JsonObject();
        long id = backend.keep("numbers", placeholder, "id");
        backend.kept("numbers").remove(placeholder);
        return id;
    }

    static JsonObject json(String text) {
        // Every single quote becomes a double quote, so values written into the text cannot
        // contain an apostrophe.
        return new JsonParser().parse(text.replace('\'', '"')).getAsJsonObject();
    }
}
