/*
 * Connects HomeScreenActivity's view fields to views in its layout. bind looks up each view by id,
 * casts it to the field's type and stores it on the target. For the three buttons and the
 * privacy-policy image, it also installs a click listener that forwards to the activity's single
 * onClick method. unbind clears every field that bind set, so the two calls are expected in
 * bind-then-unbind order.
 */
package com.torteren.sim.locationinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torteren.sim.locationinfo.R;

public class HomeScreenActivity$$ViewBinder<T extends HomeScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field and method when the id is
        // missing from the layout, so every bound view must exist.
        view = finder.findRequiredView(source, R.id.btnsiminfo, "field 'btnsiminfo' and method 'onClick'");
        target.btnsiminfo = finder.castView(view, R.id.btnsiminfo, "field 'btnsiminfo'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btnphoneinfo, "field 'btnphoneinfo' and method 'onClick'");
        target.btnphoneinfo = finder.castView(view, R.id.btnphoneinfo, "field 'btnphoneinfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btnlocationinfo, "field 'btnlocationinfo' and method 'onClick'");
        target.btnlocationinfo = finder.castView(view, R.id.btnlocationinfo, "field 'btnlocationinfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The content layout and the toolbar are only stored; no listener is attached to either.
        view = finder.findRequiredView(source, R.id.content_home_screen, "field 'contentHomeScreen'");
        target.contentHomeScreen = finder.castView(view, R.id.content_home_screen, "field 'contentHomeScreen'");
        view = finder.findRequiredView(source, R.id.ivPrivacyPolicy, "field 'ivPrivacyPolicy' and method 'onClick'");
        target.ivPrivacyPolicy = finder.castView(view, R.id.ivPrivacyPolicy, "field 'ivPrivacyPolicy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views.
        target.btnsiminfo = null;
        target.btnphoneinfo = null;
        target.btnlocationinfo = null;
        target.contentHomeScreen = null;
        target.ivPrivacyPolicy = null;
        target.toolbar = null;
    }
}
