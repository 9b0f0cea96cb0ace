/*
 * Phases of a touch drag gesture: started, in progress, and stopped.
 */
package com.cyratra.volumesettings.Enum;

/**
 * 功能：Touch状态
 */
public enum TouchState {

    STARTDRAG, //开始滑动
    DRAGING, //正在滑动
    DRAGSTOP //结束滑动

}
