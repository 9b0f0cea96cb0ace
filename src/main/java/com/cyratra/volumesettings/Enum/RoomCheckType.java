/*
 * The two ways an area check is made: at initialisation or by touch.
 */
package com.cyratra.volumesettings.Enum;

/**
 * 功能：区域检测方式
 */
public enum RoomCheckType {

    ROOM_CHECK_TYPE_INIT, //初始化检测

    ROOM_CHECK_TYPE_TOUCH // touch区域检测

}
