/*
 * Records microphone audio to an AAC .m4a file for as long as the service runs. The first start
 * command begins recording. onDestroy stops it and, only if the stop succeeded, saves the file
 * path and elapsed milliseconds to shared preferences.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils.voice;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

/**
 * 录音服务：启动时开始录音，停止时把文件路径和时长写入sp_name_audio（audio_path、elpased）
 */
public class RecordingService extends Service {
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartingTimeMillis;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start and stop.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands are ignored while a recorder exists, so one service run gives one
        // file.
        if (mRecorder == null) {
            startRecording();
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void startRecording() {
        //目录由RecordAudioDialogFragment创建
        File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
        // Falls back to the app's own external files folder when SoundRecorder is missing.
        if (!folder.exists()) {
            folder = getExternalFilesDir(null);
        }
        // The current time in milliseconds makes each recording's file name distinct.
        mFilePath = new File(folder, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs the source, format, encoder and output file set in this order before
        // prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
            mStartingTimeMillis = System.currentTimeMillis();
        } catch (IOException e) {
            // On failure the recorder is released and set to null, so onDestroy skips stopping and
            // nothing is saved.
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void stopRecording() {
        // Milliseconds since start, stored under the key "elpased" exactly as spelled.
        long elapsed = System.currentTimeMillis() - mStartingTimeMillis;
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            //录音太短，没有有效数据
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        // A failed stop leaves any earlier path and duration values in place.
        if (ok) {
            getSharedPreferences("sp_name_audio", MODE_PRIVATE).edit()
                    .putString("audio_path", mFilePath)
                    .putLong("elpased", elapsed)
                    .apply();
        }
    }

    @Override
    public void onDestroy() {
        if (mRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }
}
