/*
 * What the tests need of a host beyond Robolectric's start of the app: a fresh set of the app's
 * singletons for each test (statics outlive a test in one run), the music app's mute server
 * installed as Android would find it, the boot broadcast, and a look at the panel window.
 */
package com.cyratra.volumesettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;

import com.cyratra.music.MuteOptionServer;
import com.cyratra.volumesettings.utils.MuteUtils;
import com.cyratra.volumesettings.utils.ToastUtils;
import com.cyratra.volumesettings.utils.VolumeUtils;
import com.cyratra.volumesettings.view.VolumeDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TestHost {

    public static final String CHIP_TAG = "com.cyratra.music.utils.Pt2314";

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Drops the singletons a previous test built on its own application. */
    public static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{VolumeUtils.class, VolumeDialog.class, MuteUtils.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(ToastUtils.class, "mToast", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Installs the mute server as the one service for the mute action, as Android would find it. */
    public static MuteOptionServer installMuteServer() {
        MuteOptionServer server = new MuteOptionServer();
        ComponentName cn = new ComponentName("com.cyratra.music", "com.cyratra.music.MuteOptionService");
        shadowOf(app().getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app().getPackageManager()).addIntentFilterForService(cn,
                new IntentFilter("com.cyratra.utils.MuteOption_Service"));
        shadowOf(app()).setComponentNameAndServiceForBindService(cn, server);
        return server;
    }

    public static void broadcast(String action) {
        app().sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    public static void boot() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
    }

    /** The views attached to the window manager: the panel when it shows. */
    public static List<View> windows() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        return shadow.getViews();
    }

    public static View panel() {
        return windows().get(0);
    }

    /** The volumes written to the chip at one address, in order. */
    public static List<String> chipWrites(int address) {
        List<String> writes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CHIP_TAG)) {
            if (item.msg.startsWith("write address " + address + " ")) {
                writes.add(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
            }
        }
        return writes;
    }
}
