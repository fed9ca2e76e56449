/*
 * Walks the start and account paths from a fresh launch or a signed-in one. It covers the privacy
 * prompt, sign-in and an update check against a version row added to StubServer's store. It also
 * covers the home entries, the My tab, the password change and logout. restart() and start()
 * relaunch the app, so the tests also show what a later launch remembers: the privacy answer, the
 * session and a pending update.
 */
package com.telrelix.huiproperty.start;

import com.google.gson.JsonObject;
import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;
import com.telrelix.huiproperty.social.MessageJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The jobs of the start: privacy, update, sign-in, home, My, password, about, logout. */
@RunWith(AppRunner.class)
public class StartJobsTest {

    @Test
    public void privacyRefusedClosesTheAppAndAgreedIsNotAskedAgain() {
        Launcher launcher = new Launcher().start();
        assertTrue(launcher.screen().contains("用户协议与隐私政策"));
        launcher.step("tap 不同意");
        // Refusing the prompt leaves no activity on top, so the app has closed.
        assertNull(launcher.top());

        // A refusal is not remembered, so the prompt comes back on the next launch.
        launcher.restart();
        assertTrue(launcher.screen().contains("用户协议与隐私政策"));
        assertTrue(launcher.steps("tap 同意", "wait 2000").startsWith("LoginActivity"));

        // Agreeing is remembered: the splash skips the prompt and, after its wait, goes on to
        // sign-in.
        launcher.restart();
        String splash = launcher.screen();
        assertFalse(splash.contains("用户协议与隐私政策"));
        assertTrue(launcher.step("wait 2000").startsWith("LoginActivity"));
    }

    @Test
    public void signInChecksThePasswordAndTheUserStaysSignedIn() {
        Launcher launcher = new Launcher().start();
        launcher.steps("tap 同意", "wait 2000");
        // A wrong password keeps the user on LoginActivity and shows an error toast.
        String wrong = launcher.signIn("13800000001", "654321");
        assertTrue(wrong, wrong.startsWith("LoginActivity") && wrong.contains("[toast] 账号或密码错误"));
        assertTrue(launcher.signIn("13800000001", "123456").startsWith("HomeActivityNew"));

        // The session survives a relaunch, so the splash goes straight to home.
        launcher.restart();
        assertTrue(launcher.step("wait 2000").startsWith("HomeActivityNew"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedToTheInstaller() {
        Launcher launcher = Launcher.signedIn();
        // With no newer version row stored, the check reports that the app is up to date.
        assertTrue(launcher.steps("tap fl_bottom_my", "tap 检查更新").contains("[toast] 已是最新版本"));

        StubServer server = StubServer.current();
        // The row names v1.2.3, above the v1.2.2 the About page shows, with a path to an APK file
        // saved on StubServer, so the check must offer it.
        JsonObject version = new JsonObject();
        version.addProperty("app_type", "5");
        version.addProperty("version", "v1.2.3");
        version.addProperty("path", server.saveFile("APK".getBytes(StandardCharsets.UTF_8), "huiproperty-v1.2.3.apk"));
        version.addProperty("compel", 0);
        version.addProperty("msg", "修复已知问题");
        server.store.insert("versions", version);
        assertTrue(launcher.step("tap 检查更新").contains("发现有新版本"));

        // On the next launch the splash shows the offer with the row's msg.
        launcher.restart();
        assertTrue(launcher.screen().contains("修复已知问题"));
        launcher.step("tap 立即更新");
        // 立即更新 hands the file to exactly one outside intent of the package-archive type, the
        // installer's.
        assertEquals(1, launcher.externalIntents().size());
        assertTrue(launcher.externalIntents().get(0), launcher.externalIntents().get(0).contains("android.package-archive"));
        // back on the splash, which checks again; later goes on home
        assertTrue(launcher.steps("tap 以后再说", "wait 2000").startsWith("HomeActivityNew"));
    }

    @Test
    public void homeShowsTheServersWorkbenchAndEachEntryOpensItsScreen() {
        // An unread message of type 1 for user_id 1 is inserted before sign-in, so home's 消息 count
        // must include it.
        JsonObject unread = new JsonObject();
        unread.addProperty("user_id", "1");
        unread.addProperty("type", "1");
        unread.addProperty("is_read", "0");
        StubServer.current().store.insert("messages", unread);

        Launcher launcher = Launcher.signedIn();
        String home = launcher.screen();
        for (String text : new String[]{"工作台", "业主审核", "设备管理", "统计报表", "装修-验收管理", "冬季供暖设备巡检须知"}) {
            assertTrue(text, home.contains(text));
        }
        // The expected count comes from MessageJobTest.unread(null), so both tests agree on it.
        assertTrue(home.contains("消息 | " + MessageJobTest.unread(null)));
        // Each pair holds a home entry's label and the activity its tap must open.
        String[][] entries = {
                {"业主审核", "SelectHouseActivity"}, {"抄表缴费", "FeeCateListActivity"}, {"通知发布", "NoticeListActivity"},
                {"缴费提醒", "RequestListActivity"}, {"办理审核", "HouseListActivity"}, {"工单", "WorkOrderListActivity"},
                {"能耗平台", "SelectCommunityActivity"}, {"公区抄表", "SelectHousePublicActivity"}, {"报修保养", "WorkTypeActivity"},
                {"进销存管理", "InputAndOutListActivity"}, {"移交管理", "InAndOutDetail_WuliaoManager_Activity"},
                {"品质管理", "QualityListActivity"}, {"交房-进度管理", "SelectJiaofangYanshouActivity"},
                {"巡检计划", "XJiMangeListActivity"}, {"设备管理", "DeviceListActivity"}, {"工单统计", "ALLStatisticsActivity"},
                {"能耗统计", "NengHaoStatisticsActivity"}, {"交房-验收管理", "DeliverStaticActivity"},
                {"装修-验收管理", "DecorationStaticActivity"}};
        for (String[] entry : entries) {
            String opened = launcher.step("tap " + entry[0]);
            assertTrue(entry[0] + " -> " + opened, opened.startsWith(entry[1]));
            // The opened screen is finished directly and the launcher settles, so the next entry
            // is tapped from home again.
            launcher.top().finish();
            launcher.settle();
        }
    }

    @Test
    public void myShowsTheProfileDialsTheHotlineAndOpensAbout() {
        Launcher launcher = Launcher.signedIn();
        String my = launcher.step("tap fl_bottom_my");
        assertTrue(my, my.contains("王建国 | 13800000001") && my.contains("0571-88886666"));
        // Dialling asks for confirmation, and only 确定 sends the tel: intent out of the app.
        launcher.steps("tap rl_call", "tap 确定");
        assertTrue(launcher.externalIntents().get(0).contains("tel:0571-88886666"));
        assertTrue(launcher.step("tap 关于我们").contains("版本号 v1.2.2"));
    }

    @Test
    public void theChangedPasswordSignsInAndTheOldOneNoLonger() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap fl_bottom_my", "tap 修改密码", "type et_old_pwd 123456", "type et_new_pwd 888888",
                "type et_confirm_pwd 888889");
        // The new and confirm fields differ in the last digit, and the mismatch is refused with a
        // toast.
        assertTrue(launcher.step("tap tv_commit").contains("[toast] 两次输入的新密码不一致"));
        launcher.step("type et_confirm_pwd 888888");
        String login = launcher.step("tap tv_commit");
        // A successful change signs the user out to LoginActivity.
        assertTrue(login, login.startsWith("LoginActivity"));
        // The old password is now rejected and the new one signs in.
        assertTrue(launcher.signIn("13800000001", "123456").contains("[toast] 账号或密码错误"));
        assertTrue(launcher.signIn("13800000001", "888888").startsWith("HomeActivityNew"));
    }

    @Test
    public void logoutReturnsToSignInAndALaterStartAsksAgain() {
        Launcher launcher = Launcher.signedIn();
        String login = launcher.steps("tap fl_bottom_my", "tap 退出登录", "tap 确定");
        assertTrue(login, login.startsWith("LoginActivity"));
        // back leaves the app: no screen of the signed-out user shows again
        assertTrue(launcher.step("back").startsWith("(no screen)"));
        // A fresh launch after logout goes to sign-in, not home, because the session was cleared.
        launcher.start();
        assertTrue(launcher.step("wait 2000").startsWith("LoginActivity"));
    }
}
