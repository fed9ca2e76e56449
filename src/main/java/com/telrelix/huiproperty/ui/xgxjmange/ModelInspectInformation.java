/*
 * Holds one inspection form item and its values. Only the selected and status fields of a
 * CheckBean have setters, so the screen records choices on the beans themselves while the type,
 * title and values stay as received.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import java.util.List;

/**
 * An item of an inspection form (XUNJIAN_DEVICE_DETAIL): its kind, its title and its values.
 */
public class ModelInspectInformation {

    /**
     * "1" radio, "2" checkbox, "3" text, "4" images.
     */
    private String form_type;
    private String form_title;
    private List<CheckBean> form_val;

    public String getForm_type() {
        return form_type;
    }

    public String getForm_title() {
        return form_title;
    }

    public List<CheckBean> getForm_val() {
        return form_val;
    }

    /**
     * An option, a text value or an image path of the item.
     */
    public static class CheckBean {

        private String val;
        /**
         * Starts false, so no option counts as chosen until setSelected is called.
         */
        private boolean selected;
        /**
         * 2 marks an abnormal option.
         */
        private int status;

        public String getVal() {
            return val;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
