package com.jallalia.elephant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.jallalia.elephant.activity.welcome.WelcomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (`mvn test -Dtest=AppStart`): starts the stand-in server, launches WelcomeActivity as the
 * launcher does, lets the app route itself to the login screen, logs in by phone and reaches the main screen,
 * printing each screen shown and writing target/start-N-Name.png for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Numbers the PNG files. It is incremented before use, so the first file is start-1.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        TestSupport.app();
        TestSupport.grantPermissions();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.jallalia.elephant", WelcomeActivity.class.getName());
        Activity welcome = show(launcher);
        // Half a second of looper time covers the welcome screen's routing delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Activity login = show(shadowOf(welcome).getNextStartedActivity());
        login.findViewById(R.id.login_btn_mb).performClick();

        Activity phone = show(shadowOf(login).getNextStartedActivity());
        ((EditText) phone.findViewById(R.id.login_phone_username_et)).setText(TestSupport.PHONE);
        ((EditText) phone.findViewById(R.id.login_phone_password_et)).setText(TestSupport.PASSWORD);
        shot(phone);
        phone.findViewById(R.id.login_phone_login_btn).performClick();
        // The login reply arrives off the main thread, so this waits until the phone screen has
        // started its next activity.
        TestSupport.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);

        show(shadowOf(phone).getNextStartedActivity());
    }

    /** Starts the activity the intent names, lets its first answers arrive, prints it and writes its PNG. */
    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Thirty rounds of 16 ms looper time plus a 50 ms real sleep give about 0.5 s of looper
        // time and 1.5 s of wall clock. This lets both main-thread tasks and network replies on
        // other threads land before the screenshot.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(50);
        }
        System.out.println("Showing: " + type.getSimpleName());
        shot(activity);
        return activity;
    }

    private void shot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The size comes from the layout done by setup(). A zero width or height would make
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        new File("target").mkdirs();
        String name = "target/start-" + (++screen) + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream f = new FileOutputStream(name)) {
            // PNG is lossless, so the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("  wrote " + name);
    }
}
