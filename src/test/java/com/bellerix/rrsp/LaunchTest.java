package com.bellerix.rrsp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellerix.rrsp.activity.EntryActivity;
import com.bellerix.rrsp.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithoutTokenLandsOnLogin() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bellerix.rrsp");
        assertEquals(EntryActivity.class.getName(), launcher.getComponent().getClassName());

        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launcher).setup().get();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
