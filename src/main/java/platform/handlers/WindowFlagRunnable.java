/*
 * Carries one window-flag change from a channel call onto the UI thread, then answers the waiting
 * Flutter result once the window has been updated.
 */
package platform.handlers;

import com.dorsarex.pro.MainActivity;

import io.flutter.plugin.common.MethodChannel;

// Sets or clears a window flag on the UI thread, then reports success; kind 0 is FLAG_SECURE, otherwise FLAG_KEEP_SCREEN_ON
public final class WindowFlagRunnable implements Runnable {
    public final int kind;
    public final boolean enabled;
    public final MainActivity activity;
    /**
     * The result of the call that created this runnable. run answers it once, after the flag
     * change.
     */
    public final MethodChannel.Result result;

    public WindowFlagRunnable(boolean enabled, MainActivity activity, MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // 0x2000: FLAG_SECURE
                if (enabled) {
                    // setFlags with the same value and mask sets only this one bit, which has the
                    // same effect as the addFlags call used for the other kind.
                    activity.getWindow().setFlags(0x2000, 0x2000);
                }
                else {
                    activity.getWindow().clearFlags(0x2000);
                }
                // Always replies true, whether or not the flag was already in the requested state.
                result.success(true);
                break;
            default:
                // 128: FLAG_KEEP_SCREEN_ON
                if (enabled) {
                    activity.getWindow().addFlags(128);
                }
                else {
                    activity.getWindow().clearFlags(128);
                }
                result.success(true);
        }
    }
}
