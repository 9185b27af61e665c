/*
 * Lazily creates one process-wide holder for a single MyPrefrences store and returns that same
 * instance on later calls.
 */
package com.welvomex.ahmad.waslne.datastore;

import android.content.Context;
import android.util.Log;

public class DataCenter {
    private static DataCenter data;

    public MyPrefrences preferanc;

    private DataCenter(Context ctx) {
        // Taking the application context means the stored object does not keep the caller's
        // Activity alive.
        preferanc = new MyPrefrences(ctx.getApplicationContext());
    }

    public static DataCenter getInstance(Context ctx) {

        if (data != null)
            return data;

        Log.e("dataCanter", "data=null");
        data = new DataCenter(ctx);
        return data;
    }




}
