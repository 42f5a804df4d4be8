package com.galdevo.dreamschat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galdevo.dreamschat.presentation.activity.SplashActivity;
import com.galdevo.dreamschat.presentation.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way its host does: Robolectric creates the manifest's application
 * (DreamsChat) and this launches the launcher activity, then each activity that the one before
 * starts, and saves a PNG of every screen under target/start/. The app talks to the backend stand-in,
 * started in-process. The person's part is played as far as a device would ask it: the permissions
 * of the manifest are granted.
 *
 * Not a test of the suite (its name matches no test pattern); run it with
 * {@code mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(DreamsChatTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void backend() {
        System.out.println("Start: backend stand-in at " + Backend.get().url());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Start: application " + app.getClass().getName());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("Start: " + type.getName() + " -> " + png);
            play(activity, app);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * The person's part: the first-run guide is paged to its end and started; on the login screen
     * the number of an account that finished its basic profile is typed, a code asked for, the
     * SMS's code typed and the login tapped.
     */
    private static void play(Activity activity, Application app) throws Exception {
        if (activity instanceof SplashActivity) {
            ViewPager pages = activity.findViewById(R.id.vp_content);
            if (pages != null) {
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                activity.findViewById(R.id.iv_start).performClick();
            }
        } else if (activity instanceof LoginActivity) {
            String mobile = "13910000001";
            int userId = BackendCalls.signUp(mobile).get("userId").getAsInt();
            BackendCalls.post("dream/addDream.do", "userId", userId + "", "dreamType", "1", "idea", "看遍世界");
            ((TextView) activity.findViewById(R.id.et_phone)).setText(mobile);
            activity.findViewById(R.id.ctv_verification_code).performClick();
            String sent = Backend.get().smsCode(mobile);
            Wait.until("a new SMS code", () -> Backend.get().smsCode(mobile) != null && !Backend.get().smsCode(mobile).equals(sent));
            ((TextView) activity.findViewById(R.id.et_code)).setText(Backend.get().smsCode(mobile));
            activity.findViewById(R.id.bt_login).performClick();
            Wait.until("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        }
    }

    private static void save(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
