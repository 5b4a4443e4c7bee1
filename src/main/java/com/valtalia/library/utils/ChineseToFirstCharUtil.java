package com.valtalia.library.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Groups beans under the first letter of the pinyin of their Chinese name ("A" to "Z"), for the
 * letter index of a list. Names that start with anything else go under "#".
 */
public class ChineseToFirstCharUtil<T extends ChineseToFirstCharUtil.ChineseToFirstCharBean> {

    /**
     * A bean that has a name to group and sort by.
     */
    public static abstract class ChineseToFirstCharBean {
        public abstract String getChinese();
    }

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Beans keep their list order inside each group.
     */
    public Map<String, List<T>> convertToMap(List<T> beans) {
        Map<String, List<T>> map = new HashMap<>();
        for (T bean : beans) {
            String pinyin = getPinyin(bean.getChinese());
            String key = "#";
            if (pinyin.length() > 0 && pinyin.charAt(0) >= 'a' && pinyin.charAt(0) <= 'z') {
                key = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            }
            List<T> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            group.add(bean);
        }
        return map;
    }

    /**
     * Lower-case pinyin without tones: each Chinese character becomes its first reading
     * ("张三" gives "zhangsan"), other characters are kept, lower-cased.
     */
    public static String getPinyin(String chinese) {
        StringBuilder builder = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }
}
