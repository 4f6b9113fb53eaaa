/*
 * Carousel response: BaseModel's e and message plus a list of ResultBean, each holding one photo
 * string.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:轮播图
 */
public class BannerModel extends BaseModel {

    /**
     * Stays null when the response omits result, so callers guard it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
