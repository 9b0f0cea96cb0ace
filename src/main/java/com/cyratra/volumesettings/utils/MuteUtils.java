/*
 * Singleton front end for muting and unmuting the two rooms. It combines a MuteOptionImp, which
 * talks to the remote mute service, with the room 1 and room 2 volume singletons, which write
 * volume directly. To unmute, it first asks the mute service whether a room is muted. Only if it
 * is does it cancel the mute and then write the caller's restore volume to that room. Muting just
 * forwards to the mute service.
 */
package com.cyratra.volumesettings.utils;

import android.content.Context;
import android.util.Log;

import com.cyratra.volumesettings.Interface.MuteOption;

/**
 * 静音工具类。
 */
public class MuteUtils {

    private final static String TAG = MuteUtils.class.getName();

    /**
     * 同步操作标志
     */
    public static final int SYNCH = 0;

    /**
     * 房间1操作标志
     */
    public static final int ROOM1 = 1;

    /**
     * 房间2操作标志
     */
    public static final int ROOM2 = 2;

    /**
     * 静音操作对象
     */
    private MuteOption muteOption = null;

    /**
     * 房间1的音乐播放音量操作对象
     */
    private Room1VolumeOperationImp room1VolumeOperationImp = null;

    /**
     * 房间2的音乐播放音量操作对象
     */
    private Room2VolumeOperationImp room2VolumeOperationImp = null;

    /**
     * 工具类的上下文对象
     */
    private Context mContext = null;

    /**
     * 房间的标志
     */
    private int RoomNo = -1;

    /**
     * 房间1的音量
     */
    private int room1Volume = 0;

    /**
     * 房间2的音量
     */
    private int room2Volume = 0;

    /**
     * 初始化静音工具类的子对象
     */
    private void init() {
        // Both volume objects are shared singletons, so these writes go through the same handles
        // as every other user of those classes.
        room1VolumeOperationImp = Room1VolumeOperationImp.getInstance();
        room2VolumeOperationImp = Room2VolumeOperationImp.getInstance();
        // Creating MuteOptionImp starts the service bind. Until it connects, unmute requests see
        // every room as not muted and do nothing.
        muteOption = new MuteOptionImp(mContext);
    }

    private MuteUtils(Context context) {
        mContext = context;
        init();
    }

    private static MuteUtils instance = null;

    /**
     * 静音工具类的单例模式
     */
    public static MuteUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (MuteUtils.class) {
                if (instance == null) {
                    // The application context is stored, so the singleton never holds on to the
                    // first caller's activity.
                    instance = new MuteUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 取消指定房间的静音函数
     *
     * @param room    需要取消静音的房间
     * @param volume1 取消静音之后需要恢复房间1的音量
     * @param volume2 取消静音之后需要恢复房间2的音量
     */
    public void cancelMute(int room,int volume1,int  volume2) {
        // The arguments are also copied into fields, but only the switch below reads them.
        // Example: cancelMute(SYNCH, 10, 20) unmutes whichever rooms report muted, setting room 1
        // to 10 and room 2 to 20. cancelMute(ROOM2, 10, 20) ignores 10. Any room value other than
        // 0, 1 or 2 does nothing.
        this.RoomNo = room;
        this.room1Volume = volume1;
        this.room2Volume = volume2;
        switch (RoomNo) {
            case SYNCH:
                cancelSynchMute(room1Volume, room2Volume);
                break;

            case ROOM1:
                cancelRoom1Mute(room1Volume);
                break;

            case ROOM2:
                cancelRoom2Mute(room2Volume);
                break;

            default:
                break;
        }
    }

    /**
     * 设置房间1静音，调用静音对象的房间1的静音函数
     */
    public void setRoom1Mute() {
        if (muteOption != null) {
            muteOption.setRoom1Mute();
        }
    }

    /**
     * 设置房间2静音，调用静音对象的房间2的静音函数
     */
    public void setRoom2Mute() {
        if (muteOption != null) {
            muteOption.setRoom2Mute();
        }
    }

    /**
     * 取消房间1的静音
     *
     * @param volumeValue 取消静音之后需要恢复房间1的音量
     */
    private void cancelRoom1Mute(int volumeValue) {
        Log.d(TAG, "取消房间1的静音");
        boolean stateRoom1 = muteOption.getRoom1MuteState();
        Log.d(TAG, "房间1的静音状态：" + stateRoom1);
        // The volume is restored only when the service reports the room as muted, so an unmuted
        // room keeps its current level. The mute is cancelled before the volume is written.
        if (stateRoom1) {
            muteOption.cancelRoom1Mute();
            if (room1VolumeOperationImp != null) {
                room1VolumeOperationImp.setVolume(volumeValue);
            }
        }
    }

    /**
     * 取消房间2的静音
     *
     * @param volumeValue 取消静音之后需要恢复房间2的音量
     */
    private void cancelRoom2Mute(int volumeValue) {

        Log.d(TAG, "取消房间2的静音");
        boolean stateRoom2 = muteOption.getRoom2MuteState();
        Log.d(TAG, "房间2的静音状态：" + stateRoom2);
        if (stateRoom2) {
            muteOption.cancelRoom2Mute();
            if (room2VolumeOperationImp != null) {
                room2VolumeOperationImp.setVolume(volumeValue);
            }
        }
    }

    /**
     * 同步取消指定房间的静音
     * 把需要取消的房间的静音取消，未取消的房间不做任何操作
     *
     * @param volume1 取消静音之后需要恢复房间1的音量
     * @param volume2 取消静音之后需要恢复房间2的音量
     */
    private void cancelSynchMute(int volume1, int volume2) {
        Log.d(TAG, "取消一键同步的静音");
        boolean stateRoom1 = muteOption.getRoom1MuteState();
        boolean stateRoom2 = muteOption.getRoom2MuteState();
        Log.d(TAG, "房间2的静音状态：" + stateRoom2);
        Log.d(TAG, "房间1的静音状态：" + stateRoom1);
        // The two rooms are handled independently. If only room 2 is muted, room 1 is left
        // untouched and only volume2 is applied.
        if (stateRoom1) {
            muteOption.cancelRoom1Mute();
            if (room1VolumeOperationImp != null) {
                room1VolumeOperationImp.setVolume(volume1);
            }
        }
        if (stateRoom2) {
            muteOption.cancelRoom2Mute();
            if (room2VolumeOperationImp != null) {
                room2VolumeOperationImp.setVolume(volume2);
            }
        }

    }


}
