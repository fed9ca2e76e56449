/*
 * Creates a repair order from home 报修保养 through the whole form. It then checks the list and detail
 * the app shows, and the order and message that StubServer's store keeps. The form requires a
 * repair type before it confirms. It fills the contact from the typed address, and stores the
 * picked photo in the order's first log entry.
 */
package com.telrelix.huiproperty.workorder;

import com.google.gson.JsonObject;
import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Store;
import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The repair lists from home 报修保养, and a new repair order (community, type, urgency,
 * address looked up to its owner, staff, time, note, photo) that the lists then show.
 */
@RunWith(AppRunner.class)
public class RepairOrderJobTest {

    @Test
    public void newRepairOrderIsStoredAndShown() {
        Launcher launcher = Launcher.signedIn();
        launcher.step("tap 报修保养");
        String list = launcher.step("tap iv_public");
        // The public repair list shows two orders and leaves out a third.
        assertTrue(list, list.contains("GD202612040004") && list.contains("GD202612020002") && !list.contains("GD202612010001"));
        launcher.steps("back", "tap iv_use", "tap 新增");
        // Confirming the empty form is refused, and the toast names the missing repair type first.
        assertTrue(launcher.step("tap tv_confirm").contains("[toast] 请选择报修类型"));
        launcher.steps("tap rel_community", "tap 阳光花园", "tap rel_select_tag", "tap 水电维修", "tap rel_emergency", "tap 紧急",
                "type edit_address 1幢1单元101");
        // The wait gives the address lookup time to fill in the owner's contact name and phone.
        String form = launcher.step("wait 1000");
        assertTrue(form, form.contains("联系人 | 陈志强 | 联系方式 | 13900000001"));
        launcher.steps("tap rel_master", "tap 李明", "tap tv_confrim", "tap tv_select_time_start", "tap 确定",
                "tap tv_select_time_end", "tap 确定", "type et_beizhu 阳台地漏堵塞",
                "photo src/main/res/mipmap-xhdpi/ic_userhead.png", "tap iv_img_add", "tap ic_userhead.png", "tap 确定");
        list = launcher.step("tap tv_confirm");
        // After confirming, the app opens PublicWorkorderListActivity, showing the new order as
        // dispatched with an address made of the community name plus the typed room.
        assertTrue(list, list.startsWith("PublicWorkorderListActivity") && list.contains("已派单,待接单 | 报修类型：水电维修 | 报修地址：阳光花园1幢1单元101"));
        String detail = launcher.step("tap 已派单,待接单");
        assertTrue(detail, detail.contains("紧急") && detail.contains("阳台地漏堵塞") && detail.contains("李明 | 未接单") && detail.contains("派单给：李明"));

        // The note text finds the stored order, whose first work_log entry carries the one
        // uploaded photo.
        JsonObject order = StubServer.current().store.find("work_orders", "content", "阳台地漏堵塞");
        assertEquals(1, order.getAsJsonArray("work_log").get(0).getAsJsonObject().getAsJsonArray("img_list").size());
        // A message stored for user_id 2 points at the new order through work_id.
        JsonObject told = StubServer.current().store.find("messages", "user_id", "2");
        assertEquals(Store.str(order, "id"), Store.str(told, "work_id"));
    }
}
