/*
 * Exercises audio routing and helper function objects from the WebRTC audio code under
 * Robolectric. The routing test fills the shadow AudioManager with communication devices, runs
 * tasks against an AudioSwitchManager, and reads back the mode, the chosen device and a log line.
 * The other tests build coroutine contexts from test-made elements and an interceptor. They check
 * how the plus helper orders and replaces elements, and what each numbered function object returns
 * for simple inputs.
 */
package com.valsaza.webrtc.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.le.ScanResult;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Arrays;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowLog;

import platform.handlers.TypeFilterFunction;

@RunWith(RobolectricTestRunner.class)
public class AudioSwitchTest {
    private static AudioDeviceInfo device(int type) {
        // Builds a device that has only its type set.
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    /**
     * Two distinct anonymous keys, so elements made with them are separate entries, while reusing
     * K1 makes a new element replace an old one.
     */
    private static final CoroutineContext.Key<CoroutineContext.Element> K1 = new CoroutineContext.Key<>() { };
    private static final CoroutineContext.Key<CoroutineContext.Element> K2 = new CoroutineContext.Key<>() { };

    /**
     * An element whose toString is the given text, so a context's string form shows the order of
     * its elements.
     */
    private static CoroutineContext.Element element(CoroutineContext.Key<?> key, String text) {
        return new AbstractCoroutineContextElement(key) {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    private static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        Interceptor() {
            super(ContinuationInterceptor.Key);
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            return (Continuation<T>) continuation;
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }

        @Override
        public String toString() {
            return "I";
        }
    }

    private static CoroutineContext plus(CoroutineContext context, CoroutineContext.Element element) {
        return (CoroutineContext) new c_2(9).invoke(context, element);
    }

    @Test
    public void tasksRouteTheCallAudio() {
        AudioSwitchManager manager = new AudioSwitchManager(RuntimeEnvironment.getApplication());
        AudioManager audio = manager.audioManager;
        // Four devices are offered: speaker, earpiece, wired headset and Bluetooth SCO, with
        // Android type constants 2, 1, 3 and 7, the numbers the log line shows.
        shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(
                device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
                device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE),
                device(AudioDeviceInfo.TYPE_WIRED_HEADSET),
                device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)));
        // Cleared so that the first log entry for the tag is the report from the next run.
        ShadowLog.clear();
        // The run with argument 0 is expected to enter communication mode and pick Bluetooth SCO
        // out of the four devices.
        new b_2(manager, 0).run();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, audio.getCommunicationDevice().getType());
        String report = ShadowLog.getLogsForTag("AudioSwitchManager").get(0).msg;
        // The report lists the devices in the order given, each with its type number in
        // parentheses, followed by the selected one, here SCO with type 7.
        assertTrue(report, report.matches("devices \\[.* \\(2\\), .* \\(1\\), .* \\(3\\), .* \\(7\\)\\], selected .* \\(7\\)"));
        // Arguments 2 and 3 are expected to switch to the speaker and back to SCO, and argument 1
        // to restore normal mode and clear the device.
        new b_2(manager, 2).run();
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.getCommunicationDevice().getType());
        new b_2(manager, 3).run();
        assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, audio.getCommunicationDevice().getType());
        new b_2(manager, 1).run();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertNull(audio.getCommunicationDevice());

        // Without Bluetooth, wired comes next, then the earpiece, then the speaker.
        int[][] cases = {
            {AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
                AudioDeviceInfo.TYPE_WIRED_HEADSET},
            {AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE},
            {AudioDeviceInfo.TYPE_BUILTIN_SPEAKER}
        };
        // Each case drops the highest-ranked device of the previous one, so the expected choice is
        // the last type in each array: wired, then earpiece, then speaker.
        for (int[] types : cases) {
            AudioDeviceInfo[] devices = new AudioDeviceInfo[types.length];
            for (int i = 0; i < types.length; i++) {
                devices[i] = device(types[i]);
            }
            shadowOf(audio).setAvailableCommunicationDevices(Arrays.asList(devices));
            new b_2(manager, 0).run();
            assertEquals(types[types.length - 1], audio.getCommunicationDevice().getType());
        }
    }

    @Test
    public void plusReplacesByKeyAndKeepsTheInterceptorLast() {
        Interceptor interceptor = new Interceptor();
        CoroutineContext.Element a = element(K1, "a");
        CoroutineContext.Element b = element(K2, "b");
        // Built in the order a, interceptor, b. The string form shows b placed before the
        // interceptor, which stays at the end.
        CoroutineContext context = plus(plus(a, interceptor), b);
        assertEquals("[a, b, I]", context.toString());
        assertSame(interceptor, context.get(ContinuationInterceptor.Key));
        // Adding a2 under K1 removes a and inserts a2 ahead of the interceptor, which gives b, a2,
        // I.
        assertEquals("[b, a2, I]", plus(context, element(K1, "a2")).toString());
        assertEquals("[a, I]", plus(interceptor, a).toString());
        // Without an interceptor, replacement still drops the old element and appends the new one
        // last.
        assertEquals("[b, a2]", plus(plus(a, b), element(K1, "a2")).toString());
        // Adding to an empty context yields the element itself rather than a new combined context.
        assertSame(a, plus(EmptyCoroutineContext.INSTANCE, a));
    }

    @Test
    public void otherFunctions() {
        CoroutineContext.Element a = element(K1, "a");
        CoroutineContext.Element b = element(K2, "b");
        assertSame(a, new c_2(1).invoke(EmptyCoroutineContext.INSTANCE, a));
        CoroutineContext two = (CoroutineContext) new c_2(2).invoke(a, b);
        assertEquals("[a, b]", two.toString());
        // Folding the two-element context from 0 with this function gives 2.
        assertEquals(2, (int) two.fold(0, new c_2(4)));
        assertEquals("a, b", new c_2(8).invoke("a", b));
        assertSame(Boolean.TRUE, new c_2(3).invoke(Boolean.TRUE, null));
        // A non-Boolean first argument fails with ClassCastException rather than being returned.
        assertThrows(ClassCastException.class, () -> new c_2(3).invoke("x", null));
        assertSame(a, new c_2(5).invoke(a, b));
        assertSame(a, new c_2(7).invoke(a, b));
        assertNull(new c_2(6).invoke(null, a));
        assertThrows(IllegalStateException.class, () -> new c_2(6).invoke("x", null));

        // Mode 0 answers true for ScanResult and false for String. Mode 1 returns an n5.q_2
        // instance unchanged and null for a y4.e_2.
        TypeFilterFunction bluetooth = new TypeFilterFunction(0);
        assertEquals(true, bluetooth.invoke(ScanResult.class));
        assertEquals(false, bluetooth.invoke(String.class));
        n5.q_2 kept = new n5.q_2() { };
        assertSame(kept, new TypeFilterFunction(1).invoke(kept));
        assertNull(new TypeFilterFunction(1).invoke(new y4.e_2() { }));
    }
}
