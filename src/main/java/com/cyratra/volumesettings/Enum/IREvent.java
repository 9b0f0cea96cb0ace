/*
 * Kinds of infrared remote key events: press, release, mute press, mute release, or none.
 */
package com.cyratra.volumesettings.Enum;

/**
 * 功能：按键事件
 */
public enum  IREvent {

    IR_EVENT_DOWN, //红外按键按下
    IR_EVENT_RELEASE, //红外按键抬起
    IR_EVENT_MUTE_DOWN, //静音按键按下
    IR_EVENT_MUTE_RELEASE, //静音按键抬起
    IR_EVENT_NORMAL, //无事件
}
