/*
 * Sends the account's name, email, image URL and username to the login endpoint on a background
 * thread, then acts on the reply on the UI thread. An accepted reply replaces everything in the
 * stored preferences with the raw reply text, reads it back as the login user and opens
 * UserProfile, finishing the calling Activity. execute() needs the four strings in the order name,
 * email, image URL, username, and context must be an Activity.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.UserProfile;
import com.welvomex.ahmad.waslne.datastore.DataCenter;
import com.welvomex.ahmad.waslne.datastore.MyPrefrences;
import com.welvomex.ahmad.waslne.server.Dialogs;
import com.welvomex.ahmad.waslne.server.ServerOperations;
import com.welvomex.ahmad.waslne.server.ServerParmeterUrlEncoder;

import java.util.HashMap;

public class LoginTask extends AsyncTask<Object, Void, String> {

    private Context context;
    private ProgressDialog ringProgressDialog;
    User user;
    TextView userEmailTV, nameTV, workExperinceTV, mobNumTV, AgeTV;

    public LoginTask(Context context) {
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... params) {
        // The argument order differs from the order of the request fields: the username comes
        // last, as params[3].
        String name = (String) params[0];
        String email = (String) params[1];
        String imgUrl = (String) params[2];
        String userName = (String) params[3];
        ServerOperations so = new ServerOperations();
        ServerParmeterUrlEncoder spue = new ServerParmeterUrlEncoder();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("email", email);
        map.put("imgUrl", imgUrl);
        map.put("name", name);
        String result = so.sendRequest(APILinks.LOGIN, spue.buildParameters(map));

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("login result", result);
        // "-3" is shown as a connection failure and "0" as an invalid user; neither changes the
        // stored preferences.
        if (result.equals("-3")) {
            Dialogs.showDialog("No Internet Connenction", context);
            Log.e("Result", "Result=" + result);
        } else if (result.equals("0")) {
            Dialogs.showDialog("Invalid User", context);
        } else if (result.contains("register") || result.contains("id")) {
            Log.e("Result", "Result=" + result);
            MyPrefrences myPreferences = DataCenter.getInstance(context).preferanc;
            // Clearing first drops any earlier user's data before this reply is saved, so
            // getLoginMember below reflects only this login.
            myPreferences.clear();
            DataCenter.getInstance(context).preferanc.clear();
            myPreferences.saveLoginUser(result);

            user = DataCenter.getInstance(context).preferanc.getLoginMember();
            // If getLoginMember returns null, no screen opens and the current Activity stays open.
            if (user != null) {
                Intent intent = new Intent(context, UserProfile.class);
                intent.putExtra("name", user.getName());
                Log.e("name", user.getName());
                intent.putExtra("username", user.getUserName());
                // The email extra is always sent as an empty string, not the email passed in.
                intent.putExtra("email", "");
                intent.putExtra("imageUrl", user.getPicture());
                context.startActivity(intent);
                ((Activity) context).finish();
            }

        }

    }

}
