/*
 * A compound view that shows a clip's duration, a play/stop toggle and an optional delete button.
 * Tapping the root flips isPlay, passes the new state to OnAudioPlayListener, and starts or stops
 * a frame animation on the icon. stopAnim lets the owner reset the view when playback ends by
 * itself. A delete tap only forwards to the delete listener; the view does not remove itself.
 */
package com.zalrobex.od.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrobex.od.R;

public class AudioPlayerView extends RelativeLayout {
    private ImageView mAudioImage;
    private ImageView mAudioDelete;
    private TextView mAudioTime;
    private RelativeLayout mRootlayout;
    private OnAudioPlayListener mOnAudioPlayListener;
    private OnAudioDeleteListener mOnAudioDeleteListener;
    /**
     * The state this view believes; clicks toggle it and stopAnim clears it, and nothing reads the
     * real player.
     */
    private boolean isPlay = false;
    /**
     * Assigned only on the first play tap, so it is null until then.
     */
    private AnimationDrawable anim;

    public interface OnAudioPlayListener {
        /** 音频播放接口*/
        void AudioPlay(boolean flag);
    }


    public interface OnAudioDeleteListener {
        /** 音频删除接口*/
       void AudioDelete();
    }

    public AudioPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /** 监听  音频播放状态*/
    public void setOnAudioPlayListener(OnAudioPlayListener Listener) {
        this.mOnAudioPlayListener = Listener;
    }

    /** 监听  音频删除回调*/
    public void setOnAudioDeleteListener(OnAudioDeleteListener Listener) {
        this.mOnAudioDeleteListener = Listener;
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_audio_player, this, true);

        mRootlayout = findViewById(R.id.audio_root_layout);
        mAudioImage = findViewById(R.id.iv_audio_image);
        mAudioDelete = findViewById(R.id.iv_audio_delete);
        mAudioTime = findViewById(R.id.tv_audio_time);

        mRootlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("123", "lalala" + isPlay);
                // When playing, the listener gets false and the static icon returns. Otherwise the
                // listener gets true, the animated drawable is set again and read back via
                // getDrawable as an AnimationDrawable, then started.
                if(isPlay) {
                    if (mOnAudioPlayListener != null) mOnAudioPlayListener.AudioPlay(false);
                    anim.stop();
                    mAudioImage.setImageResource(R.mipmap.audio_3);
                }else {
                    if (mOnAudioPlayListener != null) mOnAudioPlayListener.AudioPlay(true);
                    mAudioImage.setImageResource(R.drawable.audio_animation);
                    anim = (AnimationDrawable) mAudioImage.getDrawable();
                    anim.start();
                }
                // Flipped after the branch, so the branch acts on the old state.
                isPlay = !isPlay;
            }
        });

        mAudioDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAudioDeleteListener != null) mOnAudioDeleteListener.AudioDelete();
            }
        });
    }

    // 播放结束，关闭动画
    public void stopAnim() {
        // The null check covers a call before any tap; if the animation is not running, nothing
        // changes, not even isPlay.
        if (anim != null && anim.isRunning()) {
            anim.stop();
            mAudioImage.setImageResource(R.mipmap.audio_3);
            isPlay = false;
        }

    }

    /** 设置播放时间*/
    public void setTime(int time) {
        // Integer division: for example 125 gives min 2 and sec 5, shown with prime marks between
        // them.
        int min = time / 60;
        int sec = time - min * 60;

        mAudioTime.setText(min + "′" + sec + "″");
    }

    /** 编辑模式 ： 删除按钮是否显示*/
    public void isCanDelete(boolean b) {
        // false uses GONE, so the button also stops taking space in the layout.
        if(b) {
            mAudioDelete.setVisibility(VISIBLE);
        }else {
            mAudioDelete.setVisibility(GONE);
        }
    }
}
