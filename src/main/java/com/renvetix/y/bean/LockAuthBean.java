/*
 * Carries one user entry with an id, a user id, a nickname, a picture URL, a remark and a nullable
 * isAuth flag, and gives the parent ChineseToFirstCharBean a display name through getChinese.
 */
package com.renvetix.y.bean;

import android.text.TextUtils;

import com.valtalia.library.utils.ChineseToFirstCharUtil;

public class LockAuthBean extends ChineseToFirstCharUtil.ChineseToFirstCharBean {

    private Integer id;

    private String userId;
    private String nickName;
    private String picUrl;

    private String remark;

    private Integer isAuth;

    @Override
    public String getChinese() {
        // TextUtils.isEmpty counts both null and "" as empty. A remark of "  Ann " yields "Ann"; a
        // null remark with nickName " Bo" yields "Bo"; a remark of only spaces is not empty and
        // yields "". A null nickName with no remark throws NullPointerException.
        return TextUtils.isEmpty(getRemark()) ? getNickName().trim() : getRemark().trim();
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
