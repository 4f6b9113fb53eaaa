/*
 * Row for a grouped list built on SectionEntity. A row is either a header with a title and a date,
 * or an item wrapping a WorkTotalChildEntity.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WorkTotalEntity extends SectionEntity<WorkTotalChildEntity> {

    private String totalDate = "";

    public String getTotalDate() {
        return totalDate;
    }

    public void setTotalDate(String totalDate) {
        this.totalDate = totalDate;
    }

    /**
     * Item rows keep totalDate as the empty string, not null, unless setTotalDate changes it.
     */
    public WorkTotalEntity(WorkTotalChildEntity workTotalChildEntity) {
        super(workTotalChildEntity);
    }

    public WorkTotalEntity(boolean isHeader, String header, String totalDate) {
        super(isHeader, header);
        this.totalDate = totalDate;
    }
}
