/*
 * Holds three values, with a setter only for path.
 */
package com.telrelix.huiproperty.model;

/**
 * The newest app version: where the apk is, whether updating is forced and the release note.
 */
public class ModelVersion {

    /**
     * Relative to ApiHttpClient.IMG_URL.
     */
    private String path;
    /**
     * 1 means the update is forced.
     */
    private int compel;
    private String msg;

    /**
     * Build the full address by prefixing the base, e.g. IMG_URL + path.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns 0 when never set, which reads as not forced.
     */
    public int getCompel() {
        return compel;
    }

    public String getMsg() {
        return msg;
    }
}
