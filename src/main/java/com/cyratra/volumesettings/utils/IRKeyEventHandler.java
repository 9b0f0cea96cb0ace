/*
 * Turns remote-control key input into actions. A down event dispatches on the key code to media
 * transport calls on RemoteControlImp, to launching the music or video app through AppUtils, to
 * opening the HDMI settings screen, to a broadcast, or to VolumeUtils. A mute-down event always
 * sends the mute broadcast and restores the Android volume. It is a lazily created singleton with
 * no state of its own, and every action reaches the system through the VolumeSettingsApplication
 * instance.
 */
package com.cyratra.volumesettings.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;

import com.cyratra.music.utils.RemoteControlImp;
import com.cyratra.volumesettings.Enum.IREvent;
import com.cyratra.volumesettings.VolumeSettingsApplication;

/**
 * Ir键值事件处理类
 */
public class IRKeyEventHandler {

    /**
     * 单例设计模式
     */
    private static IRKeyEventHandler instance = null;

    /**
     * 静音广播动作
     */
    private static final String MUTE_ACTION = "com.cyratra.action.CHANGE_MUTE_STATE";

    /**
     * 静音键值
     */
    private static final int MUTE_KEY_EVENT = KeyEvent.KEYCODE_VOLUME_MUTE;

    /**
     * 私有默认构造函数，不对外提供构造方法
     */
    private IRKeyEventHandler() {
    }

    /**
     * 获取到IR键值解释类单例对象
     *
     * @return IR键值解释类对象
     */
    public static IRKeyEventHandler getInstance() {

        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from building two handlers.
        if (instance == null) {
            synchronized (IRKeyEventHandler.class) {
                if (instance == null) {
                    instance = new IRKeyEventHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Ir键值处理函数
     *
     * @param event   Ir事件
     * @param keyCode Ir按键对应的键值
     */
    public void onIRKeyEventHandler(IREvent event, int keyCode) {

        // Only IR_EVENT_DOWN looks at keyCode. For IR_EVENT_MUTE_DOWN the key code is ignored, and
        // any other event does nothing. Example: (IR_EVENT_DOWN, 139) reaches openMusic and
        // launches AppUtils.MUSIC, while (IR_EVENT_MUTE_DOWN, 139) only sends the mute broadcast.
        switch (event) {
            case IR_EVENT_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        RemoteControlImp.getInstance().pauseAndPlay();
                        break;

                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        RemoteControlImp.getInstance().pre();
                        break;

                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        RemoteControlImp.getInstance().next();
                        break;

                    case KeyEvent.KEYCODE_F12:
                        openBt();
                        break;

                    // Mute is handled only through the separate IR_EVENT_MUTE_DOWN event, so a
                    // plain down event with this code is dropped.
                    case MUTE_KEY_EVENT:
                        /*静音键在按下事件中不做处理*/
                        break;

                    case KeyEvent.KEYCODE_F8:
                        openHDMI();
                        break;

                    case KeyEvent.KEYCODE_F6:
                        openMoreAPP();
                        break;

                    case KeyEvent.KEYCODE_F9:
                        openMusic();
                        break;

                    case KeyEvent.KEYCODE_F10:
                        openVideo();
                        break;

                    default:

                        break;
                }
                break;
            case IR_EVENT_MUTE_DOWN:
                sendMuteKeyEventMessage();
                break;
            default:
                break;
        }
        return;
    }

    private static final String ACTION_OPEN_OTHERAPP = "com.cyratra.music.OPEN_OTHERAPP";
    /**
     * 打开更多应用按键处理
     */
    private void openMoreAPP(){
        // This is an implicit broadcast with no target package, so whichever receivers register
        // this action decide what happens.
        Intent intent = new Intent(ACTION_OPEN_OTHERAPP);
        VolumeSettingsApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 打开设置里面的HDMI选项按键处理
     */
    private void openHDMI(){
        Intent intent = new Intent();
        // Targets an explicit activity in the settings package. NEW_TASK is needed because the
        // activity is started from the application context.
        intent.setComponent(new ComponentName( "com.android.settings", "com.android.settings.HdmiMenuActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VolumeSettingsApplication.getInstance().startActivity(intent);
    }

    /**
     * 打开音乐按键处理
     */
    private void openMusic(){
        AppUtils.startApp(AppUtils.MUSIC);
    }
    /**
     * 打开视频
     */
    private void openVideo(){
        AppUtils.startApp(AppUtils.VIDEO);
    }
    private void openBt(){
        VolumeUtils.getInstance(VolumeSettingsApplication.getInstance()).openBt(1);
    }
    /**
     * 静音按键事件处理
     */
    private void sendMuteKeyEventMessage() {
        // The broadcast goes out first, then VolumeUtils restores the Android volume. Both steps
        // repeat on every mute-down event.
        Intent intent = new Intent(MUTE_ACTION);
        VolumeSettingsApplication.getInstance().sendBroadcast(intent);
        VolumeUtils.getInstance(VolumeSettingsApplication.getInstance()).recoveryAndroidVolume();
    }
     /*打开或者关闭蓝牙*/
    public static final String WIDGET_OPEN_OR_CLOSE_BT =
            "COM.CYRATRA.MUSIC.WIDGET.OPEN_OR_CLOSE_BT";
}
