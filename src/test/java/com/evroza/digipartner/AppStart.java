/*
 * Starts the app the way the launcher would and saves what ends up on screen. It builds the launch
 * activity, runs the main looper so the splash screen can start the next activity, then builds
 * that activity from the captured intent. It prints that activity's class name and the texts under
 * its decor view, draws the decor view into a bitmap and writes it out as a PNG.
 */
package com.evroza.digipartner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (not part of the test suite): runs the launcher activity, lets the
 * splash delay pass, prints the screen in front and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The package manager supplies the launch intent, so the activity receives the same action
        // and categories as a start from the home screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                Robo.context().getPackageManager().getLaunchIntentForPackage(Robo.context().getPackageName())).setup().get();
        // Advancing the looper clock by 2 seconds runs the splash screen's delayed work, so its
        // next activity has been requested before `nextStarted` reads it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = Robo.nextStarted(splash);
        // The class comes from the intent's component name; `asSubclass` fails with
        // `ClassCastException` if that class is not an `Activity`.
        Activity front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = front.getWindow().getDecorView();
        System.out.println("In front: " + front.getClass().getSimpleName());
        System.out.println("Texts: " + Robo.texts(root));
        // `createBitmap` throws if either size is zero, so the decor view must have been laid out
        // by the second idle.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the `target` folder must already
        // exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
