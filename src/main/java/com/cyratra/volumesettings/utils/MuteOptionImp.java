/*
 * Implements MuteOption on top of a remote IMuteOptionServer reached through a bound service. The
 * constructor resolves the service action to exactly one component and binds to it. The
 * ServiceConnection then sets or clears muteOptionServer as the link comes and goes. Every room
 * method checks that field first, so before the asynchronous bind completes, or after a
 * disconnect, setters do nothing and state getters return false.
 */
package com.cyratra.volumesettings.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.IMuteOptionServer;
import com.cyratra.volumesettings.Interface.MuteOption;

import java.util.List;

/**
 * 房间静音\取消静音接口的实现类
 */
public final class MuteOptionImp implements MuteOption {

    private final static String TAG = MuteOptionImp.class.getName();

    private final static String MUTE_ACTION = "com.cyratra.utils.MuteOption_Service";

    /**
     * 上下文对象
     */
    private Context mContext = null;

    /**
     * 静音服务管理对象
     */
    private IMuteOptionServer muteOptionServer = null;

    public MuteOptionImp(Context context) {
        // The application context is kept so that the binding is not tied to the lifetime of the
        // caller's activity.
        mContext = context.getApplicationContext();
        bindServer();
    }

    /**
     * 绑定静音服务
     */
    private void bindServer() {
        // The connection field is already set at this point, because Java runs field initialisers
        // before the constructor body. Any exception from the lookup or the bind is caught and
        // printed, so construction never fails and the object simply stays unbound.
        try {
            Intent intent = new Intent();
            intent.setAction(MUTE_ACTION);

            Intent explicitIntent= new Intent(createExplicitFromImplicitIntent(mContext,intent));
            mContext.bindService(explicitIntent, connection,Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 服务链接对象
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "静音服务连接成功");
            // Runs once binding completes. From then on the room methods forward to the remote
            // server.
            muteOptionServer = IMuteOptionServer.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "服务断开");
            // Cleared on disconnect so that later calls take the no-op path instead of using a
            // dead binder.
            muteOptionServer = null;
        }
    };

    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Only an unambiguous match is accepted: zero matching services, or two or more, give
        // null.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // Copies the original intent so its action is kept, then pins the copy to the one resolved
        // component.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    @Override
    public void setRoom1Mute() {
        if (muteOptionServer != null) {
            try {
                muteOptionServer.setRoom1Mute();
                Log.d(TAG, "设置房间1静音");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setRoom2Mute() {
        if (muteOptionServer != null) {
            try {
                muteOptionServer.setRoom2Mute();
                Log.d(TAG, "设置房间2静音");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancelRoom1Mute() {
        if (muteOptionServer != null) {
            try {
                muteOptionServer.cancelRoom1Mute();
                Log.d(TAG, "取消房间1静音");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancelRoom2Mute() {
        if (muteOptionServer != null) {
            try {
                muteOptionServer.cancelRoom2Mute();
                Log.d(TAG, "取消房间2静音");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean getRoom1MuteState() {
        if (muteOptionServer != null) {
            try {
                // A RemoteException gives false, the same answer as when unbound. So false covers
                // an unmuted room, a missing connection and a failed call.
                return muteOptionServer.getRoom1MuteState();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
         return false;
    }

    @Override
    public boolean getRoom2MuteState() {
        if (muteOptionServer != null) {
            try {
                return muteOptionServer.getRoom2MuteState();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
