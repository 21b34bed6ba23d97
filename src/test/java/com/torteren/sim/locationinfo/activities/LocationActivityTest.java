/*
 * Covers the path from the home screen's location button to LocationActivity in three cases:
 * permissions granted with the provider on, the provider off, and permissions missing. One shared
 * ShadowLocationManager feeds network fixes. The screen's RecyclerView rows are read back through
 * Screens.row as label and value pairs. Permissions and provider state are set before the home
 * screen is built or tapped, because the tap checks them at that moment.
 */
package com.torteren.sim.locationinfo.activities;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.torteren.sim.locationinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    /**
     * The location service belongs to the application, so this shadow controls the same manager
     * that LocationActivity looks up in onCreate.
     */
    private final ShadowLocationManager locations = shadowOf((LocationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

    @Test
    public void locationButtonShowsTheNetworkFixAndFollowsNewOnes() throws Exception {
        Screens.grant(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
        locations.setProviderEnabled(NETWORK_PROVIDER, true);
        // The fix is simulated before the screen opens, so getLastKnownLocation returns it and it
        // fills the first two rows.
        locations.simulateLocation(fix(52.5, 13.25));

        LocationActivity screen = Screens.open(Screens.tap(Screens.home(), R.id.btnlocationinfo), LocationActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvLocationInfo);
        assertArrayEquals(new String[]{"Latitude", "52.5"}, Screens.row(list, 0, R.id.tvSimData, R.id.tvSimDetails));
        assertArrayEquals(new String[]{"Longitude", "13.25"}, Screens.row(list, 1, R.id.tvSimData, R.id.tvSimDetails));

        // This second fix reaches the listener registered with requestLocationUpdates once the
        // main looper idles. showlocation then replaces both rows, giving "48.125" and "11.5" from
        // String.valueOf.
        locations.simulateLocation(fix(48.125, 11.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"Latitude", "48.125"}, Screens.row(list, 0, R.id.tvSimData, R.id.tvSimDetails));
        assertArrayEquals(new String[]{"Longitude", "11.5"}, Screens.row(list, 1, R.id.tvSimData, R.id.tvSimDetails));
    }

    @Test
    public void providerOffOffersSettingsAndTheReturnOpensTheScreenOnce() throws Exception {
        Screens.grant(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
        locations.setProviderEnabled(NETWORK_PROVIDER, false);
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        HomeScreenActivity home = controller.get();
        // With the provider off, the tap starts nothing and a dialog appears instead, so null is
        // expected here.
        assertNull(Screens.tap(home, R.id.btnlocationinfo));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button sends the user to the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        locations.setProviderEnabled(NETWORK_PROVIDER, true);
        // Pausing and resuming the home screen plays the return from settings. With the provider
        // now on, this resume starts LocationActivity.
        controller.pause().resume();
        LocationActivity screen = Screens.open(shadowOf(home).getNextStartedActivity(), LocationActivity.class);
        // A second return must not start the screen again, which is the "once" in the test name.
        controller.pause().resume();
        assertNull(shadowOf(home).getNextStartedActivity());
        // No fix has arrived yet.
        assertArrayEquals(new String[]{"Latitude", "Unavailable"}, Screens.row(screen.findViewById(R.id.rvLocationInfo),
                0, R.id.tvSimData, R.id.tvSimDetails));
    }

    @Test
    public void locationButtonWithoutPermissionsAsksAndOpensNothing() {
        HomeScreenActivity home = Screens.home();
        assertNull(Screens.tap(home, R.id.btnlocationinfo));
        // Storage is asked for first. Granting it leads to a request for fine location, and
        // granting that leads to no further request. Even then no screen is started.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, Screens.answer(home, PackageManager.PERMISSION_GRANTED));
        assertNull(Screens.answer(home, PackageManager.PERMISSION_GRANTED));
        assertNull(Screens.started(home));
    }

    /**
     * Each fix carries a wall-clock time and an elapsed-realtime time, so it is a complete and
     * current Location.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
