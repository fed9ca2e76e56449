/*
 * Handles a cancellation request from its task message instead of from the inspection list. It
 * then checks that the message badge and the inspection list both follow the decision.
 */
package com.telrelix.huiproperty.patrol;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;
import com.telrelix.huiproperty.social.MessageJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * The seed's task message about a cancellation request, opened from 消息 (and so read),
 * leads to the request, which the user agrees to.
 */
@RunWith(AppRunner.class)
public class CancelFromMessageJobTest {

    @Test
    public void agreeingFromTheMessageCancelsTheInspectionTask() {
        Launcher launcher = Launcher.signedIn();
        launcher.step("tap txt_message");
        String detail = launcher.step("tap 巡检任务申请取消");
        assertTrue(detail, detail.startsWith("MessageListDetailActivity") && detail.contains("李明申请取消配电房日巡检任务"));
        String request = launcher.step("tap 去处理");
        assertTrue(request, request.contains("未审核") && request.contains("暴雨配电房积水，无法进入") && request.contains("1号配电柜"));
        launcher.step("tap 同意");
        request = launcher.step("tap 确定");
        // Agreeing marks the request 已同意 and the task 已取消, and removes the 未审核 label.
        assertTrue(request, request.contains("已同意") && request.contains("已取消") && !request.contains("未审核"));
        // Counted after the message detail was opened, so the read message is already excluded and
        // the badge must equal this count.
        int unread = MessageJobTest.unread(null);
        String home = launcher.steps("back", "back");
        assertTrue(home, home.startsWith("HomeActivityNew") && home.contains("| 消息 | " + unread + " | 我的"));
        launcher.step("tap txt_home");
        String list = launcher.step("tap 巡检记录");
        // The inspection list then counts the task under cancelled.
        assertTrue(list, list.contains("| 申请取消 |") && list.contains("已取消(1)"));
    }
}
