/*
 * Orders DeviceListBean objects by converting each name with PinyinConverter.getPinyin and
 * comparing the two resulting strings lexicographically; compare casts its raw Object arguments,
 * so any other element type throws ClassCastException.
 */
package com.renvetix.main.view;

import com.renvetix.y.bean.DeviceListBean;

import java.util.Comparator;

public class DeviceNameComparator implements Comparator {

    public int compareName(DeviceListBean obj1, DeviceListBean obj2) {
        PinyinConverter converter = PinyinConverter.getInstance();
        String firstPinyin_1 = converter.getPinyin(obj1.getName());
        String firstPinyin_2 = converter.getPinyin(obj2.getName());

        return firstPinyin_1.compareTo(firstPinyin_2);

    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareName((DeviceListBean) o1, (DeviceListBean) o2);
    }
}
