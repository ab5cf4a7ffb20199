/*
 * Reuses MainActivityTest's helpers to print each cell's time and tap it, so the image and the
 * video are both queued for download, then prints each queued request. It asserts nothing, so it
 * passes whatever it prints.
 */
package com.jalvitro.Instastory;

import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The host's part of starting the app: Robolectric launches MainActivity with a sample user, each
 * grid cell is printed and tapped, then the queued downloads are printed.
 * Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        MainActivity activity = MainActivityTest.launch();
        GridView grid = activity.findViewById(R.id.gridview);
        // The loop runs over the laid-out cells, which are both stories of the sample user.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("cell " + i + ": " + MainActivityTest.cellText(activity, i));
            MainActivityTest.tap(activity, i);
        }
        ShadowDownloadManager downloads = MainActivityTest.downloads(activity);
        for (int id = 0; id < downloads.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            // The title is the file name taken from the URL, and the path is the per-user folder
            // checked in MainActivityTest.
            System.out.println("download " + id + ": " + request.getTitle() + " -> " + request.getDestination().getPath());
        }
    }
}
