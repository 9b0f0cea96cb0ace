/*
 * Room markers: ROOM1, ROOM2, SYNCHRONIZ for the synchronised case, or NOTHING.
 */
package com.cyratra.volumesettings.Enum;

/**
 * 功能：房间标识枚举
 */
public enum RoomFlag {

    ROOM1, //room1标识
    ROOM2, //room2标识
    SYNCHRONIZ, //同步标识
    NOTHING //无标识

}
