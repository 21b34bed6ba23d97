package com.torteren.sim.locationinfo.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app as a user does: opens the home screen, taps and opens what a tap started.
 */
class Screens {
    static HomeScreenActivity home() {
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps a view on the home screen and returns what it started, as {@link #started} does. */
    static Intent tap(HomeScreenActivity home, int id) {
        home.findViewById(id).performClick();
        // Runs ButterKnife's posted reset, so that the next tap counts.
        shadowOf(Looper.getMainLooper()).idle();
        return started(home);
    }

    /** The next activity that the home screen started, passing over permission requests, or null. */
    static Intent started(HomeScreenActivity home) {
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /** Answers the last permission request and returns the request that follows, or null. */
    static String[] answer(HomeScreenActivity home, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // The path that the permission dialog's answer takes into the activity.
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        ShadowActivity.PermissionsRequest next = shadowOf(home).getLastRequestedPermission();
        return next == asked ? null : next.requestedPermissions;
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) throws ClassNotFoundException {
        Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return screen.cast(Robolectric.buildActivity(started, intent).setup().get());
    }

    /** The label and the value that a list's adapter shows in one row. */
    static String[] row(RecyclerView list, int position, int labelId, int valueId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return new String[]{text(holder, labelId), text(holder, valueId)};
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
