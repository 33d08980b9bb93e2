/*
 * Builds a horizontal row of a text bubble, hidden at first, and a 48dp round robot view. The
 * whole row is shown or hidden by translation: 0 shows it fully, and half the robot's width pushes
 * it right. Touch down and Appearance drop any pending MSG_STORE. Appearance and touch up post it
 * again after STORE_DELAY, so the countdown restarts from the last show or finger lift.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.mcc.R;

/**
 * 语音机器人：贴在屏幕右边，按住说话、松手结束（回调 OnSpeakListener），气泡里显示识别和反馈的文字，
 * 录音音量让机器人跟着缩放。闲置一段时间后由 TimerHandler 收到 10086 把它收回到屏幕边上。
 */
public class RobotView extends LinearLayout {
    /**
     * 闲置多久收起（毫秒）
     */
    private static final long STORE_DELAY = 3000;
    /**
     * Always removed before a new post in Appearance, and removed on touch down, so at most one is
     * pending.
     */
    private static final int MSG_STORE = 10086;

    private final TextView contentText;
    private final View robot;
    private final TimerHandler timerHandler;
    private OnSpeakListener onSpeakListener;

    public RobotView(Context context) {
        this(context, null);
    }

    public RobotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        contentText = new TextView(context);
        contentText.setTextColor(Color.BLACK);
        contentText.setVisibility(GONE);
        addView(contentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        robot = new View(context);
        robot.setBackgroundResource(R.drawable.circle_blue_bg);
        addView(robot, new LayoutParams((int) (48 * density), (int) (48 * density)));
        timerHandler = new TimerHandler(this);
    }

    public interface OnSpeakListener {
        void onStartSpeak();

        void onStopSpeak();
    }

    public void setOnSpeakListener(OnSpeakListener onSpeakListener) {
        this.onSpeakListener = onSpeakListener;
    }

    /**
     * 在气泡里显示文字，机器人完全露出，闲置后再收起
     */
    public void setVoiceContent(String content) {
        contentText.setText(content);
        contentText.setVisibility(VISIBLE);
        Appearance();
    }

    /**
     * 录音音量（0～30）让机器人放大，0 为原大小
     */
    public void setVoiceWave(int volume) {
        // The volume is clamped to 0..30 and scaled as 1 + v / 60, so the largest size is 1.5×;
        // e.g. 15 gives 1.25.
        float scale = 1 + Math.max(0, Math.min(30, volume)) / 60f;
        robot.setScaleX(scale);
        robot.setScaleY(scale);
    }

    /**
     * 机器人完全露出，闲置 STORE_DELAY 后收起
     */
    public void Appearance() {
        setTranslationX(0);
        // Dropping the pending message first restarts the countdown instead of queuing a second
        // one.
        timerHandler.removeMessages(MSG_STORE);
        timerHandler.sendEmptyMessageDelayed(MSG_STORE, STORE_DELAY);
    }

    /**
     * 收起：气泡隐藏，机器人一半移出右边
     */
    public void storedRobot() {
        contentText.setVisibility(GONE);
        // Resets any scale left from recording so the stored robot is its normal size.
        setVoiceWave(0);
        // Before layout robot.getWidth() is 0, so the row does not shift.
        setTranslationX(robot.getWidth() / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Shows the robot fully and stops the countdown so it stays out while the user
                // speaks.
                setTranslationX(0);
                timerHandler.removeMessages(MSG_STORE);
                if (onSpeakListener != null) {
                    onSpeakListener.onStartSpeak();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onSpeakListener != null) {
                    onSpeakListener.onStopSpeak();
                }
                // No removal is needed here because the down event already cleared the pending
                // message.
                timerHandler.sendEmptyMessageDelayed(MSG_STORE, STORE_DELAY);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the pending message so the handler gets no store after the view leaves the
        // window.
        timerHandler.removeMessages(MSG_STORE);
    }
}
