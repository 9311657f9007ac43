package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs the app the way a launcher does, on Robolectric as the host.
 * {@code mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false}
 * (add {@code -Drun.args=-Dadconfig.base_url=http://127.0.0.1:8080/api/} with the ad config server
 * of stubs/adconfig running). It starts the manifest's MAIN/LAUNCHER activity under the app's own
 * Application, lets the main looper run, follows every activity a screen starts, prints each screen
 * with its visible texts, and writes a screenshot of the last one to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /** Real time a screen is given to move on by itself (the network is real, the clock is not). */
    private static final long WAIT_MS = 20_000;

    @Test
    public void launch() throws Exception {
        // What a device's runtime reports; Retrofit and OkHttp read it to answer on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        Application app = RuntimeEnvironment.getApplication();
        // The host's part at process start: the manifest's startup provider (ProcessLifecycleOwner).
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                app.getPackageName() + ".androidx-startup");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = start(intent);
        while (true) {
            Intent next = waitForNextStart(screen.get());
            if (next == null) {
                break;
            }
            screen.pause();
            ActivityController<? extends Activity> started = start(next);
            screen.stop();
            if (screen.get().isFinishing()) {
                screen.destroy();
            }
            screen = started;
        }
        System.out.println("waits for the user on " + screen.get().getClass().getSimpleName());
        screenshot(screen.get());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("== " + type.getSimpleName());
        printTexts(controller.get().getWindow().getDecorView());
        return controller;
    }

    /** Lets the looper run (in 100 ms steps of its clock) until the screen starts another one. */
    private static Intent waitForNextStart(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (next != null) {
                System.out.println("   started outside the app: " + next);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
