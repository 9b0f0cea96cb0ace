/*
 * Robolectric tests of the volume AIDL service as other apps would use it: the service is created,
 * bound in process through onBind, and wrapped by Stub.asInterface. Before each test the music
 * app's mute server is installed, so MuteUtils can find and bind it. The tests check per-room and
 * synchronized setting and reading, the maximum volume, the chip writes at addresses 13 and 14,
 * showVolumeUI, musicIsRun tracking a system property, and that cancelMute restores only the rooms
 * that were muted.
 */
package com.cyratra.volumesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemProperties;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.IVolumeOptionService;
import com.cyratra.music.MuteOptionServer;
import com.cyratra.volumesettings.receiver.BootReceiver;
import com.cyratra.volumesettings.utils.MuteUtils;
import com.cyratra.volumesettings.utils.VolumeOptionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VolumeServiceTest {

    private MuteOptionServer muteServer;

    @Before
    public void setUp() throws Exception {
        TestHost.resetSingletons();
        // Installed before any MuteUtils is built, because building VolumeUtils builds MuteUtils,
        // which binds to this server.
        muteServer = TestHost.installMuteServer();
    }

    private static IVolumeOptionService bind() {
        VolumeOptionService service = Robolectric.buildService(VolumeOptionService.class).create().get();
        IVolumeOptionService binder = IVolumeOptionService.Stub.asInterface(
                service.onBind(new Intent(TestHost.app(), VolumeOptionService.class)));
        // Idling lets work the service posted during create and bind run before the first call.
        ShadowLooper.idleMainLooper();
        return binder;
    }

    @Test
    public void otherAppsSetAndReadRoomVolumes() throws Exception {
        TestHost.boot();
        IVolumeOptionService service = bind();
        service.setRoom1Volume(10);
        service.setRoom2Volume(20);
        assertEquals(10, service.getRoom1Volume());
        assertEquals(20, service.getRoom2Volume());
        service.setSynchronizVolume(5);
        assertEquals(5, service.getRoom1Volume());
        assertEquals(5, service.getRoom2Volume());
        assertEquals(30, service.getRoom1MaxVolume());
        assertEquals(30, service.getRoom2MaxVolume());
        // Writes per address, in order: room 1 receives 10 then 5, and room 2 receives 20 then 5
        // from the synchronized set.
        assertEquals(Arrays.asList("10", "5"), TestHost.chipWrites(13));
        assertEquals(Arrays.asList("20", "5"), TestHost.chipWrites(14));

        // showVolumeUI over the binder gives the NORMAL layout: the room group is hidden and the
        // text shows 12.
        service.showVolumeUI(12);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, TestHost.panel().findViewById(R.id.volume_group).getVisibility());
        assertEquals("12", ((TextView) TestHost.panel().findViewById(R.id.tv_volume)).getText().toString());
    }

    @Test
    public void musicIsRunFollowsTheProperty() throws Exception {
        IVolumeOptionService service = bind();
        // With the property unset the answer is false; only "true" turns it true, and "false"
        // turns it back.
        assertFalse(service.musicIsRun());
        SystemProperties.set(BootReceiver.MUSIC_IS_RUNING, "true");
        assertTrue(service.musicIsRun());
        SystemProperties.set(BootReceiver.MUSIC_IS_RUNING, "false");
        assertFalse(service.musicIsRun());
    }

    @Test
    public void settingAMutedRoomUnmutesIt() throws Exception {
        IVolumeOptionService service = bind();
        // Room 2 is muted on the server directly; setting room 2's volume must then lift that
        // mute.
        muteServer.setRoom2Mute();
        service.setRoom2Volume(20);
        assertFalse(muteServer.getRoom2MuteState());
    }

    @Test
    public void cancelMuteRestoresOnlyMutedRooms() {
        MuteUtils muteUtils = MuteUtils.getInstance(TestHost.app());
        // Idled so that MuteUtils' bind to the server completes before its calls.
        ShadowLooper.idleMainLooper();

        muteUtils.setRoom1Mute();
        assertTrue(muteServer.getRoom1MuteState());
        // Only room 1 was muted, so a synchronized cancel unmutes room 1 and writes 7 to address
        // 13 alone.
        muteUtils.cancelMute(MuteUtils.SYNCH, 7, 9);
        assertFalse(muteServer.getRoom1MuteState());
        assertEquals(Collections.singletonList("7"), TestHost.chipWrites(13));
        assertTrue(TestHost.chipWrites(14).isEmpty());

        muteUtils.setRoom2Mute();
        // A room-1 cancel leaves room 2's mute in place; the following room-2 cancel writes 4 to
        // address 14 and leaves address 13 at its single earlier write.
        muteUtils.cancelMute(MuteUtils.ROOM1, 3, 4);
        assertTrue(muteServer.getRoom2MuteState());
        muteUtils.cancelMute(MuteUtils.ROOM2, 3, 4);
        assertFalse(muteServer.getRoom2MuteState());
        assertEquals(Collections.singletonList("4"), TestHost.chipWrites(14));
        assertEquals(Collections.singletonList("7"), TestHost.chipWrites(13));
    }
}
