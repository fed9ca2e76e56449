/*
 * One type serves as both the page and each message. The page fills list and totalPages, and each
 * entry is another ModelMessage whose own list stays null and totalPages 0. All message fields are
 * text, kept as received.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A message of the message list (MESSAGE_LIST), and a page of them.
 */
public class ModelMessage {

    private List<ModelMessage> list;
    private int totalPages;
    private String id;
    private String title;
    private String content;
    /**
     * date and addtime are two separate text fields; nothing here derives one from the other or
     * parses either.
     */
    private String date;
    private String addtime;
    /**
     * "1" unread, "2" read.
     */
    private String state;
    /**
     * The id of the object the message is about.
     */
    private String additional;

    public List<ModelMessage> getList() {
        return list;
    }

    public void setList(List<ModelMessage> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Compare state with "1".equals or "2".equals: null or any other value matches neither, and
     * the constant-first form avoids a NullPointerException.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }
}
