package com.welvomex.ahmad.waslne;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Lets the member pick what Matches lists: "group" for the group-in-taxi search, "matches" for the
 * usual one. The choice goes back in the "groupOrmatches" extra.
 */
public class GroupInTaxi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_in_taxi);
        findViewById(R.id.group).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choose("group");
            }
        });
        findViewById(R.id.matches).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choose("matches");
            }
        });
    }

    private void choose(String groupOrMatches) {
        Intent data = new Intent();
        data.putExtra("groupOrmatches", groupOrMatches);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
