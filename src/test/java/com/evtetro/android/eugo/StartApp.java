/*
 * Runs the app's launch path as a program. main starts the backends, then hands the single show
 * method to JUnit, so the Robolectric runner named on the class builds the Android environment
 * with native graphics and a 411 by 891 dp xhdpi screen. show finds the launcher through the
 * package manager instead of naming a class, clicks through the consent dialog and follows the
 * activity that click starts. It then waits for the screen to fill before rendering it. The
 * process exit code reports whether show passed.
 */
package com.evtetro.android.eugo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: starts the backend stand-in, then the app from its launcher under
 * Robolectric, as Android would; agrees to the consent, prints the texts each screen shows and
 * writes a picture of the main screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    public static void main(String[] args) throws Exception {
        TestApp.startBackend();
        System.out.println("Backend stand-in at " + System.getProperty("evtetro.api.url"));
        // Request.method runs show alone through RobolectricTestRunner; calling show directly
        // would leave it without an Android environment or application.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "show"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the manifest's launcher activity; its class is loaded so
        // buildActivity can create it with that same intent, which is why the unchecked cast is
        // suppressed.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, during which the consent
        // dialog gets shown.
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launcher " + launcher.getSimpleName() + ": " + TestApp.texts(welcome.getWindow().getDecorView()));
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("Consent: " + TestApp.texts(consent.getWindow().getDecorView()));
        // Under Robolectric the click only records the activity it starts, so the next screen is
        // built by hand from the recorded intent.
        consent.findViewById(R.id.right_btn).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(main, next).setup().get();
        View screen = home.getWindow().getDecorView();
        // The main screen fills only after backend replies arrive, so waitFor pumps the main
        // looper until more than 12 texts show, or fails after 30 seconds.
        TestApp.waitFor(() -> TestApp.texts(screen).size() > 12);
        System.out.println(main.getSimpleName() + ": " + TestApp.texts(screen));

        // The bitmap takes the laid-out decor size; at xhdpi, 2 px per dp, 411 by 891 dp gives 822
        // by 1782 px.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
