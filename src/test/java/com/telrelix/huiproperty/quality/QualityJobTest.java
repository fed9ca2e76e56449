/*
 * Scores items of a running quality task and checks that the task's total, progress and item
 * states follow each score. The score field is checked in order: empty, then above the item's full
 * marks, then not a valid score, before anything is saved.
 */
package com.telrelix.huiproperty.quality;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

/**
 * A running quality task from home 品质管理 is scored item by item; the score and note are
 * stored and shown, and the task moves to 已完成 once its last item is scored.
 */
@RunWith(AppRunner.class)
public class QualityJobTest {

    @Test
    public void scoreIsStoredAndShownInTheDetail() {
        Launcher app = Launcher.signedIn();
        assertThat(app.step("tap 品质管理"), containsString("绿化养护品质检查 | 待开始"));
        assertThat(app.step("tap 进行中"), containsString("客服中心服务品质检查 | 进行中"));
        assertThat(app.step("tap 客服中心服务品质检查"), containsString("考核得分： | 18 | 完成进度： | 1/3 | 前台接待礼仪 | 待评分"));
        app.step("tap 前台接待礼仪");
        assertThat(app.step("tap tv_confirm"), containsString("[toast] 评分不能为空"));
        app.step("type et_mark 12");
        // 12 is over the item's full marks of 10.
        assertThat(app.step("tap tv_confirm"), containsString("[toast] 评分不能高于总分"));
        app.step("type et_mark 8.5");
        // A fractional score is refused here.
        assertThat(app.step("tap tv_confirm"), containsString("[toast] 请输入有效的评分"));
        app.steps("type et_mark 8", "type et_beizhu 微笑服务");
        String detail = app.step("tap tv_confirm");
        assertThat(detail, containsString("[toast] 评分成功"));
        // The total rises by the score, 18 + 8 = 26, and progress goes from 1/3 to 2/3.
        assertThat(detail, containsString("考核得分： | 26 | 完成进度： | 2/3 | 前台接待礼仪 | 已评分"));
        // The item shows its full marks, the score and the note.
        assertThat(app.step("tap 前台接待礼仪"), containsString("分值 | 10 | 评分 | 8 | 备注 | 微笑服务"));
    }

    @Test
    public void lastScoreMovesTheTaskToFinished() {
        Launcher app = Launcher.signedIn();
        app.steps("tap 品质管理", "tap 进行中", "tap 客服中心服务品质检查",
                "tap 前台接待礼仪", "type et_mark 8", "tap tv_confirm",
                "tap 投诉处理时效", "type et_mark 25");
        // The three scores sum to 18 + 8 + 25 = 51, with all items done.
        assertThat(app.step("tap tv_confirm"), containsString("考核得分： | 51 | 完成进度： | 3/3"));
        // The running tab is now empty, since the task has moved to 已完成.
        assertThat(app.step("back"), containsString("暂无数据"));
        assertThat(app.step("tap 已完成"), containsString("客服中心服务品质检查 | 已完成"));
    }
}
