// Stands in for the device's activity manager under Robolectric, which starts no screen by itself:
// it opens the screens the app asks for in a device's order (pause the old, start the new, stop the
// old), hands a finished screen's result to the screen below it before that one resumes, closes
// finished screens, and sends the app to the background and back. Used by StartApp and the tests.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class Device {
    private static final long TIMEOUT_MS = 30_000;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();

    /** Taps the app's icon: opens the manifest's enabled MAIN/LAUNCHER activity (an alias opens its target). */
    public Activity launchApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        open(launcher.setClassName(info.packageName, info.targetActivity != null ? info.targetActivity : info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        return settle();
    }

    /** Runs the main looper and follows the app's screens until nothing changes; returns the top screen. */
    public Activity settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            ShadowActivity.IntentForResult next = screens.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && app.getPackageName().equals(next.intent.getComponent().getPackageName())) {
                open(next.intent, next.requestCode);
                changed = true;
            }
            changed |= closeFinished();
        }
        return top();
    }

    /** Settles until the condition holds, waiting for answers that come from other threads. */
    public Activity settleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out on " + (screens.isEmpty() ? "no screen" : top()));
            }
            Thread.sleep(20);
            settle();
        }
        return top();
    }

    public Activity top() {
        return screens.isEmpty() ? null : screens.peek().controller.get();
    }

    /** Presses and releases the back key on the top screen. */
    public Activity back() {
        Activity top = top();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** The home key: the top screen is paused and stopped, so the app is in the background. */
    public void home() {
        screens.peek().controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back from the recent-apps list: the top screen restarts and resumes. */
    public Activity returnToApp() {
        screens.peek().controller.restart().resume();
        return settle();
    }

    /** Closes every screen, top first. */
    public void closeAll() {
        while (!screens.isEmpty()) {
            Screen screen = screens.pop();
            if (!screen.controller.get().isDestroyed()) {
                screen.controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent, int requestCode) {
        Screen below = screens.peek();
        if (below != null) {
            below.controller.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null) {
            below.controller.stop();
        }
    }

    /** Finished screens go away; the top one first hands its result to the one below, which resumes. */
    private boolean closeFinished() {
        boolean closed = false;
        for (Screen screen : screens.toArray(new Screen[0])) {
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            if (screen == screens.peek()) {
                screens.pop();
                screen.controller.pause();
                Screen below = screens.peek();
                if (below != null) {
                    below.controller.restart();
                    if (screen.requestCode >= 0) {
                        ShadowActivity finished = shadowOf(activity);
                        shadowOf(below.controller.get()).callOnActivityResult(screen.requestCode,
                                finished.getResultCode(), finished.getResultIntent());
                    }
                    below.controller.resume();
                }
                screen.controller.stop().destroy();
            } else {
                screens.remove(screen);
                screen.controller.destroy();
            }
            closed = true;
        }
        return closed;
    }
}
