/*
 * Describes one button as three ints fixed at construction but still changeable through setters;
 * the fields are package-private, so code in this package can also change them without the
 * setters.
 */
package com.renvetix.y.bean;

public class LockTypeBean {
    int btnId;
    /**
     * 图片
     */
    int btnImg;
    /**
     * 按钮文字
     */
    int btnText;

    public LockTypeBean(int btnId, int btnImg, int btnText) {
        this.btnId = btnId;
        this.btnImg = btnImg;
        this.btnText = btnText;
    }

    public int getBtnId() {
        return btnId;
    }

    public int getBtnImg() {
        return btnImg;
    }

    public int getBtnText() {
        return btnText;
    }

    public void setBtnId(int btnId) {
        this.btnId = btnId;
    }

    public void setBtnImg(int btnImg) {
        this.btnImg = btnImg;
    }

    public void setBtnText(int btnText) {
        this.btnText = btnText;
    }
}
