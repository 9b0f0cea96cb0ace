package com.cyratra.volumesettings.Interface;

/**
 * 功能：静音操作
 */
public interface MuteOption {

    /**
     * 设置Room1静音
     */
    void setRoom1Mute();

    /**
     * 设置Room2静音
     */
    void setRoom2Mute();

    /**
     * 取消Room1静音
     */
    void cancelRoom1Mute();

    /**
     * 取消Room2静音
     */
    void cancelRoom2Mute();

    /**
     * 获取Room1 静音状态
     * @return
     */
    boolean getRoom1MuteState();

    /**
     * 获取Room2 静音状态
     * @return
     */
    boolean getRoom2MuteState();
}
