package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the owner's (boss) reports and rankings. The stand-in computes no report: it answers from the report
 * figures it keeps (seed-boss.json, or what a test puts in), each record under a "period": the request's timeFlag
 * ("day", "week", "month") when it sends one, else the month ("yyyy-MM") its start_time falls in. Kinds:
 * boss_surveys (the home screen's figures, BossHomeResult.BossHomeBean fields), boss_totals (a period's profit,
 * cash flow and its "stock", "payable", "receivable" {delta_total, end_total}), boss_days (a period's daily figures
 * by "date"), boss_balances (a period's per-contact balances, "side" customer or supplier), boss_customer_ranks,
 * boss_employee_ranks and boss_product_ranks (a period's ranking rows of one "shop_id", 0 = all shops). A period it
 * holds nothing for answers zeros and empty lists.
 */
final class BossRoutes {

    /** The figure each ranking typeFlag orders the rows by (largest first). */
    private static final String[][] ORDERS = {{"orderNum", "ordernum"}, {"saleTot", "total_price"},
            {"profit", "profit"}, {"avgTot", "avg_total_price"}, {"quantity", "quantity"}, {"profitRate", "profit_rate"}};

    private BossRoutes() {
    }

    static void register(Backend b) throws IOException {
        b.load("seed-boss.json");
        b.route("appbossreport/getGeneralSurvey", (backend, body, ex) -> {
            JsonObject survey = first(backend, "boss_surveys", period(body));
            return StartRoutes.wrap("getGeneralSurvey", survey != null ? survey : new JsonObject());
        });

        b.route("appbossreport/getSalesDailySummary", (backend, body, ex) ->
                StartRoutes.wrap("getSalesDailySummary", days(backend, body, "day", "total_price")));
        b.route("appbossreport/getProfitAmount", (backend, body, ex) ->
                StartRoutes.wrap("getProfitAmount", totals(backend, body, "profit", "profit_rate")));
        b.route("appbossreport/getProfitDailySummary", (backend, body, ex) ->
                StartRoutes.wrap("getProfitDailySummary", days(backend, body, "day", "profit")));
        b.route("appbossreport/getCashFlowAmount", (backend, body, ex) ->
                StartRoutes.wrap("getCashFlowAmount", totals(backend, body, "total_income", "in_income", "out_income")));
        b.route("appbossreport/getCashFlowDailySummary", (backend, body, ex) -> StartRoutes.wrap("getCashFlowDailySummary",
                days(backend, body, "day", "total_income", "in_income", "out_income")));

        b.route("appbossreport/getDailyStock", (backend, body, ex) ->
                StartRoutes.wrap("getDailyStock", balance(backend, body, "stock", "daily", days(backend, body, "date", "stock_price"))));
        b.route("appbossreport/getDailyPayable", (backend, body, ex) ->
                StartRoutes.wrap("getDailyPayable", balance(backend, body, "payable", "daily", days(backend, body, "date", "acc_payable"))));
        b.route("appbossreport/getDailyReceivable", (backend, body, ex) ->
                StartRoutes.wrap("getDailyReceivable", balance(backend, body, "receivable", "daily", days(backend, body, "date", "acc_receivable"))));
        b.route("appbossreport/getPerCustomerCurrentPayable", (backend, body, ex) -> StartRoutes.wrap("getPerCustomerCurrentPayable",
                balance(backend, body, "payable", "perCustomer", contacts(backend, body, "customer", "total_payable"))));
        b.route("appbossreport/getPerSupplierCurrentPayable", (backend, body, ex) -> StartRoutes.wrap("getPerSupplierCurrentPayable",
                balance(backend, body, "payable", "perSupplier", contacts(backend, body, "supplier", "total_payable"))));
        b.route("appbossreport/getPerCustomerCurrentReceivable", (backend, body, ex) -> StartRoutes.wrap("getPerCustomerCurrentReceivable",
                balance(backend, body, "receivable", "perCustomer", contacts(backend, body, "customer", "total_receivable"))));
        b.route("appbossreport/getPerSupplierCurrentReceivable", (backend, body, ex) -> StartRoutes.wrap("getPerSupplierCurrentReceivable",
                balance(backend, body, "receivable", "perSupplier", contacts(backend, body, "supplier", "total_receivable"))));

        b.route("appbossreport/getCustomerRanking", (backend, body, ex) ->
                StartRoutes.wrap("getCustomerRanking", ranking(backend, body, "boss_customer_ranks")));
        b.route("appbossreport/getEmployeeRanking", (backend, body, ex) ->
                StartRoutes.wrap("getEmployeeRanking", ranking(backend, body, "boss_employee_ranks")));
        b.route("appbossreport/getProductRanking", (backend, body, ex) ->
                StartRoutes.wrap("getProductRanking", ranking(backend, body, "boss_product_ranks")));
    }

    /** The request's timeFlag when it sends one, else the "yyyy-MM" of its start_time. */
    private static String period(JsonObject body) {
        String flag = StartRoutes.text(body, "timeFlag");
        if (!flag.isEmpty()) {
            return flag;
        }
        String start = StartRoutes.text(body, "start_time");
        if (start.length() < 7) {
            throw new Backend.Failure(-1, "start_time is invalid");
        }
        return start.substring(0, 7);
    }

    /** The records of a kind kept for the period, in the order they came. */
    private static List<JsonObject> of(Backend backend, String kind, String period) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            for (JsonObject record : records) {
                if (StartRoutes.text(record, "period").equals(period)) {
                    found.add(record);
                }
            }
        }
        return found;
    }

    private static JsonObject first(Backend backend, String kind, String period) {
        List<JsonObject> found = of(backend, kind, period);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The named figures of the period's totals (0 where none is kept). */
    private static JsonObject totals(Backend backend, JsonObject body, String... names) {
        JsonObject kept = first(backend, "boss_totals", period(body));
        JsonObject answer = new JsonObject();
        for (String name : names) {
            answer.add(name, kept != null && kept.has(name) ? kept.get(name) : zero());
        }
        return answer;
    }

    /** {delta_total, end_total} of the period's stock, payable or receivable, with its rows under listName. */
    private static JsonObject balance(Backend backend, JsonObject body, String name, String listName, JsonArray rows) {
        JsonObject kept = first(backend, "boss_totals", period(body));
        JsonObject figures = kept != null && kept.has(name) ? kept.getAsJsonObject(name) : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.add("delta_total", figures.has("delta_total") ? figures.get("delta_total") : zero());
        answer.add("end_total", figures.has("end_total") ? figures.get("end_total") : zero());
        answer.add(listName, rows);
        return answer;
    }

    /** The period's daily figures, oldest first as kept: the date under dateName and the named figures. */
    private static JsonArray days(Backend backend, JsonObject body, String dateName, String... names) {
        JsonArray rows = new JsonArray();
        for (JsonObject day : of(backend, "boss_days", period(body))) {
            JsonObject row = new JsonObject();
            row.add(dateName, day.get("date"));
            for (String name : names) {
                row.add(name, day.has(name) ? day.get(name) : zero());
            }
            rows.add(row);
        }
        return rows;
    }

    /** The period's balances of one side that hold the named figure. */
    private static JsonArray contacts(Backend backend, JsonObject body, String side, String name) {
        JsonArray rows = new JsonArray();
        for (JsonObject contact : of(backend, "boss_balances", period(body))) {
            if (StartRoutes.text(contact, "side").equals(side) && contact.has(name)) {
                JsonObject row = new JsonObject();
                row.add("customer_name", contact.get("customer_name"));
                row.add(name, contact.get(name));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The period's rows of the shop asked for, largest figure of the typeFlag first, one page of them. */
    private static JsonArray ranking(Backend backend, JsonObject body, String kind) {
        String figure = null;
        for (String[] order : ORDERS) {
            if (order[0].equals(StartRoutes.text(body, "typeFlag"))) {
                figure = order[1];
            }
        }
        if (figure == null) {
            throw new Backend.Failure(-1, "typeFlag is invalid");
        }
        String shop = StartRoutes.text(body, "shop_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : of(backend, kind, period(body))) {
            if (StartRoutes.text(row, "shop_id").equals(shop.isEmpty() ? "0" : shop)) {
                rows.add(row);
            }
        }
        String by = figure;
        rows.sort((x, y) -> Double.compare(number(y, by), number(x, by)));
        int length = body.has("page_length") ? body.get("page_length").getAsInt() : rows.size();
        int page = body.has("page_number") ? Math.max(1, body.get("page_number").getAsInt()) : 1;
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * length; i < Math.min(rows.size(), page * length); i++) {
            answer.add(rows.get(i));
        }
        return answer;
    }

    private static double number(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static JsonElement zero() {
        return new JsonPrimitive(0);
    }
}
