/*
 * Orders FriendAuthBean objects by comparing, as plain strings, what PinyinConverter.convert
 * returns for each name; both arguments must be FriendAuthBean or the casts in compare throw.
 */
package com.renvetix.main.view;

import com.renvetix.y.bean.FriendAuthBean;

import java.util.Comparator;

/**
 *  用来对朋友进行排序
 */

public class FriendAuthComparator implements Comparator {

    public int compareByName(FriendAuthBean o1,FriendAuthBean o2){
        PinyinConverter pc =PinyinConverter.getInstance();
        String name1 = o1.getName();
        String name2 = o2.getName();
        return pc.convert(name1).compareTo(pc.convert(name2));
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((FriendAuthBean) o1,(FriendAuthBean) o2);
    }
}
