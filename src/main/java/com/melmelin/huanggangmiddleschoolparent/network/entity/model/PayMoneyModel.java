/*
 * Order placement response whose payload is nested: result holds wxMapResult, which carries seven
 * payment parameters as strings. Reading them means walking getResult().getWxMapResult(), and
 * either level is null if the response omits it.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用途:下单返回
 */
public class PayMoneyModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Null when result has no wxMapResult.
         */
        private WxMapResultBean wxMapResult;

        public WxMapResultBean getWxMapResult() {
            return wxMapResult;
        }

        public static class WxMapResultBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword and cannot name a field, so the field is packageX and this
             * annotation maps it to the JSON key package.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as a string, like the other six parameters.
             */
            private String timestamp;
            /**
             * Passed along as received; nothing here computes or checks it.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
