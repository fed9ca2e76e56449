/*
 * Gson fills one class for all three answers, so a field stays null when its answer lacks the key,
 * and the fields inherited from ModelRoomOwner are filled the same way. A history page arrives as
 * this object with list and totalPages set, and each row is again a ModelChaobiao.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * Meter reading data of a room: a meter with its last reading (METER_NAME, GET_LAST_METER), a
 * reading of the history (METER_HISTORY, a page of them), or the next room to read (METER_NEXT).
 * Numbered fields are the up to five slots of a multi-rate meter; "0" or empty means the slot is
 * not used.
 */
public class ModelChaobiao extends ModelRoomOwner {

    /**
     * Rows use the same class, so a reading row carries every field of the page and leaves most of
     * them null.
     */
    private List<ModelChaobiao> list;
    private int totalPages;
    /**
     * The last reading, a decimal number as text.
     */
    private String meter;
    /**
     * meterName, readTime and the numbered fields have getters only, so Gson fills them when
     * parsing rather than callers.
     */
    private String meterName;
    private String num;
    /**
     * Epoch seconds as text; "0" means never read.
     */
    private String readTime;
    /**
     * Photos of the reading, each parsed as a ModelNenghao.
     */
    private List<ModelNenghao> img;
    /**
     * The five numbered groups line up by digit, so slot 2 is meter2, lastmeter2 and meterName2.
     * All are kept as text, so a value like "0012.50" reaches the screen as the server wrote it
     * and must be parsed before any arithmetic.
     */
    private String meter1;
    private String meter2;
    private String meter3;
    private String meter4;
    private String meter5;
    private String lastmeter1;
    private String lastmeter2;
    private String lastmeter3;
    private String lastmeter4;
    private String lastmeter5;
    private String meterName1;
    private String meterName2;
    private String meterName3;
    private String meterName4;
    private String meterName5;

    public List<ModelChaobiao> getList() {
        return list;
    }

    public void setList(List<ModelChaobiao> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getMeterName() {
        return meterName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReadTime() {
        return readTime;
    }

    public List<ModelNenghao> getImg() {
        return img;
    }

    public void setImg(List<ModelNenghao> img) {
        this.img = img;
    }

    public String getMeter1() {
        return meter1;
    }

    public String getMeter2() {
        return meter2;
    }

    public String getMeter3() {
        return meter3;
    }

    public String getMeter4() {
        return meter4;
    }

    public String getMeter5() {
        return meter5;
    }

    public String getLastmeter1() {
        return lastmeter1;
    }

    public String getLastmeter2() {
        return lastmeter2;
    }

    public String getLastmeter3() {
        return lastmeter3;
    }

    public String getLastmeter4() {
        return lastmeter4;
    }

    public String getLastmeter5() {
        return lastmeter5;
    }

    public String getMeterName1() {
        return meterName1;
    }

    public String getMeterName2() {
        return meterName2;
    }

    public String getMeterName3() {
        return meterName3;
    }

    public String getMeterName4() {
        return meterName4;
    }

    public String getMeterName5() {
        return meterName5;
    }
}
