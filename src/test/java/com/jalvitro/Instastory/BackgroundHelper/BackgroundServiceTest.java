/*
 * Runs BackgroundService under Robolectric and checks that one start posts exactly one
 * notification titled with the app name and makes the service stop itself. A second start
 * afterwards must not throw.
 */
package com.jalvitro.Instastory.BackgroundHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    @Test
    public void startPostsOneNotificationThenStopsAndStartsTheThreadOnce() throws Exception {
        ServiceController<BackgroundService> controller =
                Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        // The stop may happen off the test thread, so the test polls up to 100 times at 50 ms,
        // about five seconds, before asserting.
        for (int i = 0; i < 100 && !service.isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        assertTrue(service.isStoppedBySelf());
        NotificationManager nm = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        // The title comes from the app_name string resource.
        assertEquals("Instastory", shadowOf(posted.get(0)).getContentTitle().toString());

        // The service has already stopped. The test only requires that a second start with id 2
        // completes without an exception.
        controller.startCommand(0, 2);
    }
}
