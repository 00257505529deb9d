/*
 * Loads a preview JSON object from the app's assets once and serves its values by key as strings.
 * getInstance keeps the application context and creates the single instance, whose constructor
 * reads the asset into the static mJsonObj. getInstance must come first, since reading the asset
 * needs that context.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honeywell.lib.utils.LogUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @Description 获取订单打印预览demo数据
 */

public class PrintTptPreviewDataUtils {
    private static Context mContext;
    private static final String DEFAULT_FILE_NAME = "print_tpt_preview_default.json";
    private static JsonObject mJsonObj = null;

    private static PrintTptPreviewDataUtils instance;

    public synchronized static PrintTptPreviewDataUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so a short-lived context
            // is not held; later calls ignore their context.
            mContext = context.getApplicationContext();
            instance = new PrintTptPreviewDataUtils();
        }
        return instance;
    }

    public PrintTptPreviewDataUtils() {
        getDataJsonObject();
    }

    public void getDataJsonObject() {
        // Parses only while mJsonObj is null. A failed or empty read leaves it null, and
        // getValueByKey then returns null for every key.
        if(mJsonObj == null){
            String jsonStr = getJsonFromAssets();
            if(jsonStr != null && (!TextUtils.isEmpty(jsonStr))){
                JsonParser parser = new JsonParser();
                JsonElement mJson = parser.parse(jsonStr);
                mJsonObj = mJson.getAsJsonObject();
            }
        }
    }

    public String getValueByKey(String key) {
        String ret = null;
        if (key == null || mJsonObj == null) {
            return null;
        }
        JsonElement elem = mJsonObj.get(key);
        if (elem != null) {
            ret = elem.getAsString();
        }
        return ret;
    }

    private String getJsonFromAssets() {
        BufferedReader reader = null;
        String newLine = System.getProperty("line.separator");
        try {
            StringBuilder text = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(DEFAULT_FILE_NAME)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                text.append(line).append(newLine);
            }
            // Deletes the separator appended after the last line, so the text has no trailing
            // separator.
            return text.delete(text.length() - newLine.length(), text.length()).toString();
        } catch (IOException e) {
            return null;
        } finally {
            closeIO(reader);
        }

    }

    public static void closeIO(Closeable... closeables) {
        if (null == closeables) {
            return;
        }
        // Skips null entries and logs close failures instead of throwing them.
        for (Closeable cb : closeables) {
            if (null != cb) {
                try {
                    cb.close();
                } catch (IOException e) {
                    LogUtil.e(e.toString());
                }
            }
        }
    }
}
