/*
 * One type plays three roles: the notice, each image in img_list, which uses img only, and each
 * reply in reply_list. A nested item leaves the fields of the other roles null, so its own
 * img_list and reply_list stay null.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A notice (NOTICE_DETAIL), and also one of its images, which carries only img, and one of its
 * replies (id, username, addtime, Base64 content).
 */
public class ModelNotice {

    private String id;
    private String avatars;
    private String username;
    private String addtime;
    private String title;
    /**
     * Base64 of the HTML text.
     */
    private String content;
    /**
     * Getter only, like reply_list; both stay null when the notice has none.
     */
    private List<ModelNotice> img_list;
    private List<ModelNotice> reply_list;
    /**
     * Relative to ApiHttpClient.IMG_URL.
     */
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Decode it before showing it, for example with java.util.Base64; shown as is, the reader sees
     * encoded text, not HTML.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ModelNotice> getImg_list() {
        return img_list;
    }

    public List<ModelNotice> getReply_list() {
        return reply_list;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
