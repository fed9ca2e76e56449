/*
 * Wraps one listing in list and, in the same type, an image URL; one instance uses one of the two
 * fields and the other stays null. ListBean extends ModelMyHouseList, so it has every field of a
 * list row plus its own and can be passed wherever a row is expected. A field added to
 * ModelMyHouseList appears here too.
 */
package com.telrelix.huiproperty.model;

/**
 * A house listing to edit (GET_HOUST_DETAIL), and also one of its images, which carries only
 * img_url.
 */
public class ModelHouseDetail {

    /**
     * One object, not a list.
     */
    private ListBean list;
    private String img_url;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * The listing: the fields of a list row, with the address, the refusal reason and the prices.
     */
    public static class ListBean extends ModelMyHouseList {

        private String community_id;
        private String floor;
        private String unit;
        private String code;
        /**
         * cause, rent, rents_state, house_unit and selling have getters only, so edits through
         * this object cannot change them; they keep what was received.
         */
        private String cause;
        /**
         * Prices stay text; nothing here parses them, so an empty or malformed value reaches
         * whoever reads it.
         */
        private String rent;
        /**
         * "1" monthly, "2" quarterly, "3" yearly.
         */
        private String rents_state;
        private String house_unit;
        /**
         * Yuan.
         */
        private String selling;

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCause() {
            return cause;
        }

        public String getRent() {
            return rent;
        }

        public String getRents_state() {
            return rents_state;
        }

        public String getHouse_unit() {
            return house_unit;
        }

        public String getSelling() {
            return selling;
        }
    }
}
