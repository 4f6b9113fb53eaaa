/*
 * Quick reply response: a list of content strings. Each entry also returns its content from
 * getPickerViewText(), so a picker can show it directly.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:快捷回复
 */
public class FastReplyModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }

        //选择器显示的文字
        public String getPickerViewText() {
            // Same value as getContent(); a null content gives a null label.
            return content;
        }
    }
}
