/*
 * Drives the goods attribute screens reached from settings, checking both what the list shows and
 * what a backend shared by the class received or keeps. The backend starts before the first test
 * and stops after the last. Its kept attr_keys are emptied before every test, while its received
 * requests carry over from one test to the next. One test takes a single key through add, rename
 * and delete; the other seeds eight keys and expects both a ninth key and a blank name to be
 * refused with no request sent.
 */
package com.honeywell.wholesale.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.ui.activity.GoodsAttributeAddActivity;
import com.honeywell.wholesale.ui.activity.GoodsAttributeManagementActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Attributes: settings → goods attributes: add, rename, delete an attribute key; at most eight. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttributeTest {

    /**
     * Static so that the BeforeClass and AfterClass methods can start and stop one instance for
     * all tests here.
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

    /**
     * Reuses CategoryTest's path to settings, then opens attribute management from its entry; both
     * tests start here.
     */
    static GoodsAttributeManagementActivity toAttributes() {
        return Screens.next(Ui.tapping(CategoryTest.toSettings(), R.id.setting_goods_attribute_manage),
                GoodsAttributeManagementActivity.class);
    }

    static String names(GoodsAttributeManagementActivity screen) {
        return Ui.texts(screen.findViewById(R.id.swipe_list), R.id.content);
    }

    @Before
    public void noAttributes() {
        // Without this, the eight seeded keys of one test would show in the other test's list, and
        // the exact name checks would fail.
        backend.kept("attr_keys").clear();
    }

    @Test
    public void addsRenamesAndDeletesAnAttribute() {
        GoodsAttributeManagementActivity attributes = toAttributes();
        Ui.tap(attributes, R.id.tv_right);
        GoodsAttributeAddActivity add = Screens.next(attributes, GoodsAttributeAddActivity.class);
        Ui.type(add, R.id.il_goods_attribute_name, "材质");
        Ui.tap(add, R.id.tv_right);
        Screens.back(add, attributes);
        Screens.await(() -> names(attributes).equals("材质"));
        Screens.shot(attributes);

        Screens.tapRow(attributes.findViewById(R.id.swipe_list), 0);
        GoodsAttributeAddActivity rename = Screens.next(attributes, GoodsAttributeAddActivity.class);
        assertEquals("材质", Ui.value(rename, R.id.il_goods_attribute_name));
        Ui.type(rename, R.id.il_goods_attribute_name, "面料");
        Ui.tap(rename, R.id.tv_right);
        Screens.back(rename, attributes);
        Screens.await(() -> names(attributes).equals("面料"));
        // The rename must reach attr_key/edit with the id the backend gave the added key. get(0)
        // holds whichever test runs first, because the other test asserts that it sends no edit.
        JsonObject renamed = backend.received("attr_key/edit").get(0);
        assertEquals(backend.kept("attr_keys").get(0).get("attr_key_id"), renamed.get("attr_key_id"));

        Screens.tapRow(attributes.findViewById(R.id.swipe_list), 0);
        GoodsAttributeAddActivity delete = Screens.next(attributes, GoodsAttributeAddActivity.class);
        Ui.tap(delete, R.id.btn_bottom_delete);
        Ui.confirm(delete);
        Screens.back(delete, attributes);
        Screens.await(() -> names(attributes).isEmpty() && backend.kept("attr_keys").isEmpty());
    }

    @Test
    public void refusesANinthAttributeAndAnEmptyName() {
        // Eight keys fill the list to the limit, so the next add would be the ninth.
        for (int i = 0; i < 8; i++) {
            JsonObject key = new JsonObject();
            key.addProperty("attr_key_name", "属性" + i);
            backend.keep("attr_keys", key, "attr_key_id");
        }
        GoodsAttributeManagementActivity attributes = toAttributes();
        Screens.await(() -> attributes.<RecyclerView>findViewById(R.id.swipe_list).getChildCount() == 8);
        Ui.tap(attributes, R.id.tv_right);
        // At eight rows the add action only shows the limit message, and no activity starts.
        assertEquals(attributes.getString(R.string.ws_setting_manage_attr_max_length), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(attributes).getNextStartedActivity());

        // a name of blanks is no name
        Screens.tapRow(attributes.findViewById(R.id.swipe_list), 0);
        GoodsAttributeAddActivity rename = Screens.next(attributes, GoodsAttributeAddActivity.class);
        // Counted rather than assumed zero, because the edit sent by the other test may already be
        // recorded. Equal counts after the tap prove that the blank name sent nothing.
        int edits = backend.received("attr_key/edit").size();
        Ui.type(rename, R.id.il_goods_attribute_name, "  ");
        Ui.tap(rename, R.id.tv_right);
        assertEquals(rename.getString(R.string.ws_input_goods_attribute_name), ShadowToast.getTextOfLatestToast());
        assertEquals(edits, backend.received("attr_key/edit").size());
    }
}
