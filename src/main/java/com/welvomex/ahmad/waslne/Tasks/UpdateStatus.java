/*
 * Sends one status value for the logged-in user to the server on a worker thread. When the reply
 * contains "id", it stores that reply as the new login record. Before building the request it
 * checks that a login member can be loaded. If none can, it posts a toast to the main thread and
 * returns an empty string, which onPostExecute then ignores. Unlike UpdateProfTask, it leaves the
 * current screen open.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.datastore.DataCenter;
import com.welvomex.ahmad.waslne.datastore.MyPrefrences;
import com.welvomex.ahmad.waslne.server.ServerOperations;
import com.welvomex.ahmad.waslne.server.ServerParmeterUrlEncoder;

import java.util.HashMap;

public class UpdateStatus extends AsyncTask<String,Void,String> {
    TextView statusTV,nameView,stuOrWorkTV, mobNumTV, universityTV, collageTV, prefSexTV,
            residenceCityTV,residenceDistrictTV,sttFirstLectureTV,sttLastLectureTV,
            mwFirstLectureTV,mwLastLectureTV;
    private ProgressDialog ringProgressDialog;
    Context context ;
    String status;
    public UpdateStatus(Context context){
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        HashMap<String,String> data=new HashMap<>();
        // getLoginMember re-reads and re-parses the stored text on every call. It returns null
        // both when nothing is stored and when the stored JSON fails to parse.
        if(DataCenter.getInstance(context) == null || DataCenter.getInstance(context).preferanc == null ||
                DataCenter.getInstance(context).preferanc.getLoginMember() == null) {
            // The toast is shown from the main thread's Looper
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, "Unable to change status now, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
            // Returning "" rather than null keeps result.contains in onPostExecute from throwing.
            // An empty string never contains "id", so nothing gets saved.
            return "";
        }

        data.put("id",DataCenter.getInstance(context).preferanc.getLoginMember().getId());
        // Only params[0] is read, and it is sent as the new status.
        data.put("status",params[0]);
        status=params[0];
        data.put("user_id",DataCenter.getInstance(context).preferanc.getLoginMember().getId());
        data.put("username",DataCenter.getInstance(context).preferanc.getLoginMember().getUserName());

        String url=APILinks.UPDATE_STATUS;
        String res=ServerOperations.sendRequest(url, ServerParmeterUrlEncoder.buildParameters(data));
        return res;
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(result.contains("id")){
            Log.e("Result","Result"+result);
            MyPrefrences prefrences = DataCenter.getInstance(context).preferanc;
            // The whole "mystore" file is cleared first, so the reply becomes the only value
            // stored in it.
            prefrences.clear();
            DataCenter.getInstance(context).preferanc.clear();
            prefrences.saveLoginUser(result);

        }

    }

}
