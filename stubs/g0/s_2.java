// Stand-in for the media player library's network type observer: the type of the active network.
package g0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the active network again on each call, and each call of a makes a new observer, unlike the
 * library's observer, which is shared and keeps a type that connectivity broadcasts update.
 */
public final class s_2 {
    private final ConnectivityManager a;

    private s_2(ConnectivityManager connectivityManager) {
        this.a = connectivityManager;
    }

    public static s_2 a(Context context) {
        return new s_2(context.getSystemService(ConnectivityManager.class));
    }

    /**
     * 0 unknown, 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 7 ethernet, 8 other, 9 5G (a cellular
     * network of unknown generation is 0).
     */
    public int b() {
        NetworkInfo info = a.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                return c(info.getSubtype());
            default:
                return 8;
        }
    }

    private static int c(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 4;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 9;
            default:
                return 0;
        }
    }
}
