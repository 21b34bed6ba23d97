package com.torteren.sim.locationinfo.activities;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torteren.sim.locationinfo.R;
import com.torteren.sim.locationinfo.adapter.SimAdapter;
import com.torteren.sim.locationinfo.modelclass.SimInfo;

import java.util.ArrayList;

/**
 * Shows the latitude and longitude from the network provider, which HomeScreenActivity checked
 * before opening this screen. The rows fill from the last known fix and from each new one.
 */
public class LocationActivity extends BaseActivity {
    private SimAdapter adapter;
    public ArrayList<SimInfo> lstLocationData;
    LocationManager lm;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            showlocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setUpToolbar();

        RecyclerView recyclerView = findViewById(R.id.rvLocationInfo);
        lstLocationData = new ArrayList<>();
        adapter = new SimAdapter(lstLocationData, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        // The home screen opens this screen only with the location permissions granted.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        showlocation(lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
    }

    /**
     * Rebuilds the two rows; without a fix each value reads "Unavailable".
     */
    private void showlocation(Location location) {
        lstLocationData.clear();
        lstLocationData.add(new SimInfo("Latitude", location == null ? "Unavailable" : String.valueOf(location.getLatitude())));
        lstLocationData.add(new SimInfo("Longitude", location == null ? "Unavailable" : String.valueOf(location.getLongitude())));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        lm.removeUpdates(locationListener);
        super.onDestroy();
    }
}
