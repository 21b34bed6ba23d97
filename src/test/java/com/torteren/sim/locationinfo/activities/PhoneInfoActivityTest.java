/*
 * Opens PhoneInfoActivity from the home screen's phone button and checks its rows, read through
 * Screens.row with the phone list's view ids. The battery rows come from a sticky
 * ACTION_BATTERY_CHANGED broadcast sent before the screen exists. A second test pins down which
 * strings InetAddressUtils accepts as IPv4.
 */
package com.torteren.sim.locationinfo.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.torteren.sim.locationinfo.R;
import com.torteren.sim.locationinfo.activities.Utills.InetAddressUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {
    @Test
    public void phoneButtonShowsThirteenRowsWithTheBattery() throws Exception {
        // Because the broadcast is sticky, a receiver registered later still gets this intent at
        // once. Level 57 shows as "57%" and BATTERY_STATUS_FULL shows as "Full charge".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));

        PhoneInfoActivity phone = Screens.open(Screens.tap(Screens.home(), R.id.btnphoneinfo), PhoneInfoActivity.class);
        // Idling runs whatever the screen posted to the main looper before the list is counted and
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = phone.findViewById(R.id.rvPhoneInfo);
        assertEquals(13, list.getAdapter().getItemCount());
        assertArrayEquals(new String[]{"Battery Level", "57%"}, Screens.row(list, 0, R.id.tvPhoneData, R.id.tvPhoneDetails));
        assertArrayEquals(new String[]{"Batterystatus", "Full charge"}, Screens.row(list, 1, R.id.tvPhoneData, R.id.tvPhoneDetails));
        assertArrayEquals(new String[]{"Model Number", Build.MODEL}, Screens.row(list, 2, R.id.tvPhoneData, R.id.tvPhoneDetails));
        // Index 12 is the last of the thirteen rows counted above, and only its label is compared.
        assertEquals("Uptime", Screens.row(list, 12, R.id.tvPhoneData, R.id.tvPhoneDetails)[0]);
    }

    @Test
    public void ipAddressRowTakesOnlyDottedQuadsOfBytes() {
        // Each part is matched by the octet pattern: 255 takes the 25[0-5] branch and 0 takes
        // [1-9]?\d.
        assertTrue(InetAddressUtils.isIPv4Address("192.168.0.255"));
        assertTrue(InetAddressUtils.isIPv4Address("0.0.0.0"));
        // 256 fits no branch of the octet pattern, since 25[0-5] stops at 255.
        assertFalse(InetAddressUtils.isIPv4Address("256.1.1.1"));
        // matches() must cover the whole string, so three parts fall short and five parts leave
        // text over.
        assertFalse(InetAddressUtils.isIPv4Address("1.2.3"));
        assertFalse(InetAddressUtils.isIPv4Address("1.2.3.4.5"));
        // An IPv6 link-local address with a zone has colons and no dotted quad, so it is rejected.
        assertFalse(InetAddressUtils.isIPv4Address("FE80::1%WLAN0"));
    }
}
