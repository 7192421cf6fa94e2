/*
 * Checks the location, battery and window method channels of MainActivity under Robolectric. Each
 * test starts a fresh activity and sets up shadows for permissions, location providers, the power
 * manager, the build manufacturer and the package manager. It then calls a channel through the
 * activity's Flutter engine and compares the reply value or the side effect. Geocoding goes
 * through a shadow class whose static result list the tests set before calling, and which the
 * Before method empties.
 */
package platform.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import com.dorsarex.pro.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceChannelsTest.GivenGeocoder.class)
public class DeviceChannelsTest {
    // Robolectric's Geocoder answers per instance; the handler makes its own.
    @Implements(Geocoder.class)
    public static class GivenGeocoder {
        /**
         * Static because the handler creates its own Geocoder. Every instance returns this list,
         * whatever the coordinates or maximum.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    private MainActivity activity;

    @Before
    public void start() {
        // Reset before each test, or an address set by an earlier test would carry over.
        GivenGeocoder.found = List.of();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Object call(String channel, String method, Map<String, Object> arguments) {
        return activity.getFlutterEngine().callFromDart("com.dorsarex.pro/" + channel, method, arguments).value;
    }

    /**
     * With no arguments the geocoder keeps its current result. Otherwise all four values are read
     * in the order country, locality, sub-admin area, admin area.
     */
    private List<Object> location(String... place) {
        if (place.length > 0) {
            Address address = new Address(Locale.ROOT);
            address.setCountryName(place[0]);
            address.setLocality(place[1]);
            address.setSubAdminArea(place[2]);
            address.setAdminArea(place[3]);
            GivenGeocoder.found = List.of(address);
        }
        var map = (Map<?, ?>) call("location", "getCurrentLocation", null);
        // The key order is asserted, so the returned values line up as latitude, longitude,
        // country, city.
        assertEquals(List.of("latitude", "longitude", "country", "city"), List.copyOf(map.keySet()));
        return asList(map.values().toArray());
    }

    /**
     * Sets a provider's enabled state and its last known fix. Longitude is never set and stays 0,
     * which is why every expected longitude is 0.0.
     */
    private void fix(String provider, boolean enabled, double latitude, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setAccuracy(accuracy);
        var manager = shadowOf(activity.getSystemService(LocationManager.class));
        manager.setProviderEnabled(provider, enabled);
        manager.setLastKnownLocation(provider, location);
    }

    @Test
    public void locationIsNullNoFixOrMostAccurateEnabledFix() {
        // Without any location permission the reply value is null.
        assertNull(call("location", "getCurrentLocation", null));
        shadowOf(activity.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // With permission but no fix, latitude, longitude and city are null, and the country falls
        // back to the default locale's display name.
        assertEquals(asList(null, null, Locale.getDefault().getDisplayCountry(), null), location());
        // Only gps and network are enabled. Network wins with accuracy radius 5 against gps's 50,
        // and passive's radius of 1 is ignored because it is disabled, giving latitude 20.
        fix("gps", true, 10, 50);
        fix("network", true, 20, 5);
        fix("passive", false, 30, 1);
        assertEquals(asList(20.0, 0.0, "Norway", "Oslo"), location("Norway", "Oslo", "Akershus", "Viken"));
    }

    @Test
    public void cityFallsBackAndEmptyCountryKeepsLocale() {
        // Coarse permission alone is enough to get a fix.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        fix("gps", true, 10, 50);
        String country = Locale.getDefault().getDisplayCountry();
        // An empty country keeps the locale's name. A null locality falls back to the sub-admin
        // area, and if that is null too, to the admin area.
        assertEquals(asList(10.0, 0.0, country, "Akershus"), location("", null, "Akershus", "Viken"));
        assertEquals(asList(10.0, 0.0, country, "Viken"), location(null, null, null, "Viken"));
    }

    @Test
    public void batteryAnswersPowerManagerRequestAndBrand() {
        // Until the power manager reports the package as exempt, the answer is false.
        assertEquals(false, call("battery", "isBatteryOptimizationIgnored", null));
        shadowOf(activity.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("com.dorsarex.pro", true);
        assertEquals(true, call("battery", "isBatteryOptimizationIgnored", null));
        // The request answers true and starts the system screen for this package through a
        // package: URI.
        assertEquals(true, call("battery", "requestIgnoreBatteryOptimization", null));
        var request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
        assertEquals("package:com.dorsarex.pro", request.getDataString());
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals("Xiaomi", call("battery", "getDeviceBrand", null));
    }

    @Test
    public void autostartOpensFirstExistingScreenElseDetails() {
        // Then an intent that nothing resolves throws, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only this vendor screen is registered, and with manufacturer HONOR it is the one
        // started.
        var protect = ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.process.ProtectActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(protect);
        ShadowBuild.setManufacturer("HONOR");
        assertEquals(true, call("battery", "openAutostartSettings", null));
        var vendor = shadowOf(activity).getNextStartedActivity();
        assertEquals(protect, vendor.getComponent());
        // For Google, with activity checks on, no screen resolves and the call answers false.
        ShadowBuild.setManufacturer("Google");
        assertEquals(false, call("battery", "openAutostartSettings", null));
        // With activity checks off any intent starts, and the call opens the app details screen
        // for this package.
        shadowOf(activity.getApplication()).checkActivities(false);
        assertEquals(true, call("battery", "openAutostartSettings", null));
        var details = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.dorsarex.pro", details.getDataString());
    }

    @Test
    public void windowFlagsFollowEnabledMissingSets() {
        for (String method : new String[] {"setSecureFlag", "setKeepScreenOn"}) {
            // The bit each method is expected to toggle in the window's layout flags.
            int flag = method.equals("setSecureFlag") ? 0x2000 : 0x80;
            for (Boolean enabled : new Boolean[] {true, false, null}) {
                assertEquals(true, call("window", method, enabled == null ? Map.of() : Map.of("enabled", enabled)));
                // Only an explicit false clears the bit. Both true and a missing enabled argument
                // set it, and the loop runs true, false, null in that order.
                assertEquals(enabled == Boolean.FALSE ? 0 : flag, activity.getWindow().getAttributes().flags & flag);
            }
        }
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        for (String channel : new String[] {"location", "battery", "window"}) {
            // An unknown method name, here x, gets a not-implemented reply on each of the three
            // channels.
            assertEquals(FlutterEngine.Reply.NOT_IMPLEMENTED, activity.getFlutterEngine().callFromDart("com.dorsarex.pro/" + channel, "x", null).kind);
        }
    }
}
