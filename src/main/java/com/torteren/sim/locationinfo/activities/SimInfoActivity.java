/*
 * Shows a fixed ten-row table of SIM and network facts read from the telephony and connectivity
 * services. onCreate builds the list and adapter, then data() reads the one-shot values into
 * string fields and registers a phone-state listener. simdatalist() then copies those fields into
 * rows in a fixed order. Later service-state and signal-strength callbacks replace rows 7 and 9 in
 * the shared list and tell the adapter to redraw, and onDestroy unregisters the listener.
 */
package com.torteren.sim.locationinfo.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;

import com.torteren.sim.locationinfo.R;
import com.torteren.sim.locationinfo.adapter.SimAdapter;
import com.torteren.sim.locationinfo.modelclass.SimInfo;

import java.util.ArrayList;

public class SimInfoActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SimAdapter adapter;
    ConnectivityManager cm;
    TelephonyManager tm;
    public String network="";
    public String roaming="";
    public String mobilenetworkstate="";
    public String IMEI="";
    public String simoperatorcode="";
    public String simserialno="";
    public String simstate="";
    public String countryiso="";
    /**
     * Unlike the fields above, these two start null and are filled only by the listener, so their
     * rows show no value until the first callback arrives.
     */
    public String servicestate;
    public String signalstrength;
    public ArrayList<SimInfo> lstSimData;
    public int signalStrengthValue;
    private PhoneStateListener mPhoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_info);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colortoolbar));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_menu));

        setSupportActionBar(toolbar);
        tm=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // initialize() must run before data(), because the callbacks registered in data() write to
        // lstSimData and adapter.
        initialize();
        data();
        // Must run after data(), because it reads the string fields that data() fills. The row
        // order it builds also fixes the indexes the callbacks overwrite.
        simdatalist();
    }
    private void initialize() {
        recyclerView = findViewById(R.id.rvSimInfo);
        lstSimData = new ArrayList<>();
        adapter = new SimAdapter(lstSimData, this);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Appends ten rows, so calling it twice would duplicate them. The listener relies on "Service
     * Status" being index 7 and "Signal Strength" index 9, so inserting, removing or reordering
     * rows here must be matched in the two set() calls.
     */
    private void simdatalist() {
        lstSimData.add(new SimInfo("Network",network));
        lstSimData.add(new SimInfo("Roaming",roaming));
        lstSimData.add(new SimInfo("Mobile Network State",mobilenetworkstate));
        lstSimData.add(new SimInfo("IMEI",IMEI));
        lstSimData.add(new SimInfo("Sim Operator Code",simoperatorcode));
        lstSimData.add(new SimInfo("Sim Serial No",simserialno));
        lstSimData.add(new SimInfo("Sim State",simstate));
        lstSimData.add(new SimInfo("Service Status",servicestate));
        lstSimData.add(new SimInfo("Country ISO",countryiso));
        lstSimData.add(new SimInfo("Signal Strength",signalstrength));
    }

    private void data() {
        tm=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        cm= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        mPhoneStateListener = new PhoneStateListener() {
            public void onSignalStrengthChanged(int asu) {
            }

            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                // The switch has no default, so STATE_POWER_OFF and any other value leave
                // servicestate as it was. The row then keeps the previous label, or null if none
                // was ever set.
                switch (serviceState.getState()) {
                    case ServiceState.STATE_IN_SERVICE:
                        Log.d("Voice", String.valueOf(ServiceState.STATE_IN_SERVICE));
                        servicestate="Voice:In";
                        break;
                    case ServiceState.STATE_EMERGENCY_ONLY:
                        servicestate="Emergency Only";
                        break;
                    case ServiceState.STATE_OUT_OF_SERVICE:
                        Log.i("Voice", String.valueOf(ServiceState.STATE_OUT_OF_SERVICE));
                        servicestate="Voice:Not In";
                        break;
                    case ServiceState.STATE_POWER_OFF:
                        break;
                }
                SimInfo simInfo=new SimInfo();
                simInfo.setTvsimdata("Service Status");
                simInfo.setTvsimdetails(servicestate);
                // Replaces the row rather than editing it, so index 7 must already exist. The
                // adapter holds this same list, so notifyDataSetChanged makes the new text
                // visible.
                lstSimData.set(7,simInfo);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // GSM readings are converted from the signal level to dBm as level*2-113; for
                // example, 20 gives 40-113 = -73, shown as "-73dbm". A level of 99 skips the
                // conversion and is displayed as 99. Non-GSM readings use the CDMA dBm value as
                // is.
                if (signalStrength.isGsm()) {
                    if (signalStrength.getGsmSignalStrength() != 99)
                        signalStrengthValue = signalStrength.getGsmSignalStrength() * 2 - 113;
                    else
                        signalStrengthValue = signalStrength.getGsmSignalStrength();
                } else {
                    signalStrengthValue = signalStrength.getCdmaDbm();
                }
                Log.d("msg",String.valueOf(signalStrengthValue));
                signalstrength=String.valueOf(signalStrengthValue);
                SimInfo simInfo1=new SimInfo();
                simInfo1.setTvsimdata("Signal Strength");
                simInfo1.setTvsimdetails(signalstrength+"dbm");
                // Position 9 must be the "Signal Strength" row built by simdatalist(), by the same
                // index rule as the service row.
                lstSimData.set(9,simInfo1);
                adapter.notifyDataSetChanged();
            }
        };
        // OR-ing the two flags subscribes to both callbacks with one listen call.
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);

        // isNetworkAvailable() is checked first because getActiveNetworkInfo() returns null when
        // there is no active network. Both "no network" and a non-roaming network give "Not
        // roaming".
        if (isNetworkAvailable()){
            if (cm.getActiveNetworkInfo().isRoaming()){
                roaming="Roaming";
            }else {
                roaming="Not roaming";
            }

        }else {
            roaming="Not roaming";
        }


        if(isNetworkAvailable()){
            // getExtraInfo() may return null, which string concatenation renders as
            // "Connected:null".
            mobilenetworkstate="Connected:"+cm.getActiveNetworkInfo().getExtraInfo();
        }else {
            mobilenetworkstate="Not connected";
        }


        // Only an empty operator name becomes "UnAvailable". A null return would pass through
        // String.valueOf as the text "null".
        network=String.valueOf(tm.getNetworkOperatorName());
        if(network.equals("")){
            network="UnAvailable";
        }
        // String.valueOf turns a null device id into the text "null"; the two checks below assign
        // this same text again.
        IMEI=String.valueOf(tm.getDeviceId());
        if (tm.getDeviceId()==tm.getDeviceId(0)){
            IMEI=String.valueOf(tm.getDeviceId());
        }
        if (tm.getDeviceId()==tm.getDeviceId(1)){
            IMEI=String.valueOf(tm.getDeviceId());
        }
        countryiso=String.valueOf(tm.getSimCountryIso());
        if (countryiso.equals("")){
            countryiso="UnAvailable";
        }

        // String.valueOf turns a null serial into the text "null", which is why this check
        // compares against "null" rather than "".
        simserialno=String.valueOf(tm.getSimSerialNumber());
        if (simserialno.equals("null")){
            simserialno="UnAvailable";
        }
        // simstate() returns "" for any unlisted state, so those show as "UnAvailable".
        simstate=simstate();
        if(simstate.equals("")){
            simstate="UnAvailable";
        }
        // An empty operator code is replaced by the placeholder text below, spelled as it stands.
        simoperatorcode=String.valueOf(tm.getSimOperator());
        if (simoperatorcode.equals("")){
            simoperatorcode="UnAvailbale";
        }
    }

    /**
     * Maps getSimState() to a label. Unmatched codes give an empty string.
     */
    public String simstate(){

        String SIM_STATE="";

                int simstate = tm.getSimState();

                switch (simstate) {
                    case (TelephonyManager.SIM_STATE_ABSENT):
                        SIM_STATE ="Sim Absent";
                        break;
                    case (TelephonyManager.SIM_STATE_NETWORK_LOCKED):
                        SIM_STATE ="Sim Networke Locked";
                        break;
                    case (TelephonyManager.SIM_STATE_PIN_REQUIRED):
                        SIM_STATE ="Sim Pin Required";
                        break;
                    case (TelephonyManager.SIM_STATE_PUK_REQUIRED):
                        SIM_STATE ="SIM_STATE_PUK_REQUIRED";
                        break;
                    case (TelephonyManager.SIM_STATE_READY):
                        SIM_STATE ="Sim Ready";
                        break;
                    case (TelephonyManager.SIM_STATE_UNKNOWN):
                        SIM_STATE ="UnKnown";
                        break;
                    default:
                        break;
        }

        return SIM_STATE;
    }
    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * NetworkInfo means there is no active network and gives false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // Stops both callbacks, which would otherwise keep this screen alive after it closes.
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is passed to the base class; none is handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ending the activity leads to onDestroy, which removes the phone-state listener.
        finish();
    }
}
