/*
 * Drives the app end to end through Launcher: each test signs in, opens a home entry, picks the
 * same community, building and unit through openUnit, then taps, types and adds photos while
 * asserting on the screen text that Launcher returns. That text joins visible texts with " | " and
 * adds a "[toast] " line for each new toast, so counts are matched as a label followed by its
 * number. Some tests also read the StubServer store directly, for saved image keys or recorded
 * pushes. Others reset the server mid-flow so that later requests are refused.
 */
package com.telrelix.huiproperty.housedelivery;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;
import com.telrelix.huiproperty.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Store;
import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the home screen: the hand-over rectification of a room, the review of a
 * renovation application, and the structural and completion acceptance of renovated rooms, each
 * on the seed's 阳光花园 1号楼 1单元.
 */
@RunWith(AppRunner.class)
public class HouseDeliveryJobTest {

    /** Opens the home entry and picks 阳光花园 1号楼 1单元; returns the list screen. */
    private static String openUnit(Launcher launcher, String entry) {
        // Each tap resolves an id name first, then an exact visible text, then a contained text.
        // Each ll_ tap opens a choice that the next tap picks from, so the order community,
        // building, unit must hold. The result is the screen after 下一步.
        return launcher.steps("tap " + entry, "tap ll_community", "tap 阳光花园", "tap ll_floor", "tap 1号楼",
                "tap ll_unit", "tap 1单元", "tap 下一步");
    }

    /** A small picture, put into the device's Pictures folder for the gallery to list. */
    private static final String PHOTO = "photo src/main/res/mipmap-xhdpi/ic_userhead.png";

    @Test
    public void rectifiedRoomMovesToRectified() {
        Launcher launcher = Launcher.signedIn();
        // Before any change, the seed gives this unit one room in each of the four states.
        assertTrue(openUnit(launcher, "交房-进度管理").contains("待验收 | 1 | 待整改 | 1 | 已整改 | 1 | 已通过 | 1"));
        assertTrue(launcher.steps("tap 102", "tap 墙面").contains("客厅墙面裂缝约30厘米"));
        // A submit with no picture is refused first, so the image check comes before the note
        // check below.
        assertTrue(launcher.step("tap 提交").contains("[toast] 有图片未添加"));
        // The photo step copies the file into the Pictures folder before re_img is tapped, so
        // ic_userhead.png is there to pick.
        launcher.step(PHOTO);
        launcher.steps("tap re_img", "tap ic_userhead.png", "tap 确定");
        assertTrue(launcher.step("tap 提交").contains("[toast] 有备注未添加"));
        launcher.step("type re_note 已修补墙面裂缝");
        assertTrue(launcher.step("tap 提交").contains("[toast] 整改提交成功"));

        // Going back and through 下一步 again fetches the list anew. 待整改 falling from 1 to 0 and 已整改
        // rising from 1 to 2 shows that room 102 moved.
        String list = launcher.steps("back", "tap 下一步");
        assertTrue(list, list.contains("待整改 | 0 | 已整改 | 2"));
        assertTrue(launcher.step("tap 102").contains("整改后 | 已修补墙面裂缝"));
        // Reads the stored row of inspection image 1 and passes its key as the failure message.
        // The assertion checks that the picture was saved under the deliverHouseAnswer upload
        // path.
        String key = Store.str(StubServer.current().store.find("inspection_images", "id", "1"), "rectification_img");
        assertTrue(key, key.startsWith("telrelix_property/deliverHouseAnswer/"));
        assertTrue(launcher.steps("back", "tap 201").contains("DeliverDetailActivity"));
    }

    @Test
    public void failedRefreshKeepsTheRoomsShown() {
        Launcher launcher = Launcher.signedIn();
        openUnit(launcher, "交房-进度管理");
        // the server ends the session, so the refresh is refused
        StubServer.current().reset();
        // Pulls refreshLayout down from its top, so the refresh request meets the refused session
        // and the toast appears.
        assertTrue(launcher.step("pull refreshLayout").contains("[toast] 登录已失效，请重新登录"));
        // the list is laid out again (a keyboard shown, the device turned)
        launcher.top().findViewById(R.id.listview).requestLayout();
        // settle runs frames while a layout is requested, so the list is laid out again before it
        // is read. The rooms fetched before the reset must still be listed.
        launcher.settle();
        String list = launcher.screen();
        assertTrue(list, list.contains("1F | 101 | 102 | 2F | 201 | 202"));
    }

    @Test
    public void refusedApplicationShowsItsReason() {
        Launcher launcher = Launcher.signedIn();
        // 全部(4) is the sum of the other tabs: 1 + 1 + 2.
        assertTrue(openUnit(launcher, "装修-进度管理").contains("全部(4) | 待审核(1) | 已拒绝(1) | 已通过(2)"));
        launcher.steps("tap 审核", "tap 拒绝");
        assertTrue(launcher.step("tap tv_commit").contains("[toast] 请输入拒绝原因"));
        launcher.step("type et_content 施工时间与小区规定冲突");

        String list = launcher.step("tap tv_commit");
        // 待审核 shows no count once none is left, 已拒绝 goes from 1 to 2, and 全部 stays 4.
        assertTrue(list, list.contains("全部(4) | 待审核 | 已拒绝(2) | 已通过(2)"));
        assertTrue(list.contains("阳光花园1幢1单元101 | 已拒绝 | 申请时间： | 2026-12-11 08:00:00 | 拒绝原因： | 施工时间与小区规定冲突"));
    }

    @Test
    public void approvedApplicationIsPassed() {
        Launcher launcher = Launcher.signedIn();
        openUnit(launcher, "装修-进度管理");
        launcher.steps("tap 审核", "tap 同意");
        String list = launcher.step("tap 确定");
        assertTrue(list, list.contains("全部(4) | 待审核 | 已拒绝(1) | 已通过(3)"));
        assertTrue(list.contains("阳光花园1幢1单元101 | 已通过"));
        // Approving records exactly one push on the fit-ok path in the stub store.
        assertEquals(1, StubServer.current().store.where("pushes", "path", "/Manage/Jpush/manage_hui_fit_ok").size());
    }

    @Test
    public void structuralAcceptancePasses() {
        Launcher launcher = Launcher.signedIn();
        assertTrue(openUnit(launcher, "装修巡检").contains("结构验收 | 全部 | 2 | 待验收 | 1 | 待整改 | 0 | 已整改 | 0 | 已通过 | 1"));
        assertTrue(launcher.step("tap 验收").contains("PublicYsActivity"));
        // Submitting before a result is picked is refused with a toast.
        assertTrue(launcher.step("tap tv_commit").contains("[toast] 验收结果不能为空"));
        launcher.steps("tap 验收状态", "tap 已通过");
        launcher.step(PHOTO);
        launcher.steps("tap iv_img_add", "tap ic_userhead.png", "tap 确定", "type et_content 承重结构完好");

        String list = launcher.step("tap tv_commit");
        assertTrue(list, list.contains("[toast] 提交成功"));
        // 待验收 goes from 1 to 0 and 已通过 from 1 to 2.
        assertTrue(list.contains("待验收 | 0 | 待整改 | 0 | 已整改 | 0 | 已通过 | 2"));
        String detail = launcher.step("tap 阳光花园1幢1单元201");
        assertTrue(detail, detail.contains("StructureDetailActivity") && detail.contains("表单图片 | 验收备注 | 承重结构完好"));
    }

    @Test
    public void completionAcceptanceAsksForRectification() {
        Launcher launcher = Launcher.signedIn();
        assertTrue(openUnit(launcher, "入户巡检").contains("竣工验收 | 全部 | 2 | 待验收 | 1 | 待整改 | 1 | 已整改 | 0 | 已通过 | 0"));
        launcher.steps("tap 验收", "tap 验收状态", "tap 待整改", "type et_content 厨房吊顶开裂");

        String list = launcher.step("tap tv_commit");
        assertTrue(list, list.contains("待验收 | 0 | 待整改 | 2 | 已整改 | 0 | 已通过 | 0"));
        String detail = launcher.step("tap 阳光花园1幢1单元201");
        assertTrue(detail, detail.contains("CompletedDetailActivity") && detail.contains("厨房吊顶开裂"));
        // A 待整改 result records no push on the completion path.
        assertEquals(0, StubServer.current().store.where("pushes", "path", "/Manage/Jpush/manage_hui_jungong_ok").size());
    }
}
