package com.telrelix.huiproperty.patrol;

import android.content.Intent;
import android.net.Uri;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;

/**
 * J25: a task message about a cancellation request (opened as its push notification opens it)
 * leads to the request, which the user agrees to.
 */
@RunWith(AppRunner.class)
public class CancelFromMessageJobTest {

    @Test
    public void agreeingFromTheMessageCancelsTheInspectionTask() {
        Launcher launcher = Launcher.signedIn();
        ReflectionHelpers.callInstanceMethod(launcher.top(), "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://a/a?url_type=3&message_id=1"))));
        launcher.settle();
        String message = launcher.screen();
        assertTrue(message, message.startsWith("MessageListDetailActivity") && message.contains("巡检任务申请取消"));
        String request = launcher.step("tap 去处理");
        assertTrue(request, request.contains("未审核") && request.contains("暴雨配电房积水，无法进入") && request.contains("1号配电柜"));
        launcher.step("tap 同意");
        request = launcher.step("tap 确定");
        assertTrue(request, request.contains("已同意") && request.contains("已取消") && !request.contains("未审核"));
        String list = launcher.steps("back", "back", "tap 巡检记录");
        assertTrue(list, list.contains("| 申请取消 |") && list.contains("已取消(1)"));
    }
}
