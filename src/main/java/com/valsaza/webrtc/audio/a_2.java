/*
 * Each static method forwards one call, either setting a field on a TrackChangeEvent builder,
 * creating an empty playback state or error event builder, or applying a surface control
 * transaction. The track state, frame rate, sample rate, language, region, container type and
 * change reason are each passed through unchanged, and none of the methods keeps state.
 */
package com.valsaza.webrtc.audio;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/** Static wrappers around media metrics builders and surface control calls. */
public abstract class a_2 {
    public static void z(TrackChangeEvent.Builder builder) {
        // z marks the track as on; n below marks it as off.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void n(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void o(
            TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void p(TrackChangeEvent.Builder builder, int rate) {
        builder.setAudioSampleRate(rate);
    }

    public static void q(
            TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void B(
            TrackChangeEvent.Builder builder, String region) {
        builder.setLanguageRegion(region);
    }

    public static void D(
            TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }

    public static void A(
            TrackChangeEvent.Builder builder, int trackChangeReason) {
        builder.setTrackChangeReason(trackChangeReason);
    }

    public static PlaybackStateEvent.Builder f() {
        // A fresh builder is returned on each call for the caller to fill.
        return new PlaybackStateEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder d() {
        return new PlaybackErrorEvent.Builder();
    }

    public static void t(
            AttachedSurfaceControl attachedSurfaceControl,
            SurfaceControl.Transaction transaction) {
        // The transaction is applied together with the next frame drawn, not at once.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }
}
