/*
 * View contract whose single callback delivers a list of tab titles alongside a list of
 * ChildrenTodayEntity items; the two lists arrive together in one call.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenTodayEntity;

import java.util.List;

public interface ChildrenTodayView extends BaseView {

    void getTabTitles(List<String> titles, List<ChildrenTodayEntity> childrens);
}
