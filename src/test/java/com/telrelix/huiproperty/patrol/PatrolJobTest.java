/*
 * Decides one inspection cancellation request and one patrol cancellation request from their
 * detail screens, then checks where each task lands in its list. Agreeing moves the task to 已取消,
 * while refusing leaves it 旷巡 and marks it 审核拒绝.
 */
package com.telrelix.huiproperty.patrol;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * Supervising inspection (巡检) and patrol (巡更) tasks from the home screen, and deciding
 * their cancellation requests.
 */
@RunWith(AppRunner.class)
public class PatrolJobTest {

    @Test
    public void agreeingToAnInspectionCancellationMovesTheTaskToCancelled() {
        Launcher launcher = Launcher.signedIn();
        String list = launcher.step("tap 巡检记录");
        assertTrue(list, list.contains("申请取消(1)") && list.contains("配电房日巡检"));
        String detail = launcher.step("tap 配电房日巡检");
        assertTrue(detail, detail.contains("旷检，申请取消") && detail.contains("暴雨配电房积水，无法进入"));
        // A point in the task detail opens its own device screen, and back returns to the request.
        assertTrue(launcher.step("tap 1号配电柜").startsWith("XJDeviceDetailActivity"));
        launcher.steps("back", "tap 同意");
        list = launcher.step("tap 确定");
        // After agreeing, the list returns with the task counted under 已取消.
        assertTrue(list, list.startsWith("XJiMangeListActivity") && list.contains("| 申请取消 |")
                && list.contains("已取消(1)") && list.contains("配电房日巡检"));
        detail = launcher.step("tap 配电房日巡检");
        // The task detail now records the decision and a handler.
        assertTrue(detail, detail.contains("已同意") && detail.contains("王建国"));
    }

    @Test
    public void refusingAPatrolCancellationKeepsTheTaskMissedAndTheFilterNarrowsTheList() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap 巡检计划", "tap 夜间安保巡更");
        String point = launcher.step("tap 东门岗亭");
        assertTrue(point, point.startsWith("XGLocationDetailActivity") && point.contains("门岗正常"));
        String list = launcher.steps("back", "tap 拒绝", "tap 确定");
        assertTrue(list, list.contains("旷巡(1)") && list.contains("审核拒绝") && list.contains("夜间安保巡更"));
        list = launcher.steps("tap 筛选", "tap tv_select_person", "tap 李明", "tap tv_confirm");
        // Filtering by a person with no tasks in this tab leaves the list empty.
        assertTrue(list, list.contains("暂无数据"));
        list = launcher.step("tap 进行中");
        // The ongoing tab shows other tasks and not the refused one.
        assertTrue(list, list.contains("商场白班巡更") && !list.contains("夜间安保巡更"));
    }
}
