/*
 * Finds the map link in the traffic report's page, passes its message to the web view's contact
 * bridge as the page's script would, and checks that the map screen that opens is centred on the
 * expected coordinates.
 */
package com.valdatro.magician.report;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.BaiduMapActivity;
import com.valdatro.magician.unconfuse.Contact;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the shop's place on a web page opens the app's map through the page's bridge. */
public class WebMapTest extends ReportAreaTest {

    @Test
    public void theMapLinkOfAReportPageOpensTheMapAtTheShop() throws Exception {
        Activity traffic = openTile(R.id.rb_data, "客流统计");
        // Captures the single-quoted argument of the first contact.call(...) in the page.
        Matcher link = Pattern.compile("contact\\.call\\('([^']*)'\\)").matcher(shownPage(traffic, ""));
        assertTrue(link.find());

        // What the page's script does when the link is tapped: window.contact.call(message).
        Contact bridge = (Contact) shadowOf(webView(traffic.getWindow().getDecorView())).getJavascriptInterface("contact");
        // The page escapes quotes as &quot; inside the attribute, so they are restored before the
        // message reaches the bridge.
        bridge.call(link.group(1).replace("&quot;", "\""));
        BaiduMapActivity map = (BaiduMapActivity) driver.follow(5000);

        // The centre is read by reflection from the map's center field and compared within 1e-6.
        LatLng center = ReflectionHelpers.getField(((MapView) map.findViewById(R.id.bmapView)).getMap(), "center");
        assertEquals(30.2782, center.latitude, 1e-6);
        assertEquals(120.1418, center.longitude, 1e-6);
    }
}
