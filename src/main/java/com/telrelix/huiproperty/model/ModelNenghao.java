/*
 * One type plays two roles: a meter record, whose img list holds further ModelNenghao items, and a
 * photo, which uses imgPath only. Readings and amounts stay text, kept as received.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A meter record of the energy screens (GET_METER_DETAIL, DONGTAN_LASTMETER), and also one of its
 * photos, which carries only imgPath.
 */
public class ModelNenghao {

    private String m_name;
    private String addtime;
    /**
     * The reading, a decimal number as text.
     */
    private String index;
    /**
     * Kept as received; nothing here computes it from index readings.
     */
    private String used;
    private String meter;
    /**
     * Null when the record has no photos; each entry's own img list stays null.
     */
    private List<ModelNenghao> img;
    /**
     * Relative to ApiHttpClient.IMG_URL.
     */
    private String imgPath;

    public String getM_name() {
        return m_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Parse it with a decimal parser such as Double.parseDouble; Integer.parseInt rejects "12.5".
     */
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getUsed() {
        return used;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public List<ModelNenghao> getImg() {
        return img;
    }

    public void setImg(List<ModelNenghao> img) {
        this.img = img;
    }

    public String getImgPath() {
        return imgPath;
    }
}
