/*
 * One-shot service that sends a notification off the main thread. Creating the service builds the
 * worker thread around a task that makes a NotificationHelper, sends the notification with this
 * service as context, and then stops the service. onCreate must set context before the thread
 * runs, and onStartCommand starts that thread only once.
 */
package com.jalvitro.Instastory.BackgroundHelper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BackgroundService extends Service {

    private Runnable myTask;
    private Thread backgroundThread;
    private boolean isRunning;
    private Context context;
    private NotificationHelper nh;

    public BackgroundService() {
        myTask = new Runnable() {
            public void run() {
                Log.e("Notification!!", "IM HERE!");
                try {
                    nh = new NotificationHelper();
                    nh.sendNotification(context);
                    BackgroundService.this.stopSelf();
                } catch (Exception e1) {
                    Log.e("TIO EXCEPTION!", e1.getMessage());
                }
            }
        };
    }


    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void onCreate() {
        context = this;
        isRunning = false;
        backgroundThread = new Thread(myTask);
    }

    public void onDestroy() {
        isRunning = false;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag stops a repeated start command from calling start() again on the same Thread,
        // which would throw IllegalThreadStateException.
        if(!isRunning) {
            isRunning = true;
            backgroundThread.start();
        }
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }
}
