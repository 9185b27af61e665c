/*
 * Runs Google sign-in for an account with its email. onCreate builds the sign-in client and wires
 * the button to start its sign-in intent. onActivityResult, matched by the request code, reads the
 * account and passes its display name, email, photo URL and id to LoginTask. A failed sign-in is
 * only logged, so the screen stays open for another try.
 */
package com.welvomex.ahmad.waslne;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.welvomex.ahmad.waslne.Tasks.LoginTask;

/**
 * The sign-in screen. The Google account that signs in is handed to LoginTask, which stores the
 * member and opens UserProfile.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that ties the sign-in result back to this screen; results with any other code
     * pass through without action.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // requestEmail is needed because the account's email is later passed to LoginTask.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // String.valueOf turns a missing photo URL into the text "null" rather than
                // throwing.
                new LoginTask(this).execute(account.getDisplayName(), account.getEmail(),
                        String.valueOf(account.getPhotoUrl()), account.getId());
            } catch (ApiException e) {
                // getResult throws ApiException when sign-in did not succeed; only the status code
                // is logged and no LoginTask starts.
                Log.e("MainActivity", "Google sign-in failed, code " + e.getStatusCode());
            }
        }
    }
}
