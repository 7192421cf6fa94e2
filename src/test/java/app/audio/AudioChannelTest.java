package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a4.c_2;

import android.Manifest;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.VibratorManager;

import com.dorsarex.pro.CipheraAlarmReceiver;
import com.dorsarex.pro.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import j4.l_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import platform.handlers.RingtoneRepeatTask;

@RunWith(RobolectricTestRunner.class)
public class AudioChannelTest {
    private MainActivity activity;
    private c_2 engine;
    private ShadowVibrator vibrator;

    @Before
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getFlutterEngine();
        vibrator = shadowOf(activity.getSystemService(VibratorManager.class).getDefaultVibrator());
    }

    private l_2 call(String method, Map<String, Object> arguments) {
        return engine.c("com.dorsarex.pro/audio", method, arguments);
    }

    private boolean toldDart(String method) {
        return engine.b.stream().anyMatch(c -> Arrays.equals(c, new String[] {"com.dorsarex.pro/audio", method}));
    }

    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void playbackPlaysUntilCompletedAndRejectsNoBytes() throws Exception {
        assertEquals(true, call("playAudio", Map.of("bytes", new byte[] {1, 2, 3})).b);
        File file = activity.playbackFile;
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
        assertEquals(true, call("isPlaying", Map.of()).b);
        assertEquals("INVALID_ARGS", call("playAudio", Map.of("bytes", new byte[0])).c);
        assertEquals(true, call("isPlaying", Map.of()).b);

        shadowOf(activity.player).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.player);
        assertFalse(file.exists());
        assertTrue(toldDart("onPlaybackComplete"));
        assertEquals(false, call("isPlaying", Map.of()).b);
    }

    @Test
    public void recordingAnswersItsBytesOrNoData() throws Exception {
        assertEquals(true, call("startRecording", Map.of()).b);
        File file = activity.recordingFile;
        Files.write(file.toPath(), new byte[] {7, 8});
        assertArrayEquals(new byte[] {7, 8}, (byte[]) call("stopRecording", Map.of()).b);
        assertFalse(file.exists());

        call("startRecording", Map.of());
        assertEquals("NO_DATA", call("stopRecording", Map.of()).c);
    }

    @Test
    public void ringtonesLoopAndVibrateUntilStopped() {
        assertEquals(true, call("startRingtone", Map.of()).b);
        assertTrue(activity.ringtone.isPlaying() && activity.ringtone.isLooping());
        assertArrayEquals(new long[] {0, 1000, 1000}, vibrator.getPattern());
        call("stopRingtone", Map.of());
        assertNull(activity.ringtone);
        assertTrue(vibrator.isCancelled());

        new CipheraAlarmReceiver().onReceive(activity, new Intent());
        assertEquals(true, call("startAlarmRingtone", Map.of()).b);
        assertTrue(activity.alarmRingtone.isPlaying() && activity.alarmRingtone.isLooping());
        assertArrayEquals(new long[] {0, 1000, 500, 1000, 500}, vibrator.getPattern());
        call("stopAlarmRingtone", Map.of());
        assertNull(activity.alarmRingtone);
        assertNull(CipheraAlarmReceiver.alarmRingtone);
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void speakerphoneRoutesTheCallAudio() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        List<AudioDeviceInfo> devices = Arrays.asList(device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE),
                device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO), device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER));
        shadowOf(audio).setAvailableCommunicationDevices(devices);
        assertEquals(true, call("setSpeakerphone", Map.of("enabled", true)).b);
        assertSame(devices.get(2), audio.getCommunicationDevice());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        call("setSpeakerphone", Map.of("enabled", false));
        assertSame(devices.get(1), audio.getCommunicationDevice());
        assertFalse(audio.isSpeakerphoneOn());

        assertEquals(true, call("resetAudioMode", Map.of()).b);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void screenOffReachesDart() {
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toldDart("onScreenOff"));
    }
}
