/*
 * Launches the activity that the package manager names as the app's launch entry, takes it through
 * Robolectric's setup, then reports on the window it shows. The decor view is walked depth first
 * to print every visible text, and the same view is drawn onto a canvas and saved as a PNG. The
 * native graphics mode puts a real renderer behind the canvas draw.
 */
package com.torteren.sim.locationinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher does: `mvn -B test -Dtest=LaunchApp`. It prints the texts on the
 * screen and writes a picture of the window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The screen is resolved by class name from the intent's component, so the run follows
        // whatever the manifest declares as the launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and becoming visible, so the
        // decor view is laid out and has a size before it is measured below.
        View window = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
        System.out.println("Started " + launcher.getName());
        printTexts(window);
        // The bitmap takes its width and height from the laid-out decor view. ARGB_8888 keeps four
        // bytes for each pixel.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The stream is closed by try-with-resources, even if compression throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/launch.png");
    }

    /**
     * A view's own text prints before its children's texts. isShown drops views that are hidden
     * themselves or sit under a hidden ancestor.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
