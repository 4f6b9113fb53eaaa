/*
 * View contract for a leave form. Getters return the form's times, student number, duration,
 * remarks, reason, phone and selected LocalMedia items. Despite their get prefixes, getChildrens,
 * getStartDate and getEndDate return void, so they push data into the view.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view.parent;

import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenEntity;

import java.util.Date;
import java.util.List;

public interface LeaveView_p extends BaseView {
    void getChildrens(List<ChildrenEntity> result);

    void getStartDate(Date date);

    String getStartTime();

    void getEndDate(Date date);

    String getEndTime();

    String studentNum();

    String getDuration();

    String getRemarks();

    String getReason();

    String getPhone();

    List<LocalMedia> getLocalMedias();

    void addPhoto();

}
