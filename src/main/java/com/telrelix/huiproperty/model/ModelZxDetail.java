/*
 * Holds one renovation application as flat text. It covers the room and owner, the renovator and
 * their documents, the planned dates, the work content, images, a refusal note and a status code.
 * Setters exist for the id, room, owner, date, refusal and status fields, while the renovator,
 * document and content fields have only getters. Being Serializable, it is written out together
 * with its image list, which is why the nested image type is Serializable too.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a renovation application (GET_APPLY_DETAIL). Serializable because it is passed to
 * the refusal screen; an empty one is posted on EventBus to refresh the list.
 */
public class ModelZxDetail implements Serializable {

    private String id;
    private String communityName;
    private String roomInfo;
    private String ownername;
    private String mp1;
    /**
     * "1" means a renovation company.
     */
    private String fitType;
    private String fitCompany;
    private String fitUserName;
    private String fitPhone;
    /**
     * Image paths, relative, like the three below.
     */
    private String idCardFront;
    private String idCardBack;
    private String businessLicense;
    private String credentials;
    /**
     * Start and end are plain text with no ordering check, so an end before the start is kept as
     * given.
     */
    private String fitStartTime;
    private String fitEndTime;
    private List<ImgBean> img_arr;
    private String renoContent;
    /**
     * Has a setter, unlike the renovator fields, so a refusal note can be written onto a detail
     * that already exists.
     */
    private String refuseInfo;
    /**
     * "1", "2" or "3".
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getMp1() {
        return mp1;
    }

    public void setMp1(String mp1) {
        this.mp1 = mp1;
    }

    /**
     * Compare as text with the literal first, e.g. "1".equals(getFitType()), which gives false
     * instead of throwing when the field is null.
     */
    public String getFitType() {
        return fitType;
    }

    public String getFitCompany() {
        return fitCompany;
    }

    public String getFitUserName() {
        return fitUserName;
    }

    public String getFitPhone() {
        return fitPhone;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getCredentials() {
        return credentials;
    }

    public String getFitStartTime() {
        return fitStartTime;
    }

    public void setFitStartTime(String fitStartTime) {
        this.fitStartTime = fitStartTime;
    }

    public String getFitEndTime() {
        return fitEndTime;
    }

    public void setFitEndTime(String fitEndTime) {
        this.fitEndTime = fitEndTime;
    }

    public List<ImgBean> getImg_arr() {
        return img_arr;
    }

    public String getRenoContent() {
        return renoContent;
    }

    public String getRefuseInfo() {
        return refuseInfo;
    }

    public void setRefuseInfo(String refuseInfo) {
        this.refuseInfo = refuseInfo;
    }

    /**
     * One of three codes, held as text. Compare with "1".equals(...) and the like, because a null
     * status would make status.equals throw.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * An image of the application, by URL.
     */
    public static class ImgBean implements Serializable {

        /**
         * Has to be Serializable because the outer class holds a list of it. A non-serializable
         * element would make writing the detail throw NotSerializableException.
         */
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
