/*
 * Every field is text with a getter and a setter; the class has only the implicit no-argument
 * constructor, so a copy starts empty and any field not set stays null.
 */
package com.telrelix.huiproperty.model;

/**
 * A banner as the advertisement view shows it, copied from HomeModel.BannerBean.
 */
public class ModelAds {

    private String img;
    private String adv_inside_url;
    private String adv_url;
    /**
     * "1" means an internal link.
     */
    private String url_type;
    /**
     * Not checked against url_type here; any combination of the two codes can be stored.
     */
    private String internal_link_type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAdv_inside_url() {
        return adv_inside_url;
    }

    public void setAdv_inside_url(String adv_inside_url) {
        this.adv_inside_url = adv_inside_url;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String getInternal_link_type() {
        return internal_link_type;
    }

    public void setInternal_link_type(String internal_link_type) {
        this.internal_link_type = internal_link_type;
    }
}
