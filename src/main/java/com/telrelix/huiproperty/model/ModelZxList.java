/*
 * Holds one page of renovation applications as parsed from a response: the rows and the page
 * count. Each row extends the acceptance application's row and adds the time it was added and a
 * refusal reason. Only the refusal reason has a setter.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A page of renovation applications (GET_APPLY_LIST).
 */
public class ModelZxList {

    private List<ListBean> list;
    /**
     * An int, so it reads 0 unless a value is set.
     */
    private int totalPages;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One renovation application of a room: the room fields it shares with an acceptance
     * application, with its date and refusal reason. Serializable (through the parent) because it
     * is passed as the "mModel" extra.
     */
    public static class ListBean extends ModelAcceptList.ListBean {

        private String addTime;
        private String refuseInfo;

        public String getAddTime() {
            return addTime;
        }

        public String getRefuseInfo() {
            return refuseInfo;
        }

        public void setRefuseInfo(String refuseInfo) {
            this.refuseInfo = refuseInfo;
        }
    }
}
