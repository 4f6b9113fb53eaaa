/*
 * Presenter for the list of comments that have been read. It keeps the CommentReadView, creates a
 * CommentReaderModel and answers getData with default-constructed entities, without calling the
 * model.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.CommentReaderModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CommentReadView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentReaderPresenter extends RxPresenter {

    private CommentReadView readerView;
    private CommentReaderModel readerModel;
    public CommentReaderPresenter(Context context, CommentReadView readerView) {
        super(context);
        this.readerView = readerView;
        readerModel = new CommentReaderModel();
    }

    /**
     * Returns a fresh list on each call, containing two CommentEntity objects built with the
     * no-argument constructor.
     */
    public List<CommentEntity> getData(){
        List<CommentEntity> mData = new ArrayList<>();
        mData.add(new CommentEntity());
        mData.add(new CommentEntity());

        return mData;
    }

}
