/*
 * Fetches the city list on a background thread, then refills a list the caller owns and binds it
 * to a Spinner, preselecting the logged-in user's saved city. The caller passes the list, the
 * Spinner and an optional type string to execute(). doInBackground keeps them in fields, which
 * onPostExecute and createPostList later read on the UI thread. A "worker" type matches against
 * getResidenceCityDst; any other type matches against getResidenceCity.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Spinner;

import com.welvomex.ahmad.waslne.Classes.City;
import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.R;
import com.welvomex.ahmad.waslne.adapters.CitiesAdapter;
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

public class GetCitiesTask extends AsyncTask<Object, Void, String> {

    String mypost = "";
    private Context context;
    private ProgressDialog ringProgressDialog;
    private List<City> cities;
    private Spinner spCities;
    String type;

    public GetCitiesTask(Context context) {
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(Object... params) {
        // params[0] must be an ArrayList of City and params[1] a Spinner; because the list is the
        // caller's own object, the clear and refill below change what the caller holds.
        cities = (ArrayList<City>) params[0];
        spCities = (Spinner) params[1];
        type = "";
        // The third argument is optional; without it the type stays empty, and createPostList
        // treats that as the non-worker case.
        if (params.length > 2) {
            type = (String) params[2];
        }
        ServerOperations so = new ServerOperations();
        ServerParmeterUrlEncoder spue = new ServerParmeterUrlEncoder();

        HashMap<String, String> map = new HashMap<>();


        // The map stays empty, so the request carries no fields.
        String result = so.sendRequest(APILinks.GET_CITIES, spue.buildParameters(map));
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("result", result);
        // The list is cleared before any check, so after a "-3", a reply without "id" or a parse
        // error the caller's list is empty and the Spinner keeps its previous adapter.
        cities.clear();
        if (result.equals("-3")) {
            Dialogs.showDialog("Server Error", context);
        } else if (result.contains("id")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("cities");
                Log.e("aaa", jsonArray.getJSONObject(0) + "");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    City u = new City();
                    u.setJson(obj);
                    cities.add(u);
                }
                createPostList(spCities, (ArrayList<City>) cities);
            } catch (JSONException e) {
                Log.e("GetTasks:onPostExecute", e.getMessage());
            }
        }
    }

    public void createPostList(Spinner spinner, ArrayList<City> listLoc) {

        CitiesAdapter spinnerArrayAdapter = new CitiesAdapter((Activity) this.context, R.layout.list_items_layout, R.id.title, listLoc);
        spinner.setAdapter(spinnerArrayAdapter);
        User myUser = DataCenter.getInstance(context).preferanc.getLoginMember();
        // Neither loop breaks, so when several cities match the saved name case-insensitively, the
        // last one ends up selected; an empty saved value leaves the default selection.
        if (type.equalsIgnoreCase("worker")) {
            if (!myUser.getResidenceCityDst().equalsIgnoreCase("")) {
                for (int i = 0; i < listLoc.size(); i++) {
                    if (listLoc.get(i).getCity().equalsIgnoreCase(myUser.getResidenceCityDst())) {
                        spinner.setSelection(listLoc.indexOf(listLoc.get(i)));
                    }
                }

            }
        } else {
            if (!myUser.getResidenceCity().equalsIgnoreCase("")) {
                for (int i = 0; i < listLoc.size(); i++) {
                    if (listLoc.get(i).getCity().equalsIgnoreCase(myUser.getResidenceCity())) {
                        spinner.setSelection(listLoc.indexOf(listLoc.get(i)));
                    }
                }

            }
        }
    }

}
