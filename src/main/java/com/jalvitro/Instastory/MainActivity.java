/*
 * Reads a User serialized into the launch Intent, rewrites each story's timestamp in place into
 * readable text, and shows the stories in a grid. A tap picks the file to fetch, which is the
 * streaming URL for a video and the thumbnail otherwise, and hands it with the user name to the
 * inherited download. At the end of onCreate it asks for storage write permission and starts
 * BackgroundService.
 */
package com.jalvitro.Instastory;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalvitro.Instastory.BackgroundHelper.BackgroundService;
import com.jalvitro.Instastory.helper.DownloadHelper;
import com.jalvitro.Instastory.helper.GridViewCustomAdapter;
import com.jalvitro.Instastory.helper.Story;
import com.jalvitro.Instastory.helper.TimestampHelper;
import com.jalvitro.Instastory.helper.User;
import com.jalvitro.Instastory.helper.VideoStory;

/**
 * Shows the stories of the user handed in the Intent; tapping one downloads it.
 */
public class MainActivity extends DownloadHelper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The extra must be present: without it the user is null and the loop below throws. It is
        // final so the click listener can read it.
        final User user = (User) getIntent().getSerializableExtra("user");
        for (Story story : user.getStoriesList()) {
            // The raw seconds value is replaced before the adapter is built, so the grid shows the
            // converted text; a story 290 seconds old becomes "5 minutes ago".
            story.setTimeStamp(TimestampHelper.convertToReadableTime(story.getTimestamp()));
        }
        GridView grid = (GridView) findViewById(R.id.gridview);
        grid.setAdapter(new GridViewCustomAdapter(this, user.getStoriesList()));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItem gives null, so the story comes from the user's list.
                Story story = user.getStoriesList().get(position);
                // Videos are fetched from their stream URL. For images the thumbnail field is
                // itself the file to save.
                String url = story instanceof VideoStory ? ((VideoStory) story).getStreamingUrl() : story.thumbnail;
                try {
                    // Any exception from the download is logged and not rethrown, so one failed
                    // tap leaves the activity running.
                    download(MainActivity.this, url, user.getUserName());
                } catch (Exception ex) {
                    Log.e("ERROR!!", ex.getMessage());
                }
            }
        });
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        // Runs on every onCreate, so a recreated activity starts the service again.
        startService(new Intent(this, BackgroundService.class));
    }
}
