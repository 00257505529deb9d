/*
 * Registers these routes on the Backend, first merging seed-account.json, and each route changes
 * the in-memory kept records or the seed's own objects, then answers a record or an empty object,
 * or throws Backend.Failure for an error retcode. Sign-up and password reset take three calls in
 * order: user/vcode stores a six-digit code for the phone and type, the verify call checks the
 * latest such code and stores a random verify_code on it, and register or pwd/reset go ahead only
 * with that verify_code. An added employee also gets an account copied from the company's first
 * account, and writeEmployee keeps that account's user in step with the employee record.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Routes of register, forgot password, employees, roles and rights, shops, warehouses, settings.
 * The SMS codes it sends are kept under kind "sms_codes" ({phone, type, vcode, verify_code}), where a test reads them
 * the way a phone would receive them. seed-account.json gives the roles, the company's pool of employee months
 * ("expiredays") and the user template of a newly registered account ("registered_user").
 */
final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** refund_flag of company/enable/cashier_collection → the CashierStatusInfo flag it switches. */
    private static final String[] CASHIER_FLAGS = {"sale_flag", "refund_flag", "fill_flag", "loss_flag", "fifo_flag",
            "virtual_inventory_flag", "unit_convert_flag"};

    private AccountRoutes() {
    }

    static void register(Backend b) {
        try {
            b.load("seed-account.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // register and forgot password
        b.route("user/vcode", (backend, body, ex) -> sendCode(backend, body));
        b.route("user/register/verify", (backend, body, ex) -> checkCode(backend, body, "1"));
        b.route("user/register", (backend, body, ex) -> registerAccount(backend, body));
        b.route("user/reset/captcha/verify", (backend, body, ex) -> {
            // the captcha image carries no text the stand-in keeps: any typed captcha passes for a registered phone
            if (StartRoutes.text(body, "captcha").isEmpty()) {
                throw new Backend.Failure(4016, "captcha is invalid");
            }
            if (accountsOfPhone(backend, StartRoutes.text(body, "phone")).size() == 0) {
                throw new Backend.Failure(4001, "user is null");
            }
            return new JsonObject();
        });
        b.route("user/reset/vcode/verify", (backend, body, ex) -> checkCode(backend, body, "4"));
        b.route("user/pwd/reset", (backend, body, ex) -> {
            String phone = StartRoutes.text(body, "phone");
            verified(backend, phone, "4", StartRoutes.text(body, "vcode"));
            for (JsonElement account : accountsOfPhone(backend, phone)) {
                account.getAsJsonObject().addProperty("password", StartRoutes.text(body, "password"));
            }
            return new JsonObject();
        });

        // employees and their expiry
        b.route("employee/add", AccountRoutes::addEmployee);
        b.route("pic/employee/add", (backend, body, ex) -> addEmployee(backend, requestBody(body, ex), ex));
        b.route("employee/modify", AccountRoutes::updateEmployee);
        b.route("pic/employee/modify", (backend, body, ex) -> updateEmployee(backend, requestBody(body, ex), ex));
        b.route("employee/delete", (backend, body, ex) -> {
            JsonObject employee = find(backend, "employees", "employee_id", body);
            backend.kept("employees").remove(employee);
            JsonObject account = accountOf(backend, employee);
            if (account != null) {
                backend.kept("accounts").remove(account);
            }
            return new JsonObject();
        });
        b.route("expiredays/query", (backend, body, ex) -> backend.seed().getAsJsonObject("expiredays"));
        b.route("expiredays/modify", (backend, body, ex) -> moveMonths(backend, body));

        // roles and rights
        b.route("role/query", (backend, body, ex) -> StartRoutes.list(backend, "roles"));
        b.route("role/add", (backend, body, ex) -> {
            JsonObject role = new JsonObject();
            role.addProperty("role_name", StartRoutes.text(body, "role_name"));
            role.addProperty("role_desc", StartRoutes.text(body, "role_desc"));
            role.addProperty("delete", body.has("delete") && body.get("delete").getAsBoolean());
            backend.keep("roles", role, "role_id");
            return new JsonObject();
        });
        b.route("role/update", (backend, body, ex) -> {
            JsonObject role = find(backend, "roles", "role_id", body);
            role.add("role_name", body.get("role_name"));
            role.add("role_desc", body.get("role_desc"));
            // employees show the name of the role they hold
            for (JsonObject employee : backend.kept("employees")) {
                if (StartRoutes.text(employee, "role_id").equals(StartRoutes.text(role, "role_id"))) {
                    employee.add("role_name", body.get("role_name"));
                }
            }
            return new JsonObject();
        });
        b.route("role/delete", (backend, body, ex) -> {
            backend.kept("roles").remove(find(backend, "roles", "role_id", body));
            return new JsonObject();
        });
        // a role whose rights were set has its own groups; the others keep answering the company's (StartRoutes)
        b.share("role/privilege/get", body -> rightsOf(b, body) != null,
                (backend, body, ex) -> rightsOf(backend, body).get("privileges"));
        b.route("role/privilege/set", (backend, body, ex) -> {
            JsonObject rights = rightsOf(backend, body);
            if (rights == null) {
                find(backend, "roles", "role_id", body);
                rights = new JsonObject();
                rights.add("role_id", body.get("role_id"));
                rights.add("privileges", StartRoutes.list(backend, "privileges").deepCopy());
                backend.kept("role_privileges").add(rights);
            }
            for (JsonElement changed : body.getAsJsonArray("priv_list")) {
                String id = StartRoutes.text(changed.getAsJsonObject(), "priv_id");
                for (JsonElement group : rights.getAsJsonArray("privileges")) {
                    for (JsonElement priv : group.getAsJsonObject().getAsJsonArray("priv")) {
                        if (StartRoutes.text(priv.getAsJsonObject(), "priv_id").equals(id)) {
                            priv.getAsJsonObject().add("enable", changed.getAsJsonObject().get("enable"));
                        }
                    }
                }
            }
            return new JsonObject();
        });

        // shops
        b.route("shop/add", AccountRoutes::addShop);
        b.route("pic/shop/add", (backend, body, ex) -> addShop(backend, requestBody(body, ex), ex));
        b.route("shop/update", AccountRoutes::updateShop);
        b.route("pic/shop/update", (backend, body, ex) -> updateShop(backend, requestBody(body, ex), ex));
        b.route("shop/delete", (backend, body, ex) -> {
            backend.kept("shops").remove(find(backend, "shops", "shop_id", body));
            return new JsonObject();
        });
        b.route("shop/setting/cashier_switch/get", (backend, body, ex) -> {
            JsonObject shop = find(backend, "shops", "shop_id", body);
            JsonObject answer = new JsonObject();
            answer.add("shop_id", shop.get("shop_id"));
            answer.addProperty("cashier_switch", shop.has("cashier_switch") && shop.get("cashier_switch").getAsBoolean());
            return answer;
        });
        b.route("shop/setting/cashier_switch/set", (backend, body, ex) -> {
            find(backend, "shops", "shop_id", body).add("cashier_switch", body.get("cashier_switch"));
            return new JsonObject();
        });

        // warehouses
        b.route("warehouses/add", (backend, body, ex) -> {
            JsonObject warehouse = new JsonObject();
            backend.keep("warehouses", warehouse, "warehouse_id");
            return writeWarehouse(backend, warehouse, body);
        });
        b.route("warehouses/update", (backend, body, ex) -> writeWarehouse(backend, find(backend, "warehouses", "warehouse_id", body), body));
        b.route("warehouses/detail", (backend, body, ex) -> find(backend, "warehouses", "warehouse_id", body));
        b.route("warehouses/delete", (backend, body, ex) -> {
            backend.kept("warehouses").remove(find(backend, "warehouses", "warehouse_id", body));
            return new JsonObject();
        });
        b.route("warehouses/block", (backend, body, ex) -> {
            find(backend, "warehouses", "warehouse_id", body).add("enabled", body.get("enabled"));
            return new JsonObject();
        });
        b.route("warehouses/default", (backend, body, ex) -> {
            JsonObject warehouse = find(backend, "warehouses", "warehouse_id", body);
            JsonObject shop = find(backend, "shops", "shop_id", body);
            shop.add("default_warehouse_id", warehouse.get("warehouse_id"));
            shop.add("default_warehouse_name", warehouse.get("warehouse_name"));
            return warehouse;
        });

        // settings: written into the object the bootstrap's GETs answer from
        b.route("product/rule/update", (backend, body, ex) -> {
            JsonObject rule = settings(backend).getAsJsonObject("number_rule");
            for (Map.Entry<String, JsonElement> member : body.entrySet()) {
                rule.add(member.getKey(), member.getValue());
            }
            return new JsonObject();
        });
        b.route("company/enable/sub_units_status", (backend, body, ex) -> {
            settings(backend).getAsJsonObject("sub_units").add("subunit_switch", body.get("subunit_switch"));
            return new JsonObject();
        });
        b.route("employee/setting/update", (backend, body, ex) -> {
            settings(backend).getAsJsonObject("scan_order").add("scan_order", body.get("scan_order"));
            return new JsonObject();
        });
        b.route("company/enable/cashier_collection", (backend, body, ex) -> {
            int flag = body.get("refund_flag").getAsInt();
            if (flag < 0 || flag >= CASHIER_FLAGS.length) {
                throw new Backend.Failure(-1, "refund_flag is invalid");
            }
            settings(backend).getAsJsonObject("cashier").add(CASHIER_FLAGS[flag], body.get("cashier_collection_switch"));
            return new JsonObject();
        });
    }

    // ---- register and forgot password

    /** type "1" registers a new phone, type "4" resets the password of a registered one. */
    private static JsonObject sendCode(Backend backend, JsonObject body) {
        String phone = StartRoutes.text(body, "phone");
        String type = StartRoutes.text(body, "type");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Backend.Failure(4012, "phone is invalid");
        }
        int accounts = accountsOfPhone(backend, phone).size();
        if (type.equals("1") && accounts > 0) {
            throw new Backend.Failure(4000, "phone is registered");
        }
        if (type.equals("4") && accounts == 0) {
            throw new Backend.Failure(4001, "user is null");
        }
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("type", type);
        code.addProperty("vcode", String.format("%06d", RANDOM.nextInt(1000000)));
        backend.kept("sms_codes").add(code);
        return new JsonObject();
    }

    /** Checks the code last sent to the phone; answers the verify_code the next step sends back. */
    private static JsonObject checkCode(Backend backend, JsonObject body, String type) {
        JsonObject code = lastCode(backend, StartRoutes.text(body, "phone"), type);
        if (code == null || !StartRoutes.text(code, "vcode").equals(StartRoutes.text(body, "vcode"))) {
            throw new Backend.Failure(4016, "vcode is invalid");
        }
        code.addProperty("verify_code", Long.toHexString(RANDOM.nextLong()));
        JsonObject answer = new JsonObject();
        answer.add("verify_code", code.get("verify_code"));
        return answer;
    }

    private static void verified(Backend backend, String phone, String type, String verifyCode) {
        JsonObject code = lastCode(backend, phone, type);
        if (code == null || verifyCode.isEmpty() || !StartRoutes.text(code, "verify_code").equals(verifyCode)) {
            throw new Backend.Failure(4017, "vcode or account is invalid");
        }
    }

    private static JsonObject lastCode(Backend backend, String phone, String type) {
        JsonObject last = null;
        for (JsonObject code : backend.kept("sms_codes")) {
            if (StartRoutes.text(code, "phone").equals(phone) && StartRoutes.text(code, "type").equals(type)) {
                last = code;
            }
        }
        return last;
    }

    /** Keeps the account as the login route checks it: the user is the seed's template filled with what was sent. */
    private static JsonObject registerAccount(Backend backend, JsonObject body) {
        String phone = StartRoutes.text(body, "phone");
        verified(backend, phone, "1", StartRoutes.text(body, "verify_code"));
        String company = StartRoutes.text(body, "company_account");
        for (JsonObject account : backend.kept("accounts")) {
            if (StartRoutes.text(account, "company_account").equals(company)) {
                throw new Backend.Failure(4002, "企业账号已存在");
            }
        }
        JsonObject account = new JsonObject();
        long id = backend.keep("accounts", account, "account_id");
        JsonObject user = backend.seed().getAsJsonObject("registered_user").deepCopy();
        user.addProperty("token", "token-" + company + "-" + StartRoutes.text(body, "login_name"));
        user.addProperty("name", StartRoutes.text(body, "contact"));
        user.addProperty("company_name", StartRoutes.text(body, "company_full_name"));
        user.addProperty("company_created_time", LocalDate.now().toString());
        user.addProperty("company_id", id);
        user.addProperty("employee_id", id);
        user.addProperty("employee_phone", phone);
        user.addProperty("login_phone", phone);
        user.addProperty("account_create_time", System.currentTimeMillis() / 1000);
        account.addProperty("company_account", company);
        account.add("login_name", body.get("login_name"));
        account.add("password", body.get("password"));
        account.add("user", user);
        return new JsonObject();
    }

    private static JsonArray accountsOfPhone(Backend backend, String phone) {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : backend.kept("accounts")) {
            if (!phone.isEmpty() && StartRoutes.text(account.getAsJsonObject("user"), "login_phone").equals(phone)) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    // ---- employees

    private static Object addEmployee(Backend backend, JsonObject body, HttpExchange exchange) {
        String company = StartRoutes.text(body, "company_account");
        String login = StartRoutes.text(body, "login_name");
        for (JsonObject account : backend.kept("accounts")) {
            if (StartRoutes.text(account, "company_account").equals(company) && StartRoutes.text(account, "login_name").equals(login)) {
                throw new Backend.Failure(4112, "employee exists");
            }
        }
        JsonObject employee = new JsonObject();
        employee.add("residue_date", months(0, 0));
        employee.addProperty("expire_date", "");
        employee.add("pic_src", new JsonArray());
        employee.add("pic_hd_src", new JsonArray());
        writeEmployee(backend, employee, body);
        long id = backend.keep("employees", employee, "employee_id");
        // the employee logs in with the login name and password given here
        JsonObject boss = null;
        for (JsonObject account : backend.kept("accounts")) {
            if (boss == null && StartRoutes.text(account, "company_account").equals(company)) {
                boss = account;
            }
        }
        if (boss != null) {
            JsonObject account = new JsonObject();
            account.addProperty("company_account", company);
            account.addProperty("login_name", login);
            account.add("password", body.get("password"));
            account.add("user", boss.getAsJsonObject("user").deepCopy());
            account.getAsJsonObject("user").addProperty("token", "token-" + company + "-" + login);
            account.getAsJsonObject("user").addProperty("employee_id", id);
            account.getAsJsonObject("user").addProperty("role", 1);
            backend.kept("accounts").add(account);
            writeEmployee(backend, employee, body);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("employee_id", id);
        return answer;
    }

    private static Object updateEmployee(Backend backend, JsonObject body, HttpExchange exchange) {
        JsonObject employee = find(backend, "employees", "employee_id", body);
        JsonObject account = accountOf(backend, employee);
        if (account != null && !StartRoutes.text(body, "password").isEmpty()) {
            account.add("password", body.get("password"));
        }
        writeEmployee(backend, employee, body);
        return new JsonObject();
    }

    /** Takes what the employee screens send; the role name and the shop come from the kept role and shop. */
    private static void writeEmployee(Backend backend, JsonObject employee, JsonObject body) {
        for (String name : new String[]{"company_account", "login_name", "employee_name", "employee_phone", "role_id", "shop_id"}) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                employee.add(name, body.get(name));
            }
        }
        employee.add("login_phone", employee.get("employee_phone"));
        JsonObject role = find(backend, "roles", "role_id", employee);
        employee.add("role_name", role.get("role_name"));
        JsonObject account = accountOf(backend, employee);
        if (account != null) {
            JsonObject user = account.getAsJsonObject("user");
            account.add("login_name", employee.get("login_name"));
            user.add("name", employee.get("employee_name"));
            user.add("role_id", employee.get("role_id"));
            user.add("role_name", employee.get("role_name"));
            user.add("employee_phone", employee.get("employee_phone"));
            user.add("login_phone", employee.get("employee_phone"));
            JsonArray shops = new JsonArray();
            shops.add(find(backend, "shops", "shop_id", employee));
            user.add("shop_list", shops);
        }
    }

    private static JsonObject accountOf(Backend backend, JsonObject employee) {
        for (JsonObject account : backend.kept("accounts")) {
            if (StartRoutes.text(account, "company_account").equals(StartRoutes.text(employee, "company_account"))
                    && StartRoutes.text(account.getAsJsonObject("user"), "employee_id").equals(StartRoutes.text(employee, "employee_id"))) {
                return account;
            }
        }
        return null;
    }

    /** Moves months between the company's pool and an employee (month_num may be negative); it never makes any. */
    private static JsonObject moveMonths(Backend backend, JsonObject body) {
        JsonObject employee = find(backend, "employees", "employee_id", body);
        JsonObject pool = backend.seed().getAsJsonObject("expiredays");
        long change = body.get("month_num").getAsLong();
        long inPool = pool.getAsJsonArray("residue_date").get(0).getAsLong();
        JsonArray held = employee.getAsJsonArray("residue_date");
        long employeeMonths = held.get(0).getAsLong();
        if (change > inPool || employeeMonths + change < 0) {
            throw new Backend.Failure(4060, "可分配时长不足");
        }
        JsonArray left = new JsonArray();
        left.add(inPool - change);
        pool.add("residue_date", left);
        employee.add("residue_date", months(employeeMonths + change, held.get(1).getAsLong()));
        return pool;
    }

    private static JsonArray months(long months, long days) {
        JsonArray residue = new JsonArray();
        residue.add(months);
        residue.add(days);
        return residue;
    }

    // ---- rights

    /** The rights kept for the body's role once they were set, or null. */
    private static JsonObject rightsOf(Backend backend, JsonObject body) {
        for (JsonObject rights : backend.kept("role_privileges")) {
            if (StartRoutes.text(rights, "role_id").equals(StartRoutes.text(body, "role_id"))) {
                return rights;
            }
        }
        return null;
    }

    // ---- shops and warehouses

    private static Object addShop(Backend backend, JsonObject body, HttpExchange exchange) {
        JsonObject shop = new JsonObject();
        shop.add("pic_src", new JsonArray());
        shop.add("pic_hd_src", new JsonArray());
        copyShop(shop, body);
        // a new shop takes from the company's first warehouse until another default is set
        JsonObject warehouse = backend.kept("warehouses").get(0);
        shop.add("default_warehouse_id", warehouse.get("warehouse_id"));
        shop.add("default_warehouse_name", warehouse.get("warehouse_name"));
        backend.keep("shops", shop, "shop_id");
        return shop;
    }

    private static Object updateShop(Backend backend, JsonObject body, HttpExchange exchange) {
        copyShop(find(backend, "shops", "shop_id", body), body);
        return new JsonObject();
    }

    private static void copyShop(JsonObject shop, JsonObject body) {
        for (String name : new String[]{"company_account", "shop_name", "shop_address", "contact_name", "contact_phone",
                "industry_id", "industry_desc"}) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                shop.add(name, body.get(name));
            }
        }
    }

    /** The app sends the owner's employee id; the warehouse answers it as {employee_id, employee_name}. */
    private static JsonObject writeWarehouse(Backend backend, JsonObject warehouse, JsonObject body) {
        for (String name : new String[]{"warehouse_name", "warehouse_location", "warehouse_remarks"}) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                warehouse.add(name, body.get(name));
            }
        }
        JsonObject owner = new JsonObject();
        owner.addProperty("employee_id", body.has("warehouse_owner") ? body.get("warehouse_owner").getAsLong() : 0);
        owner.addProperty("employee_name", "");
        for (JsonObject employee : backend.kept("employees")) {
            if (StartRoutes.text(employee, "employee_id").equals(StartRoutes.text(owner, "employee_id"))) {
                owner.add("employee_name", employee.get("employee_name"));
            }
        }
        warehouse.add("warehouse_owner", owner);
        return warehouse;
    }

    // ---- helpers

    /**
     * The employee or shop a multipart pic/* call sends: its request_body part is a String part, which the app's Gson
     * converter sends as a JSON string holding the object, so the body as parsed comes empty.
     */
    private static JsonObject requestBody(JsonObject body, HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.size() > 0 || type == null || !type.contains("boundary=")) {
            return body;
        }
        for (String part : ((String) exchange.getAttribute("text")).split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.contains("name=\"request_body\"")) {
                JsonElement value = new JsonParser().parse(part.substring(start + 4).trim());
                if (value.isJsonPrimitive()) {
                    value = new JsonParser().parse(value.getAsString());
                }
                return value.getAsJsonObject();
            }
        }
        return body;
    }

    private static JsonObject settings(Backend backend) {
        return backend.seed().getAsJsonObject("settings");
    }

    /** The kept record of the kind whose idField equals the body's; an unknown one is an error answer. */
    private static JsonObject find(Backend backend, String kind, String idField, JsonObject body) {
        String id = StartRoutes.text(body, idField);
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            for (JsonObject record : records) {
                if (StartRoutes.text(record, idField).equals(id)) {
                    return record;
                }
            }
        }
        throw new Backend.Failure(-1, kind + " " + id + " not found");
    }
}
