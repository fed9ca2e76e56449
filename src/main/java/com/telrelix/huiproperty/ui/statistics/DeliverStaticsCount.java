/*
 * Holds four integer counters, each read and written only through its own getter and setter, with
 * no checks or derived values; a new instance starts with all four at 0.
 */
package com.telrelix.huiproperty.ui.statistics;

public class DeliverStaticsCount {
    private int dys;
    private int ytg;
    private int dzg;
    private int yzg;

    public int getDys() {
        return dys;
    }

    public void setDys(int dys) {
        this.dys = dys;
    }

    public int getYtg() {
        return ytg;
    }

    public void setYtg(int ytg) {
        this.ytg = ytg;
    }

    public int getDzg() {
        return dzg;
    }

    public void setDzg(int dzg) {
        this.dzg = dzg;
    }

    public int getYzg() {
        return yzg;
    }

    public void setYzg(int yzg) {
        this.yzg = yzg;
    }

}
