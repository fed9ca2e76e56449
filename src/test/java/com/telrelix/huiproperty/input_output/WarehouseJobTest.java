/*
 * Checks the warehouse records and materials, and how new stock-in and transfer records change
 * stock. Record numbers are built from a type prefix, the current date and a sequence, so the
 * tests rebuild the expected numbers with today(). After each new record, the stock is read back
 * from the 移交管理 material list of each warehouse to show that the record changed it.
 */
package com.telrelix.huiproperty.input_output;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;


import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The warehouse jobs from the home screen: stock records, a new stock-in, stock-out or
 * transfer, and the materials of a warehouse.
 */
@RunWith(AppRunner.class)
public class WarehouseJobTest {

    /**
     * Today's date in the yyyyMMdd form used inside record numbers. Locale.ROOT keeps the format
     * independent of the default locale.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    @Test
    public void stockRecordsOfEachTabAndWarehouse() {
        Launcher launcher = Launcher.signedIn();
        String screen = launcher.step("tap 进销存管理");
        assertTrue(screen, screen.contains("阳光花园总仓") && screen.contains("CK202612100003"));
        screen = launcher.steps("tap 调拨记录");
        // The transfer tab lists only transfer numbers, so the stock-out number from the first tab
        // must be gone.
        assertTrue(screen, screen.contains("DB202612080001") && !screen.contains("CK202612100003"));
        screen = launcher.steps("tap 阳光花园总仓", "tap 滨江广场仓库", "tap 入库记录");
        // After switching to the other warehouse, the stock-in list holds only that warehouse's
        // records.
        assertTrue(screen, screen.contains("RK202612080002") && !screen.contains("RK202612010001"));
        screen = launcher.step("tap RK202612080002");
        // A transfer-in record's detail shows no total price column.
        assertTrue(screen, screen.contains("入库详情") && screen.contains("调拨入库") && screen.contains("物料名称 | 单价 | 入库数量 | 物料编号 | LED灯泡") && !screen.contains("总价"));
        screen = launcher.step("tap LED灯泡");
        // 12 received at 12.5 each gives ¥150.
        assertTrue(screen, screen.contains("物料详情(入库)") && screen.contains("| 12 |") && screen.contains("¥150"));
    }

    @Test
    public void stockInStoresTheRecordAndRaisesTheStock() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap 进销存管理", "tap 新增记录", "tap 新增入库");
        String screen = launcher.steps("tap tv_cangku", "tap 阳光花园总仓", "tap tv_wuliao_type", "tap 采购入库",
                "tap tv_caigou_person", "tap 李明", "tap tv_fapiao_type", "tap 专票", "type et_fapiao_num 33009999",
                "tap tv_add", "tap 水龙头", "type et_input_output 5");
        // Five at 45 each gives a total of 225.00.
        assertTrue(screen, screen.contains("单价： | 45 | 总价： | 225.00"));
        screen = launcher.step("tap tv_commit");
        assertTrue(screen, screen.contains("水龙头") && screen.contains("入库数量： | 5"));
        // Two commits are needed: the first returns from the material form, and the second submits
        // the record.
        screen = launcher.step("tap tv_commit");
        // The expected number is RK, then today's date, then the sequence 0003 the app is expected
        // to assign.
        String number = "RK" + today() + "0003";
        assertTrue(screen, screen.contains("入库时间") && screen.contains(number));
        screen = launcher.step("tap " + number);
        assertTrue(screen, screen.contains("采购入库") && screen.contains("专票") && screen.contains("33009999") && screen.contains("水龙头"));
        screen = launcher.steps("back", "back", "tap 移交管理");
        // The tap stock rises by the 5 received, to 11.
        assertTrue(screen, screen.contains("水龙头 | 45 | 11 | WL0002"));
    }

    @Test
    public void transferMovesStockToTheOtherWarehouseWithinItsStock() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap 进销存管理", "tap 新增记录", "tap 新增调拨", "tap tv_cangku", "tap 阳光花园总仓",
                "tap tv_db_in_ck", "tap 滨江广场仓库", "tap tv_lingyong_person", "tap 张丽", "tap tv_add", "tap 拖把");
        String screen = launcher.steps("type et_input_output 21", "tap tv_commit");
        // 21 exceeds the source stock of 20 (the 15 left plus the 5 moved, checked below), so the
        // commit is refused.
        assertTrue(screen, screen.contains("[toast] 库存数量不够"));
        screen = launcher.steps("type et_input_output 5", "tap tv_commit", "tap tv_commit");
        assertTrue(screen, screen.contains("DB" + today() + "0002"));
        screen = launcher.steps("back", "tap 移交管理");
        // The source keeps 20 - 5 = 15.
        assertTrue(screen, screen.contains("拖把 | -- | 15 | WL0003"));
        screen = launcher.steps("tap 阳光花园总仓", "tap 滨江广场仓库");
        // The receiving warehouse now holds the 5 moved.
        assertTrue(screen, screen.contains("拖把 | -- | 5 | WL0003"));
    }

    @Test
    public void userWithoutAWarehouseMayNotAdd() {
        Launcher launcher = Launcher.signedIn("13800000002");
        String screen = launcher.steps("tap 进销存管理", "tap 新增记录");
        // A user with no warehouse gets the permission toast and no add menu.
        assertTrue(screen, screen.contains("[toast] 您没有权限，请联系管理员开通权限"));
        assertFalse(screen, screen.contains("新增入库"));
    }

    @Test
    public void materialsOfTheWarehouseWithTheirRecords() {
        Launcher launcher = Launcher.signedIn();
        String screen = launcher.steps("tap 移交管理", "tap iv_right", "type et_input 灯", "tap tv_send");
        // The search keeps only materials whose names contain 灯.
        assertTrue(screen, screen.contains("LED灯泡 | 12.5 | 26 | WL0001") && !screen.contains("水龙头"));
        screen = launcher.step("tap LED灯泡");
        // The stock value is 26 × 12.5 = ¥325, and the material's stock-out record is listed.
        assertTrue(screen, screen.contains("库存数量： | 26") && screen.contains("¥325") && screen.contains("CK202612080002"));
        screen = launcher.steps("tap 入库记录", "tap RK202612010001");
        // This stock-in of 40 at 12.5 totals ¥500.
        assertTrue(screen, screen.contains("入库详情") && screen.contains("普票") && screen.contains("入库数量 | 40") && screen.contains("¥500"));
    }
}
