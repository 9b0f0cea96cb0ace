/*
 * Room 2 counterpart of the room 1 volume class. It is a lazily created singleton that opens its
 * Pt2314 node with 14 on construction and writes master volume through that handle, skipping
 * writes when open returned 0.
 */
package com.cyratra.volumesettings.utils;

import com.cyratra.music.utils.Pt2314;
import com.cyratra.volumesettings.Interface.IVolumeOperation;

/**
 * 房间2的音量操作类
 */
public class Room2VolumeOperationImp  implements IVolumeOperation {

    private final static String TAG = Room2VolumeOperationImp.class.getName();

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
    private Room2VolumeOperationImp() {
        mPt2314 = new Pt2314();
        init();
    }

    /**
     * 单例设计，用于获取音量操作对象
     * @return 音量操作对象
     */
    protected  static Room2VolumeOperationImp getInstance() {
        // Construction, and therefore the open call, happens on the first getInstance. Every later
        // call reuses that handle.
        if (instance == null) {
            synchronized (Room2VolumeOperationImp.class) {
                if (instance == null) {
                    instance = new Room2VolumeOperationImp();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化函数
     * 默认开启房间2的音量设置
     */
    private void init() {
        fmd = mPt2314.open(14);
    }

    /**
     * 单例对象初始化为空
     */
    private static Room2VolumeOperationImp instance = null;

    @Override
    public void setVolume(int volume) {
        if (fmd !=0) {
            // The volume is forwarded unchanged, with 14 again as the second argument. Unlike room
            // 1, this path does not log.
            mPt2314.setMasterVolume(fmd, 14, volume);
        }
    }
}
