/*
 * Enters meter readings through three home entries, then reopens each screen to see the stored
 * value come back as the last reading. The household test first visits a shop community to check
 * its shop-number picker, then returns to a residential unit.
 */
package com.telrelix.huiproperty.meter;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * Meter reading from the home screen: a household's meter, public-area usage and an
 * energy meter, each stored and shown again afterwards.
 */
@RunWith(AppRunner.class)
public class MeterReadingJobTest {
    /**
     * A file path only; callers put the photo step in front of it.
     */
    private static final String PHOTO = "src/main/res/mipmap-xhdpi/ic_userhead.png";

    /**
     * Passes the screen as the failure message, so a miss prints the whole screen.
     */
    private static void check(String screen, String expected) {
        assertTrue(screen, screen.contains(expected));
    }

    @Test
    public void householdReadingIsStoredAndShown() {
        Launcher l = Launcher.signedIn();
        // a shop community: the building, then its shops
        l.steps("tap 业主审核", "tap ll_community", "tap 滨江商业广场", "tap 楼号", "tap 3号楼");
        check(l.step("tap 商户编号"), "选择商户编号 | 全部 | A101 | A102");
        l.steps("back", "tap ll_community", "tap 阳光花园", "tap ll_floor", "tap 1号楼", "tap ll_unit",
                "tap 1单元", "tap ll_room", "tap 101", "tap lin_btn", "tap 陈志强", "tap tv_shoufeibiaozhun",
                "tap 居民用水", "type edit_num 90");
        // 90 is below the last reading of 100, so it is refused.
        check(l.step("tap tv_commit"), "[toast] 本次读数不能小于上次");
        l.steps("type edit_num 120.5", "photo " + PHOTO, "tap iv_img_add", "tap ic_userhead.png", "tap 确定");
        String s = l.step("tap tv_commit");
        check(s, "[toast] 抄表成功");
        // Usage is this reading less the last one: 120.5 - 100 = 20.5.
        check(s, "冷水表： | 120.5 | 合计： | 20.5");
        check(s, "上次图片");
        // The record screen now lists 100 as the last reading and 120.5 as this one.
        check(l.step("tap iv_right"), "上次： | 100 | 本次： | 120.5");
        l.step("back");
        // tv_next moves on to the next room of the unit.
        check(l.step("tap tv_next"), "刘芳 | 13900000002 | 阳光花园1号楼1单元102");
        l.step("back");
        // Back on home, the latest reading and its usage are shown.
        check(l.step("back"), "水表最近抄表：1号楼1单元101，用量20.5");
    }

    @Test
    public void publicAreaUsageIsStoredAsTheNextLastReading() {
        Launcher l = Launcher.signedIn();
        l.steps("tap 公区抄表", "tap ll_community", "tap 阳光花园", "tap ll_floor", "tap 1号楼", "tap ll_unit",
                "tap 1单元", "tap ll_stardard", "tap 公摊水费", "tap lin_btn", "type edit_benqi_num 1350");
        // Usage is the current reading less the last one and the deduction: 1350 - 1200 - 10 =
        // 140. The total of 560.0 is 140 at 4 each.
        check(l.step("type edit_no_num 10"), "上次读数 | 1200 | 本期读数 | 1350 | 扣除用量 | 10 | 用量 | 140 | 总价 | 560.0");
        String s = l.step("tap tv_commit");
        check(s, "SelectHousePublicActivity");
        check(s, "[toast] 提交成功");
        // The submitted 1350 becomes the last reading when the screen is opened again.
        check(l.step("tap lin_btn"), "上次读数 | 1350");
    }

    @Test
    public void energyReadingIsStoredWithItsPhoto() {
        Launcher l = Launcher.signedIn();
        l.steps("tap 能耗平台", "tap 阳光花园", "tap 电表", "tap 1号楼总电表", "type edit_num 620",
                "photo " + PHOTO, "tap iv_img_add", "tap ic_userhead.png", "tap 确定");
        String s = l.step("tap tv_commit");
        check(s, "SelectYibiaoListActivity");
        check(s, "[toast] 提交成功");
        // The stored 620 shows as the last reading with a last usage of 120.000, which puts the
        // reading before it at 500.
        check(l.step("tap 1号楼总电表"), "上次读数 | 620 | 上次用量 | 120.000 | 上次图片");
    }
}
