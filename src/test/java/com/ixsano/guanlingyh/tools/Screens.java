package com.ixsano.guanlingyh.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens for a test and destroys them after it, so that none stays registered with the
 * EventBus singleton (and gets the events) of the next test.
 * <pre>
 * &#64;Rule public Screens screens = new Screens();
 * LoginActivity2 hub = screens.start(LoginActivity2.class, null);
 * Activity next = screens.follow(hub);     // the screen hub asked for last, started with its intent
 * </pre>
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> open = new ArrayList<>();

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        return controller.get();
    }

    /** Starts the activity that from asked for last (fails when it asked for none). */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Pauses and resumes the screen (e.g. after a permission changed). */
    public void resume(Activity activity) {
        for (ActivityController<?> c : open) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    @Override
    protected void after() {
        for (ActivityController<?> c : open) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }
}
