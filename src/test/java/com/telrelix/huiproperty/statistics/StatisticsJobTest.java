/*
 * Opens reports from the home screen and reads their figures from Launcher's screen text, where
 * each row is a name followed by its cells, joined with " | ". Filters are set by tapping a
 * control by id or text, then an option by its text. back returns to the home screen before the
 * next report is opened. One test changes a record through the app and checks that the report
 * recounts it. Another resets the stub server mid-request.
 */
package com.telrelix.huiproperty.statistics;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.StubServer;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

/**
 * The reports from the home screen's 统计报表 entries and the 收费统计 tab, counted by the
 * server from the stored records, and their year, month and community filters.
 */
@RunWith(AppRunner.class)
public class StatisticsJobTest {

    @Test
    public void operationalReportsFollowStoredRecordsAndFilters() {
        Launcher app = Launcher.signedIn();
        // The columns named in the November screen below are 待服务, 服务中, 待收款, 已完成 and 已取消. So 阳光花园
        // has 2, 1, 1, 1 and 0 orders in those columns.
        assertThat(app.step("tap 工单统计"), containsString("阳光花园 | 2 | 1 | 1 | 1 | 0 | 滨江商业广场 | 0 | 1 | 0 | 0 | 0"));
        app.steps("tap tv_month_choose", "tap tv_year");
        // No orders fall in November, so every cell of the row is 0 and 暂无数据 shows twice.
        String november = app.step("tap 11月");
        assertThat(november, containsString("2026年11月"));
        assertThat(november, containsString("暂无数据 | 暂无数据 | 小区名称 | 待服务 | 服务中 | 待收款 | 已完成 | 已取消 | 阳光花园 | 0 | 0 | 0 | 0 | 0"));

        app.step("back");
        assertThat(app.step("tap 巡检统计"), containsString("2026-12-14 | 0 | 0 | 0 | 2026-12-13 | 1 | 1 | 0"));
        app.step("tap lin_right");
        // Filtering to the mall must drop the 2026-12-13 row, which only 阳光花园 has.
        String mall = app.step("tap 滨江商业广场");
        assertThat(mall, containsString("滨江商业广场 | 日期 | 已完成 | 旷检 | 已取消 | 2026-12-14 | 0 | 0 | 0"));
        assertThat(mall, not(containsString("2026-12-13")));

        app.step("back");
        assertThat(app.step("tap 投诉统计"), containsString("阳光花园 | 1 | 1 | 滨江商业广场 | 0 | 1"));
        // Marks the complaint as handled, then two backs return to the home screen.
        app.steps("back", "tap 缴费提醒", "tap 3幢楼道灯坏了", "tap 标记为已处理", "back", "back");
        // 阳光花园 goes from 1 | 1 to 2 | 0: one complaint moved from the second column to the first.
        assertThat(app.step("tap 投诉统计"), containsString("阳光花园 | 2 | 0 | 滨江商业广场 | 0 | 1"));
    }

    @Test
    public void energyHandOverAndRenovationReports() {
        Launcher app = Launcher.signedIn();
        assertThat(app.step("tap 能耗统计"), containsString("10月 | 11月 | 12月 | 1号楼总水表 | 0 | 0 | 0 | 0 | 320 | 0"));
        app.steps("tap 筛选", "tap ll_community", "tap 滨江商业广场");
        String mall = app.step("tap 确定");
        assertThat(mall, containsString("滨江商业广场"));
        assertThat(mall, not(containsString("1号楼总水表")));

        app.step("back");
        assertThat(app.step("tap 交房-验收管理"), containsString("阳光花园 | 入户门 | 0 | 墙面 | 2 | 水电 | 0"));
        app.step("back");
        // 李明 has one acceptance, no rectification and one pass.
        assertThat(app.step("tap 装修-验收管理"), containsString("人员 | 验收数 | 整改数 | 通过数 | 李明 | 1 | 0 | 1"));
        assertThat(app.step("tap 竣工验收"), containsString("李明 | 1 | 1 | 0"));
    }

    @Test
    public void renovationReportOutlivesARefusedAnswer() {
        Launcher app = Launcher.signedIn();
        app.steps("tap 装修-验收管理", "tap tv_right");
        // the server ends the session while the community is picked: both report requests are refused
        StubServer.current().reset();
        // Both refused answers must leave DecorationStaticActivity on top.
        assertThat(app.step("tap 阳光花园"), containsString("DecorationStaticActivity"));
    }

    @Test
    public void feeTabShowsTheYearByFeeTypeAndItsDetail() {
        Launcher app = Launcher.signedIn();
        String tab = app.step("tap 统计");
        // 应收总额 ￥999.00 is 物业费 ￥895.00 plus 水费 ￥104.00.
        assertThat(tab, containsString("年统计 | ＜ | 2026 | ＞ | 应收总额 | ￥999.00"));
        // For 物业费, ￥223.75 paid plus ￥671.25 unpaid makes ￥895.00.
        assertThat(tab, containsString("物业费 | ￥895.00 | ￥223.75 | ￥671.25 | ￥0.00 | 水费 | ￥104.00 | ￥0.00 | ￥104.00 | ￥104.00"));
        assertThat(app.step("tap 物业费"), containsString("2026年应收总额 | ￥895.00 | 已缴金额 | ￥223.75 | 未缴金额 | ￥671.25"));
        app.steps("back", "tap tv_right");
        String mall = app.step("tap 滨江商业广场");
        // The mall has no fee bills, so its total is ￥0.00 and no 物业费 row shows.
        assertThat(mall, containsString("收费统计 | 滨江商业广场 | 年统计 | ＜ | 2026 | ＞ | 应收总额 | ￥0.00"));
        assertThat(mall, not(containsString("物业费")));
        app.step("tap tv_right");
        assertThat(app.step("tap 全部小区"), containsString("物业费 | ￥895.00"));
        // the next year owes nothing of its own yet; the unpaid bills of 2026 are its old debt
        String next = app.step("tap ＞");
        // ￥775.25 is the unpaid ￥671.25 of 物业费 plus the unpaid ￥104.00 of 水费.
        assertThat(next, containsString("2027 | ＞ | 应收总额 | ￥775.25 | 应缴金额： | ￥0.00"));
        assertThat(next, containsString("旧欠金额： | ￥775.25"));
    }
}
