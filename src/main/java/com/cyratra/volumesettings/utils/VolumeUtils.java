/*
 * Keeps the two rooms' volumes (0 to 30) and the current room, and is the one path by which a
 * volume is set: the value is stored, a mute on that room is lifted through MuteUtils, the value is
 * written to the room's PT2314 chip and reported to the volume-change callback. Volume keys step
 * the current room while held; the panel is shown through the view callback and closed a few
 * seconds after the last volume action. Panel calls go through the main looper, because the
 * volume service calls in on binder threads.
 */
package com.cyratra.volumesettings.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.volumesettings.Enum.RoomCheckType;
import com.cyratra.volumesettings.Enum.RoomFlag;
import com.cyratra.volumesettings.Enum.TouchState;
import com.cyratra.volumesettings.Enum.setVolumeType;
import com.cyratra.volumesettings.Interface.IVolumeViewCallBack;
import com.cyratra.volumesettings.Interface.VolumeChangeCallBack;
import com.cyratra.volumesettings.receiver.BootReceiver;
import com.cyratra.volumesettings.view.VolumeDialog;

/**
 * 音量工具类，单例设计模式
 */
public class VolumeUtils extends VolumeChangeObserver implements VolumeDialog.OnViewStateListener {

    /**
     * The full class name serves as the log tag, so all messages from this singleton share one
     * tag.
     */
    private final static String TAG = VolumeUtils.class.getName();

    /**
     * 最大音量，与音量条的最大值相同
     */
    public static final int MAX_VOLUME = 30;

    /**
     * 按住音量键时每次调节的间隔(毫秒)
     */
    private static final long STEP_INTERVAL = 200;

    /**
     * 最后一次操作之后关闭音量视图的延时(毫秒)
     */
    private static final long CLOSE_DELAY = 3000;

    /**
     * Extra key on the broadcast sent by openBt; the value passed to openBt travels under it
     * unchanged.
     */
    private static final String EXTRA_BT = "bt";

    /**
     * Created once by getInstance under the class lock; TestHost sets it back to null through
     * reflection so each test builds a fresh one.
     */
    private static VolumeUtils instance = null;

    private Context mContext = null;

    /**
     * Main-looper handler: view and volume-change callbacks are always posted here, whatever
     * thread the caller is on; the step and close runnables also queue here, so removeCallbacks on
     * this handler can cancel them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MuteUtils muteUtils = null;

    /**
     * volatile so a write from one thread is seen by readers on another; starts at 15 and, after
     * any set, stays in 0..MAX_VOLUME because setRoomVolume clamps it.
     */
    private volatile int room1Volume = 15;

    private volatile int room2Volume = 15;

    /**
     * Current room targeted by key steps and panel drags; SYNCHRONIZ means both rooms, and
     * getCurrentVolume then reads room1Volume.
     */
    private volatile RoomFlag roomFlag = RoomFlag.ROOM1;

    /**
     * 按住音量键时每次调节的步长：1 或 -1
     */
    private int step = 0;

    private VolumeChangeCallBack volumeChangeCallBack = null;

    private IVolumeViewCallBack volumeViewCallBack = null;

    /**
     * One step while a key is held: applies step to the current room's clamped volume, shows the
     * result, then reschedules itself every 200 ms until removeVolumeOperation removes it.
     */
    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: room 1 at 15 with step 1 gives 16 at once and 17 at 200 ms. At a bound it
            // keeps clamping, so 30 + 1 writes 30 again. roomFlag is read on each tick, so a room
            // change during a hold moves the next step.
            int volume = setRoomVolume(roomFlag, getCurrentVolume() + step);
            showVolumeView(getCurrentRoom(), volume);
            handler.postDelayed(this, STEP_INTERVAL);
        }
    };

    /**
     * Posted only through delayClose and cancelled on any new key, drag or touch, so the panel
     * closes 3000 ms after the last of them.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            if (volumeViewCallBack != null) {
                volumeViewCallBack.closeVolumeView();
            }
        }
    };

    private VolumeUtils(Context context) {
        mContext = context;
        // Built here so that the mute service is bound before the first volume is set.
        muteUtils = MuteUtils.getInstance(mContext);
    }

    /**
     * Double-checked locking: only the first call builds the instance, and it keeps the
     * application context, so contexts passed on later calls are ignored.
     */
    public static VolumeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (VolumeUtils.class) {
                if (instance == null) {
                    instance = new VolumeUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setVolumeChangeCallBack(VolumeChangeCallBack volumeChangeCallBack) {
        this.volumeChangeCallBack = volumeChangeCallBack;
    }

    public void setVolumeViewCallBack(IVolumeViewCallBack volumeViewCallBack) {
        this.volumeViewCallBack = volumeViewCallBack;
    }

    public int getRoom1Volume() {
        return room1Volume;
    }

    public int getRoom2Volume() {
        return room2Volume;
    }

    public int getRoom1MaxVolume() {
        return MAX_VOLUME;
    }

    public int getRoom2MaxVolume() {
        return MAX_VOLUME;
    }

    /**
     * 获取当前房间，取值为VolumeDialog的ROOM1、ROOM2或SYNCHRONIZATION_PLAY
     */
    public int getCurrentRoom() {
        // Maps the enum to the dialog's room constants; ROOM1 and any other flag fall to the
        // default, ROOM1.
        switch (roomFlag) {
            case ROOM2:
                return VolumeDialog.ROOM2;
            case SYNCHRONIZ:
                return VolumeDialog.SYNCHRONIZATION_PLAY;
            default:
                return VolumeDialog.ROOM1;
        }
    }

    /**
     * 音量视图上选择的房间成为当前房间
     */
    public void setRoomFlag(RoomFlag flag, RoomCheckType roomCheckType) {
        Log.d(TAG, "设置当前房间：" + flag + " " + roomCheckType);
        // Only the target of later steps and drags changes; no volume is written, and
        // roomCheckType is only logged.
        roomFlag = flag;
    }

    /**
     * 音量视图拖动设置当前房间的音量
     */
    public void setVolume(setVolumeType type, int volume) {
        Log.d(TAG, "设置音量：" + type + " " + volume);
        // type is only logged; the value goes to the current room, so with SYNCHRONIZ a drag sets
        // both rooms.
        setRoomVolume(roomFlag, volume);
    }

    /**
     * AIDL设置指定房间的音量，该房间成为当前房间
     */
    public void setVolume(RoomFlag flag, int volume, boolean isShow) {
        // The room is set before the write so that getCurrentRoom picks the matching panel layout;
        // volume is replaced by the clamped value, so a request of 40 shows and stores 30.
        roomFlag = flag;
        volume = setRoomVolume(flag, volume);
        if (isShow) {
            showVolumeView(getCurrentRoom(), volume);
            // With isShow false, no view is posted and no close timer starts.
            delayClose();
        }
    }

    /**
     * 音量键按下：当前房间音量加一，按住时重复
     */
    public void addVolume() {
        startVolumeOperation(1);
    }

    /**
     * 音量键按下：当前房间音量减一，按住时重复
     */
    public void descVolume() {
        startVolumeOperation(-1);
    }

    /**
     * 音量键松开：停止调节，延时关闭音量视图
     */
    public void removeVolumeOperation() {
        // Stops further steps; view updates already posted by earlier ticks still run.
        handler.removeCallbacks(stepRunnable);
        delayClose();
    }

    /**
     * Only shows the NORMAL layout with percent as given: nothing is clamped, stored or written to
     * a chip.
     */
    public void showVolumeUI(int percent) {
        showVolumeView(VolumeDialog.NORMAL, percent);
        delayClose();
    }

    public boolean checkMusicIsRun() {
        // Only the exact string "true" counts; an unset property reads as empty and gives false.
        return "true".equals(SystemProperties.get(BootReceiver.MUSIC_IS_RUNING));
    }

    public void openBt(int value) {
        Intent intent = new Intent(IRKeyEventHandler.WIDGET_OPEN_OR_CLOSE_BT);
        intent.putExtra(EXTRA_BT, value);
        mContext.sendBroadcast(intent);
    }

    /**
     * 恢复安卓音乐音量：取消安卓音乐流的静音
     */
    public void recoveryAndroidVolume() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 unmutes the music stream without showing any system volume UI.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
    }

    @Override
    public void onUpdate(TouchState touchState, int volumeValue) {
        // A drag that stops starts the close countdown; any other touch state cancels it, so the
        // panel stays open while dragging.
        if (touchState == TouchState.DRAGSTOP) {
            delayClose();
        } else {
            handler.removeCallbacks(closeRunnable);
        }
    }

    @Override
    public void OnActionDown() {
        handler.removeCallbacks(closeRunnable);
    }

    @Override
    public void OnActionUp() {
        delayClose();
    }

    /**
     * Cancelling the pending step first keeps a second key-down from running two loops. step is
     * set before run() because run reads the field, and run is called directly so the first change
     * lands on key-down rather than 200 ms later.
     */
    private void startVolumeOperation(int step) {
        handler.removeCallbacks(closeRunnable);
        handler.removeCallbacks(stepRunnable);
        this.step = step;
        stepRunnable.run();
    }

    private int getCurrentVolume() {
        // For SYNCHRONIZ this reads room 1; both rooms are equal after a synchronized set but may
        // differ if they were set apart.
        return roomFlag == RoomFlag.ROOM2 ? room2Volume : room1Volume;
    }

    /**
     * 设置房间音量：保存、取消静音、写入2314、通知回调
     *
     * @return 限制在0到30之间的音量
     */
    private int setRoomVolume(RoomFlag flag, int volume) {
        // Clamp: -1 becomes 0 and 31 becomes 30; the clamped value is what is stored, written and
        // returned.
        final int value = Math.max(0, Math.min(MAX_VOLUME, volume));
        switch (flag) {
            case ROOM1:
                room1Volume = value;
                // cancelMute receives both stored volumes after this room's value has been
                // updated; VolumeServiceTest shows it rewrites a chip only for a room that was
                // muted.
                muteUtils.cancelMute(MuteUtils.ROOM1, room1Volume, room2Volume);
                Room1VolumeOperationImp.getInstance().setVolume(value);
                break;
            case ROOM2:
                room2Volume = value;
                muteUtils.cancelMute(MuteUtils.ROOM2, room1Volume, room2Volume);
                Room2VolumeOperationImp.getInstance().setVolume(value);
                break;
            case SYNCHRONIZ:
                room1Volume = value;
                room2Volume = value;
                muteUtils.cancelMute(MuteUtils.SYNCH, room1Volume, room2Volume);
                Room1VolumeOperationImp.getInstance().setVolume(value);
                Room2VolumeOperationImp.getInstance().setVolume(value);
                break;
            default:
                // A flag outside the three cases stores nothing, writes no chip and posts no
                // callback; only the clamped value is returned.
                return value;
        }
        // The callback runs later on the main looper with the clamped value, so a caller on the
        // main thread sees it only after the looper runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (volumeChangeCallBack != null) {
                    volumeChangeCallBack.onVolumeChange(value);
                }
            }
        });
        return value;
    }

    private void showVolumeView(final int roomType, final int volume) {
        // roomType and volume are captured when posted; the callback is checked for null only when
        // the post runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (volumeViewCallBack != null) {
                    volumeViewCallBack.showVolumeView(roomType, volume);
                }
            }
        });
    }

    private void delayClose() {
        // Removing before posting restarts the countdown, so the panel closes 3000 ms after the
        // latest action rather than after the first.
        handler.removeCallbacks(closeRunnable);
        handler.postDelayed(closeRunnable, CLOSE_DELAY);
    }
}
