/*
 * Collects an article from home and uncollects another one from the favourites list, checking the
 * collection count and the lists on each screen.
 */
package com.telrelix.huiproperty.social;

import com.telrelix.huiproperty.AppRunner;
import com.telrelix.huiproperty.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Articles from home, collecting them, and my favourites. */
@RunWith(AppRunner.class)
public class ArticleJobTest {

    @Test
    public void collectFromHomeShowsInFavouritesAndUncollectRemovesIt() {
        Launcher launcher = Launcher.signedIn();
        String article = launcher.step("tap 冬季供暖设备巡检须知");
        // Before collecting, the article shows zero collections.
        assertTrue(article, article.contains("文章详情 | 收藏 | 冬季供暖设备巡检须知 | 2026-12-01 00:00   阅读 129   收藏 0"));
        article = launcher.step("tap 收藏");
        // Collecting flips the button to 取消收藏 and raises the count to 1.
        assertTrue(article, article.contains("取消收藏") && article.contains("收藏 1") && article.contains("[toast] 收藏成功"));
        String all = launcher.steps("back", "tap 更多");
        assertTrue(all, all.contains("精选文章 | 物业服务规范（2026版）") && all.contains("冬季供暖设备巡检须知"));

        String favs = launcher.steps("back", "tap txt_my", "tap 我的收藏");
        // The favourites list holds the newly collected article as well as one already collected
        // in the seed.
        assertTrue(favs, favs.contains("我的收藏 | 冬季供暖设备巡检须知") && favs.contains("物业服务规范（2026版）"));
        launcher.step("tap 物业服务规范");
        assertTrue(launcher.step("tap 取消收藏").contains("[toast] 已取消收藏"));
        // Back from the uncollected article, the favourites list has dropped it and kept the other
        // one.
        favs = launcher.step("back");
        assertTrue(favs, favs.contains("冬季供暖设备巡检须知"));
        assertFalse(favs, favs.contains("物业服务规范"));
    }
}
