/*
 * Past attendance for a child on one date: the date and name strings plus a list of photo strings.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import java.util.List;

/**
 * 用途:孩子历史考勤
 */
public class HistoryRecordChildrenEntity {

    private String date;
    private String name;
    /**
     * Null unless the response supplies it.
     */
    private List<String> photos;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
