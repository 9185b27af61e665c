/*
 * Requests ride posts on a background thread, filtered by the caller's dst, src, to and from
 * values together with many fields of the logged-in user's stored profile, then shows them in a
 * RecyclerView. execute() takes the RecyclerView, the caller's Post list, four strings and an
 * optional driver_or_rider value. onPostExecute clears and refills that list, and createPostList
 * attaches a new adapter over it. Every reply except "-3" ends with a list being shown, empty or
 * not, plus a dialog when nothing could be parsed.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.welvomex.ahmad.waslne.Classes.Post;
import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.ItemArrayAdapter;
import com.welvomex.ahmad.waslne.R;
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

public class GetPostsTask extends AsyncTask<Object, Void, String> {

    String mypost = "";
    private Context context;
    private ProgressDialog ringProgressDialog;
    private RecyclerView lvPosts;
    private List<Post> posts;
    ItemArrayAdapter itemArrayAdapter;

    public GetPostsTask(Context context) {
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(Object... params) {
        // At least six arguments are required: the RecyclerView, an ArrayList of Post, then dst,
        // src, to and from as Strings.
        lvPosts = (RecyclerView) params[0];
        posts = (ArrayList<Post>) params[1];
        String dst = (String) params[2];
        String src = (String) params[3];
        String to = (String) params[4];
        String from = (String) params[5];

        ServerOperations so = new ServerOperations();
        ServerParmeterUrlEncoder spue = new ServerParmeterUrlEncoder();

        HashMap<String, String> map = new HashMap<>();
        // The keys cross over: the "to" field is sent params[5] and the "from" field is sent
        // params[4].
        map.put("to", from);
        map.put("from", to);
        map.put("dst", dst);
        map.put("src", src);
        // getLoginMember is called again for each field, and its result is dereferenced without a
        // null check.
        map.put("type", DataCenter.getInstance(context).preferanc.getLoginMember().getType());
        map.put("residence_district_dst", DataCenter.getInstance(context).preferanc.getLoginMember().getResidenceDistrictDst());
        map.put("residence_city_dst", DataCenter.getInstance(context).preferanc.getLoginMember().getResidenceCityDst());
        map.put("dst_1", DataCenter.getInstance(context).preferanc.getLoginMember().getDst_1());
        map.put("dst_2", DataCenter.getInstance(context).preferanc.getLoginMember().getDst_2());
        map.put("dst_3", DataCenter.getInstance(context).preferanc.getLoginMember().getDst_3());


        // A seventh argument, when given, is sent instead of the user's saved getDriverOrRider
        // value.
        if (params.length > 6) {
            map.put("driver_or_rider", (String) params[6]);
        } else {
            map.put("driver_or_rider", DataCenter.getInstance(context).preferanc.getLoginMember().getDriverOrRider());

        }
        map.put("uni", DataCenter.getInstance(context).preferanc.getLoginMember().getUniversity());
        map.put("user_id", DataCenter.getInstance(context).preferanc.getLoginMember().getId());


        String result = so.sendRequest(APILinks.GET_POSTS, spue.buildParameters(map));
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("result", result);
        // On "-3" only a dialog is shown and no new adapter is set; every other path rebuilds the
        // view from this freshly cleared list.
        posts.clear();
        if (result.equals("-3")) {
            Dialogs.showDialog("Server Error", context);
        } else if (result.contains("id")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("posts");
                Log.e("aaa", jsonArray.getJSONObject(0) + "");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Post u = new Post();
                    u.setJson(obj);
                    posts.add(u);
                }
                createPostList(lvPosts, (ArrayList<Post>) posts);
            } catch (JSONException e) {
                Log.e("GetTasks:onPostExecute", e.getMessage());
                Dialogs.showDialog("Server Error", context);
                createPostList(lvPosts, (ArrayList<Post>) posts);
            }
        } else {


            // Any other reply, such as one without the substring "id", is treated as no results.
            Dialogs.showDialog("No Matches", context);
            createPostList(lvPosts, (ArrayList<Post>) posts);
        }
    }


    /**
     * This depends on createPostList having run first, because itemArrayAdapter is assigned only
     * there.
     */
    private void clearRecyclerView() {
        posts.clear();
        itemArrayAdapter.notifyDataSetChanged();
    }

    public void createPostList(RecyclerView lv, ArrayList<Post> postList) {


        // A new adapter, layout manager and animator are built on every call, so the RecyclerView
        // is reset rather than updated in place; setHasFixedSize and the 20-item view cache only
        // tune layout and scrolling.
        itemArrayAdapter = new ItemArrayAdapter(R.layout.list_item, postList, context);
        lv.setLayoutManager(new LinearLayoutManager(context));
        lv.setItemAnimator(new DefaultItemAnimator());
        lv.setHasFixedSize(true);
        lv.setItemViewCacheSize(20);
        lv.setAdapter(itemArrayAdapter);

    }


}
