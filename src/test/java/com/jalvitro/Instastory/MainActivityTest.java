/*
 * Robolectric tests that drive MainActivity through its real onCreate with a fixed sample user.
 * They read the results back through the shadows of the grid, the download manager, the toast and
 * the permission request. The static helpers are shared with RunApp, and each test launches its
 * own activity.
 */
package com.jalvitro.Instastory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvitro.Instastory.BackgroundHelper.BackgroundService;
import com.jalvitro.Instastory.helper.DownloadHelper;
import com.jalvitro.Instastory.helper.ImageStory;
import com.jalvitro.Instastory.helper.Story;
import com.jalvitro.Instastory.helper.User;
import com.jalvitro.Instastory.helper.VideoStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches MainActivity as Android would, with a user of one image and one video story. */
    static MainActivity launch() {
        // Timestamps are in seconds and taken relative to now, so the expected text does not
        // depend on when the test runs.
        long now = System.currentTimeMillis() / 1000;
        List<Story> stories = new ArrayList<>();
        // This story is 290 seconds old, which is 4.83 minutes. It is expected to read "5 minutes
        // ago", so the conversion does not truncate.
        stories.add(new ImageStory("http://localhost/stories/photo.jpg", String.valueOf(now - 290)));
        stories.add(new VideoStory("http://localhost/stories/clip.jpg", String.valueOf(now - 7170),
                "http://localhost/stories/clip.mp4"));
        // The second argument is the name the download folder is made from, as the path assertion
        // in the video test shows.
        User user = new User("1", "jalvitro", "J. Alvitro", "http://localhost/me.jpg", String.valueOf(now), stories);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("user", user);
        // setup() runs create, start, resume and makes the activity visible. By then the grid has
        // laid out its cells and the permission request and service start have already happened.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String cellText(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // getChildAt counts laid-out views, which matches adapter positions only while both
        // stories fit without scrolling.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.timestamp)).getText().toString();
    }

    static ShadowDownloadManager downloads(MainActivity activity) {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    static void tap(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // Calls the item click listener set in onCreate with this position, as a real tap would.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    @Test
    public void storiesScreenShowsReadableTimesAndStartsTheService() {
        MainActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(2, grid.getChildCount());
        assertEquals("5 minutes ago", cellText(activity, 0));
        // 7170 seconds is 1.99 hours, shown as "2 hour ago".
        assertEquals("2 hour ago", cellText(activity, 1));
        // Returns the first intent passed to startService.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void tappingTheVideoQueuesItsDownloadInTheUserFolderOnce() {
        MainActivity activity = launch();
        // Position 1 is the VideoStory, so its stream URL ending in clip.mp4 is queued, not its
        // clip.jpg thumbnail.
        tap(activity, 1);
        ShadowDownloadManager downloads = downloads(activity);
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("clip.mp4", request.getTitle().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/Instastory/jalvitro/clip.mp4"));
    }

    @Test
    public void aStoryAlreadyDownloadedIsNotQueuedAgain() throws Exception {
        MainActivity activity = launch();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Instastory/jalvitro");
        // This assertion needs the folder to be absent, which holds only if each test starts with
        // fresh external storage.
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "clip.mp4").createNewFile());
        tap(activity, 1);
        // A file with the same name already in the user folder makes the tap queue nothing.
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void filenameDropsATrailingSlashAndTheQueryAndIsNullForEmpty() {
        // The trailing slash is dropped, then the last path segment is kept. A query string is cut
        // off, and an empty input gives null.
        assertEquals("c.mp4", DownloadHelper.extractFilename("a/b/c.mp4/"));
        assertEquals("clip.mp4", DownloadHelper.extractFilename("http://localhost/stories/clip.mp4?oh=1&oe=2"));
        assertNull(DownloadHelper.extractFilename(""));
    }

    @Test
    public void onlyAGrantedStoragePermissionShowsTheToast() {
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // An interrupted request with an empty result and a denial must both leave no toast.
        activity.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Only an all-granted result reaches onPermissionsGranted, which shows the toast.
        assertEquals("Permissions Received.", ShadowToast.getTextOfLatestToast());
    }
}
