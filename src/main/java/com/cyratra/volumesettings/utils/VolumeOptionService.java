/*
 * Exposes VolumeUtils to other processes as an IVolumeOptionService binder. onCreate fetches the
 * VolumeUtils singleton, and each onBind returns a fresh stub. The stub's methods forward room 1,
 * room 2 and synchronised volume writes, volume and maximum-volume reads, the volume UI and the
 * music-running check. When volumeUtils is null, writes are skipped and reads return fixed
 * defaults.
 */
package com.cyratra.volumesettings.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.IVolumeOptionService;
import com.cyratra.volumesettings.Enum.RoomFlag;

/**
 * AIDL服务，提供音量操作的AIDL接口
 */

public class VolumeOptionService extends Service {

    private static final String TAG = VolumeOptionService.class.getName();

    /**
     * 音量工具类对象
     */
    private VolumeUtils volumeUtils = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before onBind, so the stubs below normally find this field
        // already set.
        volumeUtils = VolumeUtils.getInstance(VolumeOptionService.this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is created for each bind, and all of them share the service's single
        // volumeUtils field. Calls from another process run on binder threads, not the main
        // thread.
        return new IVolumeOptionService.Stub(){

            @Override
            public void setRoom1Volume(int volumeValue) throws RemoteException {
                Log.d(TAG, "通过AIDL设置房间1的音量:" + volumeValue);
                if (volumeUtils != null) {
                    // The room 1, room 2 and synchronised writes differ only in the RoomFlag
                    // passed. The third argument is always true on this path.
                    volumeUtils.setVolume(RoomFlag.ROOM1, volumeValue, true);
                }
            }

            @Override
            public void setRoom2Volume(int volumeValue) throws RemoteException {
                Log.d(TAG, "通过AIDL设置房间2的音量：" + volumeValue);
                if (volumeUtils != null) {
                    volumeUtils.setVolume(RoomFlag.ROOM2, volumeValue, true);
                }

            }

            @Override
            public void showVolumeUI(int percent) throws RemoteException {
                Log.d(TAG, "通过AIDL设置显示音量进度：" + percent);
                if (volumeUtils != null) {
                    volumeUtils.showVolumeUI(percent);
                }
            }

            @Override
            public boolean musicIsRun() throws RemoteException {
                if (volumeUtils != null) {
                    Log.d(TAG, "checkMusicIsRun ：" + volumeUtils.checkMusicIsRun());
                    // checkMusicIsRun is called twice, once for the log and once for the result,
                    // so the logged and returned values can differ if the state changes in
                    // between.
                    return volumeUtils.checkMusicIsRun();
                }
                return false;
            }

            @Override
            public void setSynchronizVolume(int synchronizVolumeValue) throws RemoteException {

                Log.d(TAG, "通过AIDL设置同步播放的音量：" + synchronizVolumeValue);
                if (volumeUtils != null) {
                    volumeUtils.setVolume(RoomFlag.SYNCHRONIZ, synchronizVolumeValue, true);
                }
            }

            @Override
            public int getRoom1Volume() throws RemoteException {
                if (volumeUtils != null) {
                    Log.d(TAG, "通过AIDL获取房间1的音量");
                    return volumeUtils.getRoom1Volume();
                }
                // Fallback when there is no VolumeUtils: 15 for the current volume here, and 30
                // for the maximum in the methods below.
                return 15;
            }

            @Override
            public int getRoom2Volume() throws RemoteException {
                if (volumeUtils != null) {
                    Log.d(TAG, "通过AIDL获取房间2的音量");
                    return volumeUtils.getRoom2Volume();
                }
                return 15;
            }

            @Override
            public int getRoom1MaxVolume() throws RemoteException {
                if (volumeUtils != null) {
                    Log.d(TAG, "通过AIDL获取房间1的最大音量");
                    return volumeUtils.getRoom1MaxVolume();
                }
                return VolumeUtils.MAX_VOLUME;
            }

            @Override
            public int getRoom2MaxVolume() throws RemoteException {
                if (volumeUtils != null) {
                    Log.d(TAG, "通过AIDL获取房间2的最大音量");
                    return volumeUtils.getRoom2MaxVolume();
                }
                return VolumeUtils.MAX_VOLUME;
            }
        };
    }
}
