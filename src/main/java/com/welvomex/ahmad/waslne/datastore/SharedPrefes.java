/*
 * A thin wrapper over Android SharedPreferences. Each method opens the named file in private mode,
 * then reads or writes one value. Every write is committed synchronously. The sp and editor fields
 * are reassigned on each call, so they only ever hold the last file touched.
 */
package com.welvomex.ahmad.waslne.datastore;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefes {
    private Context context;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;


    public SharedPrefes(Context ctx) {
        context = ctx;


    }

    public void clear(String SHARED_PREFERNCE_NAME) {
        sp = context.getSharedPreferences(SHARED_PREFERNCE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.clear();
        // commit writes to disk before returning, so a later read in the same process sees the
        // cleared file.
        editor.commit();

    }


    public void saveString(String SHARED_PREFERNCE_NAME, String key, String value) {
        sp = context.getSharedPreferences(SHARED_PREFERNCE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(key, value);
        // The value is stored by the time this method returns, because commit runs synchronously.
        editor.commit();
    }

    public String getString(String SHARED_PREFERNCE_NAME, String key) {
        sp = context.getSharedPreferences(SHARED_PREFERNCE_NAME, Context.MODE_PRIVATE);
        // A key that was never saved comes back as "", not null.
        return sp.getString(key, "");
    }

    public void saveStatus(String SHARED_PREFERNCE_NAME, String key, Boolean value) {
        sp = context.getSharedPreferences(SHARED_PREFERNCE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean getStatus(String SHARED_PREFERNCE_NAME, String key) {
        sp = context.getSharedPreferences(SHARED_PREFERNCE_NAME, Context.MODE_PRIVATE);
        // A key that was never saved reads as false.
        return sp.getBoolean(key, false);
    }

}
