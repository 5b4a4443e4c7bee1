package com.renvetix.y.bean;

import android.text.TextUtils;

import com.valtalia.library.utils.ChineseToFirstCharUtil;

import java.io.Serializable;

/**
 * A friend (or a friend request). getChinese is the name shown and grouped by: the remark when it
 * has any characters, otherwise the nickname. Passed between screens as a Serializable extra.
 */
public class FriendBean extends ChineseToFirstCharUtil.ChineseToFirstCharBean implements Serializable {

    private int id;
    private String userId;
    private String nickName;
    private String remark;
    private String picUrl;

    @Override
    public String getChinese() {
        return TextUtils.isEmpty(getRemark()) ? getNickName().trim() : getRemark().trim();
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
