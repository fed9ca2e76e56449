/*
 * list stays null when the answer has no "list" key.
 */
package com.telrelix.huiproperty.http;

import java.util.List;

/**
 * A page of a list answer: the "data" object {"list": [...]}.
 */
public class ListResp<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
