/*
 * Implements several callback interfaces in one class. The two objects given to the constructor
 * are cast to a different pair in each method. Methods a and c share a listener object: a stores a
 * pending format update in one of its p, q or r slots. c takes a batch of event flags, updates
 * sessions, reports DRM type, errors, format changes, network type and a derived playback state as
 * android.media.metrics events, and empties those slots. b scores a codec as 1 or 0 against a
 * format, and accept forwards to r0_2.C. onMethodCall serves a Flutter method channel that plays
 * ringtones, alarms and byte audio, records microphone audio to a cache file, and routes call
 * audio between speaker, Bluetooth and earpiece.
 */
package app.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.NotProvisionedException;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import alarm.AlarmPlayback;

import app.audio.d0_2;
import app.audio.h0_2;
import app.audio.o0_2;
import app.audio.q0_2;
import app.audio.r0_2;
import app.audio.v1_2;

import com.dorsarex.pro.Api26Calls;
import com.dorsarex.pro.MainActivity;

import com.google.common.base.Preconditions;
import com.valsaza.webrtc.audio.Api28Calls;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import platform.handlers.PlaybackCompletionListener;
import platform.handlers.RingtoneRepeatTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

/**
 * Shared callback holder: the two captured values are interpreted differently by each interface method.
 */
public final class AudioChannelHandler implements g0.f_2, g0.l_2, g0.k_2, MethodChannel.MethodCallHandler, t0.u_2 {
    /**
     * Both fields are final and set only by the constructor, so an instance keeps one pairing for
     * its whole life; each method reads them through an unchecked cast to the pair it expects.
     */
    public final Object owner;
    public final Object state;

    /**
     * owner and state are cast to a different pair in each method: (l0.a_2, d0_2) in a, (q0_2,
     * d0_2) in accept, (Context, d0.p_2) in b, (l0.c_2, a player castable to k0.d0_2) in c, and
     * (MainActivity, FlutterEngine) in onMethodCall. Calling a method on an instance built for another
     * pair throws ClassCastException.
     */
    public AudioChannelHandler(Object obj, Object obj2) {
        this.owner = obj;
        this.state = obj2;
    }

    /**
     * Stores a pending track-format update on the listener passed as obj, and does nothing when
     * eventTime.d is null. The update is built from loadData.e, the constant 2, loadData.f and a
     * session id that listener.c gives for eventTime.b and the period. loadData.c picks the slot:
     * 0 or 2 go to listener.p, 1 to listener.q, 3 to listener.r, and any other value is dropped.
     * Method c later reads and clears these slots, so a second call of a before c replaces the
     * update in the same slot.
     */
    @Override
    public void a(Object obj) {
        l0.a_2 eventTime = (l0.a_2) this.owner;
        d0_2 loadData = (d0_2) this.state;
        l0.h_2 listener = (l0.h_2) obj;
        // listener.getClass() and format.getClass() serve only as null checks: a null value throws
        // NullPointerException here, before any slot is written.
        listener.getClass();
        h0_2 periodId = eventTime.d;
        if (periodId != null) {
            d0.p_2 format = (d0.p_2) loadData.f;
            format.getClass();
            String sessionId = listener.c.c(eventTime.b, periodId);
            v1_2 update = new v1_2(loadData.e, 2, format, sessionId);
            int trackType = loadData.c;
            // Trace: trackType 0 skips this block and falls through to the assignment of p;
            // trackType 2 passes the first test, fails the trackType != 2 test and also falls
            // through to p.
            if (trackType != 0) {
                if (trackType == 1) {
                    listener.q = update;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    listener.r = update;
                    return;
                }
            }
            listener.p = update;
        }
    }

    /**
     * Forwards to r0_2.C with the a and b fields of the q0_2 held in owner and the d0_2 held in
     * state; an argument that is not an r0_2 throws ClassCastException at the cast.
     */
    @Override
    public void accept(Object obj) {
        q0_2 dispatcher = (q0_2) this.owner;
        ((r0_2) obj).C(dispatcher.a, dispatcher.b, (d0_2) this.state);
    }

    /**
     * Returns 1 only when the codec's b equals format.n or the value from t0.v_2.c(format), and
     * both codecInfo.c(context, format, false) and codecInfo.d(format) return true; otherwise it
     * returns 0. The && chain short-circuits, so c and d are not called once the name test fails,
     * and d is not called when c returns false.
     */
    @Override
    public int b(Object obj) {
        Context context = (Context) this.owner;
        d0.p_2 format = (d0.p_2) this.state;
        t0.n_2 codecInfo = (t0.n_2) obj;
        if ((codecInfo.b.equals(format.n) || codecInfo.b.equals(t0.v_2.c(format))) && codecInfo.c(context, format, false) && codecInfo.d(format)) {
            return 1;
        }
        return 0;
    }

    /**
     * Handles one batch of event flags in events.a for the listener passed as obj. The steps run
     * in a fixed order: find an eventTime for each flag, update the sessions in listener.c, then
     * report DRM type, a pending error, deselected tracks, pending format changes, network type
     * and playback state, and last handle flag 1028. Each report is built here and handed to
     * listener.b.execute instead of being delivered inline.
     */
    @Override
    public void c(Object obj, d0.n_2 events) {
        l0.c_2 collector = (l0.c_2) this.owner;
        d0.o0_2 player = (d0.o0_2) this.state;
        l0.h_2 listener = (l0.h_2) obj;
        // Every flag in the batch is matched to its eventTime from collector.e_3 up front. A flag
        // with no stored eventTime throws NullPointerException at getClass before any session is
        // touched.
        SparseArray eventTimes = collector.e_3;
        SparseArray eventTimesByFlag = new SparseArray<>(events.a.size());
        for (int i = 0; i < events.a.size(); i++) {
            SparseBooleanArray flags = events.a;
            Preconditions.checkElementIndex(i, flags.size());
            int flag = flags.keyAt(i);
            l0.a_2 eventTime = (l0.a_2) eventTimes.get(flag);
            eventTime.getClass();
            eventTimesByFlag.append(flag, eventTime);
        }
        listener.getClass();
        // An empty batch returns here, so none of the steps below run and no network or state
        // change is reported until a batch with at least one flag arrives.
        if (events.a.size() == 0) {
            return;
        }
        for (int i = 0; i < events.a.size(); i++) {
            SparseBooleanArray flags = events.a;
            Preconditions.checkElementIndex(i, flags.size());
            int flag = flags.keyAt(i);
            l0.a_2 eventTime = (l0.a_2) eventTimesByFlag.get(flag);
            eventTime.getClass();
            l0.e_2 sessionManager = listener.c;
            // Only flags 0 and 11 remove sessions under the manager's lock; every other flag is
            // passed to sessionManager.e.
            if (flag == 0) {
                // Timeline changed: drop sessions that no longer fit the new timeline
                synchronized (sessionManager) {
                    // sessionManager.d must be set; getClass throws NullPointerException
                    // otherwise.
                    sessionManager.d.getClass();
                    // The old timeline is kept so each session can be tested against both
                    // timelines. e is replaced before the loop, so sessionManager.e inside the
                    // loop is already the new timeline.
                    d0.t0_2 previousTimeline = sessionManager.e;
                    sessionManager.e = eventTime.b;
                    Iterator iterator = sessionManager.c.values().iterator();
                    while (iterator.hasNext()) {
                        l0.d_2 session = (l0.d_2) iterator.next();
                        // A session is kept only when b(previous, new) is true and a(eventTime) is
                        // false; any other result removes it. If the removed session's id equals
                        // f, it is first passed to sessionManager.a, and a session with e set is
                        // reported to sessionManager.d.d with its id. Removal goes through the
                        // iterator so the map is not changed behind the loop.
                        if (session.b(previousTimeline, sessionManager.e) && !session.a(eventTime)) {
                            continue;
                        }
                        iterator.remove();
                        if (session.a.equals(sessionManager.f)) {
                            sessionManager.a(session);
                        }
                        if (session.e) {
                            sessionManager.d.d(eventTime, session.a);
                        }
                    }
                    // Called once after the sweep, still under the lock, with the same eventTime.
                    sessionManager.d(eventTime);
                }
            } else if (flag == 11) {
                // listener.l is read before the lock is taken. Here only sessions for which
                // a(eventTime) is true are removed, with the same current-session and reporting
                // steps as for flag 0.
                int reason = listener.l;
                synchronized (sessionManager) {
                    sessionManager.d.getClass();
                    boolean reasonIsZero = reason == 0;
                    Iterator iterator = sessionManager.c.values().iterator();
                    while (iterator.hasNext()) {
                        l0.d_2 session = (l0.d_2) iterator.next();
                        if (session.a(eventTime)) {
                            iterator.remove();
                            boolean equals = session.a.equals(sessionManager.f);
                            if (equals) {
                                sessionManager.a(session);
                            }
                            if (session.e) {
                                if (reasonIsZero && equals) {
                                    boolean finished = session.f;
                                }
                                sessionManager.d.d(eventTime, session.a);
                            }
                        }
                    }
                    sessionManager.d(eventTime);
                }
            } else {
                sessionManager.e(eventTime);
            }
        }
        // Read once and reused for every time stamp below, so all events sent by one call have the
        // same time since listener.e.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Flag 0 also calls listener.c with the new timeline and period, but only while listener.k
        // is non-null.
        if (events.a.get(0)) {
            l0.a_2 eventTime = (l0.a_2) eventTimesByFlag.get(0);
            eventTime.getClass();
            if (listener.k != null) {
                listener.c(eventTime.b, eventTime.d);
            }
        }
        // With flag 2 and a builder in listener.k, the player's groups from k().a are scanned in
        // order, and within each group only the indices whose e entry is true. The first non-null
        // r found is kept. If none has one, drmInitData stays null and no DRM type is reported.
        if (events.a.get(2) && listener.k != null) {
            n3.g0_2 groups = ((k0.d0_2) player).k().a.listIterator(0);
            d0.m drmInitData;
            outer:
            while (true) {
                if (!groups.hasNext()) {
                    drmInitData = null;
                    break;
                }
                d0.z0_2 group = (d0.z0_2) groups.next();
                for (int index = 0; index < group.a; index++) {
                    if (group.e[index]) {
                        drmInitData = group.b.d[index].r;
                        if (drmInitData != null) {
                            break outer;
                        }
                    }
                }
            }
            if (drmInitData != null) {
                PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) listener.k;
                int schemeIndex = 0;
                // Map the first known DRM scheme UUID to a metrics DRM type
                while (true) {
                    int drmType;
                    if (schemeIndex < drmInitData.m) {
                        UUID uuid = drmInitData.j[schemeIndex].k;
                        if (uuid.equals(d0.g_2.d)) {
                            drmType = 3;
                        } else if (uuid.equals(d0.g_2.e)) {
                            drmType = 2;
                        } else {
                            if (!uuid.equals(d0.g_2.c)) {
                                schemeIndex++;
                                continue;
                            }
                            drmType = 6;
                        }
                    } else {
                        drmType = 1;
                    }
                    // Exactly one value is passed per call, then the loop ends.
                    l0.f_2.m(builder, drmType);
                    break;
                }
            }
        }
        // listener.A counts batches that contain flag 1011, at most once per call.
        if (events.a.get(1011)) {
            listener.A++;
        }
        // A pending error in listener.o becomes a code and sub-code pair (errorInfo.a,
        // errorInfo.b). It is reported once and then cleared, so the next batch does not report
        // the same error again.
        d0.j0_2 error = listener.o;
        if (error != null) {
            int errorCode = error.j;
            Context context = listener.a;
            // listener.w equal to 4 picks code 10 instead of 11 for the i0.t_2 and d0.i0_2 causes
            // handled below.
            boolean manifestError = listener.w == 4;
            d0.g0_2 errorInfo;
            // Error code 1001 goes straight to code 20 without looking at the cause. For any other
            // error, IO causes are split by their type, and all other causes by renderer details
            // and then by codec, DRM and memory failure types.
            if (errorCode != 1001) {
                int rendererReason;
                boolean rendererError;
                // Only a k0.j_2 supplies renderer data: l equal to 1 sets rendererError and p
                // gives the reason. For any other error the tests below see false and 0.
                if (error instanceof k0.j_2) {
                    k0.j_2 playbackError = (k0.j_2) error;
                    rendererError = playbackError.l == 1;
                    rendererReason = playbackError.p;
                } else {
                    rendererReason = 0;
                    rendererError = false;
                }
                Throwable cause = error.getCause();
                // The cause must be non-null here; an error without a cause throws
                // NullPointerException out of the callback.
                cause.getClass();
                if (cause instanceof IOException) {
                    // An i0.u_2 gives code 5 with its own l as the sub-code.
                    if (cause instanceof i0.u_2) {
                        errorInfo = new d0.g0_2(5, ((i0.u_2) cause).l);
                    } else if (!(cause instanceof i0.t_2) && !(cause instanceof d0.i0_2)) {
                        boolean httpError = cause instanceof i0.s_2;
                        // When the cause is neither i0.s_2 nor i0.z_2: error code 1002 gives 21, a
                        // p0.c_2 is judged by its own cause, an i0.p_2 wrapping
                        // FileNotFoundException is split by errno, and anything else gives 9.
                        if (!httpError && !(cause instanceof i0.z_2)) {
                            if (errorCode == 1002) {
                                errorInfo = new d0.g0_2(21, 0);
                            } else if (cause instanceof p0.c_2) {
                                Throwable drmCause = cause.getCause();
                                drmCause.getClass();
                                if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                                    // g0.j0_2.y turns the diagnostic info string into a number.
                                    // That number is the sub-code and, through g0.j0_2.x, also the
                                    // switch key: 6002 gives 24, 6003 gives 28, 6004 gives 25,
                                    // 6005 gives 26, and any other value gives 27.
                                    int diagnosticCode = g0.j0_2.y(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                    int drmErrorCode;
                                    switch (g0.j0_2.x(diagnosticCode)) {
                                        case 6002:
                                            drmErrorCode = 24;
                                            break;
                                        case 6003:
                                            drmErrorCode = 28;
                                            break;
                                        case 6004:
                                            drmErrorCode = 25;
                                            break;
                                        case 6005:
                                            drmErrorCode = 26;
                                            break;
                                        default:
                                            drmErrorCode = 27;
                                            break;
                                    }
                                    errorInfo = new d0.g0_2(drmErrorCode, diagnosticCode);
                                } else if (drmCause instanceof MediaDrmResetException) {
                                    errorInfo = new d0.g0_2(27, 0);
                                } else if (drmCause instanceof NotProvisionedException) {
                                    errorInfo = new d0.g0_2(24, 0);
                                } else if (drmCause instanceof DeniedByServerException) {
                                    errorInfo = new d0.g0_2(29, 0);
                                } else if (drmCause instanceof p0.j_2) {
                                    errorInfo = new d0.g0_2(23, 0);
                                } else if (drmCause instanceof p0.a_2) {
                                    errorInfo = new d0.g0_2(28, 0);
                                } else {
                                    errorInfo = new d0.g0_2(30, 0);
                                }
                            } else if (cause instanceof i0.p_2 && cause.getCause() instanceof FileNotFoundException) {
                                Throwable fileCause = cause.getCause();
                                fileCause.getClass();
                                Throwable errnoCause = fileCause.getCause();
                                // EACCES from the inner ErrnoException gives 32; a missing cause
                                // or another errno gives 31. Example: FileNotFoundException caused
                                // by ErrnoException with errno EACCES maps to 32.
                                if (errnoCause instanceof ErrnoException
                                        && ((ErrnoException) errnoCause).errno == OsConstants.EACCES) {
                                    errorInfo = new d0.g0_2(32, 0);
                                } else {
                                    errorInfo = new d0.g0_2(31, 0);
                                }
                            } else {
                                errorInfo = new d0.g0_2(9, 0);
                            }
                        } else if (g0.s_2.a(context).b() != 1) {
                            Throwable networkCause = cause.getCause();
                            if (networkCause instanceof UnknownHostException) {
                                errorInfo = new d0.g0_2(6, 0);
                            } else if (networkCause instanceof SocketTimeoutException) {
                                errorInfo = new d0.g0_2(7, 0);
                            } else if (httpError && ((i0.s_2) cause).k == 1) {
                                errorInfo = new d0.g0_2(4, 0);
                            } else {
                                errorInfo = new d0.g0_2(8, 0);
                            }
                        } else {
                            errorInfo = new d0.g0_2(3, 0);
                        }
                    } else {
                        // i0.t_2 and d0.i0_2 causes take code 10 or 11 from the manifestError test
                        // above.
                        errorInfo = new d0.g0_2(manifestError ? 10 : 11, 0);
                    }
                } else if (rendererError && (rendererReason == 0 || rendererReason == 1)) {
                    errorInfo = new d0.g0_2(35, 0);
                } else if (rendererError && rendererReason == 3) {
                    errorInfo = new d0.g0_2(15, 0);
                } else if (rendererError && rendererReason == 2) {
                    errorInfo = new d0.g0_2(23, 0);
                } else if (cause instanceof t0.o_2) {
                    // The sub-code comes from g0.j0_2.y applied to the cause's m.
                    int subCode = g0.j0_2.y(((t0.o_2) cause).m);
                    errorInfo = new d0.g0_2(13, subCode);
                } else if (cause instanceof t0.m) {
                    errorInfo = new d0.g0_2(14, ((t0.m) cause).j);
                } else if (cause instanceof OutOfMemoryError) {
                    errorInfo = new d0.g0_2(14, 0);
                } else if (cause instanceof m0.r_2) {
                    errorInfo = new d0.g0_2(17, 0);
                } else if (cause instanceof m0.s_2) {
                    errorInfo = new d0.g0_2(18, ((m0.s_2) cause).j);
                } else if (cause instanceof MediaCodec.CryptoException) {
                    // Uses the same mapping as the MediaDrmStateException branch, with the crypto
                    // error code as both the input to x and the sub-code. drmErrorCode starts at
                    // 24, so case 6002 needs no assignment.
                    int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                    int drmErrorCode = 24;
                    switch (g0.j0_2.x(cryptoErrorCode)) {
                        case 6002:
                            break;
                        case 6003:
                            drmErrorCode = 28;
                            break;
                        case 6004:
                            drmErrorCode = 25;
                            break;
                        case 6005:
                            drmErrorCode = 26;
                            break;
                        default:
                            drmErrorCode = 27;
                            break;
                    }
                    errorInfo = new d0.g0_2(drmErrorCode, cryptoErrorCode);
                } else {
                    errorInfo = new d0.g0_2(22, 0);
                }
            } else {
                errorInfo = new d0.g0_2(20, 0);
            }
            // The event carries the original error as its exception and is run through listener.b;
            // listener.B is set to true, as it is on a state change below.
            PlaybackErrorEvent event = com.valsaza.webrtc.audio.a_2.d().setTimeSinceCreatedMillis(elapsedRealtime - listener.e).setErrorCode(errorInfo.a).setSubErrorCode(errorInfo.b).setException(error).build();
            listener.b.execute(new o0_2(19, listener, event));
            listener.B = true;
            listener.o = null;
        }
        // With flag 2, a track type that is no longer selected while a format is still stored for
        // it is cleared and reported as null. listener.e gets 1 for video (s), 0 for audio (t) and
        // 2 for text (u). If none of the three types is selected, nothing is cleared.
        if (events.a.get(2)) {
            d0.a1_2 tracks = ((k0.d0_2) player).k();
            boolean videoSelected = tracks.a(2);
            boolean audioSelected = tracks.a(1);
            boolean textSelected = tracks.a(3);
            if (videoSelected || audioSelected || textSelected) {
                if (!videoSelected && !Objects.equals(listener.s, null)) {
                    // Inside this branch s is non-null, so reason is 0 here.
                    int reason = listener.s == null ? 1 : 0;
                    listener.s = null;
                    listener.e(1, elapsedRealtime, null, reason);
                }
                if (!audioSelected && !Objects.equals(listener.t, null)) {
                    int reason = listener.t == null ? 1 : 0;
                    listener.t = null;
                    listener.e(0, elapsedRealtime, null, reason);
                }
                if (!textSelected && !Objects.equals(listener.u, null)) {
                    int reason = listener.u == null ? 1 : 0;
                    listener.u = null;
                    listener.e(2, elapsedRealtime, null, reason);
                }
            }
        }
        // Updates stored by a are applied only when listener.a accepts them. A video update whose
        // format has v equal to -1 stays in p for a later batch; audio and text have no such test.
        // A format equal to the stored one is not reported again, but its slot is still cleared.
        // Reason 0 becomes 1 when no format was stored before: a first video format with reason 0
        // is reported with 1, and a later change with reason 0 keeps 0.
        if (listener.a(listener.p)) {
            v1_2 pendingVideo = listener.p;
            d0.p_2 videoFormat = (d0.p_2) pendingVideo.l;
            if (videoFormat.v != -1) {
                int reason = pendingVideo.k;
                if (!Objects.equals(listener.s, videoFormat)) {
                    if (listener.s == null && reason == 0) {
                        reason = 1;
                    }
                    listener.s = videoFormat;
                    listener.e(1, elapsedRealtime, videoFormat, reason);
                }
                listener.p = null;
            }
        }
        if (listener.a(listener.q)) {
            v1_2 pendingAudio = listener.q;
            d0.p_2 audioFormat = (d0.p_2) pendingAudio.l;
            int reason = pendingAudio.k;
            if (!Objects.equals(listener.t, audioFormat)) {
                if (listener.t == null && reason == 0) {
                    reason = 1;
                }
                listener.t = audioFormat;
                listener.e(0, elapsedRealtime, audioFormat, reason);
            }
            listener.q = null;
        }
        if (listener.a(listener.r)) {
            v1_2 pendingText = listener.r;
            d0.p_2 textFormat = (d0.p_2) pendingText.l;
            int reason = pendingText.k;
            if (!Objects.equals(listener.u, textFormat)) {
                if (listener.u == null && reason == 0) {
                    reason = 1;
                }
                listener.u = textFormat;
                listener.e(2, elapsedRealtime, textFormat, reason);
            }
            listener.r = null;
        }
        // Map the connectivity type to a metrics network type
        int networkType;
        // Only the values 0, 1, 2, 3, 4, 5, 7, 9 and 10 are mapped; 6, 8 and any other value fall
        // to 1. Example: 1 becomes 9 and 7 becomes 3.
        switch (g0.s_2.a(listener.a).b()) {
            case 0:
                networkType = 0;
                break;
            case 1:
                networkType = 9;
                break;
            case 2:
                networkType = 2;
                break;
            case 3:
                networkType = 4;
                break;
            case 4:
                networkType = 5;
                break;
            case 5:
                networkType = 6;
                break;
            case 7:
                networkType = 3;
                break;
            case 9:
                networkType = 8;
                break;
            case 10:
                networkType = 7;
                break;
            default:
                networkType = 1;
                break;
        }
        // A network event is sent only when the mapped type differs from listener.n, which then
        // keeps it, so later batches on the same network send nothing.
        if (networkType != listener.n) {
            listener.n = networkType;
            NetworkEvent networkEvent = l0.g_2.l().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - listener.e).build();
            listener.b.execute(new o0_2(18, listener, networkEvent));
        }
        // The player must be a k0.d0_2 or the cast throws ClassCastException. listener.v is
        // cleared whenever o() is not 2. G() is called each time before g0_3 is read. x follows
        // g0_3.f: it is cleared when f is null, set when f is non-null in a batch with flag 10,
        // and otherwise left unchanged.
        k0.d0_2 exoPlayer = (k0.d0_2) player;
        if (exoPlayer.o() != 2) {
            listener.v = false;
        }
        exoPlayer.G();
        if (exoPlayer.g0_3.f == null) {
            listener.x = false;
        } else if (events.a.get(10)) {
            listener.x = true;
        }
        // The first matching rule wins. v gives 5, x gives 13, and o() 4 gives 11. For o() 2, a
        // previous state of 0, 2 or 12 gives 2; otherwise n() false gives 7 and n() true gives 10
        // or 6 by whether g0_3.n is non-zero. For o() 3, n() false gives 4, else 9 or 3 the same
        // way. o() 1 gives 12 unless the state is still 0, and any other case keeps listener.m.
        // Example: o() 3, n() true, g0_3.n 0, no v or x gives 3.
        int playbackState = exoPlayer.o();
        int newState;
        if (listener.v) {
            newState = 5;
        } else if (listener.x) {
            newState = 13;
        } else if (playbackState == 4) {
            newState = 11;
        } else if (playbackState == 2) {
            int currentState = listener.m;
            if (currentState != 0 && currentState != 2 && currentState != 12) {
                if (!exoPlayer.n()) {
                    newState = 7;
                } else {
                    exoPlayer.G();
                    if (exoPlayer.g0_3.n != 0) {
                        newState = 10;
                    } else {
                        newState = 6;
                    }
                }
            } else {
                newState = 2;
            }
        } else if (playbackState == 3) {
            if (!exoPlayer.n()) {
                newState = 4;
            } else {
                exoPlayer.G();
                if (exoPlayer.g0_3.n != 0) {
                    newState = 9;
                } else {
                    newState = 3;
                }
            }
        } else if (playbackState == 1 && listener.m != 0) {
            newState = 12;
        } else {
            newState = listener.m;
        }
        // A state event is sent only on change; m keeps the new state and B is set.
        if (listener.m != newState) {
            listener.m = newState;
            listener.B = true;
            PlaybackStateEvent stateEvent = com.valsaza.webrtc.audio.a_2.f().setState(listener.m).setTimeSinceCreatedMillis(elapsedRealtime - listener.e).build();
            listener.b.execute(new o0_2(21, listener, stateEvent));
        }
        // Flag 1028 is handled last, after the state event. The current session, if there is one,
        // must still be in the map (getClass throws otherwise) and is passed to sessions.a. Then
        // every session is removed, and those with e set are reported to sessions.d only when it
        // is non-null, which leaves the map empty.
        if (events.a.get(1028)) {
            l0.e_2 sessions = listener.c;
            l0.a_2 eventTime = (l0.a_2) eventTimesByFlag.get(1028);
            eventTime.getClass();
            // Finish the current session and drop all others
            synchronized (sessions) {
                String currentSessionId = sessions.f;
                if (currentSessionId != null) {
                    l0.d_2 currentSession = (l0.d_2) sessions.c.get(currentSessionId);
                    currentSession.getClass();
                    sessions.a(currentSession);
                }
                Iterator iterator = sessions.c.values().iterator();
                while (iterator.hasNext()) {
                    l0.d_2 session = (l0.d_2) iterator.next();
                    iterator.remove();
                    if (session.e) {
                        l0.h_2 sessionListener = sessions.d;
                        if (sessionListener != null) {
                            sessionListener.d(eventTime, session.a);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on call.method through its hashCode and then checks equals, since different
     * strings can share a hash; a mismatch breaks out to notImplemented. Each handled case replies
     * to result exactly once and returns. The ringtone, audio-mode and cancel cases report failure
     * as success(false). playAudio, startRecording and stopRecording report it through
     * result.error with a code and the exception message.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MainActivity mainActivity = (MainActivity) this.owner;
        FlutterEngine engine = (FlutterEngine) this.state;
        boolean activeFlag = MainActivity.active;
        String method = call.method;
        switch (method.hashCode()) {
            case -1948888111:
                if (!method.equals("startAlarmRingtone")) {
                    break;
                }
                try {
                    // stopAlarmRingtone runs before a new ringtone is created. The default alarm
                    // URI (type 4) falls back to the ringtone URI (type 1). If both are null no
                    // sound plays, but vibration still starts and the call still replies true.
                    mainActivity.stopAlarmRingtone();
                    Uri defaultUri = RingtoneManager.getDefaultUri(4);
                    if (defaultUri == null) {
                        defaultUri = RingtoneManager.getDefaultUri(1);
                    }
                    if (defaultUri != null) {
                        mainActivity.alarmRingtone = RingtoneManager.getRingtone(mainActivity.getApplicationContext(), defaultUri);
                        Ringtone ringtone = mainActivity.alarmRingtone;
                        if (ringtone != null) {
                            // Usage 4 and content type 4 are the alarm usage and the sonification
                            // content type.
                            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(4).setContentType(4).build());
                        }
                        // API 28 and later loop through Api28Calls.setLooping. Earlier releases
                        // store a new Timer in alarmTimer that runs RingtoneRepeatTask with mode
                        // 1, first after 1000 ms and then every 2000 ms.
                        if (Build.VERSION.SDK_INT >= 28) {
                            Ringtone loopingRingtone = mainActivity.alarmRingtone;
                            if (loopingRingtone != null) {
                                Api28Calls.setLooping(loopingRingtone);
                            }
                        } else {
                            // Older releases cannot loop a ringtone, so it is restarted periodically
                            mainActivity.alarmTimer = new Timer();
                            Timer timer = mainActivity.alarmTimer;
                            if (timer != null) {
                                timer.scheduleAtFixedRate(new RingtoneRepeatTask(mainActivity, 1), 1000L, 2000L);
                            }
                        }
                        Ringtone playingRingtone = mainActivity.alarmRingtone;
                        if (playingRingtone != null) {
                            playingRingtone.play();
                        }
                    }
                    Vibrator vibrator = null;
                    // API 31 and later take the default vibrator from VibratorManager; earlier
                    // releases use the plain vibrator service. A missing service leaves vibrator
                    // null, so vibration is skipped while alarmVibrator is still set to null.
                    if (Build.VERSION.SDK_INT >= 31) {
                        Object systemService = mainActivity.getSystemService("vibrator_manager");
                        VibratorManager vibratorManager = systemService instanceof VibratorManager ? (VibratorManager) systemService : null;
                        if (vibratorManager != null) {
                            vibrator = vibratorManager.getDefaultVibrator();
                        }
                    } else {
                        Object systemService = mainActivity.getSystemService("vibrator");
                        if (systemService instanceof Vibrator) {
                            vibrator = (Vibrator) systemService;
                        }
                    }
                    mainActivity.alarmVibrator = vibrator;
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (vibrator != null) {
                            vibrator.vibrate(Api26Calls.createRepeatingWaveform(new long[]{0, 1000, 500, 1000, 500}));
                        }
                    } else if (vibrator != null) {
                        // Before API 26 the pattern is passed directly with repeat index 0, so it
                        // loops from its start: no delay, 1000 ms on, 500 ms off, 1000 ms on, 500
                        // ms off.
                        vibrator.vibrate(new long[]{0, 1000, 500, 1000, 500}, 0);
                    }
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    result.success(Boolean.FALSE);
                    return;
                }
            case -1905196798:
                if (!method.equals("playAudio")) {
                    break;
                }
                // Declared outside the try so the catch can release a player that was created but
                // failed in setDataSource, prepare or start.
                MediaPlayer mediaPlayer = null;
                try {
                    // A missing or empty bytes argument is rejected before any current playback is
                    // stopped.
                    byte[] bytes = (byte[]) call.argument("bytes");
                    if (bytes == null || bytes.length == 0) {
                        result.error("INVALID_ARGS", "Audio bytes cannot be null or empty", null);
                        return;
                    }
                    // stopAudio runs first. The file name is ghost_play_, the current time in
                    // milliseconds and .m4a in the cache directory, and playbackFile is replaced
                    // before the bytes are written.
                    mainActivity.stopAudio();
                    File cacheDir = mainActivity.getCacheDir();
                    StringBuilder sb = new StringBuilder("ghost_play_");
                    sb.append(System.currentTimeMillis());
                    sb.append(".m4a");
                    mainActivity.playbackFile = new File(cacheDir, sb.toString());
                    FileOutputStream fileOutputStream = new FileOutputStream(mainActivity.playbackFile);
                    try {
                        fileOutputStream.write(bytes);
                    } catch (Throwable t) {
                        // The stream is passed to closeFinally together with the failure before the
                        // failure is rethrown to the outer handler.
                        CloseableKt.closeFinally(fileOutputStream, t);
                        throw t;
                    }
                    // Reached only when write succeeded; a failing close is caught by the outer
                    // handler like any other failure.
                    fileOutputStream.close();
                    mediaPlayer = new MediaPlayer();
                    // Content type 1 and usage 1 are speech content and media usage.
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(1).setUsage(1).build());
                    File file = mainActivity.playbackFile;
                    file.getClass();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    // prepare() is the blocking form, so start() follows on the same thread once
                    // the data source is ready. The completion listener gets the activity and
                    // engine.
                    mediaPlayer.prepare();
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(mainActivity, engine));
                    mediaPlayer.start();
                    // player is assigned only after start() succeeds. A failure before this leaves
                    // it unchanged, calls stopAudio and releases the new player.
                    mainActivity.player = mediaPlayer;
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    // On failure stopAudio runs and the new player, if any, is released.
                    // PLAY_ERROR then carries the exception message.
                    e.printStackTrace();
                    mainActivity.stopAudio();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    result.error("PLAY_ERROR", e.getMessage(), null);
                    return;
                }
            case -1109466588:
                if (!method.equals("startRingtone")) {
                    break;
                }
                try {
                    mainActivity.stopRingtone();
                    Uri defaultUri = RingtoneManager.getDefaultUri(1);
                    if (defaultUri == null) {
                        defaultUri = RingtoneManager.getDefaultUri(2);
                    }
                    if (defaultUri != null) {
                        mainActivity.ringtone = RingtoneManager.getRingtone(mainActivity.getApplicationContext(), defaultUri);
                        Ringtone ringtone = mainActivity.ringtone;
                        if (ringtone != null) {
                            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(6).setContentType(4).build());
                        }
                        if (Build.VERSION.SDK_INT >= 28) {
                            Ringtone loopingRingtone = mainActivity.ringtone;
                            if (loopingRingtone != null) {
                                Api28Calls.setLooping(loopingRingtone);
                            }
                        } else {
                            // Older releases cannot loop a ringtone, so it is restarted periodically
                            mainActivity.ringtoneTimer = new Timer();
                            Timer timer = mainActivity.ringtoneTimer;
                            if (timer != null) {
                                timer.scheduleAtFixedRate(new RingtoneRepeatTask(mainActivity, 0), 1000L, 2000L);
                            }
                        }
                        Ringtone playingRingtone = mainActivity.ringtone;
                        if (playingRingtone != null) {
                            playingRingtone.play();
                        }
                    }
                    Vibrator vibrator = null;
                    if (Build.VERSION.SDK_INT >= 31) {
                        Object systemService = mainActivity.getSystemService("vibrator_manager");
                        VibratorManager vibratorManager = systemService instanceof VibratorManager ? (VibratorManager) systemService : null;
                        if (vibratorManager != null) {
                            vibrator = vibratorManager.getDefaultVibrator();
                        }
                    } else {
                        Object systemService = mainActivity.getSystemService("vibrator");
                        if (systemService instanceof Vibrator) {
                            vibrator = (Vibrator) systemService;
                        }
                    }
                    mainActivity.ringtoneVibrator = vibrator;
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (vibrator != null) {
                            vibrator.vibrate(Api26Calls.createRepeatingWaveform(new long[]{0, 1000, 1000}));
                        }
                    } else if (vibrator != null) {
                        vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
                    }
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    result.success(Boolean.FALSE);
                    return;
                }
            case -1073342556:
                if (!method.equals("isPlaying")) {
                    break;
                }
                // Replies false when no player is stored.
                MediaPlayer currentPlayer = mainActivity.player;
                result.success(Boolean.valueOf(currentPlayer != null ? currentPlayer.isPlaying() : false));
                return;
            case -1018136561:
                if (!method.equals("stopRecording")) {
                    break;
                }
                try {
                    // A failing stop() is only logged, so release() and the cleanup below still
                    // run; the recorder field is cleared either way.
                    MediaRecorder mediaRecorder = mainActivity.recorder;
                    if (mediaRecorder != null) {
                        try {
                            mediaRecorder.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mediaRecorder.release();
                    }
                    mainActivity.recorder = null;
                    File recording = mainActivity.recordingFile;
                    byte[] recordedBytes = null;
                    // The whole file is read into memory and deleted before the reply. A missing
                    // file gives NO_DATA. If reading fails, the catch replies STOP_ERROR and
                    // recordingFile keeps its value.
                    if (recording != null && recording.exists()) {
                        byte[] fileBytes = FilesKt.readBytes(recording);
                        recording.delete();
                        recordedBytes = fileBytes;
                    }
                    mainActivity.recordingFile = null;
                    if (recordedBytes != null) {
                        result.success(recordedBytes);
                        return;
                    } else {
                        result.error("NO_DATA", "No audio captured", null);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error("STOP_ERROR", e.getMessage(), null);
                    return;
                }
            case -774532527:
                if (!method.equals("setSpeakerphone")) {
                    break;
                }
                try {
                    Boolean enabled = (Boolean) call.argument("enabled");
                    // A missing enabled argument means speaker on.
                    boolean speakerOn = enabled != null ? enabled.booleanValue() : true;
                    AudioManager audioManager = (AudioManager) mainActivity.getSystemService("audio");
                    // Mode 3 is the in-communication mode and is set on every call, before any
                    // routing.
                    audioManager.setMode(3);
                    // Picking a device needs API 31 and, on those releases, the BLUETOOTH_CONNECT
                    // permission (checkSelfPermission returns 0 when granted). Without both, only
                    // setSpeakerphoneOn below applies.
                    boolean missingBluetoothPermission = Build.VERSION.SDK_INT >= 31 && mainActivity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0;
                    if (Build.VERSION.SDK_INT >= 31 && !missingBluetoothPermission) {
                        if (speakerOn) {
                            AudioDeviceInfo speaker = null;
                            List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
                            for (AudioDeviceInfo device : devices) {
                                // Type 2 is the built-in speaker. If none is listed, no device is
                                // set here, but setSpeakerphoneOn still runs.
                                if (device.getType() == 2) {
                                    speaker = device;
                                    break;
                                }
                            }
                            if (speaker != null) {
                                l0.g_2.t(audioManager, speaker);
                            }
                        } else {
                            // Prefer a Bluetooth device, then fall back to the earpiece
                            AudioDeviceInfo bluetoothDevice = null;
                            List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
                            for (AudioDeviceInfo device : devices) {
                                int type = device.getType();
                                // Types 7, 26 and 8 are Bluetooth SCO, BLE headset and Bluetooth
                                // A2DP. The first listed device of any of these types wins, so the
                                // list order decides, not the order of these tests. Type 1 below
                                // is the built-in earpiece; with neither present, the
                                // communication device is cleared.
                                if (type == 7 || type == 26 || type == 8) {
                                    bluetoothDevice = device;
                                    break;
                                }
                            }
                            if (bluetoothDevice != null) {
                                l0.g_2.t(audioManager, bluetoothDevice);
                            } else {
                                AudioDeviceInfo earpiece = null;
                                List<AudioDeviceInfo> otherDevices = audioManager.getAvailableCommunicationDevices();
                                for (AudioDeviceInfo device : otherDevices) {
                                    if (device.getType() == 1) {
                                        earpiece = device;
                                        break;
                                    }
                                }
                                if (earpiece != null) {
                                    l0.g_2.t(audioManager, earpiece);
                                } else {
                                    audioManager.clearCommunicationDevice();
                                }
                            }
                        }
                    }
                    // Runs on every path that gets here, on every API level, after any routing
                    // above.
                    audioManager.setSpeakerphoneOn(speakerOn);
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    result.success(Boolean.FALSE);
                    return;
                }
            case 359332362:
                if (!method.equals("resetAudioMode")) {
                    break;
                }
                try {
                    // Clears the communication device where API 31 allows it, returns to mode 0
                    // (normal) and turns the speakerphone off.
                    AudioManager audioManager = (AudioManager) mainActivity.getSystemService("audio");
                    if (Build.VERSION.SDK_INT >= 31) {
                        audioManager.clearCommunicationDevice();
                    }
                    audioManager.setMode(0);
                    audioManager.setSpeakerphoneOn(false);
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    result.success(Boolean.FALSE);
                    return;
                }
            case 376304689:
                if (!method.equals("stopAlarmRingtone")) {
                    break;
                }
                mainActivity.stopAlarmRingtone();
                // Besides the activity's own alarm ringtone, AlarmPlayback.stop() is called; this
                // case always replies true.
                AlarmPlayback.stop();
                result.success(Boolean.TRUE);
                return;
            case 639215535:
                if (!method.equals("startRecording")) {
                    break;
                }
                // Declared outside the try so a recorder created before a failure can be released.
                MediaRecorder recorder = null;
                try {
                    // Any recording in progress is cancelled first; the new file is ghost_rec_
                    // with the current time in milliseconds and .m4a in the cache directory.
                    mainActivity.cancelRecording();
                    File cacheDir = mainActivity.getCacheDir();
                    StringBuilder sb = new StringBuilder("ghost_rec_");
                    sb.append(System.currentTimeMillis());
                    sb.append(".m4a");
                    mainActivity.recordingFile = new File(cacheDir, sb.toString());
                    // API 31 and later get the recorder from l0.g_2.i with the activity; older
                    // releases use the no-argument constructor.
                    recorder = Build.VERSION.SDK_INT >= 31 ? l0.g_2.i(mainActivity) : new MediaRecorder();
                    // The setters follow the order MediaRecorder requires: source, output format,
                    // encoder and its settings, output file, then prepare and start. Source 1 is
                    // the microphone, format 2 is MPEG-4 and encoder 3 is AAC, at 44100 Hz and
                    // 64000 bits per second.
                    recorder.setAudioSource(1);
                    recorder.setOutputFormat(2);
                    recorder.setAudioEncoder(3);
                    recorder.setAudioSamplingRate(44100);
                    recorder.setAudioEncodingBitRate(64000);
                    File outputFile = mainActivity.recordingFile;
                    recorder.setOutputFile(outputFile != null ? outputFile.getAbsolutePath() : null);
                    recorder.prepare();
                    recorder.start();
                    // recorder is stored only after start() succeeds. stopRecording relies on it
                    // to find the active recorder; a failure before this releases the new one.
                    mainActivity.recorder = recorder;
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The new recorder, if one was created, is released; RECORD_ERROR then carries
                    // the exception message.
                    if (recorder != null) {
                        recorder.release();
                    }
                    result.error("RECORD_ERROR", e.getMessage(), null);
                    return;
                }
            case 1254365335:
                if (!method.equals("cancelRecording")) {
                    break;
                }
                try {
                    // Exceptions from cancelRecording are reported as false instead of an error.
                    mainActivity.cancelRecording();
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    result.success(Boolean.FALSE);
                    return;
                }
            case 1602442484:
                if (!method.equals("stopAudio")) {
                    break;
                }
                // stopAudio and stopRingtone always reply true; exceptions from them are not
                // caught here.
                mainActivity.stopAudio();
                result.success(Boolean.TRUE);
                return;
            case 1885111748:
                if (!method.equals("stopRingtone")) {
                    break;
                }
                mainActivity.stopRingtone();
                result.success(Boolean.TRUE);
                return;
            default:
                break;
        }
        // Reached for unknown method names and for hash matches whose equals check fails.
        result.notImplemented();
    }
}
