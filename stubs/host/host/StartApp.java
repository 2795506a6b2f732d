// Stands in for the device's launcher: starts the app as a tap on its icon does (the manifest's
// MAIN/LAUNCHER activity), with the ad-config server on loopback, follows the screens the app
// opens until the main screen is up, and saves a picture of it to target/screen.png.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String MAIN_SCREEN = "com.ralrator.lexiaotu.layer.alayer.main.MainActivity";

    private static AdConfigServer server;
    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServer.start(0, new File("stubs/host/ad-config.json"));
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private final Device device = new Device();

    @Test
    public void start() throws Exception {
        device.launchApp();
        device.settleUntil(this::onMainScreen);

        View decor = device.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png);
        device.closeAll();
    }

    private boolean onMainScreen() {
        Activity top = device.top();
        return top != null && top.getClass().getName().equals(MAIN_SCREEN)
                && ((FragmentActivity) top).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                && allResumed(((FragmentActivity) top).getSupportFragmentManager());
    }

    /** True when the manager holds fragments and each of them, and each of their children, is resumed. */
    private static boolean allResumed(FragmentManager manager) {
        if (manager.getFragments().isEmpty()) {
            return false;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isResumed() || !fragment.getChildFragmentManager().getFragments().isEmpty()
                    && !allResumed(fragment.getChildFragmentManager())) {
                return false;
            }
        }
        return true;
    }
}
