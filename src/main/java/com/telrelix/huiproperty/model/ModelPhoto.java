/*
 * A plain holder with no logic. Each setter stores its value as given, with no check that a path
 * exists or that position lies inside the list.
 */
package com.telrelix.huiproperty.model;

/**
 * A photo picked or taken for a form: its local file, its uploaded path, and its place in the list.
 * Posted on EventBus when a photo is deleted in the viewer.
 */
public class ModelPhoto {

    private String local_path;
    private String path;
    /**
     * Has a getter but no setter, so only code that writes the field directly fills it.
     */
    private String house_imgs_name;
    private String img;
    /**
     * An int defaults to 0, so an entry whose position was never set reads as index 0, the same as
     * the first entry.
     */
    private int position;

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHouse_imgs_name() {
        return house_imgs_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
