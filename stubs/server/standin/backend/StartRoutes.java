/*
 * Registers the start-path answers on the Backend. Most routes copy what the seed or the kept
 * lists hold, wrapped under the key the app reads. Login looks up the kept accounts by company and
 * login name. When the seed names no upgrade, the upgrade route sends back, as "device", the
 * version code from the request path's last segment. Customer sync returns the kept and deleted
 * customers bucketed by letter, stamped with the current time in seconds.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Routes of the start path: the upgrade check and the download of the file it names, login, captcha, logout, the
 * bootstrap queries of CommonCache.updateGlobalData(), and the customer sync MainActivity runs on resume.
 */
final class StartRoutes {

    /** The bytes served for a newer build: an empty zip archive, as an APK is a zip. */
    private static final byte[] BUILD = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private StartRoutes() {
    }

    static void register(Backend b) {
        // GET .../admin/upgrade/<id>/device1/<versionCode>: "no newer version" unless the seed names one.
        b.route("admin/upgrade/*", (backend, body, ex) -> {
            JsonElement upgrade = backend.seed().get("upgrade");
            if (upgrade == null || upgrade.isJsonNull()) {
                String path = ex.getRequestURI().getPath();
                JsonObject device = new JsonObject();
                device.addProperty("version_code", path.substring(path.lastIndexOf('/') + 1));
                upgrade = new JsonObject();
                upgrade.getAsJsonObject().add("device", device);
            }
            return new Backend.Raw(upgrade);
        });
        // GET of the file the seed's newer version names (its "url"): a few bytes stand in for that build
        b.route("download/*", (backend, body, ex) -> {
            JsonElement upgrade = backend.seed().get("upgrade");
            if (upgrade == null || upgrade.isJsonNull()
                    || !text(upgrade.getAsJsonObject().getAsJsonObject("device"), "url").endsWith(ex.getRequestURI().getPath())) {
                throw new Backend.Failure(404, "no file " + ex.getRequestURI().getPath());
            }
            return BUILD;
        });
        b.route("user/login", (backend, body, ex) -> login(backend, body));
        b.route("user/captcha/generate", (backend, body, ex) -> Png.solid(120, 40, 0xff3f51b5));
        b.route("reg/employee/logout", (backend, body, ex) -> new JsonObject());

        b.route("role/privilege/get", (backend, body, ex) -> list(backend, "privileges"));
        b.route("product/rule/query", (backend, body, ex) -> backend.seed().getAsJsonObject("settings").get("number_rule"));
        b.route("company/get/sub_units_status", (backend, body, ex) -> backend.seed().getAsJsonObject("settings").get("sub_units"));
        b.route("employee/setting/query", (backend, body, ex) -> backend.seed().getAsJsonObject("settings").get("scan_order"));
        b.route("company/get/cashier_collection", (backend, body, ex) -> backend.seed().getAsJsonObject("settings").get("cashier"));
        b.route("attr_key/list", (backend, body, ex) -> list(backend, "attr_keys"));
        b.route("tag/query", (backend, body, ex) -> list(backend, "tags"));
        b.route("sku/query", (backend, body, ex) -> list(backend, "sku_keys"));
        b.route("category/list", (backend, body, ex) -> wrap("category_list", list(backend, "categories")));
        b.route("customer/category/list", (backend, body, ex) -> wrap("category_list", list(backend, "customer_categories")));
        b.route("supplier/category/list", (backend, body, ex) -> wrap("category_list", list(backend, "supplier_categories")));
        b.route("warehouses/list", (backend, body, ex) -> {
            JsonObject answer = wrap("warehouses", list(backend, "warehouses"));
            JsonObject shop = backend.kept("shops").get(0);
            answer.add("default_warehouse_id", shop.get("default_warehouse_id"));
            answer.add("default_warehouse_name", shop.get("default_warehouse_name"));
            return answer;
        });
        b.route("account/list", (backend, body, ex) -> {
            JsonObject answer = wrap("payment_account_list", list(backend, "payment_accounts"));
            answer.add("finance_account_list", list(backend, "finance_accounts"));
            return answer;
        });
        b.route("employee/query", (backend, body, ex) -> wrap("userList", list(backend, "employees")));
        b.route("shop/query", (backend, body, ex) -> list(backend, "shops"));
        b.route("batch/list", (backend, body, ex) -> wrap("batch_list", list(backend, "batches")));
        b.route("finance/account/search", (backend, body, ex) -> wrap("account_list", list(backend, "finance_accounts")));
        b.route("shop/setting/print_attached_information/query", (backend, body, ex) -> new JsonObject());
        b.route("customer/query", (backend, body, ex) -> {
            // letter-bucketed (CustomerIndexItem), with the customers deleted since
            JsonObject answer = wrap("customer_list", ContactRoutes.indexed(backend.kept("customers"), "customer_name_py", "customer_name"));
            answer.addProperty("last_update_time", String.valueOf(System.currentTimeMillis() / 1000));
            answer.add("deleted_list", ContactRoutes.indexed(backend.kept("deleted_customers"), "customer_name_py", "customer_name"));
            return answer;
        });
    }

    /** Checks company, user and password hash against the seed's and the registered accounts. */
    private static JsonElement login(Backend backend, JsonObject body) {
        for (JsonObject account : backend.kept("accounts")) {
            if (text(account, "company_account").equals(text(body, "company_account"))
                    && text(account, "login_name").equals(text(body, "login_name"))) {
                if (!text(account, "password").equalsIgnoreCase(text(body, "password"))) {
                    throw new Backend.Failure(4020, "password is invalid");
                }
                return account.get("user");
            }
        }
        throw new Backend.Failure(4001, "user is null");
    }

    static JsonArray list(Backend backend, String kind) {
        JsonArray array = new JsonArray();
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            for (JsonObject record : records) {
                array.add(record);
            }
        }
        return array;
    }

    static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
