/*
 * Shows a screen with a single button that goes on to Matches. toMatches finishes this activity
 * after starting Matches, so pressing back there skips this screen.
 */
package com.welvomex.ahmad.waslne;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class aftertryingsearch extends AppCompatActivity {
    Button tomatches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftertryingsearch);

        tomatches =(Button)findViewById(R.id.tomatches);

        tomatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           toMatches();
            }
        });
    }


    public void toMatches(){
        Intent intent=new Intent(aftertryingsearch.this,Matches.class);
        startActivity(intent);
        finish();
    }
}
