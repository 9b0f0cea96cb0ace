/*
 * A radio button that passes each raw touch event to one registered listener before handling it as
 * usual, so a caller can watch presses and releases without changing how the button checks.
 */
package com.cyratra.volumesettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RadioButton;

public class VoiceRadioButton extends RadioButton {
    private final static String TAG = VoiceRadioButton.class.getName();
    private OnVolumeViewTouchEvent volumeViewTouchEventListener = null;

    public VoiceRadioButton(Context context) {
        super(context);
    }

    public VoiceRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is called before normal handling and cannot consume the event. The result is
     * always RadioButton's own.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent：" + event.getAction());
        if (volumeViewTouchEventListener != null){
            volumeViewTouchEventListener.OnVolumeTouch(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener, and passing null stops the forwarding.
     */
    public void setOnVolumeViewTouchEventListener(OnVolumeViewTouchEvent volumeViewTouchEventListener) {
        this.volumeViewTouchEventListener = volumeViewTouchEventListener;
    }

    public interface OnVolumeViewTouchEvent {
        void OnVolumeTouch(MotionEvent event);
    }
}
