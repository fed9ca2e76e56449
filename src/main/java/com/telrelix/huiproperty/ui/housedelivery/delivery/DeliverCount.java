/*
 * Holds the per-status tallies for house delivery as strings, exactly as received. The class only
 * stores and returns them, so callers must parse them to numbers and do any check that the status
 * counts add up to countAll.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

/**
 * 交房分类统计
 */

public class DeliverCount {
    private String countAll; //全部数据的数量
    private String dys; //待验收的数量
    private String dzg; //待整改的数量
    private String yzg; //已整改的数量
    private String ytg; //验收通过的数量

    public String getCountAll() {
        return countAll;
    }

    public void setCountAll(String countAll) {
        this.countAll = countAll;
    }

    public String getDys() {
        return dys;
    }

    public void setDys(String dys) {
        this.dys = dys;
    }

    public String getDzg() {
        return dzg;
    }

    public void setDzg(String dzg) {
        this.dzg = dzg;
    }

    public String getYzg() {
        return yzg;
    }

    public void setYzg(String yzg) {
        this.yzg = yzg;
    }

    public String getYtg() {
        return ytg;
    }

    public void setYtg(String ytg) {
        this.ytg = ytg;
    }
}
