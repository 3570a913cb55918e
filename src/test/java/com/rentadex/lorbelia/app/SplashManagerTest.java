package com.rentadex.lorbelia.app;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorbelia.protocol.AreaDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The batch the app sends at start (splash and banners, then the areas) and what it keeps of the
 * server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {

    private static ServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theSplashBatchAndTheAreasAreStored() throws Exception {
        CommonDatabaseHelper database = CommonDatabaseHelper.getInstance();
        SplashManager.getInstance().refresh();
        waitFor(() -> database.getItem("GetSplash") != null && database.hasProvinces());

        // The server has no splash screens or banners yet: the splash answer is kept empty, and an
        // empty banner answer keeps no banners.
        assertEquals(0, InterfaceProto.GetSplashRsp.parseFrom(database.getItem("GetSplash")).getSplashItemsCount());
        assertNull(database.getItem("GetADList"));
        List<String> provinces = new ArrayList<>();
        for (AreaDataProto.ProvinceInfo province : database.getProvinces()) {
            provinces.add(province.getProvinceName());
        }
        assertEquals(4, provinces.size());
        assertTrue(provinces.contains("北京市"));
    }
}
