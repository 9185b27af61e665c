/*
 * Loads the locations of one city on a background thread and binds them to a main Spinner and,
 * optionally, three destination Spinners, each preselected from the logged-in user's saved values.
 * execute() takes the caller's list, the main Spinner, the city id, a type string and optionally
 * three more Spinners. onPostExecute refills the list, then calls createPostList once per Spinner
 * with a tag naming which saved value to match. Every createPostList call ends by enabling the
 * updateProf button on the calling Activity.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.welvomex.ahmad.waslne.Classes.Location;
import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.R;
import com.welvomex.ahmad.waslne.adapters.LocationsAdapter;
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

public class GetLocationsTask extends AsyncTask<Object, Void, String> {

    Button updateProf;
    private Context context;
    private ProgressDialog ringProgressDialog;
    private List<Location> locations;
    private Spinner spLoc, dst_1, dst_2, dst_3;
    String cityID;
    String type;

    public GetLocationsTask(Context context) {
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(Object... params) {
        // The first four arguments are required, in this order: an ArrayList of Location, a
        // Spinner, the city id String and the type String.
        locations = (ArrayList<Location>) params[0];
        spLoc = (Spinner) params[1];
        cityID = (String) params[2];
        type = "";
        type = (String) params[3];
        // The destination Spinners are read only when more than four arguments arrive, and then
        // params[4] through params[6] must all be present.
        if (params.length > 4) {
            dst_1 = (Spinner) params[4];
            dst_2 = (Spinner) params[5];
            dst_3 = (Spinner) params[6];
        }
        // context must be an Activity whose layout holds a Button with id updateProf, since
        // createPostList enables it after every binding.
        updateProf = ((Button) ((Activity) context).findViewById(R.id.updateProf));
        ServerOperations so = new ServerOperations();
        ServerParmeterUrlEncoder spue = new ServerParmeterUrlEncoder();

        HashMap<String, String> map = new HashMap<>();
        // city_id is the only field sent.
        map.put("city_id", cityID);

        String result = so.sendRequest(APILinks.GET_LOCATIONS, spue.buildParameters(map));
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("result from locations", result);
        // Clearing first means that a "-3", a reply without "id" or a parse error still reaches
        // the createPostList calls below with an empty list, which hides each Spinner.
        locations.clear();
        if (result.equals("-3")) {
            Dialogs.showDialog("Server Error", context);
        } else if (result.contains("id")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("locations");
                Log.e("Loc", jsonArray.getJSONObject(0).get("ar_loc") + "");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Location u = new Location();
                    u.setJson(obj);
                    locations.add(u);
                }
            } catch (JSONException e) {
                Log.e("GetTasks:onPostExecute", e.getMessage());
            }
        }
        createPostList(spLoc, (ArrayList<Location>) locations, "");
        // The destination Spinners are bound only when all three were passed, and the same list
        // object backs all four adapters.
        if (dst_1 != null && dst_2 != null && dst_3 != null) {
            createPostList(dst_1, (ArrayList<Location>) locations, "dst_1");
            createPostList(dst_2, (ArrayList<Location>) locations, "dst_2");
            createPostList(dst_3, (ArrayList<Location>) locations, "dst_3");
        }


    }

    public void createPostList(Spinner spLoc, ArrayList<Location> listLoc, String whichDest) {
        LocationsAdapter spinnerArrayAdapter = new LocationsAdapter((Activity) this.context, R.layout.list_items_layout, R.id.title, listLoc);
        spLoc.setAdapter(spinnerArrayAdapter);
        // An empty list hides the Spinner with GONE, and a non-empty one sets it VISIBLE again, so
        // a reused Spinner reappears when a later city has locations.
        if (listLoc.size() == 0) {
            spLoc.setVisibility(View.GONE);
        } else {
            spLoc.setVisibility(View.VISIBLE);
            User myUser = DataCenter.getInstance(context).preferanc.getLoginMember();
            String dist = "";
            // The tag picks the saved value first and the type only after that: tag "dst_2" uses
            // getDst_2 whatever the type, an empty tag with type "worker" uses
            // getResidenceDistrictDst, and any other case uses getResidenceDistrict.
            if (whichDest.equalsIgnoreCase("dst_1")) {
                dist = myUser.getDst_1();
                Log.e("dst_1", dist);
            } else if (whichDest.equalsIgnoreCase("dst_2")) {
                dist = myUser.getDst_2();
            } else if (whichDest.equalsIgnoreCase("dst_3")) {
                dist = myUser.getDst_3();
            } else if (type.equalsIgnoreCase("worker")) {
                dist = myUser.getResidenceDistrictDst();
                Log.e("Loccc4", dist);
            } else {
                dist = myUser.getResidenceDistrict();
                Log.e("Loccc5", dist);
            }
            Log.e("type_345", dist);
            Log.e("type_345", type);
            // Both branches compare dist with getArName case-insensitively and never break, so the
            // last matching location is selected; an empty dist leaves the default selection.
            if (type.equalsIgnoreCase("worker")) {
                Log.e("Loccc2", dist);
                if (!dist.equalsIgnoreCase("")) {
                    for (int i = 0; i < listLoc.size(); i++) {
                        if (listLoc.get(i).getArName().equalsIgnoreCase(dist)) {
                            Log.e("Loccc", listLoc.get(i).getArName());
                            spLoc.setSelection(listLoc.indexOf(listLoc.get(i)));
                        }
                    }

                }
            } else {
                Log.e("Loccc3", "ssssss");
                if (!dist.equalsIgnoreCase("")) {
                    for (int i = 0; i < listLoc.size(); i++) {
                        if (listLoc.get(i).getArName().equalsIgnoreCase(dist)) {
                            spLoc.setSelection(listLoc.indexOf(listLoc.get(i)));
                        }
                    }

                }
            }
        }
        // This runs on both the empty and the non-empty path, so the button is enabled as soon as
        // any Spinner has been bound.
        updateProf.setEnabled(true);
    }

}
