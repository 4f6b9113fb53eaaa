/*
 * Response wrapper for an app update check. Its result holds release data: an integer inner
 * version, a text external version, a forced-update flag, a platform code, a remark, a download
 * URL and paging fields. Gson maps JSON keys to fields by name, except for the page key.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用途:app更新bean
 */
public class AppupdataModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int rows;

        /**
         * Gson reads the JSON key "page" into pageX, so {"page":2} sets pageX to 2; a key named
         * "pageX" would not be read into it.
         */
        @SerializedName("page")
        private int pageX;
        private String id;
        /**
         * innerVersion is an int, so versions compare numerically, as 12 > 9. externalVersion is
         * text, and as text "1.10".compareTo("1.9") is negative.
         */
        private int innerVersion;
        private String externalVersion;
        /**
         * Gson builds ResultBean through its implicit no-argument constructor, so keys missing
         * from the JSON leave defaults. A missing isConstraint reads as false, and missing ints
         * read as 0.
         */
        private boolean isConstraint;
        private int platform;
        private String updateRemark;
        private String downloadUrl;

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public int getPageX() {
            return pageX;
        }

        public void setPageX(int pageX) {
            this.pageX = pageX;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInnerVersion() {
            return innerVersion;
        }

        public void setInnerVersion(int innerVersion) {
            this.innerVersion = innerVersion;
        }

        public String getExternalVersion() {
            return externalVersion;
        }

        public void setExternalVersion(String externalVersion) {
            this.externalVersion = externalVersion;
        }

        /**
         * The getter is named isIsConstraint, not isConstraint, so callers must use that exact
         * name.
         */
        public boolean isIsConstraint() {
            return isConstraint;
        }

        public void setIsConstraint(boolean isConstraint) {
            this.isConstraint = isConstraint;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getUpdateRemark() {
            return updateRemark;
        }

        public void setUpdateRemark(String updateRemark) {
            this.updateRemark = updateRemark;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
