/*
 * Runs the launcher activity inside Robolectric from a plain main method. JUnitCore executes the
 * single test, which builds PF_SelectFrames and prints its title, frame count, laid-out cells and
 * window size. It then saves a PNG snapshot through EditorFlow.snapshot.
 */
package com.ralneno.villagepotoframs.saifuzdar;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * "Start the app" from a command: main() hands this class to JUnit, whose Robolectric runner builds
 * the sandbox and opens the launcher, PF_SelectFrames. It prints what the screen holds and writes
 * a picture of it to target/launcher.png. The name keeps surefire from running it as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws IOException {
        try (ActivityController<PF_SelectFrames> c = Robolectric.buildActivity(PF_SelectFrames.class)) {
            // setup drives the activity through create, start, resume and visible, so the grid has
            // been laid out before it is read.
            PF_SelectFrames a = c.setup().get();
            GridView frames = a.findViewById(R.id.frames);
            View screen = a.getWindow().getDecorView();
            System.out.println("APP STARTED: " + a.getClass().getName() + " title='" + a.getTitle()
                    + "' frames=" + frames.getAdapter().getCount() + " shown=" + frames.getChildCount()
                    + " screen=" + screen.getWidth() + "x" + screen.getHeight());
            Bitmap shot = EditorFlow.snapshot(screen);
            // The path is relative to the working directory, and the target folder must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/launcher.png");
        }
    }

    public static void main(String[] args) {
        // Failures are collected in the Result rather than thrown, so main reports them itself.
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.out.println(r.wasSuccessful() ? "launcher OK" : "launcher FAILED");
        // The exit status is 0 on success and 1 on failure, so scripts can check it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
