/*
 * Shows a dialog for recording a voice note, replaying it and submitting text typed alongside it.
 * A single record button toggles between start and stop. Each tap requests microphone and storage
 * permissions through RxPermissions. Once they are granted, it starts or stops RecordingService
 * together with a 60-second count-down that shows elapsed seconds and stops the recording when it
 * runs out. Building the dialog blanks the audio_path and elpased entries of the sp_name_audio
 * preferences, and playback reads audio_path back and does nothing while it is empty. The post
 * button hands the typed text to the listener registered through setOnCancelListener.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils.voice;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.permissions.RxPermissions;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordAudioDialogFragment extends DialogFragment {

    private static final String TAG = "RecordAudioDialogFragme";

    private TextView mChronometerTime;
    private Button mFabRecord;
    private Button mIvClose;


    private int mRecordPromptCount = 0;
    /**
     * Direction of the next toggle, where true means the next onRecord call starts recording.
     * Callers flip it right after calling onRecord, before the asynchronous permission result
     * arrives.
     */
    private boolean mStartRecording = true;
    /**
     * Starts true, so tapping play before any recording has been stopped only shows the stop-first
     * toast. resetRecord sets it true on start and false on stop.
     */
    private boolean isRecording = true;
    private boolean mPauseRecording = true;

    long timeWhenPaused = 0;
    /**
     * Seconds shown on the label; reset to 0 when a recording starts and incremented once per
     * timer tick.
     */
    int cutDown = 0;

    /**
     * Must be set before the post button is tapped, because its click handler calls this listener
     * directly.
     */
    private OnAudioCancelListener mListener;
    private EditText etInput;


    /**
     * Does nothing if called before onCreateDialog has inflated the layout, since etInput is still
     * null then.
     */
    public void goneInput() {
        if (etInput != null) {
            etInput.setVisibility(View.GONE);
        }
    }

    /**
     * Within this class only onSuccess is invoked, and it receives the current text of the input
     * field.
     */
    public interface OnAudioCancelListener {

        void onCancel();

        void onSuccess(String description);
    }

    public static RecordAudioDialogFragment newInstance() {
        RecordAudioDialogFragment fragment = new RecordAudioDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Counts recorded seconds and stops recording after 60 s
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            cutDown++;
            mChronometerTime.setText(cutDown + " s");

        }

        // Goes through onRecord like a button tap, so it stops the recording (mStartRecording is
        // false while recording) and then flips the flag so the next tap starts again. The label
        // is set to 60 s regardless of how many ticks were counted.
        public void onFinish() {
            onRecord(mStartRecording, false);
            mStartRecording = !mStartRecording;
            mChronometerTime.setText("60 s");
        }

    };

    /**
     * Created in onCreateDialog, so onRecord relies on the dialog having been built first.
     */
    private RxPermissions rxPermissions;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);


        rxPermissions = new RxPermissions(getActivity());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View parent = inflater.inflate(R.layout.fragment_record_audio, null);
        initView(parent);
        // Runs every time the dialog is built, so playback stays disabled until a new path is
        // written under audio_path.
        SharedPreferences mSharedPreferencesAudio = getActivity().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE);
        mSharedPreferencesAudio.edit()
                .putString("audio_path", "")
                .putLong("elpased", 0)
                .apply();

        mFabRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecord(mStartRecording, false);
                mStartRecording = !mStartRecording;
            }
        });

        builder.setCancelable(false);
        builder.setView(parent);

        return builder.create();

    }

    private void initView(View parent) {
        mChronometerTime = (TextView) parent.findViewById(R.id.record_audio_chronometer_time);
        mFabRecord = (Button) parent.findViewById(R.id.record_audio_fab_record);
        mIvClose = (Button) parent.findViewById(R.id.record_audio_iv_close);
        etInput = (EditText) parent.findViewById(R.id.et_input);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ((TextView) parent.findViewById(R.id.tv_date)).setText(format.format(new Date(System.currentTimeMillis())));
        parent.findViewById(R.id.rl_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isRecording) {
                    Toast.makeText(getActivity(), "请先停止录音", Toast.LENGTH_SHORT).show();

                } else {
                    prepareMediaPlayerFromPoint(0);
                }
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the timer and the service without the end-of-recording toast, whatever
                // state the recording is in. The stop waits for the permission result while
                // dismiss runs straight away.
                onRecord(false, true);
                dismiss();
            }
        });

        parent.findViewById(R.id.btn_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither dismisses the dialog nor stops the recording; the listener decides what
                // happens next.
                mListener.onSuccess(etInput.getText().toString());
            }
        });
    }


    /**
     * Permissions are requested on every call, and the start or stop runs only when all three are
     * granted. If any is refused, only a toast appears, but the caller has already flipped
     * mStartRecording, so the next tap asks for the opposite action.
     */
    private void onRecord(boolean start, boolean isClose) {
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        resetRecord(start, isClose);
                    } else {

                        ToastUtil.toastShort(getActivity(),"请打开语音访问权限");

                    }
                });
    }


    /**
     * When start is true, resets the second counter, relabels the button, makes sure the
     * SoundRecorder folder exists on external storage, and then starts the timer and
     * RecordingService. Otherwise it cancels the timer, relabels the button for a retake, stops
     * the service and clears the keep-screen-on flag.
     */
    private void resetRecord(boolean start, boolean isClose) {
        Intent intent = new Intent(getActivity(), RecordingService.class);
        if (start) {


            cutDown = 0;
            mFabRecord.setText("停止录音");
            isRecording = true;

            Toast.makeText(getActivity(), "开始录音...", Toast.LENGTH_SHORT).show();
            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            if (!folder.exists()) {
                //folder /SoundRecorder doesn't exist, create the folder
                folder.mkdir();
            }

            //start RecordingService
            mCountDownTimer.start();
            getActivity().startService(intent);
        } else {
            //stop recording
            mCountDownTimer.cancel();

            mFabRecord.setText("重新录音");
            isRecording = false;
            timeWhenPaused = 0;
            if (!isClose) {
                Toast.makeText(getActivity(), "录音结束...", Toast.LENGTH_SHORT).show();
            }

            getActivity().stopService(intent);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        mListener = listener;
    }

    /**
     * Acts only for request code 1 when at least the first two results are granted. It then
     * repeats the pending toggle with the current mStartRecording and does not flip it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            onRecord(mStartRecording, false);
        }
    }

    private MediaPlayer mMediaPlayer;

    /**
     * Plays the file saved under audio_path from progress milliseconds (callers here pass 0). It
     * returns early when no path is saved or a player is already playing. The screen is kept on
     * until the completion listener calls stopPlaying.
     */
    private void prepareMediaPlayerFromPoint(int progress) {
        SharedPreferences mSharedPreferencesAudio = getActivity().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(mSharedPreferencesAudio.getString("audio_path", ""))) {
            return;
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return;
        }
        mMediaPlayer = new MediaPlayer();

        try {
            mMediaPlayer.setDataSource(mSharedPreferencesAudio.getString("audio_path", ""));
            mMediaPlayer.prepare();
            mMediaPlayer.seekTo(progress);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
        } catch (IOException e) {
            // An unreadable or invalid file releases the player and nothing plays, with no message
            // to the user.
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mMediaPlayer.start();

    }

    /**
     * Does nothing when no player exists. Otherwise it stops, resets and releases the player and
     * drops the reference, so the next playback builds a fresh one.
     */
    private void stopPlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }


    /**
     * Releases any player left from playback so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) stopPlaying();
    }



}
