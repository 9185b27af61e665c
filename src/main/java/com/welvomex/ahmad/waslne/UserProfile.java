/*
 * Shows the signed-in user's stored profile and links out to editing, matches, availability and
 * logout. onCreate wires the buttons, then setupUser reads the login member from DataCenter's
 * preference store, fills the text views, starts DownloadImage for the picture and chooses which
 * layouts appear for workers and for everyone else. onResume runs setupUser again, so edits made
 * in UserDetails show up when the user comes back. The mobb and typpe fields, refreshed on each
 * setup, decide whether the matches button proceeds. Availability changes from the switch and from
 * the toggle both go through UpdateStatus, with "1" for on and "2" for off.
 */
package com.welvomex.ahmad.waslne;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Tasks.UpdateStatus;
import com.welvomex.ahmad.waslne.datastore.DataCenter;

import java.io.InputStream;
import java.net.URL;

public class UserProfile extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    AlertDialog mBuilder;
    TextView statusTV,stuOrWorkTV,universityTV,residenceCityTV ,residenceDistrictTV,residenceCityDst,residenceDistrictDst
            ,prefSexTV,mobNumTV, dst1,nameView ,mwFirstLectureTV,mwLastLectureTV,sttFirstLectureTV,sttLastLectureTV;
    String mobNum,imageUrl,status,studentOrWorker,university,residenceCity,residenceDistrict,prefSex,firstLecture,lastLecture
            ,collage,sSTTFirstLecture ,sSTTLastLecture ,sMWFirstLecture ,sMWLastLecture;
    /**
     * Used only by the logout button, which skips the Google sign-out step when this is null.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Built at the end of onCreate with enableAutoManage, so its connection follows this
     * activity's lifecycle; signOut needs it to exist.
     */
    private GoogleApiClient mGoogleApiClient;
    String name = "";
    String surname = "";
    TextView midlbl1;
    TextView midlbl2;
    /**
     * Mobile number and type of the login member, set by setupUser and onResume; the matches
     * button needs both to be non-blank.
     */
    String mobb;
    String typpe;
    LinearLayout mwlay,wkLay,unilay;
    TextView dst2;
    TextView dst3;
    TextView from_lbl;
    private TextView from_mon_lbl;
    LinearLayout uniIDlay;
    Bitmap univerityIDImg;
    TextView collageTV;
    ImageView im;
    ToggleButton toggle;
    Button helpTV;
    LinearLayout residenceCityDstLay,studentToHideLay,studentToHideLay2,studentToHideLay3;
    private Button logout;
    Switch switchbtn;
    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_userprofile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        studentToHideLay=(LinearLayout)findViewById(R.id.studentToHideLay);
        studentToHideLay2=(LinearLayout)findViewById(R.id.studentToHideLay2);

        studentToHideLay3=(LinearLayout)findViewById(R.id.studentToHideLay3);

        helpTV=(Button)findViewById(R.id.helpTV);
        // Opens the help dialog only on ACTION_UP and consumes that event; returning false for
        // other actions leaves them to the button's own handling.
        helpTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openHelpDialog();
                    return true;
                }
                return false;
            }
        });

        residenceCityDstLay=(LinearLayout)findViewById(R.id.residenceCityDstLay);
        Button fab = (Button) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserProfile.this,UserDetails.class);
                startActivity(intent);
            }
        });

        switchbtn = (Switch) findViewById(R.id.switchbtn);
        // Sends "1" to UpdateStatus when the switch turns on and "2" when it turns off; the same
        // listener also runs when setupUser changes the switch state in code.
        switchbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButtonClicked, boolean clicked) {
                if (clicked) {
                    new UpdateStatus(UserProfile.this).execute("1");
                } else {
                    new UpdateStatus(UserProfile.this).execute("2");
                }
            }
        });
        final Button mbtnNext = (Button) findViewById(R.id.matchesbtn);
        mbtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank mobile number or type means the profile is incomplete, so the hint
                // dialog is shown instead of the search screen.
                if(mobb.trim().isEmpty() ||typpe.trim().isEmpty())
                {
                    openUserMustUpdateInfoDialog();
                }else {
                    Intent intent = new Intent(UserProfile.this, aftertryingsearch.class);
                    startActivity(intent);
                }

            }
        });
        final Button logoutBtn = (Button) findViewById(R.id.logout);
        // Logs out of Facebook, then out of Google when a client exists, clears DataCenter's
        // preference store, and opens MainActivity.
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logOut();

                if (mGoogleSignInClient != null) {
                    mGoogleSignInClient.signOut();
                }
                DataCenter.getInstance(UserProfile.this).preferanc.clear();
                Intent intent=new Intent(UserProfile.this,MainActivity.class);
                startActivity(intent);
            }
        });
        setupUser();




        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();






    }





    /**
     * Signs out through the auto-managed GoogleApiClient and only opens MainActivity and finishes
     * this activity once the result callback arrives.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(com.google.android.gms.common.api.Status status) {

                        Intent intent=new Intent(UserProfile.this,MainActivity.class);
                        startActivity(intent);

                        finish();
                    }
                });
    }


    /**
     * Required because enableAutoManage registers this activity as the failure listener; a failed
     * connection is not acted on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The dialog cannot be cancelled, so its only way out is Ok, which dismisses it and opens
     * UserDetails for the missing data.
     */
    public void openUserMustUpdateInfoDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(R.string.hint);
        View vv = View.inflate(this, R.layout.hint_layout, null);
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(vv);

        alertDialogBuilder.setView(ll);
        alertDialogBuilder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(UserProfile.this, UserDetails.class);
                        startActivity(intent);

                    }
                });


        alertDialogBuilder.show();

    }

    public void openHelpDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(R.string.help);

        View vv = View.inflate(this, R.layout.help_layout, null);
        LinearLayout ll = new LinearLayout(this);

        ll.setOrientation(LinearLayout.VERTICAL);

        LinearLayout ll2 = new LinearLayout(this);



        TextView watch_the_videoTV = (TextView) vv.findViewById(R.id.watch_the_video1);
        watch_the_videoTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.playbtn2), null, null, null);
        watch_the_videoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video opens in whatever app handles ACTION_VIEW for this URI.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://youtu.be/iCpOdeExfHQ"));
                startActivity(i);}
        });



        ll.addView(vv);



        alertDialogBuilder.setView(ll);
        alertDialogBuilder.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // Built with create() rather than show() so the window background can be set before the
        // dialog appears.
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorOrange)));
        dialog.show();
        // getButton only returns the button once the dialog has been shown, so the text colour is
        // set after show().
        Button nbutton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        nbutton.setTextColor(Color.BLACK);
    }

    public void setupUser() {



        // Every value shown comes from this stored member; the trim and equalsIgnoreCase calls
        // below expect its mobile number, type, driver-or-rider value and status to be non-null.
        User loginMember =  DataCenter.getInstance(UserProfile.this).preferanc.getLoginMember();


        mobb = loginMember.getMobile_number();
        typpe=loginMember.getType();
        // Starting WelcomePage does not end this method, so the views below are still filled for
        // an incomplete profile.
        if(mobb.trim().isEmpty() ||typpe.trim().isEmpty())
        {
            Intent intent = new Intent(UserProfile.this, WelcomePage.class);
            startActivity(intent);
        }

        nameView = (TextView) findViewById(R.id.nameAndSurname);
        statusTV = (TextView) findViewById(R.id.status);
        stuOrWorkTV = (TextView) findViewById(R.id.studentOrWorker);
        universityTV = (TextView) findViewById(R.id.universityID);
        residenceCityTV = (TextView) findViewById(R.id.residenceCityID);
        residenceCityDst = (TextView) findViewById(R.id.residenceCityDst);
        residenceDistrictDst= (TextView) findViewById(R.id.residenceDistrictDst);
        residenceDistrictTV = (TextView) findViewById(R.id.residenceDistrictID);
        prefSexTV = (TextView) findViewById(R.id.preferredSexID);
        mobNumTV = (TextView) findViewById(R.id.mobNum);

        sttFirstLectureTV = (TextView) findViewById(R.id.STTFirstLecturID);
        sttLastLectureTV = (TextView) findViewById(R.id.STTLastLecturID);
        mwFirstLectureTV = (TextView) findViewById(R.id.MWFirstLecturID);
        dst1=(TextView)findViewById(R.id.dst1);

        mwLastLectureTV = (TextView) findViewById(R.id.MWLastLecturID);
        nameView.setText(loginMember.getName());
        ImageView im = ((ImageView) findViewById(R.id.profileImage));
        // Downloads the picture off the main thread; the ImageView is set only when the task
        // finishes.
        new DownloadImage(im).execute(loginMember.getPicture());

        // The comparison ignores case, so "driver" or "PASSENGER" still map to the localized
        // string resources; any other value is shown as stored.
        if (loginMember.getDriverOrRider().equalsIgnoreCase("Driver")) {
            statusTV.setText(R.string.driver_text);
        } else if (loginMember.getDriverOrRider().equalsIgnoreCase("Passenger")) {
            statusTV.setText(R.string.passenger_text);
        } else
            statusTV.setText(loginMember.getDriverOrRider());
        stuOrWorkTV.setText(loginMember.getType());
        universityTV.setText(loginMember.getUniversity());
        residenceCityTV.setText(loginMember.getResidenceCity());
        residenceDistrictTV.setText(loginMember.getResidenceDistrict());
        prefSexTV.setText(loginMember.getPrefSex());
        mobNumTV.setText(loginMember.getMobile_number());

        sttFirstLectureTV.setText(loginMember.getFirstLecture());
        sttLastLectureTV.setText(loginMember.getLastLecture());
        mwFirstLectureTV.setText(loginMember.getFirstLectureMon());
        // Joins the three destinations with " - ", so "A", "B" and "C" show as "A - B - C".
        dst1.setText(loginMember.getDst_1()+" - "+loginMember.getDst_2()+" - "+loginMember.getDst_3());
        mwLastLectureTV.setText(loginMember.getLastLectureMon());
        // Only a status of exactly "1", ignoring case, checks the switch; any other value unchecks
        // it.
        if(loginMember.getStatus().equalsIgnoreCase("1")){
        switchbtn.setChecked(true);

        }
        else{
            switchbtn.setChecked(false);
        }


        residenceCityDst.setText(loginMember.getResidenceCityDst());
        residenceDistrictDst.setText(loginMember.getResidenceDistrictDst());


        // Every layout is reset to its non-worker state first because setupUser runs again on each
        // resume, so a user who changes type from Worker sees the student sections return.
        universityTV.setVisibility(View.VISIBLE);
        studentToHideLay.setVisibility(View.VISIBLE);
        studentToHideLay2.setVisibility(View.VISIBLE);
        studentToHideLay3.setVisibility(View.VISIBLE);
        residenceCityDstLay.setVisibility(View.GONE);
        residenceDistrictDst.setVisibility(View.GONE);
        // A type of "Worker", ignoring case, hides the university and student sections and shows
        // the residence destination fields instead.
        if(DataCenter.getInstance(UserProfile.this).preferanc.getLoginMember().getType().equalsIgnoreCase("Worker")){
            universityTV.setVisibility(View.GONE);
            studentToHideLay.setVisibility(View.GONE);

            studentToHideLay2.setVisibility(View.GONE);

            studentToHideLay3.setVisibility(View.GONE);


            residenceCityDstLay.setVisibility(View.VISIBLE);
            residenceDistrictDst.setVisibility(View.VISIBLE);
        }






    }




    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the gate fields from stored data before setupUser rebuilds the screen.
        mobb = DataCenter.getInstance(UserProfile.this).preferanc.getLoginMember().getMobile_number();
        typpe=DataCenter.getInstance(UserProfile.this).preferanc.getLoginMember().getType();
        setupUser();
    }

    /**
     * Takes a View, as a layout onClick handler requires, and sends the same "1" or "2" to
     * UpdateStatus as the switch does.
     */
    public void onToggleClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();

        if (on) {
            new UpdateStatus(UserProfile.this).execute("1");
        } else {
            new UpdateStatus(UserProfile.this).execute("2");
        }
    }

    /**
     * Loads a bitmap from a URL on a background thread and hands it to the given ImageView on the
     * main thread.
     */
    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImage(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only the first URL passed to execute is used.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                // Any failure while opening or decoding leaves the result null.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result, from a failed download or an undecodable stream, clears the image.
            bmImage.setImageBitmap(result);
        }
    }



    /**
     * Takes a View so a layout onClick attribute can call it; it opens UserDetails like the fab
     * button does.
     */
    public void goToEditPage(View view) {
        goToEditActivity();
    }

    private void goToEditActivity() {
        Intent intent=new Intent(UserProfile.this,UserDetails.class);
        startActivity(intent);
    }
}
