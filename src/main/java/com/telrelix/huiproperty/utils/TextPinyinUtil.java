/*
 * One shared instance whose getPinyin hands the text to Cn2Spell, so both always give the same
 * pinyin.
 */
package com.telrelix.huiproperty.utils;

/**
 * Pinyin of Chinese text for the community list's letter grouping; same result as
 * {@link Cn2Spell#getPinYin(String)}.
 */
public class TextPinyinUtil {

    private static final TextPinyinUtil INSTANCE = new TextPinyinUtil();

    public static TextPinyinUtil getInstance() {
        return INSTANCE;
    }

    public String getPinyin(String chinese) {
        return Cn2Spell.getPinYin(chinese);
    }
}
