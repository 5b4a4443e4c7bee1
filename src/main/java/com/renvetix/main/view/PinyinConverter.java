package com.renvetix.main.view;

import com.valtalia.library.utils.ChineseToFirstCharUtil;

/**
 * Turns names into pinyin, so that the comparators sort Chinese and Latin names together.
 */
public class PinyinConverter {

    private static final PinyinConverter INSTANCE = new PinyinConverter();

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    public String getPinyin(String name) {
        return ChineseToFirstCharUtil.getPinyin(name);
    }

    public String convert(String name) {
        return getPinyin(name);
    }
}
