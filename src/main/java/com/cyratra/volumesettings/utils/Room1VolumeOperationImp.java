/*
 * Holds a single Pt2314 wrapper for room 1, opens its node once on construction, and forwards
 * volume writes through the returned handle. The value 13 is passed both to open and to every
 * setMasterVolume call.
 */
package com.cyratra.volumesettings.utils;

import android.util.Log;

import com.cyratra.music.utils.Pt2314;
import com.cyratra.volumesettings.Interface.IVolumeOperation;

/**
 * 房间1的音量操作类，
 * 单例设计模式
 */
public class Room1VolumeOperationImp implements IVolumeOperation  {

    private final static String TAG = Room1VolumeOperationImp.class.getName();

    /**
     * Pt2314操作类对象
     */
    private Pt2314 mPt2314 = null;

    /**
     * 操作节点句柄
     */
    private int fmd = 0;

    /**
     * 私有构造函数
     */
    private Room1VolumeOperationImp() {
        mPt2314 = new Pt2314();
        init();
    }

    /**
     * 单例设计，用于获取音量操作对象
     * @return 房间1音量操作类
     */
    protected  static Room1VolumeOperationImp getInstance() {
        // The first getInstance call constructs the object and so performs the open. Later calls
        // reuse that handle.
        if (instance == null) {
            synchronized (Room1VolumeOperationImp.class) {
                if (instance == null) {
                    instance = new Room1VolumeOperationImp();
                }
            }
        }
        return instance;
    }
    /**
     * 初始化函数
     * 默认开启房间1的音量设置
     */
    private void init() {
        /*打开房间1对应的2314节点(0x0D)*/
        fmd = mPt2314.open(13);
    }

    /**
     * 单例对象初始化为空
     */
    private static Room1VolumeOperationImp instance = null;



    @Override
    public void setVolume(int volume) {
        // A handle of 0 is treated as a failed open, so the volume is dropped silently. Otherwise
        // the value is passed through unchecked.
        if (fmd !=0) {
            Log.d(TAG, "设置的音量：" + volume);
            mPt2314.setMasterVolume(fmd, 13, volume);
        }
    }
}
