/*
 * Feeds push links to the signed-in app through launcher.notification and checks which activity
 * each tap opens. It does this first while the app runs, then after close(). Only the query
 * varies: url_type picks the screen and the other ids name the record. After back the app must be
 * on home in both cases.
 */
package com.telrelix.huiproperty.social;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tapped push notification opens the screen of its url_type, in the running app and from a cold start. */
@RunWith(AppRunner.class)
public class PushJobTest {

    @Test
    public void eachLinkTypeOpensItsScreen() {
        Launcher launcher = Launcher.signedIn();
        // Several url_type values share a screen: 2, 3 and 11 all open message details, and 9 and
        // 10 both open PublicYsActivity.
        String[][] links = {
                {"url_type=1&work_id=1", "WorkOrderDetailActivity"},
                {"url_type=2&message_id=1", "MessageListDetailActivity"},
                {"url_type=3&message_id=4", "MessageListDetailActivity"},
                {"url_type=6&message_id=1", "RequesDetailActivity"},
                {"url_type=7&community_id=1&room_id=1", "ZhenggaiTypeActivity"},
                {"url_type=8&room_id=1&fit_id=1&community_id=1", "ZhuangXiuSheHeDetailActivity"},
                {"url_type=9&room_id=1&jiegou_id=1&community_id=1", "PublicYsActivity"},
                {"url_type=10&room_id=1&jungong_id=1&community_id=1", "PublicYsActivity"},
                {"url_type=11&message_id=2", "MessageListDetailActivity"},
        };
        for (String[] link : links) {
            String screen = launcher.notification("http://a/a?" + link[0]);
            // The first line of the screen is the activity name, and link[0] is the failure
            // message, so a wrong mapping names its url_type.
            assertEquals(link[0], link[1], screen.substring(0, screen.indexOf('\n')));
            assertTrue(link[0], launcher.step("back").startsWith("HomeActivityNew"));
        }
    }

    @Test
    public void coldStartReachesTheLinkedScreen() {
        Launcher launcher = Launcher.signedIn();
        launcher.close().notification("http://a/a?url_type=6&message_id=1");
        // From a cold start the wait lets the splash pass before the linked screen is checked.
        String screen = launcher.step("wait 2000");
        assertTrue(screen, screen.startsWith("RequesDetailActivity") && screen.contains("陈女士[13900000011] | 待处理"));
        // Even after a cold start, back lands on home, so home sits under the linked screen.
        assertTrue(launcher.step("back").startsWith("HomeActivityNew"));
    }
}
