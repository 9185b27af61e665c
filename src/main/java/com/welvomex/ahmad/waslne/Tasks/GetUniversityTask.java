/*
 * Fetches universities on a background thread, refills the caller's list and binds it to a
 * Spinner, preselecting the entry whose getArName contains the logged-in user's saved university.
 * execute() takes the list and the Spinner, which are kept in fields until onPostExecute runs on
 * the UI thread.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Spinner;

import com.welvomex.ahmad.waslne.Classes.University;
import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.R;
import com.welvomex.ahmad.waslne.adapters.CustomAdapter;
import com.welvomex.ahmad.waslne.datastore.DataCenter;
import com.welvomex.ahmad.waslne.server.Dialogs;
import com.welvomex.ahmad.waslne.server.ServerOperations;
import com.welvomex.ahmad.waslne.server.ServerParmeterUrlEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUniversityTask extends AsyncTask<Object, Void, String> {

    String mypost = "";
    private Context context;
    private ProgressDialog ringProgressDialog;
    private List<University> universities;
    private Spinner spUni;

    public GetUniversityTask(Context context) {
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(Object... params) {
        // Both arguments are required: an ArrayList of University owned by the caller, which is
        // cleared and refilled here, and the Spinner to bind.
        universities = (ArrayList<University>) params[0];
        spUni = (Spinner) params[1];
        ServerOperations so = new ServerOperations();
        ServerParmeterUrlEncoder spue = new ServerParmeterUrlEncoder();

        HashMap<String, String> map = new HashMap<>();


        // The map is empty, so no fields are sent.
        String result = so.sendRequest(APILinks.GET_UNI, spue.buildParameters(map));
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("result", result);
        universities.clear();
        // On "-3" only a dialog is shown: the list is left empty and the Spinner keeps its
        // previous adapter. A reply lacking "id" has the same result without a dialog.
        if (result.equals("-3")) {
            Dialogs.showDialog("Server Error", context);
        } else if (result.contains("id")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Universities are read from a "posts" key; a missing key or an empty array, which
                // makes getJSONObject(0) in the log line throw, lands in the catch, and the catch
                // still binds the empty list.
                JSONArray jsonArray = jsonObject.getJSONArray("posts");
                Log.e("aaa", jsonArray.getJSONObject(0) + "");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    University u = new University();
                    u.setJson(obj);
                    universities.add(u);
                }
                createPostList(spUni, (ArrayList<University>) universities);
            } catch (JSONException e) {
                Log.e("GetTasks:onPostExecute", e.getMessage());
                Dialogs.showDialog("Server Error", context);
                createPostList(spUni, (ArrayList<University>) universities);
            }
        }
    }

    public void createPostList(Spinner spinner, ArrayList<University> list) {

        CustomAdapter spinnerArrayAdapter = new CustomAdapter((Activity) this.context, R.layout.list_items_layout, R.id.title, list);
        spinner.setAdapter(spinnerArrayAdapter);
        User myUser = DataCenter.getInstance(context).preferanc.getLoginMember();

        if (!myUser.getUniversity().equalsIgnoreCase("")) {
            for (int i = 0; i < list.size(); i++) {
                // Matching uses a case-sensitive contains and never breaks, so with a saved value
                // "Tech", entries "Tech A" and "Tech B" both match and the later one, "Tech B", is
                // selected.
                if (list.get(i).getArName().contains(myUser.getUniversity())) {
                    spinner.setSelection(list.indexOf(list.get(i)));
                }
            }

        }

    }

}
