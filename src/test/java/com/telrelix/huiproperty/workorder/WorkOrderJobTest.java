/*
 * Dispatches, adds staff to, filters, refuses and cancels work orders from the home 工单 entry. It
 * checks the detail and list screens and the messages StubServer's store holds. Each dispatch or
 * added worker stores one unread message for the picked staff member, so that member's message
 * count grows by one per step.
 */
package com.telrelix.huiproperty.workorder;

import com.google.gson.JsonObject;
import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.Store;
import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dispatch and follow work orders, from the app's start against the server stand-in. */
@RunWith(AppRunner.class)
public class WorkOrderJobTest {

    @Test
    public void dispatchAndAddStaff() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap 工单", "tap 阳光花园1幢大堂", "tap 派单", "tap 张丽");
        String detail = launcher.step("tap tv_confrim");
        assertTrue(detail, detail.startsWith("WorkOrderDetailActivity") && detail.contains("张丽 | 未接单") && detail.contains("派单给：张丽"));
        String list = launcher.step("back");
        // The dispatched order moves to 已派单,待接单 in the list.
        assertTrue(list, list.contains("GD202612020002 | 已派单,待接单"));
        // The picked staff member (user_id 3) has exactly one unread message, and its work_id 2
        // points at the dispatched order.
        List<JsonObject> told = StubServer.current().store.where("messages", "user_id", "3");
        assertEquals(1, told.size());
        assertEquals("2", Store.str(told.get(0), "work_id"));
        assertEquals("0", Store.str(told.get(0), "is_read"));

        // 增派 keeps the worker who asked for help and adds the picked one
        launcher.steps("tap 服务中", "tap 阳光花园1幢1单元201", "tap 增派", "tap 张丽");
        detail = launcher.step("tap tv_confrim");
        assertTrue(detail, detail.contains("李明 | 2026-12-03 09:10") && detail.contains("张丽 | 未接单") && detail.contains("增派给：张丽"));
        // Adding the same staff member to a second order stores a second message.
        assertEquals(2, StubServer.current().store.where("messages", "user_id", "3").size());
    }

    @Test
    public void filterRefuseAndCancel() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap 工单", "tap 服务中", "tap rl_workorder");
        String list = launcher.step("tap 公用报修");
        // The type filter keeps one order and drops the other in-service one, and the community
        // filter below leaves the same result.
        assertTrue(list, list.contains("GD202612040004") && !list.contains("GD202612030003"));
        launcher.steps("tap rl_workorder", "tap 全部工单", "tap rl_community");
        list = launcher.step("tap 滨江商业广场");
        assertTrue(list, list.contains("GD202612040004") && !list.contains("GD202612030003"));
        launcher.steps("tap rl_community", "tap 阳光花园", "tap 阳光花园1幢1单元201", "tap 拒绝增派");
        // A refusal needs a reason, and an empty one is refused with a toast.
        assertTrue(launcher.step("tap tv_commit").contains("[toast] 请输入拒绝原因"));
        launcher.step("type et_content 人手已够");
        String detail = launcher.step("tap tv_commit");
        // After the refusal the reason is logged and the detail no longer offers 增派.
        assertTrue(detail, detail.contains("拒绝增派：人手已够") && !detail.contains("| 增派"));
        launcher.steps("tap 取消工单", "type et_content 业主已自行修好");
        list = launcher.step("tap tv_commit");
        // Cancelling returns to the list with the order marked 已取消.
        assertTrue(list, list.startsWith("WorkOrderListActivity") && list.contains("GD202612030003 | 已取消"));
        // a finished order shows what was collected
        assertTrue(launcher.steps("tap 已完成", "tap 阳光花园1幢1单元102").contains("已收款：80.00"));
    }
}
