/*
 * Answers an owner's request from the 缴费提醒 entry, which opens the request list, and then marks it
 * handled. Both the reply and the new status must survive going back and reopening.
 */
package com.telrelix.huiproperty.social;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** An owner's request is answered and marked handled. */
@RunWith(AppRunner.class)
public class RequestJobTest {

    @Test
    public void replyAndHandleAreStoredAndShown() {
        Launcher launcher = Launcher.signedIn();
        String list = launcher.step("tap 缴费提醒");
        assertTrue(list, list.contains("陈女士[13900000011] | 待处理 | 3幢楼道灯坏了"));
        launcher.step("tap 3幢楼道灯坏了");
        // An empty reply is refused with a toast.
        assertTrue(launcher.step("tap tv_send").contains("[toast] 请输入回复内容"));
        launcher.step("type et_reply 已安排电工今天下午维修");
        assertTrue(launcher.step("tap tv_send").contains("回复：已安排电工今天下午维修"));
        String detail = launcher.step("tap 标记为已处理");
        // Once the request is handled, the 标记为已处理 button is gone and the status reads 已处理.
        assertTrue(detail, detail.contains("[toast] 操作成功") && detail.contains("已处理") && !detail.contains("标记为已处理"));

        list = launcher.step("back");
        assertTrue(list, list.contains("陈女士[13900000011] | 已处理 | 3幢楼道灯坏了"));
        assertTrue(launcher.step("tap 3幢楼道灯坏了").contains("回复：已安排电工今天下午维修"));
    }
}
