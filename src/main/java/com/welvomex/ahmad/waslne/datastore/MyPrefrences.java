/*
 * Keeps the logged-in user's JSON text under one key in the "mystore" preference file and rebuilds
 * a User from that text on demand.
 */
package com.welvomex.ahmad.waslne.datastore;

import android.content.Context;
import android.util.Log;

import com.welvomex.ahmad.waslne.Classes.User;

import org.json.JSONException;

public class MyPrefrences extends SharedPrefes{



    private final String SHARED_PREFERENC_NAME="mystore",LOGIN_MEMBER="V1",PROJECT_NAME="V2";
    public MyPrefrences(Context ctx) {
        super(ctx);

    }

    public void clear(){
        // This removes every key in "mystore", not only the login record.
        clear(SHARED_PREFERENC_NAME);
    }

    public void saveLoginUser(String user){
        saveString(SHARED_PREFERENC_NAME,LOGIN_MEMBER,user);
    }

    public User getLoginMember(){
        String user=getString(SHARED_PREFERENC_NAME, LOGIN_MEMBER);

        // The base getString returns "" for a missing key, so an absent login yields null. Parse
        // failures are logged and also return null.
        if(user.equals(""))
        {
            Log.e("user=", "nulll");
            return null;
        }
        else {
            try {
                return new User(user);
            } catch (JSONException e) {
                Log.e("MyPrefrences:getUserId",e.getMessage());
                e.printStackTrace();
            }
        }
        return null;

    }


}
