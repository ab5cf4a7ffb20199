/*
 * Feeds a grid with one cell per Story, in list order. Each cell shows the story's thumbnail,
 * loaded asynchronously by Picasso, and its timestamp text. The cell count follows the size of the
 * supplied list. A separate static helper pulls a still frame out of a video at a path or URL.
 */
package com.jalvitro.Instastory.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalvitro.Instastory.R;

import java.util.HashMap;
import java.util.List;

public class GridViewCustomAdapter extends BaseAdapter {
    private static final String TAG = "GridViewCustomAdapter";
    List<Story> storyList;
    LayoutInflater inflter;
    Context context;

    public GridViewCustomAdapter(Context applicationContext, List<Story> storyList) {
        this.context = applicationContext;
        this.storyList = storyList;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return storyList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh cell is inflated on every call and the recycled view argument is not reused.
        View rowView = inflter.inflate(R.layout.gridview_story_item, null);
        ImageView icon = (ImageView) rowView.findViewById(R.id.videoThumbnail);
        TextView timestamp = (TextView) rowView.findViewById(R.id.timestamp);
        // A failure while binding one story is logged, and the half-filled cell is still returned,
        // so the grid keeps its size.
        try {
            Picasso.with(context).load(storyList.get(i).thumbnail).into(icon);
            timestamp.setText(storyList.get(i).getTimestamp());
        } catch (Throwable ex) {
            Log.e(TAG, ex.getMessage());
        }
        return rowView;
    }

    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From Ice Cream Sandwich on, the overload with a header map is used, here with no
            // headers, which accepts network URLs as well as local paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                mediaMetadataRetriever.setDataSource(videoPath);
            }
            // Without a time argument, the retriever chooses which frame to return.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            // The original exception is flattened into the message of a plain Throwable, so
            // callers lose its type.
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            // Release runs on both success and failure, so the native retriever is freed before
            // the bitmap is returned or the Throwable leaves.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }
}
