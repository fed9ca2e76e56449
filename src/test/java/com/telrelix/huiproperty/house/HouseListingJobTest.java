/*
 * Creates a sale listing, calls back a caller, registers a buyer, and corrects a refused rent
 * listing, all through the launcher's tap and type steps. The home entries are reached by their
 * labels exactly as written in the steps.
 */
package com.telrelix.huiproperty.house;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rent and sale house listings, from the home screen through the launcher.
 */
@RunWith(AppRunner.class)
public class HouseListingJobTest {

    @Test
    public void addSaleListingThenCallAndRegisterBuyer() {
        Launcher l = Launcher.signedIn();
        l.steps("tap 信用积分兑换审核", "tap 新增");
        // Releasing with nothing filled is refused, and the community name is the first field
        // checked.
        assertTrue(l.step("tap tv_rele_confirm_release").contains("[toast] 请输入小区名称"));
        l.steps("tap tv_select_community_name", "tap 滨江商业广场", "type et_building 3", "type et_unit 1",
                "type et_room 301", "type et_user_name 马先生", "type et_rele_phone_num 13900000009",
                "type et_rele_room 3", "type et_rele_hall 2", "type et_rele_kitchen 1", "type et_rele_guard 2",
                "type et_floor_num 3", "type et_floor_num_all 18", "type et_rele_area 120", "type et_rele_sell_price 360");
        String list = l.step("tap tv_rele_confirm_release");
        assertTrue(list, list.contains("[toast] 提交成功，等待审核"));
        assertTrue(list, list.contains("马先生[13900000009]"));
        String detail = l.step("tap 3/18层");
        // The unit price is the sale price over the area: 3,600,000 / 120 = 30000.00 per square
        // metre.
        assertTrue(detail, detail.contains("滨江商业广场 3栋1单元301") && detail.contains("售价：360万元  单价：30000.00元/㎡"));

        l.steps("back", "tap 已上架", "tap 2/6层", "tap 来电记录", "tap 钱先生", "tap 确定");
        // The dial intent is the last external intent recorded. Its text is split at '#', and only
        // the part before it, the tel: URI, is compared.
        assertEquals("tel:13700000004", l.externalIntents().get(l.externalIntents().size() - 1).split("#")[0]);

        // The photo step makes the picture available before the three image slots pick it in turn,
        // each pick ending with 确定.
        l.steps("back", "tap 登记买家", "type et_name 赵六", "type et_phone 13600000001", "type et_ruzhu_data 2026-12-20",
                "photo src/main/res/mipmap-xhdpi/ic_userhead.png", "tap iv_img_zheng", "tap ic_userhead.png", "tap 确定",
                "tap iv_img_fan", "tap ic_userhead.png", "tap 确定",
                "tap iv_img_add", "tap ic_userhead.png", "tap 确定");
        assertTrue(l.step("tap tv_commit").contains("[toast] 登记成功"));
        String off = l.steps("back", "tap 已下架");
        // The off-shelf tab then shows the listing as sold.
        assertTrue(off, off.contains("已出售") && off.contains("冯雪[13900000008]"));
    }

    @Test
    public void refusedRentListingIsEditedAndResubmitted() {
        Launcher l = Launcher.signedIn();
        l.steps("tap 办理审核", "tap 待上架");
        String edit = l.step("tap 已拒绝");
        // Tapping the refused tab opens the rent edit form straight away, with the refusal reason
        // shown.
        assertTrue(edit, edit.contains("编辑租房信息") && edit.contains("业主联系方式有误"));
        l.step("type et_rele_phone_num 13900000017");
        String list = l.step("tap tv_rele_confirm_release");
        assertTrue(list, list.contains("郑浩[13900000017]"));
        // After resubmitting with the new phone number, the listing no longer shows as refused.
        assertFalse(list, list.contains("已拒绝"));
    }
}
