/*
 * Response wrapper that adds a result object to BaseModel. Its nested ResultBean holds three
 * strings: payOrderId, payInformation and wxMapResult.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

public class AipayModel extends BaseModel{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All three fields are plain Strings with no validation, and any field never set stays null.
     */
    public static class ResultBean {

        private String payOrderId;
        private String payInformation;
        private String wxMapResult;

        public String getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public String getPayInformation() {
            return payInformation;
        }

        public void setPayInformation(String payInformation) {
            this.payInformation = payInformation;
        }

        public String getWxMapResult() {
            return wxMapResult;
        }

        public void setWxMapResult(String wxMapResult) {
            this.wxMapResult = wxMapResult;
        }
    }
}
