/*
 * Drives SimInfoActivity from the home screen's SIM button and checks its rows against values
 * placed in the telephony and connectivity shadows. Values read at creation are checked first.
 * Service state and signal strength are pushed afterwards and must reach the list through the
 * screen's phone-state listening, but must stop reaching it once the screen is destroyed. The last
 * test walks the permission requests that the button makes one at a time. Rows are read by index,
 * so these tests fix the row order.
 */
package com.torteren.sim.locationinfo.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.torteren.sim.locationinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimInfoActivityTest {
    @Test
    public void simButtonShowsTelephonyAndNetworkRowsThatFollowPhoneState() throws Exception {
        // All three permissions are granted up front, so the tap opens the screen instead of
        // asking.
        Screens.grant(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        Context app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setNetworkOperatorName("Carrier");
        telephony.setDeviceId("356938035643809");
        telephony.setSimOperator("26201");
        telephony.setSimSerialNumber("8949");
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        telephony.setSimCountryIso("de");
        // A connected mobile network with roaming on and the extra info "internet" gives the
        // "Roaming" row and the "Connected:internet" state row.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        network.setRoaming(true);
        shadowOf(network).setExtraInfo("internet");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);

        SimInfoActivity sim = Screens.open(Screens.tap(Screens.home(), R.id.btnsiminfo), SimInfoActivity.class);
        RecyclerView list = sim.findViewById(R.id.rvSimInfo);
        // Index 7, the service status row, is left null here. It is compared only after service
        // state has been pushed further down.
        String[][] rows = {{"Network", "Carrier"}, {"Roaming", "Roaming"}, {"Mobile Network State", "Connected:internet"},
                {"IMEI", "356938035643809"}, {"Sim Operator Code", "26201"}, {"Sim Serial No", "8949"},
                {"Sim State", "Sim Absent"}, null, {"Country ISO", "de"}};
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                assertArrayEquals(rows[i], Screens.row(list, i, R.id.tvSimData, R.id.tvSimDetails));
            }
        }

        ServiceState service = new ServiceState();
        service.setState(ServiceState.STATE_IN_SERVICE);
        telephony.setServiceState(service);
        // Only the GSM part carries a reading, an RSSI of -73 with a bit error rate of 0;
        // Integer.MAX_VALUE marks the timing advance as unavailable. The row shows this as
        // "-73dbm".
        telephony.setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-73, 0, Integer.MAX_VALUE),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
        // Idling delivers the pushed service state and signal strength on the main looper. Row 7
        // then reads "Voice:In" and row 9 the signal.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"Service Status", "Voice:In"}, Screens.row(list, 7, R.id.tvSimData, R.id.tvSimDetails));
        assertArrayEquals(new String[]{"Signal Strength", "-73dbm"}, Screens.row(list, 9, R.id.tvSimData, R.id.tvSimDetails));
    }

    @Test
    public void readySimShowsAsReadyAndADestroyedScreenTakesNoMorePhoneState() {
        Screens.grant(READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        ActivityController<SimInfoActivity> screen = Robolectric.buildActivity(SimInfoActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rvSimInfo);
        // SIM_STATE_READY shows as "Sim Ready" at index 6, the same row that read "Sim Absent" in
        // the first test.
        assertArrayEquals(new String[]{"Sim State", "Sim Ready"}, Screens.row(list, 6, R.id.tvSimData, R.id.tvSimDetails));

        // Once the screen is destroyed its listening must have stopped. The in-service state
        // pushed next leaves row 7 empty rather than "Voice:In".
        screen.pause().stop().destroy();
        ServiceState service = new ServiceState();
        service.setState(ServiceState.STATE_IN_SERVICE);
        telephony.setServiceState(service);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"Service Status", ""}, Screens.row(list, 7, R.id.tvSimData, R.id.tvSimDetails));
    }

    @Test
    public void simButtonWithoutPermissionsAsksForEachInTurn() {
        HomeScreenActivity home = Screens.home();
        // Without permissions the tap starts nothing and asks for phone state first.
        assertNull(Screens.tap(home, R.id.btnsiminfo));
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Denying phone state still moves on to the next request, storage. Granting storage moves
        // on to fine location. After the last answer nothing more is asked and nothing is started.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, Screens.answer(home, PackageManager.PERMISSION_DENIED));
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, Screens.answer(home, PackageManager.PERMISSION_GRANTED));
        assertNull(Screens.answer(home, PackageManager.PERMISSION_GRANTED));
        assertNull(Screens.started(home));
    }
}
