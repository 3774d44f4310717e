/*
 * Host stand-in: Robolectric plays the Android device that runs the app. This class does the
 * device's part (external storage mounted, the launcher activity taken from the manifest, started
 * activities brought up and finished ones taken down, results handed back) for the start command
 * and the tests, and starts the server replacement at the webUrl setting.
 *
 * Start: mvn -q test -Dtest=RobolectricHost  (prints what each screen shows)
 */
package device;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.JijinServer;
import win.moye.jijin.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RobolectricHost {
    private static JijinServer server;
    private static String serverArgs;

    /** Whether each screen is printed as it comes up. */
    private static boolean showScreens;
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private static final Deque<Integer> requestCodes = new ArrayDeque<>();

    /** The server replacement on webUrl's port, serving this update information. */
    public static JijinServer server(String version, String isVideo, File apk) throws IOException {
        String args = version + " " + isVideo + " " + apk;
        if (server == null || !args.equals(serverArgs)) {
            if (server != null) {
                server.stop();
            }
            server = new JijinServer(URI.create(System.getProperty("webUrl")).getPort(), version,
                    isVideo, apk, "修正了若干题目的解析。");
            serverArgs = args;
        }
        return server;
    }

    /** A device with storage mounted, on which the user taps the app's launcher icon. */
    public static Activity launch() {
        screens.clear();
        requestCodes.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        push(launcher, -1);
        return settle();
    }

    /**
     * What the device does between two taps: runs the main thread's queue, brings up what was
     * started, takes down what finished (handing its result back) and resumes the screen below.
     * Returns the screen on top, or null when the app has closed.
     */
    public static Activity settle() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = screens.isEmpty() ? null : screens.peek().get();
            ShadowActivity.IntentForResult next = top == null ? null
                    : shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                if (top.isFinishing()) {
                    pop();
                } else {
                    screens.peek().pause().stop();
                }
                push(next.intent, next.requestCode);
            } else if (top != null && top.isFinishing()) {
                pop();
                if (!screens.isEmpty()) {
                    show(screens.peek().restart().resume().get());
                }
            } else {
                return top;
            }
        }
    }

    /** Settles until the condition holds, letting the app's other threads work; at most 10 s. */
    public static Activity settleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Activity top = settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + describe(top));
            }
            Thread.sleep(20);
            top = settle();
        }
        return top;
    }

    /** A tap on the view of this id on the top screen, and what follows. */
    public static Activity tap(int id) {
        screens.peek().get().findViewById(id).performClick();
        return settle();
    }

    private static void push(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            requestCodes.push(requestCode);
            screens.push(Robolectric.buildActivity(screen, intent).setup());
            show(screens.peek().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pop() {
        ActivityController<? extends Activity> done = screens.pop();
        int requestCode = requestCodes.pop();
        done.pause().stop().destroy();
        if (requestCode >= 0 && !screens.isEmpty()) {
            ShadowActivity finished = shadowOf(done.get());
            shadowOf(screens.peek().get()).callOnActivityResult(requestCode,
                    finished.getResultCode(), finished.getResultIntent());
        }
    }

    private static void show(Activity screen) {
        if (showScreens) {
            System.out.println(describe(screen));
        }
    }

    /** The screen's name and the texts that it shows. */
    public static String describe(Activity screen) {
        if (screen == null) {
            return "(the app has closed)";
        }
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return screen.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws Exception {
        server("1.0", "video", null);
        showScreens = true;
        System.out.println("== launcher");
        launch();
        System.out.println("== choose 一建");
        tap(R.id.yijian_button);
        System.out.println("== 同意");
        tap(R.id.agree_button);
        Activity screen = settleUntil(() -> screens.peek().get()
                .findViewById(R.id.search_layout).getVisibility() == View.VISIBLE);
        System.out.println("== the server's update information arrived");
        System.out.println(describe(screen));
    }
}
