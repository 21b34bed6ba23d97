/*
 * Home screen with three buttons that lead to the SIM, phone and location screens, plus a
 * privacy-policy icon and a banner ad. Every tap arrives through onClick. The phone screen opens
 * at once, while the SIM and location paths first check several permissions. If one is missing, a
 * chain of single-permission requests starts, and onRequestPermissionsResult asks for the next
 * one; afterwards the user has to tap again. The location path also needs the network location
 * provider to be on, and the sentToLocationSettings flag lets onResume finish that path after a
 * trip to system settings. Back must be pressed twice within two seconds to leave.
 */
package com.torteren.sim.locationinfo.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torteren.sim.locationinfo.R;
import com.torteren.sim.locationinfo.custom.CustomButton;

public class HomeScreenActivity extends BaseActivity {


    /**
     * These fields are filled by the view binder during ButterKnife.bind in onCreate and stay null
     * before that call.
     */
    @Bind(R.id.btnsiminfo)

    CustomButton btnsiminfo;

    @Bind(R.id.btnphoneinfo)
    CustomButton btnphoneinfo;

    @Bind(R.id.btnlocationinfo)
    CustomButton btnlocationinfo;
    @Bind(R.id.content_home_screen)
    RelativeLayout contentHomeScreen;


    @Bind(R.id.ivPrivacyPolicy)
    ImageView ivPrivacyPolicy;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Set when the dialog sends the user to the system location settings. onResume reads it to
     * retry opening the location screen, and isLocationEnabled clears it once the provider is on.
     */
    boolean sentToLocationSettings = false;

    /**
     * Request codes for the single-permission requests. onRequestPermissionsResult tells the
     * answers apart only by these values, so they must stay distinct.
     */
    int coarseLocationPermissioncode = 21;
    int readphonestatecode = 23;
    int writeexternalstorage = 24;
    int Finelocationpermissioncode = 22;
    int readexternalstorage = 25;
    private AdView mAdView;
    /**
     * True for two seconds after a first back press; a second press inside that window finishes
     * the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private Handler handler;
    private Runnable runnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        ButterKnife.bind(this);


        // The ad is requested whether or not a network is up; the check below only decides whether
        // the view is shown.
        mAdView = findViewById(R.id.ad_view);

        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colortoolbar));
        }

        // A local lookup of the same toolbar view the binder stored in the field; it becomes the
        // action bar with a custom overflow icon.
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_menu));
        setSupportActionBar(toolbar);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the location dialog sent the user away. It re-checks the provider, and
        // isLocationEnabled opens LocationActivity if the provider is now on. If it is still off,
        // the flag stays set and the next resume checks again.
        if (sentToLocationSettings) {
            isLocationEnabled();
        }
    }




    @OnClick({R.id.ivPrivacyPolicy, R.id.btnsiminfo, R.id.btnphoneinfo, R.id.btnlocationinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPrivacyPolicy:
                Intent intent = new Intent(HomeScreenActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;

            case R.id.btnsiminfo:

                // All three permissions are needed. If any is missing, the chain asks for phone
                // state, then read storage, then fine location, and the SIM screen opens only on a
                // later tap.
                if (isReadphonestatepermissionallowed() && isstoragepermissionallowed()&& isfinelocationpermissionallowed()) {
                    siminfo();
                } else {
                    requestphonestatepermission();
                }
                break;

            case R.id.btnphoneinfo:

                phoneinfo();
                break;

            case R.id.btnlocationinfo:
                // If any check fails, the chain asks for write storage and then fine location; the
                // location screen opens only on a later tap.
                if (iscoarselocationpermissionallowed() && isfinelocationpermissionallowed() && isexternalstorageallowed()) {
                    locationinfo();

                } else {
                    requestexternalstoragepermission();
                }
                break;
        }
    }

    private void siminfo() {
        Intent intent = new Intent(HomeScreenActivity.this, SimInfoActivity.class);
       startActivity(intent);

    }

    private void phoneinfo() {
        Intent intent = new Intent(HomeScreenActivity.this, PhoneInfoActivity.class);
        startActivity(intent);
    }

    /**
     * When the provider is already on, isLocationEnabled itself starts LocationActivity, so
     * nothing more is needed here. Otherwise a dialog offers the location settings screen.
     */
    private void locationinfo() {
        if (!isLocationEnabled()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("network_not_enabled")
                    .setMessage("open Location settings")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The flag is set after settings is started, so that onResume runs the
                            // provider check again when the user comes back.
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            sentToLocationSettings = true;
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }



    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as
     * unavailable; a network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    // Opens LocationActivity when the network location provider is on
    private boolean isLocationEnabled() {
        boolean enabled = false;
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Cleared so that a later resume won't open LocationActivity again.
            sentToLocationSettings = false;
            Intent intent = new Intent(HomeScreenActivity.this, LocationActivity.class);
            startActivity(intent);
            enabled = true;
        }
        return enabled;
    }


    private boolean iscoarselocationpermissionallowed() {
        int result = ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isfinelocationpermissionallowed() {
        int result = ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    private boolean isReadphonestatepermissionallowed() {
        int result = ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isstoragepermissionallowed() {
        int result = ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    private boolean isexternalstorageallowed() {
        int result = ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * The answer arrives under writeexternalstorage, and onRequestPermissionsResult then asks for
     * fine location.
     */
    private void requestexternalstoragepermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, writeexternalstorage);

    }
    private void requeststoragepermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, readexternalstorage);

    }


    /**
     * First step of the SIM chain; whatever the answer, requeststoragepermission follows.
     */
    private void requestphonestatepermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {

        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, readphonestatecode);


    }


    private void requestcoarselocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, coarseLocationPermissioncode);

    }

    private void requestfinelocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Finelocationpermissioncode);

    }


    // Each answer chains on to the next permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == coarseLocationPermissioncode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
            requestcoarselocationPermission();
        }
        else if (requestCode == Finelocationpermissioncode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
        else if (requestCode == readphonestatecode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
            requeststoragepermission();
        }

        else if (requestCode == writeexternalstorage) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        requestfinelocationPermission();
        }
        else if (requestCode == readexternalstorage) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
            requestfinelocationPermission();
        }
        else {
            Toast.makeText(HomeScreenActivity.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms sets the flag and posts a reset for 2000 ms. A second press at
        // 1500 ms finishes the activity, while one at 2500 ms finds the flag cleared and starts
        // over.
        if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press back again to exit " , Toast.LENGTH_SHORT).show();
            runnable = new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;

                }
            };
            handler = new Handler();
            handler.postDelayed(runnable, 2000);
        }
    }
}
