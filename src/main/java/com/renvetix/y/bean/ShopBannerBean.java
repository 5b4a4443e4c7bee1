package com.renvetix.y.bean;

/**
 * One banner of shop/bannerList: the picture and the tip shown under it.
 */
public class ShopBannerBean {

    private String imgUrl;
    private String description;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }
}
