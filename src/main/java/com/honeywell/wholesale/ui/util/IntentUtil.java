/*
 * Builds result Intents that carry a message under a fixed key plus a "result" extra of "success".
 */
package com.honeywell.wholesale.ui.util;

import android.content.Intent;

public class IntentUtil {
    public static Intent generateCommonIntent(String message){
        Intent intent = new Intent();
        intent.putExtra("content11", message);
        intent.putExtra("result", "success");
        return intent;
    }

    public static Intent generateCommonIntent(String message, int requestCode){
        Intent intent = generateCommonIntent(message);
        // Adds the request code as an int extra.
        intent.putExtra("id111", requestCode);
        return intent;
    }
}
