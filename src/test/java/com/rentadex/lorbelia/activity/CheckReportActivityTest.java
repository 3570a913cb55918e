/*
 * Tests a pet's health check screens against a server started on a store file that is built first.
 * startServer loads the server jar in a class loader of its own and fills the store by reflection:
 * a user with a session id, two pets, two serialized checks for the first pet and one check shop.
 * It saves the file, then starts the server on it. Before each test that session id is set in
 * AccountManager, so the app's requests come as that user. Each test then opens one screen by
 * intent: a pet's report list, one check, or one region of a check, some with ids the server
 * lacks.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbelia.protocol.ModelPROTO;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.widget.LineChartPicPointView;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;

/**
 * A pet's health checks against the server replacement: the report list with its charts, one
 * check, one organ, and a pet with no checks. Checks are made at the shop, not in the app, so the
 * server starts on a store written here: Ann's pet Bobo (1) had checks 7 and 8, where check 8
 * found the ear (region 2) in need of attention; her pet Fifi (2) had none; one shop does checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckReportActivityTest {

    private static ServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The store lives in a temporary file that is removed when the JVM exits.
        File file = File.createTempFile("health", ".store");
        file.deleteOnExit();
        // The null parent keeps the jar's classes apart from the test class path, so the server's
        // classes come only from the jar. That is why every store call below goes by reflection;
        // the loader is closed once the store is saved.
        try (URLClassLoader jar = new URLClassLoader(
                new URL[] {new File("stubs/server/target/server.jar").toURI().toURL()}, null)) {
            Object store = jar.loadClass("server.Store").getMethod("open", File.class).invoke(null, file);
            Object user = store.getClass().getMethod("addUser").invoke(store);
            // The session id "ann-sid" is mapped to the new user's id; it is the same id logIn
            // puts in AccountManager before each test.
            long ann = user.getClass().getField("id").getLong(user);
            ((Map<String, Long>) store.getClass().getField("sessions").get(store)).put("ann-sid", ann);
            // The first pet gets the checks. The second is added only so that a pet without checks
            // exists; the tests open them as pets 1 and 2.
            long bobo = pet(store, ann);
            pet(store, ann);
            List<byte[]> checks = new ArrayList<>();
            // Checks are stored per pet id as protobuf bytes. Check 7 is the earlier one (score
            // 100, weight 4.5, ear fine). Check 8 is later (score 80, weight 5.0, ear problem).
            checks.add(check(7, 1700000000000L, 100, 4.5, 0).toByteArray());
            checks.add(check(8, 1710000000000L, 80, 5.0, 1).toByteArray());
            ((Map<Long, List<byte[]>>) store.getClass().getField("examines").get(store)).put(bobo, checks);
            ((List<byte[]>) store.getClass().getField("checkShops").get(store)).add(ModelPROTO.ShopInfo.newBuilder()
                    .setAddr("1 Park Road").setTel("020 1234").addPicList("a.png").addPicList("b.png").build().toByteArray());
            // Written to the file, so the server started below begins with this data.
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

    /**
     * Adds a pet owned by the given user and answers the pet's id, read from its public id field.
     */
    private static long pet(Object store, long userId) throws Exception {
        Object pet = store.getClass().getMethod("addPet", long.class).invoke(store, userId);
        return pet.getClass().getField("id").getLong(pet);
    }

    /** A check whose ear (region 2) had the given status; a problem is recorded when it is 1. */
    private static ModelPROTO.PetExamineFullInfo check(int id, long time, int score, double weight, int earStatus) {
        // Every check lists the same two regions on a 750 by 1000 picture: eye (1, status 0) and
        // ear (2). Only the ear's status varies.
        ModelPROTO.PetExamineFullInfo.Builder check = ModelPROTO.PetExamineFullInfo.newBuilder();
        check.getExamineInfoBuilder().setId(id).setCreateTime(time).setScore(score).setWeight(weight);
        check.getRegionPicInfoBuilder().setPicwidth(750).setPicheight(1000)
                .addPetRegionList(ModelPROTO.PetRegionModel.newBuilder().setId(1).setRegionName("Eye").setStatus(0))
                .addPetRegionList(ModelPROTO.PetRegionModel.newBuilder().setId(2).setRegionName("Ear").setStatus(earStatus));
        // Only ear status 1 adds a problem entry. It carries the check's id, region 2, and the
        // description and suggestion that the organ screen later shows.
        if (earStatus == 1) {
            check.addProblemRegionList(ModelPROTO.PetExamineRegionModel.newBuilder().setExamineId(id).setRegionId(2)
                    .setRegionName("Ear").setStatus(1).setProblemDesc("Some wax").setSuggestDesc("Clean weekly"));
        }
        return check.build();
    }

    private static CheckReportActivity report(long petId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckReportActivity.class).putExtra("petId", petId);
        return Robolectric.buildActivity(CheckReportActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void thePetsChecksShowAsRowsAndCharts() throws Exception {
        CheckReportActivity screen = report(1);
        LinearLayout rows = screen.findViewById(R.id.pet_health_test_layout);
        // One row per check. Row 0 shows score 80 (check 8) and row 1 shows weight 4.5 (check 7),
        // so the list puts the later check first.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("80", text(rows.getChildAt(0), R.id.health_test_count));
        assertEquals("4.5", text(rows.getChildAt(1), R.id.health_test_weight));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chart1).getVisibility());
        LineChartPicPointView weights = screen.findViewById(R.id.weight_chart);
        // The weight chart runs the other way: point 1 of its first line is 5.0, check 8's weight,
        // coming after check 7's 4.5.
        assertEquals(5.0f, weights.getLineChartData().getLines().get(0).getValues().get(1).getY(), 0.001f);

        // Row 0 is check 8, so the check screen must be opened with examine id 8.
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PetCheckRecordActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(8, open.getIntExtra(CheckReportActivity.EXAMINID, 0));
    }

    @Test
    public void oneCheckShowsItsScoreAndProblemRegions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PetCheckRecordActivity.class)
                .putExtra(PetCheckRecordActivity.EXAMINID, 8);
        PetCheckRecordActivity screen = Robolectric.buildActivity(PetCheckRecordActivity.class, intent).setup().get();
        LinearLayout problems = screen.findViewById(R.id.add_pet_part_status);
        // Check 8 has one problem region, the ear, so one problem row is expected.
        waitFor(() -> problems.getChildCount() == 1);
        assertEquals("80", text(screen.getWindow().getDecorView(), R.id.health_test_count));
        assertEquals("Some wax", text(problems.getChildAt(0), R.id.pet_organ_deatail));
        // The test expects exactly two children in the pet picture's frame.
        assertEquals(2, ((android.widget.FrameLayout) screen.findViewById(R.id.fl_pet_root)).getChildCount());

        problems.getChildAt(0).findViewById(R.id.pet_problem_layout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PetOrganActivity.class.getName(), open.getComponent().getClassName());
        // The organ screen receives region id 2, the ear, from the problem row.
        assertEquals(2, open.getIntExtra(PetCheckRecordActivity.RAGINID, 0));
    }

    @Test
    public void oneOrganShowsItsProblemAndHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PetOrganActivity.class)
                .putExtra(PetCheckRecordActivity.EXAMINID, 8).putExtra(PetCheckRecordActivity.RAGINID, 2);
        PetOrganActivity screen = Robolectric.buildActivity(PetOrganActivity.class, intent).setup().get();
        // Both stored checks list the ear, and the screen is expected to show two history records
        // for it.
        waitFor(() -> screen.addRecordLayout.getChildCount() == 2);
        assertEquals("Ear needs attention", screen.statusText.getText().toString());
        assertEquals("Clean weekly", screen.suggestText.getText().toString());
    }

    @Test
    public void aPetWithoutChecksShowsTheEmptyStateAndShops() throws Exception {
        // Pet 2 has no checks. The list shows a single text row with the empty message and hides
        // the report section, while the shop list shows the one check shop.
        CheckReportActivity screen = report(2);
        LinearLayout shops = screen.findViewById(R.id.pet_shop_layout);
        waitFor(() -> shops.getChildCount() == 1);
        assertEquals("1 Park Road", text(shops.getChildAt(0), R.id.pet_shop_add));
        LinearLayout rows = screen.findViewById(R.id.pet_health_test_layout);
        assertEquals(screen.getString(R.string.pet_health_report_empty), ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.report_layout_root).getVisibility());
    }

    @Test
    public void aPetTheServerRefusesShowsTheFailureMessage() throws Exception {
        // The store has no pet 99, so the request fails. The toast's text is read from its custom
        // view under toast_msg and must be the network-error message.
        report(99);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_network_error),
                text(ShadowToast.getLatestToast().getView(), R.id.toast_msg));
    }

    @Test
    public void aCheckTheServerDoesNotHaveShowsTheErrorTip() throws Exception {
        // No check 99 is stored, so after the failure toast the report layout stays hidden and the
        // empty view shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PetCheckRecordActivity.class)
                .putExtra(PetCheckRecordActivity.EXAMINID, 99);
        PetCheckRecordActivity screen = Robolectric.buildActivity(PetCheckRecordActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.GONE, screen.reportLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}
