/*
 * Supplies the parent's message list as five fixed entries, each an icon, a text and a relative
 * time; getData makes no request and reads neither the model nor the view set in the constructor.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.MessageModel_p;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.MessageView_p;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.MessageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessagePresenter_p extends RxPresenter {

    private MessageModel_p messageModel_p;
    private MessageView_p messageView_p;

    public MessagePresenter_p(Context context, MessageView_p messageView_p) {

        super(context);

        this.messageView_p = messageView_p;

        messageModel_p = new MessageModel_p();
    }

    //消息列表数据
    public List<MessageEntity> getData() {

        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        List<MessageEntity> list = new ArrayList<>();

        // The first two texts come from string resources for the current context; the remaining
        // texts and every time label are fixed literals.
        list.add(new MessageEntity(R.mipmap.img_share, StringUtils.getStringValue(R.string.share, mContext), "20分钟以前"));
        list.add(new MessageEntity(R.mipmap.img_comment, StringUtils.getStringValue(R.string.comment_msg, mContext), "20分钟以前"));
        list.add(new MessageEntity(R.mipmap.img_fabulous, "小兔子，赞了你的文章", "20分钟以前"));
        list.add(new MessageEntity(R.mipmap.img_arrival_notice, "您的孩子，已平安到校", "20分钟以前"));
        list.add(new MessageEntity(R.mipmap.img_job_notification, "2.1版已上传作业内容", "1小时以前"));

        return list;

    }

}
