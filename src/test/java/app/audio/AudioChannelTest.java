/*
 * Robolectric tests that drive the audio channel through engine.callFromDart and then check the
 * activity's media fields, files, vibrator pattern and AudioManager routing. start gives every
 * media source a 1000 ms duration and sets nonzero ring and alarm volumes, then builds
 * MainActivity, so configureFlutterEngine has bound the channel before any call. call sends at
 * most one key-value argument, toldDart searches the engine's record of messages sent to Dart, and
 * device builds an AudioDeviceInfo of one type.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.VibratorManager;

import com.dorsarex.pro.CipheraAlarmReceiver;
import com.dorsarex.pro.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowVibrator;

import platform.handlers.RingtoneRepeatTask;

@RunWith(RobolectricTestRunner.class)
public class AudioChannelTest {
    private MainActivity activity;
    private FlutterEngine engine;
    private ShadowVibrator vibrator;

    @Before
    public void start() {
        // MediaInfo(1000, 0) means a 1000 ms duration and no preparation delay; one test later
        // installs a provider that returns null to make playback fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        var audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getFlutterEngine();
        vibrator = shadowOf(activity.getSystemService(VibratorManager.class).getDefaultVibrator());
    }

    private FlutterEngine.Reply call(String method, Object... pair) {
        // No pair gives an empty map, otherwise the first two items form one entry;
        // call("playAudio", "bytes", b) sends {bytes: b}.
        return engine.callFromDart("com.dorsarex.pro/audio", method, pair.length == 0 ? Map.of() : Map.of((String) pair[0], pair[1]));
    }

    private boolean toldDart(String method) {
        // Only messages on a channel ending in /audio count, matched by method name.
        return engine.sentToDart.stream().anyMatch(c -> c[0].endsWith("/audio") && c[1].equals(method));
    }

    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void playbackRunsUntilCompleted() throws Exception {
        assertEquals(true, call("playAudio", "bytes", new byte[] {1, 2, 3}).value);
        var file = activity.playbackFile;
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
        assertEquals(true, call("isPlaying").value);
        // An empty byte array is refused with INVALID_ARGS and leaves the current playback
        // running.
        assertEquals("INVALID_ARGS", call("playAudio", "bytes", new byte[0]).errorCode);
        assertEquals(true, call("isPlaying").value);

        // Firing the completion listener and draining the main looper runs the posted work, which
        // releases and nulls the player, deletes the file and sends onPlaybackComplete to Dart.
        shadowOf(activity.player).invokeCompletionListener();
        idleMainLooper();
        assertNull(activity.player);
        assertFalse(file.exists());
        assertTrue(toldDart("onPlaybackComplete"));
        assertEquals(false, call("isPlaying").value);
    }

    @Test
    public void recordingAnswersBytesOrNoData() throws Exception {
        assertEquals(true, call("startRecording").value);
        var file = activity.recordingFile;
        // The test writes the output file itself, so stopRecording has bytes to return; the file
        // is deleted afterwards.
        Files.write(file.toPath(), new byte[] {7, 8});
        assertArrayEquals(new byte[] {7, 8}, (byte[]) call("stopRecording").value);
        assertFalse(file.exists());

        // Nothing is written this time, so stopRecording answers NO_DATA.
        call("startRecording");
        assertEquals("NO_DATA", call("stopRecording").errorCode);
    }

    @Test
    public void ringtonesRingUntilStopped() {
        assertEquals(true, call("startRingtone").value);
        var ringtone = activity.ringtone;
        assertTrue(ringtone.isPlaying() && ringtone.isLooping());
        // The ringtone pattern waits 0 ms, then vibrates 1000 and pauses 1000; the alarm pattern
        // below repeats 1000 on and 500 off twice.
        assertArrayEquals(new long[] {0, 1000, 1000}, vibrator.getPattern());
        call("stopRingtone");
        assertFalse(ringtone.isPlaying());
        assertTrue(vibrator.isCancelled());

        // The receiver rings its own alarm first, so stopAlarmRingtone must silence the receiver's
        // static ringtone as well as the activity's.
        new CipheraAlarmReceiver().onReceive(activity, new Intent());
        var received = CipheraAlarmReceiver.alarmRingtone;
        assertEquals(true, call("startAlarmRingtone").value);
        var alarm = activity.alarmRingtone;
        assertTrue(alarm.isPlaying() && alarm.isLooping());
        assertArrayEquals(new long[] {0, 1000, 500, 1000, 500}, vibrator.getPattern());
        call("stopAlarmRingtone");
        assertFalse(alarm.isPlaying() || received.isPlaying());
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void speakerphoneRoutesCallAudio() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        var audio = activity.getSystemService(AudioManager.class);
        var bluetooth = device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        var speaker = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        // The list holds earpiece, Bluetooth SCO and speaker in that order; with the speaker off,
        // Bluetooth is expected because its type ranks first, although it is second in the list.
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), bluetooth, speaker));
        assertEquals(true, call("setSpeakerphone", "enabled", false).value);
        assertSame(bluetooth, audio.getCommunicationDevice());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        call("setSpeakerphone", "enabled", true);
        assertSame(speaker, audio.getCommunicationDevice());
        assertTrue(audio.isSpeakerphoneOn());

        // resetAudioMode is expected to restore MODE_NORMAL, turn the speakerphone off and clear
        // the communication device.
        assertEquals(true, call("resetAudioMode").value);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertNull(audio.getCommunicationDevice());
    }

    @Test
    public void screenOffReachesDart() {
        // The broadcast reaches screenOffReceiver; draining the looper runs the UI-thread work
        // that sends onScreenOff.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleMainLooper();
        assertTrue(toldDart("onScreenOff"));
    }

    @Test
    public void playbackIsReplacedStoppedOrFails() {
        call("playAudio", "bytes", new byte[] {1});
        var firstFile = activity.playbackFile;
        // A second playAudio deletes the first file before it takes over.
        call("playAudio", "bytes", new byte[] {2});
        assertFalse(firstFile.exists());
        var file = activity.playbackFile;
        assertEquals("INVALID_ARGS", call("playAudio").errorCode);
        assertEquals(true, call("stopAudio").value);
        assertEquals(false, call("isPlaying").value);
        assertFalse(file.exists());

        var created = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        // A null media info makes the player fail, so the call answers PLAY_ERROR; the player must
        // end released and the cache directory empty, with no temporary file left behind.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        assertEquals("PLAY_ERROR", call("playAudio", "bytes", new byte[] {3}).errorCode);
        assertEquals(ShadowMediaPlayer.State.END, created.get(0).getState());
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals(FlutterEngine.Reply.NOT_IMPLEMENTED, call("noSuchMethod").kind);
    }

    @Test
    public void recordingIsAacAndCancellable() throws Exception {
        call("startRecording");
        var first = activity.recordingFile;
        // A second startRecording throws away the first recording and its file.
        Files.write(first.toPath(), new byte[] {1});
        call("startRecording");
        assertFalse(first.exists());
        var recorder = shadowOf(activity.recorder);
        assertEquals(MediaRecorder.AudioEncoder.AAC, recorder.getAudioEncoder());
        var file = activity.recordingFile;
        assertEquals(file.getPath(), recorder.getOutputPath());
        Files.write(file.toPath(), new byte[] {2});
        assertEquals(true, call("cancelRecording").value);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(file.exists());
    }

    /**
     * The shadow's start always throws, as if the microphone were busy, and keeps the shadow in
     * last so the test can check that the recorder was released.
     */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        static BusyMicrophone last;

        @Implementation
        @Override
        protected void start() {
            last = this;
            throw new IllegalStateException("microphone busy");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void failedRecordingReleasesRecorder() {
        assertEquals("RECORD_ERROR", call("startRecording").errorCode);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, BusyMicrophone.last.getState());
    }

    @Test
    public void speakerRoutingFallsBack() {
        var audio = activity.getSystemService(AudioManager.class);
        var speaker = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        var earpiece = device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(speaker, earpiece));
        // Without BLUETOOTH_CONNECT, turning the speaker on still sets speakerphone on but leaves
        // no communication device.
        call("setSpeakerphone", "enabled", true);
        assertNull(audio.getCommunicationDevice());
        assertTrue(audio.isSpeakerphoneOn());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        call("setSpeakerphone", "enabled", false);
        // With the permission granted, turning the speaker off routes to the earpiece, the only
        // device that is not the speaker.
        assertSame(earpiece, audio.getCommunicationDevice());
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(speaker));
        // With only the speaker left, turning it off finds no allowed device, and the test expects
        // no communication device afterwards.
        call("setSpeakerphone", "enabled", false);
        assertNull(audio.getCommunicationDevice());
    }

    @Test
    public void repeatTasksRestartStoppedRingtones() {
        call("startRingtone");
        call("startAlarmRingtone");
        // below API 28 they do not loop: both end after 1000 ms
        activity.ringtone.setLooping(false);
        activity.alarmRingtone.setLooping(false);
        // Two seconds of looper time lets both 1000 ms ringtones finish.
        idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(activity.ringtone.isPlaying() || activity.alarmRingtone.isPlaying());
        // Kind 0 restarts only the ringtone and kind 1 only the alarm ringtone; each runs on the
        // UI thread, so the looper is drained before the check.
        new RingtoneRepeatTask(activity, 0).run();
        idleMainLooper();
        assertTrue(activity.ringtone.isPlaying());
        assertFalse(activity.alarmRingtone.isPlaying());
        new RingtoneRepeatTask(activity, 1).run();
        idleMainLooper();
        assertTrue(activity.alarmRingtone.isPlaying());
    }
}
