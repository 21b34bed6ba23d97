/*
 * Shows a list of device facts in a RecyclerView. onCreate gathers values into string fields
 * (network addresses, build properties, uptime), then datalist turns them into thirteen rows in a
 * fixed order, and finally a battery receiver is registered. The two battery rows start with
 * whatever batterylevel and batterystatus hold at that point, and the receiver replaces them in
 * place at positions 0 and 1. The receiver unregisters itself after the first broadcast, so those
 * rows are not refreshed later.
 */
package com.torteren.sim.locationinfo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;

import com.torteren.sim.locationinfo.R;
import com.torteren.sim.locationinfo.activities.Utills.InetAddressUtils;
import com.torteren.sim.locationinfo.adapter.PhoneAdapter;
import com.torteren.sim.locationinfo.modelclass.PhoneInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneInfoActivity extends BaseActivity {


    private PhoneAdapter adapter;
    public ArrayList<PhoneInfo> lstphonedata;
    private RecyclerView recyclerView;
    public String modelnumber = "";
    public String AndroidVersion = "";
    public String Basebandversion = "";
    public String kernelversion = "";
    public String systemversion = "";
    public String buildnumber = "";
    private Context context;
    public String batterylevel = "";
    public String Ipadd = "";
    public String wifimac = "";
    public String serialnumber = "";
    public String uptime = "";
    public String companyname = "";
    /**
     * Static, so it keeps the last status across instances of this activity; that value is what
     * row 1 shows before the receiver runs.
     */
    public static String batterystatus = "";
    int level;
    int status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colortoolbar));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_menu));
        setSupportActionBar(toolbar);

        // Order matters. initialize creates the list and adapter, data and updateUptimes fill the
        // fields that datalist copies, and the receiver needs rows 0 and 1 to exist.
        initialize();

        data();

        updateUptimes();
        datalist();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state soon after registering instead of waiting for a change.
        registerReceiver(batteryinforeceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void initialize() {
        recyclerView = findViewById(R.id.rvPhoneInfo);
        lstphonedata = new ArrayList<>();
        adapter = new PhoneAdapter(lstphonedata, PhoneInfoActivity.this) {};
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    // Reads the battery broadcast once, then fills the first two rows
    private BroadcastReceiver batteryinforeceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering here means only this one reading is ever shown.
            context.unregisterReceiver(this);

            // A missing extra gives -1, which shows as "-1%".
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                batterylevel = String.valueOf(level) + "%";
                PhoneInfo phonebatterylevel = new PhoneInfo();
                phonebatterylevel.setTvphonedata("Battery Level");
                phonebatterylevel.setTvphonedetails(batterylevel);
                // set replaces an existing row, so datalist must already have run; on an empty
                // list this call throws IndexOutOfBoundsException.
                lstphonedata.set(0, phonebatterylevel);
                adapter.notifyDataSetChanged();

            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean overUsb = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB;

            // Charging by any means other than USB gives "charging", while charging over USB falls
            // through to the fifth branch. Discharging and a missing extra (-1) land in the final
            // else.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING && !overUsb) {
                batterystatus = "charging";
                Log.d("Batterystatus", batterystatus);
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                batterystatus = "Full charge";
                Log.d("Batterystatus", batterystatus);
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                batterystatus = "Not charging";
                Log.d("batterystatus", batterystatus);
            } else if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                batterystatus = "Unknown";
                Log.d("Batterystatus", batterystatus);
            } else if (status == BatteryManager.BATTERY_STATUS_CHARGING && overUsb) {
                batterystatus = "Chargig over USB";
                Log.d("Batterystatus", batterystatus);
            } else {
                batterystatus =  "Not charging";

            }
            PhoneInfo phoneInfo = new PhoneInfo();
            phoneInfo.setTvphonedata("Batterystatus");
            phoneInfo.setTvphonedetails(batterystatus);
            lstphonedata.set(1, phoneInfo);
            adapter.notifyDataSetChanged();

        }
    };
    private void data() {
        // Called with true, so only an IPv4 address is returned; an empty result is shown as
        // "Unavailable".
        Ipadd = getDeviceIPAddress(true);
        if (Ipadd.equals("")) {
            Ipadd = "Unavailable";
        }
        wifimac = getMacAddr();
        serialnumber = String.valueOf(Build.SERIAL);
        modelnumber = String.valueOf(Build.MODEL);
        AndroidVersion = String.valueOf(Build.VERSION.RELEASE);
        Basebandversion = String.valueOf(Build.getRadioVersion());
        kernelversion = System.getProperty("os.version");
        systemversion = String.valueOf(Build.PRODUCT);
        buildnumber = String.valueOf(Build.ID);
        companyname = Build.MANUFACTURER;
    }
    /**
     * Reads only the interface named wlan0. A wlan0 with no hardware address gives an empty
     * string. When no wlan0 exists or enumeration throws, the fixed fallback at the end is
     * returned.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a byte as two unsigned hex digits, so {0x1A, 0xAB} builds
                    // "1A:AB:", and the trailing colon is then removed to give "1A:AB".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }
    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first
     * non-loopback address of the requested family. If none matches or enumeration throws, it
     * returns "".
     */
    public static String getDeviceIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                List<InetAddress> inetAddresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String getsdeviceip = inetAddress.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(getsdeviceip);
                        if (useIPv4) {
                            if (isIPv4)
                                return getsdeviceip;
                        } else {
                            if (!isIPv4) {
                                // strip the IPv6 zone suffix
                                int delim = getsdeviceip.indexOf('%');
                                return delim < 0 ? getsdeviceip : getsdeviceip.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private void updateUptimes() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep.
        long millis = SystemClock.elapsedRealtime();

        // Each part subtracts the larger units already counted. For 3,725,000 ms that gives 1
        // hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so "01:02:05". Hours do not wrap
        // at 24: 90,000,000 ms gives "25:00:00".
        uptime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) -
        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        Log.d("uptime",uptime);

       }

    private void datalist() {

        // The receiver overwrites list positions 0 and 1, so the two battery rows must stay first.
        lstphonedata.add(new PhoneInfo(0,"Battery Level", batterylevel));
        lstphonedata.add(new PhoneInfo(1,"Battery status", batterystatus));
        lstphonedata.add(new PhoneInfo(2,"Model Number", modelnumber));
        lstphonedata.add(new PhoneInfo(3,"Manufacturer", companyname));
        lstphonedata.add(new PhoneInfo(4,"Android Version", AndroidVersion));
        lstphonedata.add(new PhoneInfo(5,"Baseband Version", Basebandversion));
        lstphonedata.add(new PhoneInfo(6,"Kernel Version", kernelversion));
        lstphonedata.add(new PhoneInfo(7,"System Version", systemversion));
        lstphonedata.add(new PhoneInfo(8,"IP Address", Ipadd));
        lstphonedata.add(new PhoneInfo(9,"Wi-Fi MAC address", wifimac));
        lstphonedata.add(new PhoneInfo(10,"Serial Number", serialnumber));
        lstphonedata.add(new PhoneInfo(11,"Build Number", buildnumber));
        lstphonedata.add(new PhoneInfo(12,"Uptime", uptime));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

}
