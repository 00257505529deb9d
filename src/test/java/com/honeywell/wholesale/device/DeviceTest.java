/*
 * Drives the scanner, push messages, the QR pay scan and the usage SDK from a logged-in start
 * against a backend seeded with one good carrying BARCODE, one sale SALE_ID of 37.5 and a pay-type
 * list that lets the pay screen take scanned codes. Each test feeds input through the library's
 * own entry points (BarcodeReader.deliver, XGPushManager.deliverTextMessage, the camera's preview
 * callback, HWUat's stop hook) and then checks the screen or what reached the backend. The backend
 * is shared by the class, so tests take request counts before acting and compare against them
 * rather than against totals. The helpers at the end log in and reach screens, draw a QR code into
 * an NV21 frame, and reach private state by reflection.
 */
package com.honeywell.wholesale.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.mobile.paymentsdk.lib.qrcode.QRCodeScanActivity;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.Screens;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.service.ScannerMainService;
import com.honeywell.wholesale.ui.activity.GoodsManagementActivity;
import com.honeywell.wholesale.ui.activity.GoodsSearchActivity;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.activity.PayListActivity02;
import com.honeywell.wholesale.ui.activity.SupplierManagementActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.tencent.android.tpush.XGPushManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import uat.honeywell.com.sdk.HWUat;

/**
 * The devices and services around the screens: the barcode scanner, push messages, the QR pay scan with the camera,
 * and the usage SDK, each entered from the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceTest {

    /**
     * The product_code of the one seeded good, so a scan of it finds exactly that good.
     */
    private static final String BARCODE = "6901234567892";
    /**
     * The text drawn into the QR frame and expected back as the payment's auth_code.
     */
    private static final String PAY_CODE = "134567890123456789";
    /**
     * Used both for the seeded order and for the pay screen's sale_id extra, so the scanned
     * payment lands on the seeded sale.
     */
    private static final long SALE_ID = 9001;

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        // The good the scanner test must find, with 50 in warehouse 1.
        backend.kept("goods").add(json("{\"product_id\":501,\"product_name\":\"苹果\",\"product_code\":\"" + BARCODE + "\","
                + "\"product_number\":\"A01\",\"unit\":\"箱\",\"standard_price\":\"12.5\",\"purchase_price\":\"8\","
                + "\"product_shelves\":true,\"inventory_list\":[],\"warehouse_list\":[{\"warehouse_id\":1,\"quantity\":50}]}"));
        // Its actual_price matches the 37.5 that toPayList puts on the order it hands to the pay
        // screen.
        backend.kept("orders").add(json("{\"sale_id\":" + SALE_ID + ",\"order_type\":0,\"order_number\":\"XS9001\","
                + "\"order_status\":0,\"actual_price\":37.5}"));
        // the company takes scanned pay codes
        JsonArray payTypes = new JsonArray();
        payTypes.add(json("{\"pay_type\":1,\"enabled\":true}"));
        backend.seed().add("third_party_pay", payTypes);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    // ---- barcode scanner ----

    @Test
    public void scanFillsTheGoodsSearch() {
        // Every test that needs the app's screens starts from this same login.
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        // Comes after login, so the service intent the app queued can be taken; without one a
        // plain intent is used.
        startScanService();
        GoodsSearchActivity search = toGoodsSearch(main);
        EditText field = search.findViewById(R.id.pet_search);
        // The returned flag is true here and false when the reader is held elsewhere, so it tells
        // whether the read was taken.
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent(BARCODE)));
        assertEquals(BARCODE, field.getText().toString());
        RecyclerView list = search.findViewById(R.id.swipe_list);
        // The search triggered by the scan comes back with the one seeded good.
        Screens.await(() -> list.getAdapter().getItemCount() == 1);
        Screens.shot(search);
        // The backend received a list request whose search_string is the scanned code.
        assertTrue(backend.received("sku_product/list").stream().anyMatch(body -> body.has("search_string")
                && BARCODE.equals(body.get("search_string").getAsString())));
    }

    /** Scans reach the search only while it is in front; failed and empty reads are dropped; a scanner held elsewhere takes no scans. */
    @Test
    public void scansGoOnlyToTheScreenInFront() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        startScanService();
        GoodsSearchActivity search = toGoodsSearch(main);
        EditText field = search.findViewById(R.id.pet_search);
        // Count taken before the ignored reads, so the check below shows they added no searches.
        int searches = backend.received("sku_product/list").size();
        // A failed read and an empty read are both taken by the reader, but neither fills the
        // field.
        assertTrue(BarcodeReader.deliver(new BarcodeFailureEvent()));
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent("")));
        // Pausing the search screen takes it out of the front before the real code is read.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(search);
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent(BARCODE)));
        // An await whose condition holds at once, used to let queued work run before the checks.
        Screens.await(() -> true);
        assertEquals("", field.getText().toString());
        assertEquals(searches, backend.received("sku_product/list").size());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(search);
        // The reader reports itself held by another user, so the service started now gets no
        // reads.
        BarcodeReader.setClaimedElsewhere(true);
        try {
            startScanService();
            assertFalse(BarcodeReader.deliver(new BarcodeReadEvent(BARCODE)));
        } finally {
            BarcodeReader.setClaimedElsewhere(false);
        }
        // Started again once released; the search screen was resumed above, so this read fills its
        // field.
        startScanService();
        assertTrue(BarcodeReader.deliver(new BarcodeReadEvent(BARCODE)));
        assertEquals(BARCODE, field.getText().toString());
    }

    // ---- push messages ----

    @Test
    public void pushMessageRefreshesTheGoodsCategories() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        // Lets the login's own fetches finish, so the count taken next is not moved by them.
        settle();
        int fetched = backend.received("category/list").size();
        // Added before the message, so the refetch returns this category.
        backend.kept("categories").add(json("{\"category_id\":31,\"category_name\":\"水果\",\"category_number\":\"SG\","
                + "\"level\":1,\"sequence\":1,\"category_list\":[]}"));
        // This pushtype and type pair is the message the test expects to refresh the categories.
        assertTrue(XGPushManager.deliverTextMessage(main, "{\"pushtype\":\"0\",\"type\":\"1001\"}"));
        Screens.await(() -> backend.received("category/list").size() > fetched);
        // The cache fills after the request is answered, so the test waits for it.
        Screens.await(() -> !CommonCache.getInstance(main).getCategoryItems(false).isEmpty());
        assertEquals("水果", CommonCache.getInstance(main).getCategoryItems(false).get(0).getCategoryName());
        // Removing the category leaves the shared backend as the other tests expect it.
        backend.kept("categories").clear();
    }

    /** Each code fetches its own part; other push types, other codes and unreadable messages fetch nothing. */
    @Test
    public void pushMessagesFetchOnlyTheirPart() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        settle();
        // The first three parts are expected to be fetched by the messages below, and the last two
        // not to be.
        String[] parts = {"warehouses/list", "employee/query", "customer/query", "category/list", "shop/query"};
        int[] before = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            before[i] = backend.received(parts[i]).size();
        }
        // Another pushtype, an unknown code and text that is not JSON should fetch nothing; the
        // last three codes between them should fetch warehouses, employees and customers.
        for (String message : new String[]{"{\"pushtype\":\"1\",\"type\":\"1001\"}", "{\"pushtype\":\"0\",\"type\":\"1099\"}",
                "不是JSON", "{\"pushtype\":\"0\",\"type\":\"1006\"}", "{\"pushtype\":\"0\",\"type\":\"1011\"}",
                "{\"pushtype\":\"0\",\"type\":\"1014\"}"}) {
            assertTrue(XGPushManager.deliverTextMessage(main, message));
        }
        Screens.await(() -> backend.received(parts[0]).size() > before[0] && backend.received(parts[1]).size() > before[1]
                && backend.received(parts[2]).size() > before[2]);
        // A second pause lets any late request arrive before asserting that none was made.
        settle();
        // Categories were not fetched, although 1001 is the category code, because that message
        // carried another pushtype.
        assertEquals(before[3], backend.received(parts[3]).size());
        assertEquals(before[4], backend.received(parts[4]).size());
        // Exactly one more warehouse request: the messages did not fetch it twice.
        assertEquals(before[0] + 1, backend.received(parts[0]).size());
    }

    // ---- QR pay scan ----

    @Test
    public void payCodeReadByTheCameraPaysTheSale() throws Exception {
        // Counts taken before the scan, so the checks below look only at what this scan adds.
        PayListActivity02 pay = toPayList();
        int paid = backend.kept("online_payments").size();
        int booked = backend.received("payment").size();
        QRCodeScanActivity scan = openScanner(pay);
        Camera camera = camera(scan);
        // The frame is built at the camera's own preview size, so its byte length and layout match
        // what the scanner decodes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One preview frame holding the pay code.
        shadowOf(camera).invokePreviewCallback(frame(PAY_CODE, size.width, size.height));
        // A readable frame finishes the scanner at once.
        assertTrue(scan.isFinishing());
        // The scanner's result is handed to the pay screen, which then sends the online payment.
        returnResult(pay, scan);
        Screens.await(() -> backend.kept("online_payments").size() > paid);
        JsonObject sent = backend.kept("online_payments").get(paid);
        assertEquals(PAY_CODE, sent.get("auth_code").getAsString());
        assertEquals(SALE_ID, sent.get("sale_id").getAsLong());
        // The income is the whole 37.5 of the sale.
        assertEquals(37.5, sent.get("income").getAsDouble(), 0.001);
        Screens.await(() -> pay.getString(R.string.ws_online_pay_success).equals(ShadowToast.getTextOfLatestToast()));
        Screens.shot(pay);
        // the sale records the scanned payment; the app then books the total onto the online-pay account (type 7)
        JsonObject sale = backend.kept("orders").stream().filter(o -> o.get("sale_id").getAsLong() == SALE_ID).findFirst().get();
        // The seeded sale now lists the same online payment body.
        assertTrue(sale.getAsJsonArray("online_payments").contains(sent));
        // The booking arrives after the online payment, so the test waits for the next payment
        // body past the earlier count.
        Screens.await(() -> backend.received("payment").size() > booked);
        JsonObject payment = backend.received("payment").get(booked);
        // Both lists are checked the same way: the type-7 rows must sum to 37.5, and every other
        // row must carry 0.
        for (String list : new String[]{"account_flow_list", "finance_account_list"}) {
            double online = 0;
            for (JsonElement row : payment.getAsJsonArray(list)) {
                double income = row.getAsJsonObject().get("income").getAsDouble();
                if (row.getAsJsonObject().get("payment_type").getAsInt() == 7) {
                    online += income;
                } else {
                    assertEquals(list, 0, income, 0.001);
                }
            }
            assertEquals(list, 37.5, online, 0.001);
        }
    }

    /** A frame without a code is dropped and the next one asked for; a refused camera cancels and nothing is paid. */
    @Test
    public void scannerWithoutACodeOrCameraPaysNothing() throws Exception {
        PayListActivity02 pay = toPayList();
        // Count of third-party payment requests before either scan.
        int paid = backend.received("thirdpartypay/payment").size();
        QRCodeScanActivity scan = openScanner(pay);
        Camera camera = camera(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame of white luma and neutral chroma that holds no code.
        byte[] blank = frame(null, size.width, size.height);
        shadowOf(camera).invokePreviewCallback(blank);
        // A frame with no code leaves the scanner open for the next frame.
        assertFalse(scan.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(PAY_CODE, size.width, size.height));
        assertTrue(scan.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // With the camera permission denied, a second scanner is opened.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        QRCodeScanActivity refused = openScanner(pay);
        // The denial is fed to the scanner as the answer to its permission request.
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        // The refused scanner finishes with a cancelled result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        returnResult(pay, refused);
        Screens.await(() -> true);
        // The first scanner read the code, but its result was never handed back to the pay screen,
        // so neither scan led to a payment.
        assertEquals(paid, backend.received("thirdpartypay/payment").size());
    }

    // ---- usage SDK ----

    @Test
    public void screenUsageReachesTheStandIn() throws ReflectiveOperationException {
        // A new SDK instance comes before login, so the screens opened from now on report to it.
        newUsageSdk();
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        // Count of reports before, so only reports sent after it are searched.
        int reports = backend.kept("usage_reports").size();
        // The report is expected to carry the event key app_supplier_mgr for this screen.
        Screens.openFunction(main, SupplierManagementActivity.class);
        // the app stops: its exit hook sends what is kept (asked again while an earlier send is under way)
        JsonObject report = Screens.await(() -> {
            // The stop hook is called on every poll until a report with the event reaches the
            // backend.
            HWUat.sharedInstance().onStopHelper();
            return sentSince(reports, "app_supplier_mgr");
        });
        // The path has a fixed prefix with the package name, one free segment, then
        // 1.0/1.0/userdata.
        assertTrue(report.get("path").getAsString().matches("/dc/Android/com\\.honeywell\\.wholesale/[^/]+/1\\.0/1\\.0/userdata"));
    }

    /** Events not taken by the server (unreachable) stay kept and go with the next send. */
    @Test
    public void usageEventsStayUntilTheServerTakesThem() throws IOException, ReflectiveOperationException {
        newUsageSdk();
        Screens.logIn("demo", "admin", "123456");
        int reports = backend.kept("usage_reports").size();
        // Kept so the server address can be restored after the unreachable send.
        String server = System.getProperty("wholesale.server");
        // A port is bound and closed again, so nothing listens on it when the SDK sends there.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("wholesale.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
        try {
            // This event is recorded while the server cannot be reached, so its send fails.
            HWUat.sharedInstance().recordEvent("app_offline_event");
            HWUat.sharedInstance().onStopHelper();
        } finally {
            System.setProperty("wholesale.server", server);
        }
        // Recorded after the address is restored.
        HWUat.sharedInstance().recordEvent("app_online_event");
        // a send still under way is not doubled: ask again until one reaches the server
        JsonObject report = Screens.await(() -> {
            HWUat.sharedInstance().onStopHelper();
            return sentSince(reports, "app_online_event");
        });
        // The event kept from the failed send goes out in the same report as the later one.
        assertTrue(keys(report).contains("app_offline_event"));
    }

    // ---- steps ----

    /**
     * HWUat is one per process, but each test runs in a new app, and the main looper drops what an
     * earlier test left posted: a timed send answered after that test ended stays under way for
     * good. The usage tests start from a new instance, as a new process would.
     */
    private static void newUsageSdk() throws ReflectiveOperationException {
        // The old instance's timer is stopped before the instance is dropped.
        HWUat.sharedInstance().stopTimerService();
        Field instance = HWUat.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // With the static field cleared, the next sharedInstance call builds a new instance.
        instance.set(null, null);
    }

    /** Runs the main looper for half a second, so calls under way (the login's bootstrap) are answered. */
    private static void settle() {
        // The deadline is half a second from now, and the await below holds until it has passed.
        long end = System.currentTimeMillis() + 500;
        Screens.await(() -> System.currentTimeMillis() > end);
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** The scanner service the application started, created as the system does. */
    private static void startScanService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service intent the app started, taken from the application's shadow, or null when
        // none is queued.
        Intent started = shadowOf(app).getNextStartedService();
        // Building and creating the service runs its onCreate, as a start by the system would.
        Robolectric.buildService(ScannerMainService.class, started != null ? started
                : new Intent(app, ScannerMainService.class)).create();
        Screens.await(() -> true);
    }

    private static GoodsSearchActivity toGoodsSearch(MainActivity main) {
        GridView grid = main.findViewById(R.id.pgv_menu);
        // The menu has five entries once loaded, and entry 0 leads to goods management.
        Screens.await(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        GoodsManagementActivity goods = Screens.next(main, GoodsManagementActivity.class);
        // The goods screen's search field opens the separate search screen.
        goods.findViewById(R.id.pet_goods_search).performClick();
        return Screens.next(goods, GoodsSearchActivity.class);
    }

    /** The pay screen of a new sale of 37.5, opened with the extras SaleConfirmActivity gives it. */
    private static PayListActivity02 toPayList() {
        MainActivity main = Screens.logIn("demo", "admin", "123456");
        // Built as the sale confirm screen would pass it, with actual and total price both 37.5.
        OrderDetailBean order = new OrderDetailBean();
        order.setActualPrice(37.5);
        order.setTotalPrice(37.5);
        order.setOrderStatus(1);
        order.setPayStatus(0);
        Intent intent = new Intent(main, PayListActivity02.class);
        // The extras under the keys the pay screen reads: sale id, order number, the order as JSON
        // and the type.
        intent.putExtra("sale_id", SALE_ID);
        intent.putExtra("order_id", "XS9001");
        intent.putExtra("content11", JsonUtil.toJson(order));
        intent.putExtra("type111", 0);
        PayListActivity02 pay = Screens.open(PayListActivity02.class, intent);
        // The pay-type list has been fetched once this request is seen.
        Screens.await(() -> !backend.received("thirdpartypay/list").isEmpty());
        return pay;
    }

    /** Taps the scan entry; the scanner's preview surface comes up and it opens the camera. */
    private static QRCodeScanActivity openScanner(PayListActivity02 pay) {
        View entry = pay.findViewById(R.id.payment_b_scan_c);
        // The scan entry is waited on until it shows before it is tapped.
        Screens.await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        QRCodeScanActivity scan = Screens.next(pay, QRCodeScanActivity.class);
        // The first SurfaceView in the scanner's window is its preview.
        SurfaceView preview = find(scan.getWindow().getDecorView(), SurfaceView.class);
        // The surface-created callbacks are called by hand; per the method's comment, that is what
        // opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scan;
    }

    /** The camera the scanner opened (null when it opened none). */
    private static Camera camera(QRCodeScanActivity scan) throws ReflectiveOperationException {
        // The scanner's camera is private, so it is read by reflection; a renamed field fails
        // here.
        Field field = QRCodeScanActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(scan);
    }

    /** A camera preview frame (NV21) of a white scene holding the QR code of text, or none when text is null. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes: a
        // 640x480 frame takes 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Full luma everywhere gives a white scene.
        Arrays.fill(nv21, 0, width * height, (byte) 0xff);
        // 0x80 chroma is neutral, so the frame has no colour.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        if (text != null) {
            // The code takes half the shorter side: 240 for a 640x480 frame.
            int side = Math.min(width, height) / 2;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            // The code is centred; for a 640x480 frame with a 240-pixel code, left = (640 - 240) /
            // 2 = 200.
            int left = (width - code.getWidth()) / 2;
            int top = (height - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // A dark module sets luma to 0 and leaves chroma untouched.
                        nv21[(top + y) * width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** Hands the finished scanner's result to the pay screen that started it. */
    private static void returnResult(PayListActivity02 pay, QRCodeScanActivity scan) {
        // The scanner's result code and intent are delivered to the pay screen's shadow as that
        // screen's activity result.
        shadowOf(pay).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /**
     * Depth-first search for the first view of the type, the view itself included; returns null
     * when there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first usage report since the first {@code from} that holds the event, or null. */
    private static JsonObject sentSince(int from, String key) {
        List<JsonObject> reports = backend.kept("usage_reports");
        // Holds the list's own lock while iterating, so a report added meanwhile waits until the
        // walk ends.
        synchronized (reports) {
            // Reports before from are skipped, so those of earlier tests cannot match.
            for (JsonObject report : reports.subList(from, reports.size())) {
                if (keys(report).contains(key)) {
                    return report;
                }
            }
        }
        return null;
    }

    /** The event keys of a usage report. */
    private static List<String> keys(JsonObject report) {
        // One key for each event, in the order the report lists them.
        List<String> keys = new java.util.ArrayList<>();
        for (JsonElement event : report.getAsJsonArray("events")) {
            keys.add(event.getAsJsonObject().get("key").getAsString());
        }
        return keys;
    }
}
