package com.jalvitro.Instastory.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.jalvitro.Instastory.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each call sets up and queues one story download into a per-user folder named after the app.
 */
public class DownloadHelper extends RuntimePermissionsActivity {

    protected static final int REQUEST_PERMISSIONS = 20;

    public void download(Context context, String storyUrl, String userName) throws Exception{
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(storyUrl));
        // The last path segment of the URL is used both as the download title and as the saved
        // file name.
        String filename = extractFilename(storyUrl);
        request.setTitle(filename);
        String appname = context.getResources().getString(R.string.app_name);
        File direct = new File(appname+"/"+userName+"/");
        // create the per-user target directory
        if (!direct.exists()) {
            direct.mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        try {
            // The destination is the per-user folder under the public Downloads directory, so the
            // existence check rebuilds the same path from that directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, direct + "/" + filename);
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
            // Nothing is queued when a file with this name is already in the user's folder.
            if(!isFileExists(path+"/"+direct.toString()+"/"+filename)){
                DownloadManager dm = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        } catch (Exception ex) {
            Log.e("ERROR!!", ex.getMessage());
            // The failure is logged and then rethrown wrapped, so callers still see it.
            throw new Exception(ex);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        Toast.makeText(this, "Permissions Received.", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the last non-empty segment, dropping any query or fragment and one trailing slash or
     * backslash; "a/b/c.mp4/" and "a/b/c.mp4?x=1" give "c.mp4". An empty string gives null.
     */
    public static String extractFilename(String url) {
        Pattern p = Pattern.compile("^[/\\\\]?(?:.+[/\\\\]+?)?(.+?)[/\\\\]?$");
        Matcher m = p.matcher(url.replaceFirst("[?#].*", ""));

        return m.find() ? m.group(1) : null;
    }

    private boolean isFileExists(String filename) {
        File file = new File(filename);
        return file.exists();
    }
}
