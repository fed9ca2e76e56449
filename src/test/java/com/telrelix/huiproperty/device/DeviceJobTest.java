/*
 * Drives the signed-in app through text steps and checks the device screens as rendered text. Each
 * step returns the screen after it as one string. Each assertion passes that string as its
 * message, so a failure prints the whole screen.
 */
package com.telrelix.huiproperty.device;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The device list by status, a device's details and its history; scanning a device's
 * code from the home screen.
 */
@RunWith(AppRunner.class)
public class DeviceJobTest {

    @Test
    public void devicesByStatusDetailAndHistory() {
        Launcher launcher = Launcher.signedIn();
        launcher.steps("tap 设备管理", "tap 全部");
        // Under the 故障停用 filter the faulty pump is listed and the distribution cabinet drops out,
        // which shows the filter narrows the list.
        String list = launcher.step("tap 故障停用");
        assertTrue(list, list.contains("2幢消防水泵"));
        assertFalse(list, list.contains("1号配电柜"));
        String detail = launcher.step("tap 2幢消防水泵");
        // Code, status and service life must all appear on the one detail screen.
        assertTrue(detail, detail.contains("SB-2026-002") && detail.contains("故障停用") && detail.contains("10年"));
        String history = launcher.step("tap 维保记录");
        assertTrue(history, history.contains("水泵异响，暂停使用") && history.contains("张丽 13800000003"));
        // The repair tab of the same device has no records, so the empty-state text shows.
        history = launcher.step("tap 故障报修");
        assertTrue(history, history.contains("暂无数据"));
    }

    @Test
    public void scanningADeviceCodeOpensItsDetail() {
        Launcher launcher = Launcher.signedIn();
        assertTrue(launcher.step("tap iv_right").startsWith("CustomCaptureActivity"));
        // A scan result that is JSON with an id opens that device's detail; the test expects id 3
        // to show code SB-2026-003.
        String detail = launcher.step("scan {\"id\": \"3\"}");
        assertTrue(detail, detail.startsWith("DeviceDetailActivity") && detail.contains("SB-2026-003"));
        launcher.steps("back", "tap iv_right");
        // An empty scan result gives the empty-content toast.
        assertTrue(launcher.step("scan").contains("[toast] 内容为空"));
        launcher.steps("wait 1000", "tap iv_right");
        // A bare device code, not in the JSON form, is rejected with the scan-error toast.
        assertTrue(launcher.step("scan SB-2026-003").contains("[toast] 扫描错误"));
    }
}
