/*
 * Sends the logged-in user's edited profile to the server on a worker thread, then saves the
 * server's reply as the new login record and opens a success screen. doInBackground reads the
 * member id and user name from the shared DataCenter preferences and adds them to the positional
 * string arguments. onPostExecute runs back on the UI thread and treats any reply that contains
 * "id" as the updated user record. The Context passed in must be an Activity, because it is cast
 * to one and finished.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.datastore.DataCenter;
import com.welvomex.ahmad.waslne.datastore.MyPrefrences;
import com.welvomex.ahmad.waslne.server.ServerOperations;
import com.welvomex.ahmad.waslne.server.ServerParmeterUrlEncoder;

import java.util.HashMap;

public class UpdateProfTask extends AsyncTask<String,Void,String> {
    TextView statusTV,nameView,stuOrWorkTV, mobNumTV, universityTV, collageTV, prefSexTV,
            residenceCityTV,residenceDistrictTV,sttFirstLectureTV,sttLastLectureTV,
            mwFirstLectureTV,mwLastLectureTV;
    private ProgressDialog ringProgressDialog;
    Context context ;
    public UpdateProfTask(Context context){
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        HashMap<String,String> data=new HashMap<>();

        // The same stored member id is sent under both "id" and "user_id".
        data.put("id",DataCenter.getInstance(context).preferanc.getLoginMember().getId());
            // Callers must pass at least 18 arguments in exactly this order, because indexes 0 to
            // 17 map to the keys below. With fewer arguments the task throws
            // ArrayIndexOutOfBoundsException on the worker thread.
            data.put("university_name",params[0]);
            data.put("pref_sex",params[1]);
            data.put("term",params[2]);
            data.put("residence_district",params[3]);
            data.put("residence_city",params[4]);
            data.put("birthday","45345345");
            data.put("mobile_number",params[5]);
            data.put("year",params[6]);
            data.put("first_lecture",params[7]);
        data.put("last_lecture",params[8]);
        data.put("first_lec_mon",params[9]);
        data.put("last_luc_mon",params[10]);
        data.put("driver_or_rider",params[11]);
        data.put("type",params[12]);
        data.put("residence_city_dst",params[13]);
        Log.e("ert",params[13]);
        data.put("residence_district_dst",params[14]);
        data.put("dst_1",params[15]);
        Log.e("dst_1",params[15]);
        data.put("dst_2",params[16]);
        data.put("dst_3",params[17]);
        data.put("user_id",DataCenter.getInstance(context).preferanc.getLoginMember().getId());
        data.put("username",DataCenter.getInstance(context).preferanc.getLoginMember().getUserName());
        String url=APILinks.UPDATE_PROFILE;
        // The request blocks until the server replies, which is why it runs here on the worker
        // thread and not in onPostExecute.
        String res=ServerOperations.sendRequest(url, ServerParmeterUrlEncoder.buildParameters(data));
        return res;
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Success is judged only by the substring "id" appearing anywhere in the reply. Any other
        // reply leaves both the stored data and the screen unchanged.
        if(result.contains("id")){
            Log.e("Result","Result"+result);
            MyPrefrences prefrences = DataCenter.getInstance(context).preferanc;
            // This wipes the whole "mystore" preference file before the reply is saved, so every
            // other key in that file is lost along with the old login record.
            prefrences.clear();
            DataCenter.getInstance(context).preferanc.clear();
            // The raw reply becomes the login record that getLoginMember later parses as JSON.
            prefrences.saveLoginUser(result);
            Toast.makeText(context, "Updated Successfully!", Toast.LENGTH_LONG).show();
            ((Activity)context).finish();
            // The current activity has already been finished at this point, so pressing back from
            // the success screen does not return to the edit form.
            Intent intent = new Intent(context, SuccessActivity.class);
            context.startActivity(intent);
        }

    }

}
