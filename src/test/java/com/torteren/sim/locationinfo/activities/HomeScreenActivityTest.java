/*
 * Checks two home-screen behaviours. The ad view is visible only while the connectivity manager
 * reports an active network. Back must be pressed twice within a short window to finish the
 * screen. Robolectric shadows change the network state and advance the main looper's clock.
 */
package com.torteren.sim.locationinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.torteren.sim.locationinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    @Test
    public void launcherOpensHomeScreenWithAdOnlyWhenNetworkIsActive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeScreenActivity home = Screens.open(launch, HomeScreenActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_view).getVisibility());

        // Clearing the active network only affects screens created afterwards, so a fresh home
        // screen is built to see the ad gone.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Screens.home().findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        HomeScreenActivity home = Screens.home();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Idling 2001 ms lets the first press's window run out, so the next press starts a new
        // pair instead of finishing. The third press falls inside that new window and finishes the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
