/*
 * Drives the signed-in app through the notice screens by tapping, typing and picking a photo. It
 * checks the screen each step returns and the notice row that StubServer's store holds. Each
 * returned screen starts with the activity name, joins rows with " | " and shows toasts as
 * "[toast] …". One test publishes a notice, finds it in two lists and deletes it by a long press.
 * The other adds a reply under an existing notice and deletes a different reply.
 */
package com.telrelix.huiproperty.social;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import backend.Store;
import backend.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a community notice, my notices, replies under a notice. */
@RunWith(AppRunner.class)
public class NoticeJobTest {

    @Test
    public void publishShowsInListsAndDeleteRemovesIt() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap 通知发布", "tap 发布");
        // Submitting the empty form is refused, and the toast names the title as the missing
        // field.
        assertTrue(launcher.step("tap tv_submit").contains("[toast] 请输入标题"));
        String list = launcher.steps("type et_title 燃气安全检查", "tap ly_fabuquyu", "tap 阳光花园", "tap 确定",
                "tap tv_notice_type", "tap 本地编辑", "tap ly_circle_content", "type et_content 本周六上门检查燃气管道。", "tap 完成",
                "photo src/main/res/mipmap-xhdpi/ic_userhead.png", "tap iv_header_img", "tap ic_userhead.png", "tap 确定",
                "tap tv_submit");
        // After submit the app lands on NoticeListActivity, where the new notice shows as a title
        // | author row.
        assertTrue(list, list.startsWith("NoticeListActivity") && list.contains("燃气安全检查 | 王建国") && list.contains("[toast] 发布成功"));
        // The picked photo was uploaded: the stored notice's img field holds a path beginning with
        // upload/, not the local file path.
        assertTrue(Store.str(StubServer.current().store.find("notices", "title", "燃气安全检查"), "img").startsWith("upload/"));

        launcher.steps("back", "tap txt_my");
        String mine = launcher.step("tap 我的发布");
        assertTrue(mine, mine.contains("我的发布") && mine.contains("燃气安全检查") && mine.contains("电梯年检安排"));
        // 我的发布 filters: a notice that is not among the user's own must not appear.
        assertFalse(mine, mine.contains("小区停水通知"));
        assertTrue(launcher.step("tap 燃气安全检查").contains("燃气安全检查 | 王建国"));
        // A long press asks for confirmation, and 确定 deletes the notice.
        launcher.steps("back", "hold 燃气安全检查");
        assertTrue(launcher.step("tap 确定").contains("[toast] 删除成功"));
        launcher.step("back");
        assertFalse(launcher.step("tap 我的发布").contains("燃气安全检查"));
    }

    @Test
    public void replyUnderMyNoticeAndDeleteIt() {
        Launcher launcher = Launcher.signedIn();
        String detail = launcher.steps("tap txt_my", "tap 我的发布", "tap 电梯年检安排");
        assertTrue(detail, detail.contains("李明 | ") && detail.contains("收到，已通知各楼栋。"));
        // An empty comment is refused with a toast before anything is sent.
        assertTrue(launcher.step("tap tv_send").contains("[toast] 评论不能为空"));
        launcher.step("type et_input 周五前贴好告示");
        detail = launcher.step("tap tv_send");
        assertTrue(detail, detail.contains("[toast] 评论成功") && detail.contains("王建国 | ") && detail.contains("周五前贴好告示"));

        // 删除 removes the earlier reply under the notice, and the reopened detail shows the reply
        // just written survived.
        launcher.steps("back", "tap 电梯年检安排", "tap 删除");
        detail = launcher.step("tap 确定");
        assertTrue(detail, detail.contains("[toast] 删除成功") && !detail.contains("收到，已通知各楼栋。"));
        assertTrue(launcher.steps("back", "tap 电梯年检安排").contains("周五前贴好告示"));
    }
}
