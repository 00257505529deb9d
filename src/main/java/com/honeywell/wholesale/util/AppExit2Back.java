package com.honeywell.wholesale.util;

import android.content.Context;
import android.content.Intent;

/**
 * Leaves the app: shows the home screen and ends the process.
 */
public class AppExit2Back {

    public static void exitApp(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        System.exit(0);
    }
}
