/*
 * Takes goods categories through the category management screens: two adds from one add screen, a
 * drag reorder, a rename from the long-press menu and a delete after a warning. After each step it
 * checks the names listed and what the backend received or keeps. toSettings, names and menu are
 * package-level statics, so the attribute and rules tests reuse the login path, the list reading
 * and the menu handling. In these tests, menu entry 0 leads to the delete warning and entry 1 to
 * the rename screen.
 */
package com.honeywell.wholesale.goods;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.CategoryAddActivity;
import com.honeywell.wholesale.ui.activity.CategoryManagementActivity;
import com.honeywell.wholesale.ui.activity.CategorySortActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;

/** Categories: settings → category management: add, reorder, rename, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryTest {

    /**
     * One backend for the class, started before its test and stopped after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    static SettingActivity toSettings() {
        // The same fixed login as the other goods tests; every screen path here begins on the main
        // screen it returns.
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        Ui.tap(main, R.id.main_setting_text_view);
        return Screens.next(main, SettingActivity.class);
    }

    /** The names the category screen shows, in order. */
    static String names(CategoryManagementActivity screen) {
        return Ui.texts(Ui.shown(screen, R.id.swipe_list), R.id.tv_content);
    }

    /** Long-presses a category and picks an entry of the menu that opens. */
    static void menu(CategoryManagementActivity screen, int row, int entry) {
        Ui.pressRow(Ui.shown(screen, R.id.swipe_list), row);
        // The menu is looked up in the latest dialog, and two rows are awaited before indexing, so
        // entry is only used once both entries exist.
        ListView menu = Screens.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_content));
        Screens.await(() -> menu.getChildCount() == 2);
        Ui.tap(menu.getChildAt(entry).findViewById(R.id.content));
    }

    @Test
    public void addsReordersRenamesAndDeletesAGoodsCategory() {
        CategoryManagementActivity categories = Screens.next(Ui.tapping(toSettings(), R.id.setting_category_manage),
                CategoryManagementActivity.class);

        // add two, one after the other (the add screen stays open and offers the next number: YL01, then YL2)
        Ui.tap(categories, R.id.iv_right);
        CategoryAddActivity add = Screens.next(categories, CategoryAddActivity.class);
        Ui.type(add, R.id.il_category_name, "饮料");
        Ui.type(add, R.id.il_number, "YL01");
        Ui.tap(add, R.id.tv_right);
        // The add screen stays open after saving. Waiting for the kept count and for YL2 in the
        // number field keeps the second name from being typed into a form that still reflects the
        // first save.
        Screens.await(() -> backend.kept("categories").size() == 1);
        Screens.await(() -> "YL2".equals(Ui.value(add, R.id.il_number)));
        Ui.type(add, R.id.il_category_name, "零食");
        Ui.tap(add, R.id.tv_right);
        Screens.await(() -> backend.kept("categories").size() == 2);
        Ui.tap(add, R.id.iv_left);
        Screens.back(add, categories);
        Screens.await(() -> names(categories).equals("饮料,零食"));
        Screens.shot(categories);
        // get(1) is the second add, the one whose number the screen offered rather than the one
        // the test typed.
        JsonObject sent = backend.received("category/add").get(1);
        assertEquals("YL2", sent.get("category_number").getAsString());
        assertEquals(0, sent.get("parent_category_id").getAsLong());

        // reorder: the first dragged below the second
        Ui.tap(categories, R.id.tv_right_addition);
        CategorySortActivity sort = Screens.next(categories, CategorySortActivity.class);
        Ui.dragDown(Screens.await(() -> Ui.shown(sort, R.id.swipe_list)), 0);
        Ui.tap(sort, R.id.tv_right);
        Screens.back(sort, categories);
        Screens.await(() -> names(categories).equals("零食,饮料"));
        // The saved order reaches category/update as a category_list whose first entry is now 零食.
        JsonObject sorted = backend.received("category/update").get(0);
        assertEquals("零食", sorted.getAsJsonArray("category_list").get(0).getAsJsonObject().get("category_name").getAsString());

        // rename the second
        menu(categories, 1, 1);
        CategoryAddActivity rename = Screens.next(categories, CategoryAddActivity.class);
        assertEquals("饮料", Ui.value(rename, R.id.il_category_name));
        Ui.type(rename, R.id.il_category_name, "酒水饮料");
        Ui.tap(rename, R.id.tv_right);
        Screens.back(rename, categories);
        Screens.await(() -> names(categories).equals("零食,酒水饮料"));

        // delete the first, after the warning
        menu(categories, 0, 0);
        // The delete first raises an alert, and its positive button confirms it.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        Ui.tap(warning.getButton(AlertDialog.BUTTON_POSITIVE));
        Screens.await(() -> names(categories).equals("酒水饮料"));
        Screens.shot(categories);
        // Reading the kept list proves that the rename and the delete reached the backend and not
        // only the screen: one category remains, under its new name.
        List<JsonObject> kept = backend.kept("categories");
        assertEquals(1, kept.size());
        assertEquals("酒水饮料", kept.get(0).get("category_name").getAsString());
    }
}
