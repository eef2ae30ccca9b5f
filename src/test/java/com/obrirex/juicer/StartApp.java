package com.obrirex.juicer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.login.LoginManager;
import com.obrirex.juicer.stubserver.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, under Robolectric (mvn -q -B test -Dtest=StartApp): the web
 * service's stand-in runs, the manifest's launcher activity starts with the app's application, and
 * a screenshot of what shows is saved under target/. With -Dsession=true the user first signs in
 * on the login screen, and the app then starts again with the session it stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.startFresh();
        try {
            Activity shown = launch();
            if (Boolean.getBoolean("session")) {
                signIn(shown, "demo@juicer.example", "juicer123");
                restart();
                shown = launch();
            }
            settle(5000);
            File png = new File("target", Boolean.getBoolean("session") ? "start-with-session.png" : "start.png");
            screenshot(shown, png);
            System.out.println(shown.getClass().getSimpleName() + " shows.");
            System.out.println("Screenshot: " + png.getPath());
        } finally {
            TestServer.stop();
        }
    }

    /**
     * Starts the activity that the launcher would, and each activity it hands on to; returns the
     * one that stays.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        }
        return activity;
    }

    /** Types the account into the login screen and taps Sign in. */
    public static void typeAndTapSignIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_emailField)).setText(email);
        ((EditText) login.findViewById(R.id.login_passwordField)).setText(password);
        login.findViewById(R.id.login_signInButton).performClick();
    }

    /** Signs in on the login screen and starts the activity that it hands on to. */
    public static Activity signIn(Activity login, String email, String password) throws Exception {
        typeAndTapSignIn(login, email, password);
        return next();
    }

    /** Waits for the activity that the app starts next, and starts it. */
    public static Activity next() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Starts the app's process again as far as the session goes: what it held in memory is
     * dropped, and the application restores what it stored.
     */
    public static void restart() {
        UserInfo.isLoggedIn = false;
        UserInfo.password = "";
        UserInfo.impersonateEmail = "";
        LoginManager.sharedInstance().logOut();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Lets the app load and draw for a while. */
    private static void settle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        TestServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
