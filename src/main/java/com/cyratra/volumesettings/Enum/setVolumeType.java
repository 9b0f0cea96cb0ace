/*
 * The ways a volume can be set: NOTHING, Touch, IR or NORMAL.
 */
package com.cyratra.volumesettings.Enum;

/**
 * 功能：设置音量方式
 */
public enum setVolumeType {
    NOTHING,
    Touch,
    IR,
    NORMAL
}
