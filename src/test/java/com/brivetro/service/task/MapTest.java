/*
 * Checks the task map screen when AMap's geocoding cannot reach the network, and which map app the
 * navigation button launches for each install state. mapAfterSearch waits until the MapFragment
 * screen exists and its map view has gone, which the test treats as the search's failed answer.
 * Geocode results are then passed straight to MainActivity.onGeocodeSearched. Map app packages are
 * added to or removed from Robolectric's package manager before each navigation click, and
 * mapIntent picks out the launch intent from the activities started.
 */
package com.brivetro.service.task;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.view.CustomMapDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brivetro.service.task.TaskTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U7: a task's address on the map (AMap's cloud is out of reach here) and navigation by a map app. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @After
    public void settle() {
        TaskTab.settle();
    }

    /** Waits for the map screen and the search SDK's answer (here: unknown host), which hides the map. */
    private static View mapAfterSearch(final MainActivity main) throws Exception {
        // Both checks are needed. The fragment can exist before the search answers, and reading it
        // then would find the map still visible.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = TaskTab.screen(main, "MapFragment");
                return v != null && v.findViewById(R.id.map_order).getVisibility() == View.GONE;
            }
        });
        return TaskTab.screen(main, "MapFragment");
    }

    /** The next map app intent started (the map screen's permission request skipped). */
    private static Intent mapIntent(MainActivity main) {
        // Discards each queued intent that names a component and returns the first one that does
        // not. That one is the map app launch, which is addressed by package or data URI only.
        Intent i = shadowOf(main).getNextStartedActivity();
        while (i.getComponent() != null) {
            i = shadowOf(main).getNextStartedActivity();
        }
        return i;
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // A bare PackageInfo with just a package name is enough for Robolectric's package manager
        // to list the app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void mapFromRowWithoutCloud() throws Exception {
        MainActivity main = TaskTab.login();
        View row = TaskTab.row(main, "3011");
        // The map option sits in the row's expandable area, so the more button has to be clicked
        // first.
        TaskTab.click(row.findViewById(R.id.ib_order_more));
        TaskTab.click(row.findViewById(R.id.rb_map));
        View map = mapAfterSearch(main);
        assertEquals("工单地图", text(main, R.id.tv_title));
        assertEquals("东城区王府井大街1号", text(map, R.id.tv_service_address));
        // Locating fails with a toast, and the latest dialog is already closed by the time the
        // search has answered.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TaskTab.click(map.findViewById(R.id.btn_start_navi));
        // With neither map app installed, navigation only shows a toast and starts no activity.
        assertEquals("请安装高德地图或者百度地图！", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.nextStarted(main));
        AMap amap = ((MapView) map.findViewById(R.id.map_order)).getMap();
        // A non-null camera position shows that the map is alive while the screen is open. The
        // check after going back expects null.
        assertNotNull(amap.getCameraPosition());
        TaskTab.back(main);
        assertEquals("我的工单", text(main, R.id.tv_title));
        // leaving the screen destroys its map
        assertNull(amap.getCameraPosition());
    }

    /** Geocode answers as MainActivity hands them on, and the map app each install state launches. */
    @Test
    public void geocodeAnswersAndMapApps() throws Exception {
        MainActivity main = TaskTab.login();
        // from a new task's row
        ListView lv = TaskTab.openNewTasks(main);
        // getView with a null convertView builds the row for position 1 fresh from the adapter,
        // and its address button opens the map for that task.
        TaskTab.click(lv.getAdapter().getView(1, null, lv).findViewById(R.id.ib_service_address_locate));
        View map = mapAfterSearch(main);
        assertEquals("朝阳区建国路88号", text(map, R.id.tv_service_address));

        GeocodeQuery query = new GeocodeQuery("朝阳区建国路88号", "北京市");
        // Both results carry code 1000. The empty address list yields the no-result toast, and the
        // single hit supplies the destination used by the route below.
        main.onGeocodeSearched(new GeocodeResult(query, new ArrayList<GeocodeAddress>()), 1000);
        assertEquals("没有结果", ShadowToast.getTextOfLatestToast());
        GeocodeAddress hit = new GeocodeAddress();
        hit.setLatLonPoint(new LatLonPoint(39.908, 116.46));
        main.onGeocodeSearched(new GeocodeResult(query, Collections.singletonList(hit)), 1000);

        // With only com.autonavi.minimap installed, navigation launches it directly. Its route URI
        // carries the hit as dlat=39.908 and dlon=116.46.
        install("com.autonavi.minimap");
        TaskTab.click(map.findViewById(R.id.btn_start_navi));
        Intent amap = mapIntent(main);
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://route?")
                && amap.getDataString().contains("dlat=39.908&dlon=116.46&"));

        // With both packages installed, a CustomMapDialog chooser appears. Its second button
        // launches a geocoder URI built from the address encoded with Uri.encode, and the chooser
        // closes.
        install("com.baidu.BaiduMap");
        TaskTab.click(map.findViewById(R.id.btn_start_navi));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof CustomMapDialog);
        TaskTab.click(chooser.findViewById(R.id.ib_baidumap));
        assertEquals("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode("朝阳区建国路88号"),
                mapIntent(main).getDataString());
        assertFalse(chooser.isShowing());

        // Once the first package is removed, the remaining com.baidu.BaiduMap app is launched with
        // no chooser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .deletePackage("com.autonavi.minimap");
        TaskTab.click(map.findViewById(R.id.btn_start_navi));
        assertTrue(mapIntent(main).getDataString().startsWith("baidumap://"));
    }
}
