/*
 * Shows a floating volume panel as a system alert window over other apps and keeps it in step with
 * a VolumeUtils instance. A single instance is built from the application context. Its constructor
 * inflates the layout, wires the listeners and registers itself with VolumeUtils as both the
 * volume-change callback and the view callback. VolumeUtils then drives the panel through
 * showVolumeView, closeVolumeView and onVolumeChange. Seek bar drags and room-button choices flow
 * back to it as touch-state updates, volume writes and room flag changes. The flag field records
 * which room the slider controls, and isShow keeps the window from being added or removed twice.
 */
package com.cyratra.volumesettings.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.SystemProperties;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.volumesettings.Enum.RoomCheckType;
import com.cyratra.volumesettings.Enum.RoomFlag;
import com.cyratra.volumesettings.Enum.TouchState;
import com.cyratra.volumesettings.Enum.setVolumeType;
import com.cyratra.volumesettings.Interface.IVolumeViewCallBack;
import com.cyratra.volumesettings.Interface.VolumeChangeCallBack;
import com.cyratra.volumesettings.R;
import com.cyratra.volumesettings.config.Config;
import com.cyratra.volumesettings.utils.VolumeChangeObserver;
import com.cyratra.volumesettings.utils.VolumeUtils;

public final class VolumeDialog implements VolumeChangeCallBack, IVolumeViewCallBack, VoiceRadioButton.OnVolumeViewTouchEvent {
    private static final String TAG = VolumeDialog.class.getName();
    private static final String ROOM1_NAME_KEY = "persist.yz.room1.name";
    private static final String ROOM2_NAME_KEY = "persist.yz.room2.name";
    public static final int NEW_UI_ROOM1 = 11;
    public static final int NEW_UI_ROOM2 = 12;
    public static final int NEW_UI_SYNCHRONIZATION_PLAY = 13;
    /**
     * These are public and not final, so other code can reassign them. They start at the NEW_UI_
     * values and are what getCurrentRoom and showVolumeView's roomType are compared against.
     */
    public static int ROOM1 = NEW_UI_ROOM1;
    public static int ROOM2 = NEW_UI_ROOM2;
    public static int SYNCHRONIZATION_PLAY = NEW_UI_SYNCHRONIZATION_PLAY;
    public static final int OLD_ROOM1 = 1;
    public static final int OLD_ROOM2 = 2;
    public static final int OLD_SYNCHRONIZATION_PLAY = 0;
    private static VolumeDialog instance;
    /**
     * The roomType that showVolumeView treats as a plain volume setting, with the room buttons
     * hidden.
     */
    public static int NORMAL = -1;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private OnViewStateListener viewStateListener = null;
    private TextView tv_volume_title = null;
    private View mView = null;
    private Context mContext = null;
    private RadioGroup volumeGroup = null;
    /**
     * True only between an addView in showView and the matching removeView, so each call attaches
     * or detaches the window at most once.
     */
    private boolean isShow = false;
    private VolumeUtils volumeUtils = null;
    /**
     * Which room the slider drives. It is set by initRoom1 and initRoom2 and read on every user
     * drag.
     */
    private RoomFlag flag = RoomFlag.ROOM1;
    private SeekBar volume_seekbar;
    private RelativeLayout synchronization_play;
    private VoiceRadioButton room1;
    private VoiceRadioButton room2;
    private TextView tv_volume;
    private VolumeChangeObserver observer = null;
    private int mScreenWidth;
    /**
     * Reports drag start, movement and stop to VolumeUtils as touch states carrying the current
     * progress.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags write a volume. onVolumeChange and showVolumeView set progress in
            // code, and skipping those keeps a reported volume from being written straight back.
            if (fromUser) {
                if (volumeUtils != null) {
                    volumeUtils.onUpdate(TouchState.DRAGING, progress);
                }
                if (flag == RoomFlag.ROOM1) {
                    updateRoom1Volume(progress);
                } else {
                    updateRoom2Volume(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (volumeUtils != null) {
                volumeUtils.onUpdate(TouchState.STARTDRAG, seekBar.getProgress());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (volumeUtils != null) {
                volumeUtils.onUpdate(TouchState.DRAGSTOP, seekBar.getProgress());
            }
        }
    };
    /**
     * Choosing a room button switches the slider to that room and marks the change as a touch.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.room1:
                    initRoom1(RoomCheckType.ROOM_CHECK_TYPE_TOUCH);
                    break;
                case R.id.room2:
                    initRoom2(RoomCheckType.ROOM_CHECK_TYPE_TOUCH);
                    break;
            }
        }
    };

    /**
     * init must bind the views before initRoom1 or initRoom2 use them. A current room equal to
     * SYNCHRONIZATION_PLAY opens on room1's volume. Any other unmatched value leaves the slider
     * untouched with room1 checked.
     */
    private VolumeDialog(Context context) {
        this.mContext = context;
        volumeUtils = VolumeUtils.getInstance(mContext);
        init();
        Log.d(TAG, "当前的ROOM1:" + ROOM1);
        if (volumeUtils.getCurrentRoom() == ROOM1 || volumeUtils.getCurrentRoom() == SYNCHRONIZATION_PLAY) {
            initRoom1(RoomCheckType.ROOM_CHECK_TYPE_INIT);
        } else if (volumeUtils.getCurrentRoom() == ROOM2) {
            initRoom2(RoomCheckType.ROOM_CHECK_TYPE_INIT);
        }
        initRoomName();
        Log.d(TAG, "VolumeDialog开始初始化");
    }

    /**
     * Creates the shared instance on the first call from the application context rather than the
     * passed one. Later calls ignore their argument.
     */
    public static VolumeDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (VolumeDialog.class) {
                if (instance == null) {
                    instance = new VolumeDialog(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Builds the window parameters and view references once; the view is attached only later, by
     * showView.
     */
    private void init() {
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        layoutParams = new WindowManager.LayoutParams();
        mView = LayoutInflater.from(mContext).inflate(R.layout.volume_dialog, null);
        mView.setFocusable(true);
        volumeGroup = mView.findViewById(R.id.volume_group);
        synchronization_play = mView.findViewById(R.id.synchronization_play);
        // Checked before the group listener is attached below, so this first choice triggers no
        // room switch.
        volumeGroup.check(R.id.room1);
        room1 = mView.findViewById(R.id.room1);
        room2 = mView.findViewById(R.id.room2);
        tv_volume_title = mView.findViewById(R.id.tv_volume_title);
        room1.setOnVolumeViewTouchEventListener(this);
        room2.setOnVolumeViewTouchEventListener(this);
        volume_seekbar = mView.findViewById(R.id.voluem_seekbar);
        tv_volume = mView.findViewById(R.id.tv_volume);
        // The panel never takes key input focus, so keys keep going to the window beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A system alert window sits above other apps, and adding it needs the overlay permission.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = -150;
        layoutParams.format = PixelFormat.TRANSPARENT;
        volume_seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        volumeGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Registers this instance for volume and view callbacks and makes VolumeUtils the receiver
        // of button press and release events. For that reason VolumeUtils must implement
        // OnViewStateListener.
        volumeUtils.setVolumeChangeCallBack(this);
        volumeUtils.setVolumeViewCallBack(this);
        viewStateListener = volumeUtils;
    }

    /**
     * Mirrors a volume from VolumeUtils into the label and slider. Because this setProgress is not
     * from the user, no volume is written back.
     */
    @Override
    public void onVolumeChange(int volume) {
        Log.d(TAG, "更新音量进度：" + volume);
        tv_volume.setText(volume + "");
        volume_seekbar.setProgress(volume);
    }

    /**
     * Makes room1 the slider's target. It records the flag, refreshes names, tells VolumeUtils
     * with the given check type, then sets the slider to room1's stored volume with a maximum of
     * 30. A volume of 12 puts the thumb at 12 of 30 and shows 12.
     */
    private void initRoom1(RoomCheckType roomCheckType) {
        flag = RoomFlag.ROOM1;
        initRoomName();
        volumeUtils.setRoomFlag(flag, roomCheckType);
        // If room2 was checked, this fires the group listener, which runs initRoom1 again with the
        // touch type before this call continues. If room1 is already checked, nothing fires.
        volumeGroup.check(R.id.room1);
        int roomVolume = volumeUtils.getRoom1Volume();
        volume_seekbar.setMax(VolumeUtils.MAX_VOLUME);
        volume_seekbar.setProgress(roomVolume);
        tv_volume.setText(roomVolume + "");
        Log.d(TAG, "init room1");
    }

    private void initRoomName() {
        room1.setText(getRoom1Name());
        room2.setText(getRoom2Name());
    }

    /**
     * Follows the same steps as initRoom1 for room2, except that VolumeUtils learns the flag last,
     * after the slider is set.
     */
    private void initRoom2(RoomCheckType roomCheckType) {
        flag = RoomFlag.ROOM2;
        initRoomName();
        // Checking room2 when it is not yet checked re-enters initRoom2 through the group listener
        // with the touch type. From the constructor, VolumeUtils therefore gets the touch type
        // first and the init type second.
        volumeGroup.check(R.id.room2);
        int roomVolume = volumeUtils.getRoom2Volume();
        volume_seekbar.setMax(VolumeUtils.MAX_VOLUME);
        volume_seekbar.setProgress(roomVolume);
        tv_volume.setText(roomVolume + "");
        volumeUtils.setRoomFlag(flag, roomCheckType);
        Log.d(TAG, "init room2");
    }

    /**
     * Shows the dragged value and hands it to VolumeUtils marked as a touch change.
     */
    private void updateRoom1Volume(int volume) {
        tv_volume.setText(volume + "");
        volumeUtils.setVolume(setVolumeType.Touch, volume);
    }

    private void updateRoom2Volume(int volume) {
        tv_volume.setText(volume + "");
        volumeUtils.setVolume(setVolumeType.Touch, volume);
    }

    //显示音量调节栏目
    public void showView() {
        // Room names are refreshed on every call, even when the window is already attached, so a
        // renamed room shows on the next call.
        Log.d(TAG, "isShow:" + isShow);
        initRoomName();
        if (!isShow && windowManager != null && mView != null) {
            Log.d(TAG, "添加View");
            windowManager.addView(mView, layoutParams);
            isShow = true;
        }
    }

    //隐藏音量调节栏目
    public void removeView() {
        // Does nothing when the panel is not shown, so repeated close calls have no effect.
        if (windowManager != null && mView != null && isShow) {
            windowManager.removeView(mView);
            isShow = false;
        }
    }

    /**
     * The name comes from a persistent system property. When that property is unset, it falls back
     * to the new-UI or old-UI string resource, chosen by Config.
     */
    private String getRoom1Name() {
        String pName = SystemProperties.get(ROOM1_NAME_KEY, Config.isNewUIFunction() ? mContext.getResources().getString(R.string.new_ui_room1) : mContext.getResources().getString(R.string.room1));
        Log.d(TAG, "房间1名字：" + pName);
        return pName;
    }

    private String getRoom2Name() {
        String pName = SystemProperties.get(ROOM2_NAME_KEY, Config.isNewUIFunction() ? mContext.getResources().getString(R.string.new_ui_room2) : mContext.getResources().getString(R.string.room2));
        Log.d(TAG, "房间2名字：" + pName);
        return pName;
    }

    /**
     * Picks the layout by room type. Sync play and NORMAL hide the room buttons and show a title,
     * while ROOM1 and ROOM2 show the buttons with the matching one checked. Each case applies the
     * given progress. An unmatched type changes nothing but still shows the window.
     */
    @Override
    public void showVolumeView(int roomType, int VolumeProgress) {
        Log.d(TAG, "显示音量视图:" + roomType);
        if (roomType == SYNCHRONIZATION_PLAY) {
            volumeGroup.setVisibility(View.GONE);
            synchronization_play.setVisibility(View.VISIBLE);
            tv_volume_title.setVisibility(View.VISIBLE);
            tv_volume_title.setText(R.string.volume_sysn);
            volume_seekbar.setProgress(VolumeProgress);
            tv_volume.setText(VolumeProgress + "");
        } else if (roomType == ROOM1) {
            // Checking a different room here runs initRoom1 through the group listener, which
            // resets the slider to room1's stored volume before the given progress is applied
            // below.
            volumeGroup.check(R.id.room1);
            volumeGroup.setVisibility(View.VISIBLE);
            synchronization_play.setVisibility(View.GONE);
            tv_volume_title.setVisibility(View.GONE);
            volume_seekbar.setProgress(VolumeProgress);
            tv_volume.setText(VolumeProgress + "");
        } else if (roomType == ROOM2) {
            volumeGroup.check(R.id.room2);
            volumeGroup.setVisibility(View.VISIBLE);
            synchronization_play.setVisibility(View.GONE);
            tv_volume_title.setVisibility(View.GONE);
            volume_seekbar.setProgress(VolumeProgress);
            tv_volume.setText(VolumeProgress + "");
        } else if (roomType == NORMAL) {
            volumeGroup.setVisibility(View.GONE);
            synchronization_play.setVisibility(View.VISIBLE);
            tv_volume_title.setVisibility(View.VISIBLE);
            tv_volume_title.setText(R.string.volume_setting);
            volume_seekbar.setProgress(VolumeProgress);
            tv_volume.setText(VolumeProgress + "");
        }
        showView();
    }

    @Override
    public void closeVolumeView() {
        Log.d(TAG, "关闭音量视图");
        removeView();
    }

    /**
     * Only press and release on either room button are forwarded; moves and cancels are dropped.
     */
    @Override
    public void OnVolumeTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "按下");
                if (viewStateListener != null) {
                    viewStateListener.OnActionDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "松开");
                if (viewStateListener != null) {
                    viewStateListener.OnActionUp();
                }
                break;
            default:
                break;
        }
    }

    public interface OnViewStateListener {
        void OnActionDown();

        void OnActionUp();
    }
}
