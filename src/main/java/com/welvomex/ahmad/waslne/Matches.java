/*
 * Shows the logged-in user's matching posts in a RecyclerView, which a background GetPostsTask
 * fills using the user's residence district, city and first and last lecture times. The task
 * receives the list, the view and these values as positional arguments. Two buttons open
 * GroupInTaxi and UserProfile for a result. When either returns RESULT_OK, onActivityResult reads
 * a "groupOrmatches" extra, clears the shared itemList, retitles the screen and reruns the task.
 * In group mode it adds a trailing "Driver" argument. The user read in onCreate is reused by every
 * reload.
 */
package com.welvomex.ahmad.waslne;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvomex.ahmad.waslne.Classes.Post;
import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Tasks.GetPostsTask;
import com.welvomex.ahmad.waslne.datastore.DataCenter;

import java.util.ArrayList;

public class Matches extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Every GetPostsTask run receives this same list, and onActivityResult clears it before each
     * reload so the task starts from an empty list.
     */
    ArrayList<Post> itemList = new ArrayList<>();
    TextView titleOfActivity;
    Button groupInTaxi, normalMatches, profileBTN;
    LinearLayout typeLay;
    User user;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        recyclerView = (RecyclerView) findViewById(R.id.item_list);
        titleOfActivity = (TextView) findViewById(R.id.titleOfActivity);
        groupInTaxi = (Button) findViewById(R.id.group_in_taxi);
        profileBTN = (Button) findViewById(R.id.profilebtn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The stored login member is dereferenced below without a null check, so a logged-in user
        // must exist before this screen opens.
        user = DataCenter.getInstance(this).preferanc.getLoginMember();
        // Six values go to the task in matches mode; the group reload in onActivityResult passes
        // the same six plus "Driver" as a seventh.
        new GetPostsTask(this).execute(
                recyclerView,
                itemList,
                user.getResidenceDistrict(),
                user.getResidenceCity(),
                user.getFirstLecture(),
                user.getLastLecture());
        groupInTaxi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newAct = new Intent(Matches.this,GroupInTaxi.class);
                // Both buttons use request code 1, so onActivityResult handles a result from
                // either screen the same way.
                startActivityForResult(newAct,1);
            }
        });
        profileBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent newAct = new Intent(Matches.this, UserProfile.class);
                startActivityForResult(newAct, 1);
            }
        });
        // This hides the group button for drivers only when the screen is created; the non-group
        // branch of onActivityResult sets it back to VISIBLE without checking the role.
        if(user.getDriverOrRider().equalsIgnoreCase("Driver")){
            groupInTaxi.setVisibility(View.GONE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            if(resultCode==Activity.RESULT_OK){
                String groupOrMatches = data.getStringExtra("groupOrmatches");
                Log.e("groupOrmatches",groupOrMatches);
                // Only the exact word "group", in any case, selects group mode; any other string
                // falls through to the matches branch. INVISIBLE keeps the button's layout space,
                // unlike GONE.
                if (groupOrMatches.equalsIgnoreCase("group")){
                    itemList.clear();
                    titleOfActivity.setText(getResources().getString(R.string.groupintaxititle));
                    groupInTaxi.setVisibility(View.INVISIBLE);
                    new GetPostsTask(this).execute(recyclerView, itemList, user.getResidenceDistrict(), user.getResidenceCity(), user.getFirstLecture(), user.getLastLecture(),"Driver");
                }else{
                    // Restores the matches title and button, then reloads with the six-argument
                    // form.
                    titleOfActivity.setText(getResources().getString(R.string.yourmatches));
                    groupInTaxi.setVisibility(View.VISIBLE);
                    itemList.clear();
                    new GetPostsTask(this).execute(recyclerView, itemList, user.getResidenceDistrict(), user.getResidenceCity(), user.getFirstLecture(), user.getLastLecture());
                }
            }
        }
    }
}
