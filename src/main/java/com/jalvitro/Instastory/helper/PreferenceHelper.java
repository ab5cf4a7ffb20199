/*
 * Persists one string under the key "intro" in the app-private preferences file named "shared" and
 * reads it back.
 */
package com.jalvitro.Instastory.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private SharedPreferences app_prefs;

    private final String INTRO = "intro";
    private Context context;

    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences("shared",
                Context.MODE_PRIVATE);
        this.context = context;
    }

    public void putIntro(String loginorout) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(INTRO, loginorout);
        // commit writes synchronously, so the value is stored before putIntro returns.
        edit.commit();
    }

    public String getIntro() {
        // Gives an empty string when nothing has been stored yet.
        return app_prefs.getString(INTRO, "");
    }
}
