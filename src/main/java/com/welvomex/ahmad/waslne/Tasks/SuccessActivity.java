/*
 * Shows the activity_success layout and opens UserProfile when clickOnNext is invoked; the Intent
 * carries no extras.
 */
package com.welvomex.ahmad.waslne.Tasks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welvomex.ahmad.waslne.R;
import com.welvomex.ahmad.waslne.UserProfile;

public class SuccessActivity extends AppCompatActivity {
    public SuccessActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_success);
    }

    /**
     * A public void method taking a single View is the form Android requires for a handler named
     * in a layout's onClick attribute.
     */
    public  void clickOnNext(View v){
        Intent i = new Intent(SuccessActivity.this, UserProfile.class);
        startActivity(i);
    }
}
