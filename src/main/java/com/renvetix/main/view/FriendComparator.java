/*
 * Sorts FriendBean objects by nickname: compare casts both raw arguments and hands them to
 * compareNickName, which turns each nickname into a string through PinyinConverter.getPinyin and
 * orders the pair with String.compareTo.
 */
package com.renvetix.main.view;

import com.renvetix.y.bean.FriendBean;

import java.util.Comparator;

/**
 * 描述：朋友昵称比较器
 */

public class FriendComparator implements Comparator {

    public int compareNickName(FriendBean obj1, FriendBean obj2) {
        PinyinConverter converter = PinyinConverter.getInstance();
        String firstPinyin_1 = converter.getPinyin(obj1.getNickName());
        String firstPinyin_2 = converter.getPinyin(obj2.getNickName());

        return firstPinyin_1.compareTo(firstPinyin_2);

    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNickName((FriendBean)o1, (FriendBean)o2);
    }

}
