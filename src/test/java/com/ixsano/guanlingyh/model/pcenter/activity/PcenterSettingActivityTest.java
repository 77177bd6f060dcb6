/*
 * Checks that tapping logout on the settings screen ends the server session, removes the stored
 * token and login flag from preferences, and opens the main screen.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PcenterSettingActivityTest {

    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void logOutEndsTheServerSessionAndClearsTheUserKeys() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        server.login(ctx, "13800000001");
        String token = App.getToken(ctx);
        // The token must belong to a user before logout, so the null check after logout shows that
        // logout removed the session and that the session did not simply never exist.
        assertNotNull(server.backend.state.userOfToken(token));

        final PcenterSettingActivity activity = Robolectric.buildActivity(PcenterSettingActivity.class).setup().get();
        activity.findViewById(R.id.logout).performClick();
        // Logout does not finish at once, so waiting for the activity to finish keeps the checks
        // below from running before the server call and the preference removal are done.
        TestBackend.await(activity::isFinishing);

        assertNull(server.backend.state.userOfToken(token));
        assertFalse(SPUtil.contains(ctx, App.TOKEN));
        assertFalse(SPUtil.contains(ctx, App.isLogin));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
