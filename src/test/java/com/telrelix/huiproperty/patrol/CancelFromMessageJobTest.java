package com.telrelix.huiproperty.patrol;

import com.google.gson.JsonObject;
import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * J25: a task message about a cancellation request (opened as its push notification opens it, and
 * so read) leads to the request, which the user agrees to.
 */
@RunWith(AppRunner.class)
public class CancelFromMessageJobTest {

    @Test
    public void agreeingFromTheMessageCancelsTheInspectionTask() {
        JsonObject message = new JsonObject();
        message.addProperty("user_id", "1");
        message.addProperty("type", "1");
        message.addProperty("is_read", "0");
        message.addProperty("title", "巡检任务申请取消");
        message.addProperty("content", "李明申请取消配电房日巡检任务，请审核");
        message.addProperty("date", "2026-12-14 07:30");
        message.addProperty("link_type", 3);
        message.addProperty("additional", "1");
        String id = StubServer.current().store.insert("messages", message).get("id").getAsString();

        Launcher launcher = Launcher.signedIn();
        String detail = launcher.notification("http://a/a?url_type=3&message_id=" + id);
        assertTrue(detail, detail.startsWith("MessageListDetailActivity") && detail.contains("巡检任务申请取消"));
        String request = launcher.step("tap 去处理");
        assertTrue(request, request.contains("未审核") && request.contains("暴雨配电房积水，无法进入") && request.contains("1号配电柜"));
        launcher.step("tap 同意");
        request = launcher.step("tap 确定");
        assertTrue(request, request.contains("已同意") && request.contains("已取消") && !request.contains("未审核"));
        String home = launcher.steps("back", "back");
        assertTrue(home, home.startsWith("HomeActivityNew") && !home.contains("消息 | 1"));
        String list = launcher.step("tap 巡检记录");
        assertTrue(list, list.contains("| 申请取消 |") && list.contains("已取消(1)"));
    }
}
