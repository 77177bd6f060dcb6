package com.ixsano.guanlingyh.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start command (README): runs the app in its host, Robolectric. Launches the manifest's
 * launcher activity (or -Dactivity=.model.Some), lets its delays pass, follows the activities it
 * starts, then prints the screen it lands on and saves its PNG under target/screens/. On the
 * first-run guide it prints the guide too, then pages through it and taps its start button.
 * The backend stand-in (stubs/backend) runs meanwhile on a loopback port, and the app talks to it.
 * Not a test: surefire's default includes leave it out; run it with -Dtest=StartScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(),
                    name.startsWith(".") ? app.getPackageName() + name : name));
        }
        Activity activity = follow(launch(intent));
        File dir = new File("target/screens");
        if (activity instanceof GuideActivity) {
            // the first-run guide: show it, then page to its end and tap its start button, as a user does
            ViewDump.dump(activity, dir);
            ViewPager pager = activity.findViewById(R.id.guide_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.guide_start).performClick();
            activity = follow(activity);
        }
        ViewDump.dump(activity, dir);
    }

    /** Lets each screen's delays pass and follows the activities it starts (a splash, say). */
    private static Activity follow(Activity activity) throws Exception {
        for (int hop = 0; hop < 5; hop++) {
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== start " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
