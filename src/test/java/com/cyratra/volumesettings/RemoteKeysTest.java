/*
 * Robolectric tests of how the app reacts to remote-control broadcasts: key-down with a keycode
 * extra, mute-down, and the volume keys' down and release. Media keys must reach the music package
 * as media-button intents. App keys must start activities or send broadcasts, and the mute key
 * must send a mute-state broadcast and unmute Android's music stream. Holding a volume key must
 * step the current room on the looper's clock, within 0..30. shadowApp records every broadcast
 * sent, including the test's own key broadcasts, which the counts below must allow for.
 */
package com.cyratra.volumesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyratra.volumesettings.Enum.RoomFlag;
import com.cyratra.volumesettings.utils.VolumeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteKeysTest {

    private ShadowApplication shadowApp;

    @Before
    public void setUp() throws Exception {
        TestHost.resetSingletons();
        shadowApp = shadowOf(TestHost.app());
    }

    private void keyDown(int keyCode) {
        // Idling after the send lets receivers and anything they post finish before the asserts
        // run.
        TestHost.app().sendBroadcast(new Intent("action.sntron.keycode.down").putExtra("keycode", keyCode));
        ShadowLooper.idleMainLooper();
    }

    private Intent lastBroadcast() {
        List<Intent> intents = shadowApp.getBroadcastIntents();
        // Latest broadcast sent by anyone in the app; it throws if none has been sent.
        return intents.get(intents.size() - 1);
    }

    @Test
    public void mediaKeysReachTheMusicPlayer() {
        for (int keyCode : new int[]{KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                KeyEvent.KEYCODE_MEDIA_NEXT}) {
            keyDown(keyCode);
            Intent intent = lastBroadcast();
            assertEquals(Intent.ACTION_MEDIA_BUTTON, intent.getAction());
            assertEquals("com.cyratra.music", intent.getPackage());
            // The media-button intent carries a KeyEvent with the same code that came in on the
            // key broadcast.
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            assertEquals(keyCode, event.getKeyCode());
        }
    }

    @Test
    public void appKeysStartAppsAndSendBroadcasts() {
        ComponentName music = new ComponentName("com.cyratra.music", "com.cyratra.music.MainActivity");
        // The music activity is registered with a launcher filter so it can be resolved; no video
        // app is registered, so key 140 starts nothing.
        shadowOf(TestHost.app().getPackageManager()).addActivityIfNotPresent(music);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(TestHost.app().getPackageManager()).addIntentFilterForActivity(music, launcher);

        keyDown(139);
        assertEquals(music, shadowApp.getNextStartedActivity().getComponent());
        keyDown(140); // the video app is not installed
        assertNull(shadowApp.getNextStartedActivity());
        keyDown(138);
        assertEquals("com.android.settings.HdmiMenuActivity",
                shadowApp.getNextStartedActivity().getComponent().getClassName());

        // Keys 136 and 142 produce broadcasts instead of activities; 142 goes through openBt with
        // the value 1.
        keyDown(136);
        assertEquals("com.cyratra.music.OPEN_OTHERAPP", lastBroadcast().getAction());
        keyDown(142);
        assertEquals("COM.CYRATRA.MUSIC.WIDGET.OPEN_OR_CLOSE_BT", lastBroadcast().getAction());
        assertEquals(1, lastBroadcast().getIntExtra("bt", -1));

        // Counted before the two keys, so the expected total is this count plus the two key
        // broadcasts the test itself sends.
        int sent = shadowApp.getBroadcastIntents().size();
        keyDown(KeyEvent.KEYCODE_VOLUME_MUTE);
        keyDown(7);
        // only the two key broadcasts themselves: neither key sends anything
        assertEquals(sent + 2, shadowApp.getBroadcastIntents().size());
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void muteKeySendsMuteStateAndRestoresAndroidVolume() {
        AudioManager audio = (AudioManager) TestHost.app().getSystemService(Context.AUDIO_SERVICE);
        // The music stream is muted first so that the later unmute can be observed.
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        TestHost.broadcast("action.sntron.mute.down");

        assertEquals("com.cyratra.action.CHANGE_MUTE_STATE", lastBroadcast().getAction());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void volumeKeysStepTheRoomWhileHeldAndThePanelClosesAfterRelease() {
        TestHost.boot();
        VolumeUtils volumeUtils = VolumeUtils.getInstance(TestHost.app());
        // The first step applies on key-down with no time passing: 15 becomes 16 and the panel
        // window is attached.
        TestHost.broadcast("action.sntron.volup.down");
        assertEquals(16, volumeUtils.getRoom1Volume());
        assertEquals(1, TestHost.windows().size());
        // Advancing 200 ms runs one more tick, taking the volume to 17 before the release.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TestHost.broadcast("action.sntron.volup.release");
        // After the release no further steps run during this second, so address 13 holds exactly
        // the writes 16 and 17.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(17, volumeUtils.getRoom1Volume());
        assertEquals(Arrays.asList("16", "17"), TestHost.chipWrites(13));
        assertEquals("17", ((TextView) TestHost.panel().findViewById(R.id.tv_volume)).getText().toString());
        // The close timer started at the release fires within these 3 s, so the panel window is
        // gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(TestHost.windows().isEmpty());

        TestHost.broadcast("action.sntron.voldown.down");
        // A press released at once gives exactly one step, from 17 down to 16.
        TestHost.broadcast("action.sntron.voldown.release");
        assertEquals(16, volumeUtils.getRoom1Volume());
    }

    @Test
    public void volumeStaysWithinItsBounds() {
        TestHost.boot();
        VolumeUtils volumeUtils = VolumeUtils.getInstance(TestHost.app());
        // Room 2 becomes current at 1; holding volume-down for 1 s steps once to 0 and then clamps
        // at 0, while room 1 stays at 15.
        volumeUtils.setVolume(RoomFlag.ROOM2, 1, false);
        TestHost.broadcast("action.sntron.voldown.down");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestHost.broadcast("action.sntron.voldown.release");
        assertEquals(0, volumeUtils.getRoom2Volume());
        assertEquals(15, volumeUtils.getRoom1Volume());
    }
}
