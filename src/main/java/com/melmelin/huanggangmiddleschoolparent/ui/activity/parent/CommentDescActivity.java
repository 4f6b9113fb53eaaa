/*
 * Shows a comment's time and text from intent extras. When a voice url is present, each tap plays
 * it with a MediaPlayer, which is released before each new play and when the activity is
 * destroyed.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import java.io.IOException;

//评语详情：extra time 时间，note 评语，url 语音地址
public class CommentDescActivity extends BaseActionBarActivity {
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_desc);
        setTvMainTitle("评语详情");
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_note)).setText(getIntent().getStringExtra("note"));
        final String url = getIntent().getStringExtra("url");
        View play = findViewById(R.id.tv_play);
        // Hiding the button when url is empty means the click handler never runs with a null or
        // empty url.
        play.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // Paths that do not start with Constant.startWithHttp get Constant.imgBaseUrl put in
        // front.
        play.setOnClickListener(v -> play(url.startsWith(Constant.startWithHttp) ? url : Constant.imgBaseUrl + url));
    }

    //每次点击重新播放
    private void play(String url) {
        // Releasing first stops any clip still playing, so repeated taps restart playback instead
        // of overlapping.
        release();
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(url);
            // prepareAsync loads without blocking the UI thread, and playback starts only once the
            // source is prepared.
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            showToast("语音播放失败");
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }
}
