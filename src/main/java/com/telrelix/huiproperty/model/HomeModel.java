/*
 * Gson maps the home answer's data onto this class and its nested ones by field name; the nested
 * classes are static so Gson can create them without an enclosing HomeModel. A key missing from
 * the answer leaves its list or object null, so readers must check for null before use.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * The home page (INDEX_INDEX): banners, the workbench entries, the count entries and the featured
 * article.
 */
public class HomeModel {

    /**
     * Kept in the order the server sends; nothing here sorts or filters the banners.
     */
    private List<BannerBean> banner;
    private List<WorkbenchBean> workbench;
    private List<CountBean> count;
    private ArticleBean article;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<WorkbenchBean> getWorkbench() {
        return workbench;
    }

    public List<CountBean> getCount() {
        return count;
    }

    public void setCount(List<CountBean> count) {
        this.count = count;
    }

    public ArticleBean getArticle() {
        return article;
    }

    /**
     * A banner: its image and where a tap leads.
     */
    public static class BannerBean {

        private String img;
        /**
         * Only img and internal_link_type share their names with ModelAds, so copying a banner
         * into one maps the other fields by hand.
         */
        private String article_links;
        private String banner_external_links;
        /**
         * "1" means an internal link.
         */
        private String banner_type;
        /**
         * "1" an article, "2" a notice.
         */
        private String internal_link_type;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getArticle_links() {
            return article_links;
        }

        public String getBanner_external_links() {
            return banner_external_links;
        }

        public String getBanner_type() {
            return banner_type;
        }

        public String getInternal_link_type() {
            return internal_link_type;
        }

        public void setInternal_link_type(String internal_link_type) {
            this.internal_link_type = internal_link_type;
        }
    }

    /**
     * A workbench entry: its title, icon URL and the menu code that picks the screen.
     */
    public static class WorkbenchBean {

        private String title;
        private String icon;
        /**
         * An int, unlike the text codes of BannerBean; Gson reads 3 or "3" but fails the whole
         * home answer on a non-numeric value.
         */
        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A count entry of the home page; the same shape as a workbench entry.
     */
    public static class CountBean extends WorkbenchBean {
    }

    /**
     * The featured article: a favourite-list article with its id.
     */
    public static class ArticleBean extends ModelFav {

        /**
         * Gson also fills the fields inherited from ModelFav, so one object holds the
         * favourite-list article and this id, which is kept as text.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
