/*
 * Opens one message from each tab and checks that the tab count and the bottom badge each drop by
 * one. The expected counts come from the stub store through unread before any tap, so they follow
 * the seed instead of fixed numbers.
 */
package com.telrelix.huiproperty.social;

import com.google.gson.JsonObject;
import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Store;
import backend.StubServer;

import static org.junit.Assert.assertTrue;

/** The messages tab; opening a message reads it, 去处理 opens the screen of its type. */
@RunWith(AppRunner.class)
public class MessageJobTest {

    @Test
    public void openingMessagesLowersCountsAndBadge() {
        Launcher launcher = Launcher.signedIn();
        // Type "1" is the to-do tab, since its count is checked against 待办事项.
        int todo = unread("1");
        int all = unread(null);
        String tab = launcher.step("tap txt_message");
        assertTrue(tab, tab.contains("待办事项(" + todo + ") | 设备报警(1) | 内部消息(1) | 系统消息 | ") && tab.contains("| 消息 | " + all + " | 我的"));

        String detail = launcher.step("tap 业主反馈待处理");
        assertTrue(detail, detail.startsWith("MessageListDetailActivity") && detail.contains("3幢楼道灯坏了，请尽快维修 | 去处理"));
        assertTrue(launcher.step("tap 去处理").startsWith("RequesDetailActivity"));
        tab = launcher.steps("back", "back");
        // Reading one to-do message lowers both that tab's count and the badge by one.
        assertTrue(tab, tab.contains("待办事项(" + (todo - 1) + ") | 设备报警(1)") && tab.contains("| 消息 | " + (all - 1) + " | 我的"));

        launcher.step("tap 设备报警");
        String alarm = launcher.step("tap 电梯故障报警");
        // An alarm message has no 去处理 link.
        assertTrue(alarm, alarm.contains("滨江商业广场A座2号电梯停运") && !alarm.contains("去处理"));
        assertTrue(launcher.step("back").contains("| 消息 | " + (all - 2) + " | 我的"));

        launcher.step("tap 内部消息");
        assertTrue(launcher.step("tap 小区停水通知").startsWith("MessageNoticeDetail\n＜ 返回 | 公告详情 | 小区停水通知"));
        tab = launcher.step("back");
        // With the alarm and the notice read, those tabs show no count, and the badge is three
        // lower than at the start.
        assertTrue(tab, tab.contains("设备报警 | 内部消息 | 系统消息") && tab.contains("| 消息 | " + (all - 3) + " | 我的"));
    }

    /** The signed-in user's unread messages on the server, of one tab or of all. */
    public static int unread(String type) {
        // Counts user 1's messages whose is_read is not "1". A null type counts every tab.
        int n = 0;
        for (JsonObject m : StubServer.current().store.where("messages", "user_id", "1")) {
            if ((type == null || type.equals(Store.str(m, "type"))) && !"1".equals(Store.str(m, "is_read"))) {
                n++;
            }
        }
        return n;
    }
}
