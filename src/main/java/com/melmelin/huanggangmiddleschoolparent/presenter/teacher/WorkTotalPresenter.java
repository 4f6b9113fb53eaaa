/*
 * Builds a fixed, locally defined list for the attendance total page. Entries made with true, a
 * label from string resources and a summary string open a section. Entries made from a
 * WorkTotalChildEntity each hold one detail row under the section before it. totalModel is never
 * called, so getData makes no request.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.WorkTotalModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.WorkTotalView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.WorkTotalChildEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.WorkTotalEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤总计页
 */
public class WorkTotalPresenter extends RxPresenter{
    private WorkTotalModel totalModel;
    private WorkTotalView totalView;

    public WorkTotalPresenter(Context mContext, WorkTotalView totalView) {
        super(mContext);
        this.totalView = totalView;
        totalModel = new WorkTotalModel();
    }

    /**
     * Children must be added right after their section entry; the list holds 10 entries in total:
     * 5 section entries and 5 detail rows.
     */
    public List<WorkTotalEntity> getData(){
        List<WorkTotalEntity> totalList = new ArrayList<>();
        // Section labels are resolved from resources through mContext, while the summary and child
        // texts are literal strings.
        totalList.add(new WorkTotalEntity(true,StringUtils.getStringValue(R.string.work_time,mContext),"1天"));
        WorkTotalChildEntity childOne = new WorkTotalChildEntity();
        childOne.setTime("2019-01-15（星期三）09:00");
        childOne.setType("正常");
        totalList.add(new WorkTotalEntity(childOne));

        totalList.add(new WorkTotalEntity(true,StringUtils.getStringValue(R.string.rest_time,mContext),"2天"));
        WorkTotalChildEntity childTwo = new WorkTotalChildEntity();
        childTwo.setTime("2019-01-19");
        childTwo.setType("休息");
        totalList.add(new WorkTotalEntity(childTwo));
        WorkTotalChildEntity childThree = new WorkTotalChildEntity();
        childThree.setTime("2019-01-20");
        childThree.setType("休息");
        totalList.add(new WorkTotalEntity(childThree));

        // The late summary's minute total equals the sum of its two child rows: 3 + 9 = 12.
        totalList.add(new WorkTotalEntity(true,StringUtils.getStringValue(R.string.late,mContext),"2次，共12分钟"));
        WorkTotalChildEntity childFour = new WorkTotalChildEntity();
        childFour.setTime("2019-01-17（星期四）09:00");
        childFour.setType("上班迟到3分钟");
        totalList.add(new WorkTotalEntity(childFour));
        WorkTotalChildEntity childFive = new WorkTotalChildEntity();
        childFive.setTime("2019-01-18（星期五）09:00");
        childFive.setType("上班迟到9分钟");
        totalList.add(new WorkTotalEntity(childFive));

        // The leave-early and missing-card sections have no child rows, so they appear as
        // consecutive section entries.
        totalList.add(new WorkTotalEntity(true,StringUtils.getStringValue(R.string.leave_early,mContext),"0次"));
        totalList.add(new WorkTotalEntity(true,StringUtils.getStringValue(R.string.missing_card,mContext),"0次"));


        return totalList;
    }
}
