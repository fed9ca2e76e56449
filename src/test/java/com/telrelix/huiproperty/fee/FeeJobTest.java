/*
 * Walks the fee screens from a community down to one room's bills, and checks the amounts at each
 * level after a discount is granted and then revoked. Totals are summed upward, so one room's
 * discount must show in its bills, in the room row, in the building row and in the community list.
 * The same entry also leads to the paid orders and to a search at both the community and the room
 * level.
 */
package com.telrelix.huiproperty.fee;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

/**
 * A room's fees from the home entry 抄表缴费 by community, building and room; a discount by
 * rate lowers the due amount in the bill list and the totals, 撤销优惠 takes it back; the paid
 * orders open their bill. Also the discount by value with its empty-value toast, and the search.
 */
@RunWith(AppRunner.class)
public class FeeJobTest {

    @Test
    public void discountByRateLowersTheDueAmountsAndRevokeRestoresThem() {
        Launcher app = Launcher.signedIn();
        // The community total equals the sum of its building totals checked next: 551.50 + 223.75
        // = 775.25.
        assertThat(app.step("tap 抄表缴费"), containsString("阳光花园 | 12 | ￥775.25 | 滨江商业广场 | 0 | ￥0.00 | 合计 | ￥775.25"));
        assertThat(app.step("tap 阳光花园"), containsString("1幢 | 8 | ￥551.50 | 2幢 | 4 | ￥223.75 | 合计 | ￥775.25"));
        assertThat(app.step("tap 1幢"), containsString("1幢1单元101 | 陈志强 | ￥263.75"));
        assertThat(app.step("tap 1幢1单元101"), containsString("应收合计： | ￥271.75 | 实收合计： | ￥263.75"));
        app.steps("tap 优惠", "tap 10%");
        String bills = app.step("tap confirm");
        assertThat(bills, containsString("[toast] 优惠成功"));
        assertThat(bills, containsString("实收合计： | ￥241.37"));
        // A 10% discount on the 223.75 bill is 22.375, shown rounded to 22.38, which leaves 201.37
        // due. The room's paid-in total drops by the same amount: 263.75 - 22.38 = 241.37.
        assertThat(bills, containsString("应收金额： | ￥223.75 | 优惠金额： | ￥22.38 | 应缴金额： | ￥201.37"));
        assertThat(app.step("back"), containsString("1幢1单元101 | 陈志强 | ￥241.37"));
        // The building total falls by the same 22.38: 551.50 - 22.38 = 529.12.
        assertThat(app.step("back"), containsString("1幢 | 8 | ￥529.12"));

        app.steps("tap 1幢", "tap 1幢1单元101", "tap 撤销优惠");
        bills = app.step("tap 确定");
        assertThat(bills, containsString("[toast] 撤销成功"));
        assertThat(bills, containsString("实收合计： | ￥263.75"));
        // After revoking, the bill shows no 优惠金额 field and the due amount equals the receivable
        // again.
        assertThat(bills, containsString("应收金额： | ￥223.75 | 应缴金额： | ￥223.75"));

        assertThat(app.step("tap 缴费记录"), containsString("物业费 | ￥223.75 | 2026.07.01-2026.09.30 | 2026.09.05"));
        // The paid order's period label is its tap target and opens the bill detail, where amounts
        // are shown with 元 instead of the currency sign.
        assertThat(app.step("tap 2026.07.01-2026.09.30"), containsString("应缴金额： | 223.75元 | 生成时间： | 2026.07.01"));
    }

    @Test
    public void discountByValueNeedsAValue() {
        Launcher app = Launcher.signedIn();
        app.steps("tap 抄表缴费", "tap 阳光花园", "tap 1幢", "tap 1幢1单元101", "tap 优惠", "tap 按优惠值");
        // Confirming a discount by value with the field empty is refused with a toast.
        assertThat(app.step("tap confirm"), containsString("[toast] 请输入优惠值"));
        app.step("type value 30");
        String bills = app.step("tap confirm");
        // A discount of 30 on 223.75 leaves 193.75 due, with the value shown to two decimals.
        assertThat(bills, containsString("优惠金额： | ￥30.00 | 应缴金额： | ￥193.75"));
        assertThat(app.step("tap 详情"), containsString("优惠金额： | 30.00元 | 应缴金额： | 193.75元"));
    }

    @Test
    public void searchFindsACommunityAndARoom() {
        Launcher app = Launcher.signedIn();
        app.steps("tap 抄表缴费", "tap 搜索", "type et_search 滨江");
        String found = app.step("tap tv_search");
        assertThat(found, containsString("滨江商业广场 | 0 | ￥0.00"));
        // The community search keeps only matches, so the other community must be absent.
        assertThat(found, not(containsString("阳光花园")));
        app.steps("back", "tap 阳光花园", "tap 1幢", "tap 搜索", "type et_search 周杰");
        found = app.step("tap tv_search");
        // Within 1幢 the search also matches on the owner name, and the other owner's room drops
        // out.
        assertThat(found, containsString("1幢2单元101 | 周杰 | ￥64.00"));
        assertThat(found, not(containsString("陈志强")));
    }
}
