/*
 * Presenter for the list of comments that have not been read. It keeps the CommentNotReadView,
 * creates a CommentNotReaderModel and serves getData from default-constructed entities, without
 * calling the model.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.CommentNotReaderModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CommentNotReadView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentNotReaderPresenter extends RxPresenter {

    private CommentNotReadView readView;
    private CommentNotReaderModel readerModel;
    public CommentNotReaderPresenter(Context context, CommentNotReadView readView) {
        super(context);
        this.readView = readView;
        readerModel = new CommentNotReaderModel();
    }

    /**
     * Returns a new list on each call, holding exactly two CommentEntity objects made with the
     * no-argument constructor.
     */
    public List<CommentEntity> getData(){
        List<CommentEntity> mData = new ArrayList<>();
        mData.add(new CommentEntity());
        mData.add(new CommentEntity());

        return mData;
    }

}
