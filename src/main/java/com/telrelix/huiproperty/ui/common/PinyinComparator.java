/*
 * Orders GroupMemberBean items by sort letter: "@" goes before everything else, "#" after
 * everything else, other letters compare as plain strings, and equal letters give 0.
 */
package com.telrelix.huiproperty.ui.common;

import com.telrelix.huiproperty.model.GroupMemberBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GroupMemberBean> {
    @Override
    public int compare(GroupMemberBean o1, GroupMemberBean o2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Neither side is "@" or "#" here, so for example "A" against "C" gives a negative
            // value.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
