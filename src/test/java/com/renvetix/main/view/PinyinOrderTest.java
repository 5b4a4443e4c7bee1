/*
 * Checks the order and grouping of names that mix Chinese and Latin script, all parsed from JSON
 * with GsonUtils. FriendComparator, FriendAuthComparator and DeviceNameComparator are each applied
 * with Collections.sort. ChineseToFirstCharUtil groups friends by initial, and a TreeMap fixes the
 * order of the groups. The expected orders follow the pinyin readings given in the comments.
 */
package com.renvetix.main.view;

import static org.junit.Assert.assertEquals;

import com.renvetix.app.utils.GsonUtils;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.FriendAuthBean;
import com.renvetix.y.bean.FriendBean;
import com.valtalia.library.utils.ChineseToFirstCharUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PinyinOrderTest {

    /**
     * Five friends give each rule a case: a name of digits, Chinese nicknames, a Latin name, and
     * one nickname with a remark.
     */
    private static final String FRIENDS = "[{\"id\":1,\"nickName\":\"张伟\"},{\"id\":2,\"nickName\":\"Bob\"},"
            + "{\"id\":3,\"nickName\":\"阿明\"},{\"id\":4,\"nickName\":\"李娜\",\"remark\":\"王姐\"},"
            + "{\"id\":5,\"nickName\":\"007\"}]";

    @Test
    public void friendsSortByPinyinOfNickname() {
        List<FriendBean> friends = GsonUtils.parseList(FRIENDS, FriendBean.class);
        // Digits sort first, so 007 leads. The remark of friend 4 plays no part here, which places
        // li-na between bob and zhang-wei.
        Collections.sort(friends, new FriendComparator());
        // 007, a-ming, bob, li-na, zhang-wei
        assertEquals("[5, 3, 2, 4, 1]", ids(friends).toString());
    }

    @Test
    public void friendsAreGroupedUnderTheInitialOfTheirShownName() {
        // The TreeMap only fixes the key order for the assertion; the groups themselves come from
        // convertToMap.
        Map<String, List<FriendBean>> groups = new TreeMap<>(
                new ChineseToFirstCharUtil<FriendBean>().convertToMap(GsonUtils.parseList(FRIENDS, FriendBean.class)));
        // the remark 王姐 wins over the nickname 李娜
        assertEquals("[#, A, B, W, Z]", groups.keySet().toString());
        // A name starting with a digit falls under #, and there is no L group, because friend 4
        // appears only under W.
        assertEquals("[4]", ids(groups.get("W")).toString());
    }

    @Test
    public void locksSortByPinyinOfName() {
        // The same three names feed two bean types, so both comparators are checked on one input.
        String json = "[{\"lockId\":1,\"id\":1,\"name\":\"后门\"},{\"lockId\":2,\"id\":2,\"name\":\"大门\"},"
                + "{\"lockId\":3,\"id\":3,\"name\":\"Garage\"}]";
        // da-men, garage, hou-men
        List<FriendAuthBean> auths = GsonUtils.parseList(json, FriendAuthBean.class);
        Collections.sort(auths, new FriendAuthComparator());
        // FriendAuthBean is checked by lockId, and DeviceListBean by its id, which holds the same
        // numbers here.
        assertEquals(2, auths.get(0).getLockId());
        assertEquals(3, auths.get(1).getLockId());
        assertEquals(1, auths.get(2).getLockId());
        List<DeviceListBean> devices = GsonUtils.parseList(json, DeviceListBean.class);
        Collections.sort(devices, new DeviceNameComparator());
        // getId returns a Long here, so the expected values are boxed as Long to match.
        assertEquals(Long.valueOf(2), devices.get(0).getId());
        assertEquals(Long.valueOf(3), devices.get(1).getId());
        assertEquals(Long.valueOf(1), devices.get(2).getId());
    }

    /**
     * Reduces a list to its ids in order, so an ordering can be compared as one string such as [5,
     * 3, 2, 4, 1].
     */
    private static List<Integer> ids(List<FriendBean> friends) {
        List<Integer> ids = new ArrayList<>();
        for (FriendBean friend : friends) {
            ids.add(friend.getId());
        }
        return ids;
    }
}
