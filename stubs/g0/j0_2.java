// Stand-in for the media player library's utilities: platform error codes.
package g0;

import android.media.MediaDrm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class j0_2 {
    /** The error code at the end of a platform diagnostic text ("..._neg_2" is -2); 0 when none. */
    public static int y(String diagnosticInfo) {
        Matcher matcher = Pattern.compile("(neg_)?(\\d+)$").matcher(diagnosticInfo == null ? "" : diagnosticInfo);
        if (!matcher.find()) {
            return 0;
        }
        int code = Integer.parseInt(matcher.group(2));
        return matcher.group(1) != null ? -code : code;
    }

    /**
     * The library's DRM error code for a platform DRM error code: 6002 provisioning, 6003 content,
     * 6004 licence, 6005 operation not allowed, 6006 any other.
     */
    public static int x(int drmErrorCode) {
        switch (drmErrorCode) {
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
                return 6002;
            case MediaDrm.ErrorCodes.ERROR_INIT_DATA:
            case MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE:
            case MediaDrm.ErrorCodes.ERROR_ZERO_SUBSAMPLES:
                return 6003;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_STATE:
                return 6004;
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY:
            case MediaDrm.ErrorCodes.ERROR_UNSUPPORTED_OPERATION:
                return 6005;
            default:
                return 6006;
        }
    }
}
