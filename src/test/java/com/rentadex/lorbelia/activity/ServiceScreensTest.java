/*
 * Robolectric tests of the coupon, home-order and service-introduction screens, run against a
 * server process started on a store built here by reflection. fill sets public fields on server
 * classes from name and value pairs, and every test runs as Ann because her sid is set before each
 * one. Each test opens a screen, waits for its data to arrive, and compares what rows() renders
 * with expected text. Fees go in as whole numbers and are expected on screen divided by 1000 with
 * two decimals, so 20000 shows as 20.00.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelia.protocol.ModelPROTO;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home service screens of other versions against the server replacement: a user's coupons by
 * status and redeeming a code, the home services she booked, and a service's introduction. Coupons,
 * orders and introductions are made outside the app, so the server starts on a store written here:
 * Ann has a usable, a used and an expired coupon and two orders; Bob has one order; code WELCOME10
 * waits to be redeemed; service 1 has an introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;

    private static ServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        File file = File.createTempFile("services", ".store");
        file.deleteOnExit();
        // Taken once, so every time below is measured from the same instant: C1 ends a day from
        // now and C3 ended a day ago.
        long now = System.currentTimeMillis();
        try (URLClassLoader jar = new URLClassLoader(
                new URL[] {new File("stubs/server/target/server.jar").toURI().toURL()}, null)) {
            // Loaded through a loader with no parent, so server classes are reached only through
            // reflection.
            Object store = jar.loadClass("server.Store").getMethod("open", File.class).invoke(null, file);
            long ann = user(store, "ann-sid");
            long bob = user(store, "bob-sid");
            List<Object> coupons = list(store, "coupons");
            // The usable tab should show only this coupon: C2 is used, C3 has expired, and
            // WELCOME10 has no owner.
            coupons.add(fill(jar, "Coupon", "code", "C1", "name", "Bath voucher", "fee", 20000L, "endTime", now + DAY, "userId", ann));
            coupons.add(fill(jar, "Coupon", "code", "C2", "name", "Spa voucher", "fee", 30000L, "endTime", now + DAY, "userId", ann, "used", true));
            coupons.add(fill(jar, "Coupon", "code", "C3", "name", "Old voucher", "fee", 5000L, "endTime", now - DAY, "userId", ann));
            // Left without a userId so it belongs to no one until redeemed.
            coupons.add(fill(jar, "Coupon", "code", "WELCOME10", "name", "Welcome voucher", "fee", 10000L, "endTime", now + DAY));
            List<Object> orders = list(store, "doorOrders");
            // A1 starts two days ago and A2 one day ago; that order is what the newest-first check
            // relies on, and Bob's B1 must not appear for Ann.
            orders.add(fill(jar, "DoorOrder", "id", "A1", "userId", ann, "serviceName", "Bath", "fee", 58000L, "startTime", now - 2 * DAY, "address", "1 Park Road"));
            orders.add(fill(jar, "DoorOrder", "id", "B1", "userId", bob, "serviceName", "Spa", "fee", 90000L, "startTime", now - DAY, "address", "2 Mill Lane"));
            orders.add(fill(jar, "DoorOrder", "id", "A2", "userId", ann, "serviceName", "Nail clipping", "fee", 25000L, "startTime", now - DAY, "address", "1 Park Road"));
            ((Map<String, byte[]>) store.getClass().getField("serviceDescs").get(store)).put("1", ModelPROTO.ServiceDescModel.newBuilder()
                    .addSkuList(ModelPROTO.SimpleSku.newBuilder().setSkuName("Bath, small dog").setFee(58000))
                    .addButtonList(ModelPROTO.appServiceDescButtonModel.newBuilder().setShowName("Book now").setUrl("http://127.0.0.1/h5/order.html"))
                    .build().toByteArray());
            store.getClass().getMethod("save").invoke(store);
        }
        server = ServerProcess.start(file);
    }

    @Before
    public void logIn() {
        AccountManager.getInstance().setSid("ann-sid");
    }

    @After
    public void settle() throws Exception {
        ServerProcess.settle();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static long user(Object store, String sid) throws Exception {
        Object user = store.getClass().getMethod("addUser").invoke(store);
        long id = user.getClass().getField("id").getLong(user);
        ((Map<String, Long>) store.getClass().getField("sessions").get(store)).put(sid, id);
        return id;
    }

    private static List<Object> list(Object store, String name) throws Exception {
        return (List<Object>) store.getClass().getField(name).get(store);
    }

    /**
     * fields alternates names and values; each value is set through reflection, so its boxed type
     * must fit the field, and an odd count throws on the missing value.
     */
    private static Object fill(ClassLoader jar, String type, Object... fields) throws Exception {
        Object item = jar.loadClass("server.Store$" + type).getConstructor().newInstance();
        for (int i = 0; i < fields.length; i += 2) {
            item.getClass().getField((String) fields[i]).set(item, fields[i + 1]);
        }
        return item;
    }

    /** The texts of the rows a list shows, each row's texts joined by " | ". */
    private static String rows(View page, int listId, int... textIds) {
        ListView list = page.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            for (int j = 0; j < textIds.length; j++) {
                out.append(j == 0 ? (i == 0 ? "" : "\n") : " | ").append(((TextView) row.findViewById(textIds[j])).getText());
            }
        }
        return out.toString();
    }

    @Test
    public void eachCouponTabListsTheUsersCouponsOfItsStatus() throws Exception {
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Fragment 0 is the usable tab.
        View usable = screen.fragments.get(0).getView();
        waitFor(() -> ((ListView) usable.findViewById(R.id.coupon_list)).getAdapter().getCount() > 0);
        assertEquals("Bath voucher | 20.00", rows(usable, R.id.coupon_list, R.id.coupon_name, R.id.coupon_fee));

        // Tab 2 holds the expired coupons; its view can be null until the pager creates it, which
        // is why the wait checks for null first.
        screen.viewPager.setCurrentItem(2);
        waitFor(() -> screen.fragments.get(2).getView() != null
                && ((ListView) screen.fragments.get(2).getView().findViewById(R.id.coupon_list)).getAdapter().getCount() > 0);
        assertEquals("Old voucher", rows(screen.fragments.get(2).getView(), R.id.coupon_list, R.id.coupon_name));
    }

    @Test
    public void aRedeemedCodeClosesTheScreenWithOk() throws Exception {
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.coupon_ed)).setText(" WELCOME10 ");
        screen.findViewById(R.id.coupon_bt).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A new screen shows the redeemed coupon next to Ann's existing usable one.
        CouponActivity again = Robolectric.buildActivity(CouponActivity.class).setup().get();
        View usable = again.fragments.get(0).getView();
        waitFor(() -> ((ListView) usable.findViewById(R.id.coupon_list)).getAdapter().getCount() == 2);
        assertEquals("Bath voucher\nWelcome voucher", rows(usable, R.id.coupon_list, R.id.coupon_name));
    }

    @Test
    public void theOrdersListShowsTheUsersBookingsNewestFirst() throws Exception {
        DoorOrderActivity screen = Robolectric.buildActivity(DoorOrderActivity.class).setup().get();
        View page = screen.findViewById(R.id.door_order_list).getRootView();
        waitFor(() -> ((ListView) screen.findViewById(R.id.door_order_list)).getAdapter().getCount() > 0);
        // A2 (one day ago) must come before A1 (two days ago).
        assertEquals("Nail clipping | 1 Park Road | 25.00\nBath | 1 Park Road | 58.00",
                rows(page, R.id.door_order_list, R.id.door_order_name, R.id.door_order_addr, R.id.door_order_fee));
    }

    @Test
    public void aServiceIntroductionShowsItsGoodsAndOpensItsButtonsPage() throws Exception {
        // "1" selects the introduction stored under that key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceIntroductionsActivity.class).putExtra("type", "1");
        ServiceIntroductionsActivity screen = Robolectric.buildActivity(ServiceIntroductionsActivity.class, intent).setup().get();
        android.widget.LinearLayout buttons = screen.findViewById(R.id.ll_action_panel);
        waitFor(() -> buttons.getChildCount() == 1);
        // Section 1 holds the SKU rows, one for the single stored SKU.
        assertEquals(1, screen.numberOfRowsInSection(1));
        View sku = screen.cellForRowAtIndexPath(new com.rentadex.lorbelia.adapter.IndexPath(1, 0), null, null);
        assertEquals("Bath, small dog", ((TextView) sku.findViewById(R.id.textView4)).getText().toString());
        assertEquals("58.00", ((TextView) sku.findViewById(R.id.textView5)).getText().toString());

        Button book = (Button) buttons.getChildAt(0);
        assertEquals("Book now", book.getText().toString());
        book.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // Only the end of the URL is checked, so the host the button opens under does not matter.
        assertTrue(open.getStringExtra("key-url").endsWith("/h5/order.html"));
    }
}
