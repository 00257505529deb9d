package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes of print settings, print templates and printing on the PC.
 * <ul>
 * <li>Print settings of a shop, order type and invoice type: kind "print_settings" (sale orders, the
 * PrinterSettingModelInfo shape) and "checkout_print_settings" (checkout orders, the PrintTemplateInfo shape), kept as
 * the multipart "request_body" sends them; a query for settings never saved answers the keys asked with nothing
 * chosen.</li>
 * <li>Paper styles (kind "paper_styles") and templates (kind "print_templates", the PrintTemplateDetailBean shape):
 * seed-print.json gives one system template per paper style and order kind (subtype); their options are the seed's
 * "template_options". Templates the app adds are kept as sent, with the paper style's names copied in for the lists;
 * one template per paper style and subtype is the default.</li>
 * <li>Pictures sent as multipart file parts (a template's logo or pictures, a setting's header, footer, logo or QR
 * code): each part's name, file name and size kept under kind "print_pictures"; the record names them by file name,
 * which is answered as an address of this server (print_pic/NAME, a plain picture).</li>
 * <li>PC print pushes (kind "pc_prints"): kept as sent.</li>
 * </ul>
 */
final class PrintRoutes {

    private PrintRoutes() {
    }

    static void register(Backend b) throws IOException {
        b.load("seed-print.json");

        // print settings (these two replace the start path's empty answers, registered before)
        b.route("print/search", (backend, body, ex) -> settings(backend, "print_settings", body));
        b.route("pic/print/update", (backend, body, ex) -> saveSettings(backend, "print_settings", pictures(backend, body, ex)));
        b.route("print_template/search", (backend, body, ex) -> settings(backend, "checkout_print_settings", body));
        b.route("pic/print_template/update", (backend, body, ex) -> saveSettings(backend, "checkout_print_settings",
                pictures(backend, body, ex)));
        b.route("print_pic/*", (backend, body, ex) -> Png.solid(200, 80, 0xff424242));

        // templates
        b.route("printer_paper_style/list", (backend, body, ex) -> StartRoutes.list(backend, "paper_styles"));
        b.route("print_template/list", (backend, body, ex) -> templateList(backend, body));
        b.route("print_template/detail", (backend, body, ex) -> templateDetail(backend, body));
        b.route("print_template/setting/list", (backend, body, ex) -> {
            JsonObject template = template(backend, number(body, "pt_id"));
            if (template == null) {
                template = systemTemplate(backend, number(body, "pps_id"), number(body, "subtype"));
            }
            return StartRoutes.wrap("setting_list", settingList(backend, template));
        });
        b.route("pic/print_template/add", (backend, body, ex) -> {
            JsonObject template = pictures(backend, body, ex).deepCopy();
            template.addProperty("is_system", false);
            copyStyle(backend, template);
            long id = backend.keep("print_templates", template, "pt_id");
            if (template.has("is_default") && template.get("is_default").getAsBoolean()) {
                makeDefault(backend, template);
            }
            return StartRoutes.wrap("pt_id", new JsonPrimitive(id));
        });
        b.route("pic/print_template_setting/update", (backend, body, ex) -> {
            pictures(backend, body, ex);
            JsonObject template = found(backend, number(body, "pt_id"));
            for (String field : body.keySet()) {
                template.add(field, body.get(field));
            }
            copyStyle(backend, template);
            if (template.has("is_default") && template.get("is_default").getAsBoolean()) {
                makeDefault(backend, template);
            }
            return StartRoutes.wrap("pt_id", template.get("pt_id"));
        });
        b.route("print_template/set_default", (backend, body, ex) -> {
            makeDefault(backend, found(backend, number(body, "pt_id")));
            return new JsonObject();
        });
        b.route("print_template/delete", (backend, body, ex) -> {
            JsonObject template = found(backend, number(body, "pt_id"));
            if (template.get("is_system").getAsBoolean()) {
                throw new Backend.Failure(4901, "system print template can not be deleted");
            }
            backend.kept("print_templates").remove(template);
            return new JsonObject();
        });

        // printing on the PC: the order detail pushes through the push server; APIService.printOnPc names "/push"
        b.route("push/push", (backend, body, ex) -> keepPush(backend, body));
        b.route("push", (backend, body, ex) -> keepPush(backend, body));
    }

    /** The kept settings for the shop, order type and invoice type asked, or those keys alone. */
    private static JsonObject settings(Backend backend, String kind, JsonObject body) {
        JsonObject kept = findSettings(backend, kind, body);
        if (kept != null) {
            return kept;
        }
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"shop_id", "order_type", "invoice_type"}) {
            answer.add(key, body.get(key));
        }
        return answer;
    }

    private static JsonObject saveSettings(Backend backend, String kind, JsonObject body) {
        JsonObject kept = findSettings(backend, kind, body);
        if (kept != null) {
            backend.kept(kind).remove(kept);
        }
        backend.kept(kind).add(body);
        return new JsonObject();
    }

    private static JsonObject findSettings(Backend backend, String kind, JsonObject body) {
        for (JsonObject kept : snapshot(backend, kind)) {
            if (number(kept, "shop_id") == number(body, "shop_id") && number(kept, "order_type") == number(body, "order_type")
                    && number(kept, "invoice_type") == number(body, "invoice_type")) {
                return kept;
            }
        }
        return null;
    }

    /** The templates of the order kind asked (subtype), without their options. */
    private static JsonArray templateList(Backend backend, JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonObject template : snapshot(backend, "print_templates")) {
            if (number(template, "subtype") == number(body, "subtype")) {
                JsonObject item = template.deepCopy();
                item.remove("setting_list");
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The template pt_id names; with pt_id -1, for the paper style asked, the default template when "need_default"
     * is asked, else the system one (the options a new template starts from). "only_enable" leaves the options off.
     */
    private static JsonObject templateDetail(Backend backend, JsonObject body) {
        long ppsId = number(body, "pps_id");
        long subtype = number(body, "subtype");
        JsonObject template = template(backend, number(body, "pt_id"));
        if (template == null && body.has("need_default") && body.get("need_default").getAsBoolean()) {
            for (JsonObject kept : snapshot(backend, "print_templates")) {
                if (number(kept, "pps_id") == ppsId && number(kept, "subtype") == subtype
                        && kept.get("is_default").getAsBoolean()) {
                    template = kept;
                }
            }
        }
        if (template == null) {
            template = systemTemplate(backend, ppsId, subtype);
        }
        if (template == null) {
            throw new Backend.Failure(4900, "print template not found");
        }
        JsonObject answer = template.deepCopy();
        JsonArray options = new JsonArray();
        boolean onlyEnabled = body.has("only_enable") && body.get("only_enable").getAsBoolean();
        for (JsonElement option : settingList(backend, template)) {
            if (!onlyEnabled || option.getAsJsonObject().get("pt_value_enable").getAsBoolean()) {
                options.add(option);
            }
        }
        answer.add("setting_list", options);
        return answer;
    }

    private static JsonObject template(Backend backend, long ptId) {
        for (JsonObject kept : snapshot(backend, "print_templates")) {
            if (ptId > 0 && number(kept, "pt_id") == ptId) {
                return kept;
            }
        }
        return null;
    }

    private static JsonObject found(Backend backend, long ptId) {
        JsonObject template = template(backend, ptId);
        if (template == null) {
            throw new Backend.Failure(4900, "print template not found");
        }
        return template;
    }

    private static JsonObject systemTemplate(Backend backend, long ppsId, long subtype) {
        for (JsonObject kept : snapshot(backend, "print_templates")) {
            if (number(kept, "pps_id") == ppsId && number(kept, "subtype") == subtype && kept.get("is_system").getAsBoolean()) {
                return kept;
            }
        }
        return null;
    }

    /** A template's options: as kept, or for a seed system template the seed's options, numbered by the template. */
    private static JsonArray settingList(Backend backend, JsonObject template) {
        if (template == null) {
            return new JsonArray();
        }
        if (template.has("setting_list")) {
            return template.getAsJsonArray("setting_list");
        }
        JsonArray options = new JsonArray();
        JsonArray seed = backend.seed().getAsJsonArray("template_options");
        for (int i = 0; i < seed.size(); i++) {
            JsonObject option = seed.get(i).getAsJsonObject().deepCopy();
            option.addProperty("pt_value_id", number(template, "pt_id") * 100 + number(option, "pt_key_id"));
            option.addProperty("pt_value_sort", i);
            options.add(option);
        }
        return options;
    }

    /** The paper style's printer name, paper size and style name, which the template lists show. */
    private static void copyStyle(Backend backend, JsonObject template) {
        for (JsonObject style : snapshot(backend, "paper_styles")) {
            if (number(style, "pps_id") == number(template, "pps_id")) {
                for (String field : new String[]{"printer_name", "printer_id", "paper_size", "style_name"}) {
                    template.add(field, style.get(field));
                }
            }
        }
    }

    /** The template becomes the default of its paper style and subtype, the others of the same stop being it. */
    private static void makeDefault(Backend backend, JsonObject template) {
        for (JsonObject kept : snapshot(backend, "print_templates")) {
            if (number(kept, "pps_id") == number(template, "pps_id") && number(kept, "subtype") == number(template, "subtype")) {
                kept.addProperty("is_default", kept == template);
            }
        }
    }

    /**
     * Keeps the file parts of a multipart upload and gives every picture of the record that names a file sent (a
     * pic_list entry without a server address) the address this server answers it under.
     */
    private static JsonObject pictures(Backend backend, JsonObject body, HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Object text = exchange.getAttribute("text");
        if (type == null || !type.contains("boundary=") || text == null) {
            return body;
        }
        for (String part : text.toString().split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher file = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"").matcher(start > 0 ? part.substring(0, start) : "");
            if (file.find()) {
                JsonObject picture = new JsonObject();
                picture.addProperty("name", file.group(1));
                picture.addProperty("filename", file.group(2));
                picture.addProperty("size", part.length() - start - 6);
                backend.kept("print_pictures").add(picture);
            }
        }
        addresses(backend, body);
        return body;
    }

    private static void addresses(Backend backend, JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                addresses(backend, item);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            String source = StartRoutes.text(object, "pic_src");
            if (object.has("pic_src") && !source.isEmpty() && !source.startsWith("http")) {
                object.addProperty("pic_src", backend.url() + "/print_pic/" + source);
                object.addProperty("pic_hd_src", backend.url() + "/print_pic/" + source);
            }
            for (String field : object.keySet()) {
                if (!field.equals("pic_del_list")) {
                    addresses(backend, object.get(field));
                }
            }
        }
    }

    private static JsonObject keepPush(Backend backend, JsonObject body) {
        backend.kept("pc_prints").add(body);
        return new JsonObject();
    }

    private static List<JsonObject> snapshot(Backend backend, String kind) {
        List<JsonObject> records = backend.kept(kind);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private static long number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? -1 : value.getAsLong();
    }
}
