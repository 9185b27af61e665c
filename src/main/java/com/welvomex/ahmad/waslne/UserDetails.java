/*
 * Profile editing screen for the logged-in user. It loads spinner contents in background tasks:
 * universities, cities for the residence and the worker destination, then a city's districts each
 * time a city is picked. It pre-fills fields from the stored user. Two radio handlers keep car
 * ("Driver"/"Passenger") and StWork ("Student"/"Worker") current and switch between the student
 * and worker sections. Lecture time fields open a time picker on touch and hold the chosen time as
 * text. addDetails snapshots every field into strings and hands them to UpdateProfTask.
 */
package com.welvomex.ahmad.waslne;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welvomex.ahmad.waslne.Classes.City;
import com.welvomex.ahmad.waslne.Classes.Location;
import com.welvomex.ahmad.waslne.Classes.University;
import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Tasks.GetCitiesTask;
import com.welvomex.ahmad.waslne.Tasks.GetLocationsTask;
import com.welvomex.ahmad.waslne.Tasks.GetUniversityTask;
import com.welvomex.ahmad.waslne.Tasks.UpdateProfTask;
import com.welvomex.ahmad.waslne.datastore.DataCenter;

import java.sql.Time;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UserDetails extends AppCompatActivity {
    DialogFragment newFragment;
    /**
     * Read only by TimePickerFragment.onTimeSet to choose a branch.
     */
    boolean etime = false, stime = false;
    EditText sttFirstLecture, sttLastLecture, mwFirstLecture, mwLastLecture, mobNum, year, collageName;
    Spinner preferredSex, resicensePlace,
            residenseDistrict, dst_1, dst_2,
            dst_3, universityName, term, WorkDstPlace, workerDstCity;
    TableLayout yearTermLay;
    TextView stTv;
    Button updateProf;
    LinearLayout stlay, mwLay, Wrlay;
    /**
     * Mostly filled by updateDetails just before the update is sent; car and StWork are also
     * seeded in onCreate and changed by the radio handlers.
     */
    String sPreferredSex, sResicensePlace, sCollageName, ResicensePlaceDst,
            sTerm, StWork, car, sResidenseDistrict, firstPlc, sUniversityName,
            secondPlc, thirdPlc, sSTTFirstLecture, sSTTLastLecture, sMWFirstLecture,
            sMWLastLecture, sYear, sMobNum, CityDst;
    ArrayList<University> universitiesList;
    ArrayList<String> sexList, termList;
    /**
     * Hold the districts that GetLocationsTask loads for the chosen residence city and the chosen
     * worker destination city.
     */
    ArrayList<Location> locations,locationsDst;
    ArrayList<City> cities,citiesDst;
    private RadioGroup typeRad,driverOrPass;
    User user;

    /**
     * Takes the clicked RadioButton. car is reset to "" first, so an unchecked button or an
     * unknown id leaves it empty. sUniversityName is also cleared, but updateDetails reads it
     * again from the spinner before sending.
     */
    public void radioCar(View view){
        boolean checked = ((RadioButton) view).isChecked();
        car="";
        sUniversityName = "";
        switch(view.getId()) {
            case R.id.i_have_car_RB:
                if (checked)
                    car = "Driver";
                break;
            case R.id.I_not_RB:
                if (checked)
                    car = "Passenger";
                break;
        }
    }
    /**
     * Student shows the university, lecture and year/term sections and hides the worker
     * destination; Worker does the reverse and also sets the label stTv to R.string.from. Nothing
     * changes if the clicked button is not checked.
     */
    public void radioStWork(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.student:
                if (checked) {
                    StWork = "Student";
                    Wrlay.setVisibility(View.GONE);
                    stlay.setVisibility(View.VISIBLE);
                    mwFirstLecture.setVisibility(View.VISIBLE);
                    mwLastLecture.setVisibility(View.VISIBLE);
                    universityName.setVisibility(View.VISIBLE);
                    mwLay.setVisibility(View.VISIBLE);
                    yearTermLay.setVisibility(View.VISIBLE);
                }break;
            case R.id.worker:
                if (checked) {
                    StWork = "Worker";
                    Wrlay.setVisibility(View.VISIBLE);
                    stlay.setVisibility(View.GONE);
                    mwFirstLecture.setVisibility(View.GONE);
                    mwLastLecture.setVisibility(View.GONE);
                    stTv.setText(R.string.from);
                    universityName.setVisibility(View.GONE);
                    mwLay.setVisibility(View.GONE);
                    yearTermLay.setVisibility(View.GONE);
                }break;
        }
    }
    /**
     * Builds a java.sql.Time from hour and minute and formats it as "h:mm a" in the default
     * locale, e.g. hr 14, min 5 gives "2:05 PM".
     */
    private String getTime(int hr,int min) {
        Time tme = new Time(hr,min,0);//seconds by default set to zero
        Format formatter;
        formatter = new SimpleDateFormat("h:mm a");
        return formatter.format(tme);
    }
    /**
     * The picker opens at the current time in 12-hour mode (the false argument). The chosen time
     * is written into the given field through getTime. time is final so the anonymous listener can
     * use it.
     */
    void setTime(final EditText time){
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                time.setText(getTime(selectedHour,selectedMinute));
            }}, mHour, mMinute, false);
        mTimePicker.setTitle("Select Time (Hours");
        mTimePicker.show();
    }
    /**
     * Order matters: views are looked up before the default visibility and car/StWork values are
     * set. Adapters are attached before checkIfUserHasInfo selects items by index.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_details_update);
        user = DataCenter.getInstance(this).preferanc.getLoginMember();
        updateProf = (Button)findViewById(R.id.updateProf);
        // The update button starts disabled, and nothing in this method enables it.
        updateProf.setEnabled(false);

        yearTermLay = (TableLayout)findViewById(R.id.year_and_term);

        newFragment = new TimePickerFragment();

        universityName = (Spinner)findViewById(R.id.universityname);
        preferredSex = (Spinner)findViewById(R.id.preferredSex);
        term = (Spinner)findViewById(R.id.term);
        resicensePlace = (Spinner)findViewById(R.id.resicensePlace);
        residenseDistrict = (Spinner)findViewById(R.id.residenseDistrict);
        dst_1 = (Spinner)findViewById(R.id.dst_1);
        dst_2 = (Spinner)findViewById(R.id.dst_2);
        dst_3 = (Spinner)findViewById(R.id.dst_3);
        workerDstCity = (Spinner)findViewById(R.id.resicensePlaceWorker);
        WorkDstPlace = (Spinner)findViewById(R.id.residenseDistrictWorker);

        mobNum = (EditText)findViewById(R.id.mobNum);
        year = (EditText)findViewById(R.id.year);
        sttFirstLecture = (EditText)findViewById(R.id.STTFirstLectureET);
        sttLastLecture = (EditText)findViewById(R.id.STTLastLectureET);
        mwFirstLecture = (EditText)findViewById(R.id.MWFirstLectureET);
        mwLastLecture = (EditText)findViewById(R.id.MWLastLectureET);
        stTv = (TextView)findViewById(R.id.stfrom);
        stlay = (LinearLayout)findViewById(R.id.student_dst);
        Wrlay = (LinearLayout) findViewById(R.id.worker_dst);
        // The worker section starts hidden and is shown again below only when the stored type is
        // Worker.
        Wrlay.setVisibility(View.GONE);

        driverOrPass = (RadioGroup)findViewById(R.id.carRad);
        // Seeds car so a value is sent even if the radio button is never tapped. An empty stored
        // value gives "Driver", "Driver" in any case gives "Driver", and any other non-empty value
        // gives "Passenger".
        if(DataCenter.getInstance(this).preferanc.getLoginMember().getDriverOrRider().length()>0) {
            if (DataCenter.getInstance(this).preferanc.getLoginMember().getDriverOrRider().equalsIgnoreCase("Driver"))
                car = "Driver";
            else car = "Passenger";
        }else{car = "Driver";}

        typeRad = (RadioGroup) findViewById(R.id.typeRad);
        // Same rule for StWork: empty or "Student" gives "Student", and any other non-empty value
        // gives "Worker".
        if(DataCenter.getInstance(this).preferanc.getLoginMember().getType().length()>0) {
            if (DataCenter.getInstance(this).preferanc.getLoginMember().getType().equalsIgnoreCase("Student"))
                StWork = "Student";
            else StWork = "Worker";
        }else{StWork = "Student";}

        mwLay = (LinearLayout)findViewById(R.id.mwlayout);

        // Repeats the worker branch of radioStWork so the screen opens in worker mode; keep the
        // two in step. mwLay must already be looked up, which is why this comes after it.
        if(DataCenter.getInstance(this).preferanc.getLoginMember().getType().equalsIgnoreCase("Worker")) {
            Wrlay.setVisibility(View.VISIBLE);
            stlay.setVisibility(View.GONE);
            mwFirstLecture.setVisibility(View.GONE);
            mwLastLecture.setVisibility(View.GONE);
            stTv.setText(R.string.from);
            universityName.setVisibility(View.GONE);
            mwLay.setVisibility(View.GONE);
            yearTermLay.setVisibility(View.GONE);
        }
        // Opens the picker only on ACTION_UP and returns true to consume that event, so the
        // field's own touch handling does not also act on the release. Other actions return false
        // and pass through. The three listeners below follow the same pattern.
        sttFirstLecture.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    setTime(sttFirstLecture);
                    return true;
                } else
                    return false;
            }
        });
        sttLastLecture.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    setTime(sttLastLecture);
                    return true;
                } else
                    return false;
            }
        });
        mwFirstLecture.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    setTime(mwFirstLecture);
                    return true;
                } else
                    return false;
            }
        });
        mwLastLecture.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    setTime(mwLastLecture);
                    return true;
                } else
                    return false;
            }
        });

        universitiesList = new ArrayList<>();
        // The task fills universitiesList and the spinner asynchronously; checkIfUserHasInfo does
        // not select a university.
        new GetUniversityTask(this).execute(universitiesList, universityName);

        locations = new ArrayList<>();
        locationsDst = new ArrayList<>();

        cities = new ArrayList<>();
        citiesDst = new ArrayList<>();

        // Two city loads, one for the residence spinner and one tagged "worker" for the worker
        // destination spinner, each with its own list.
        new GetCitiesTask(this).execute(cities, resicensePlace);
        new GetCitiesTask(this).execute(citiesDst, workerDstCity,"worker");

        ((RadioButton)typeRad.getChildAt(0)).setChecked(true);

        // Picking a residence city loads that city's districts into residenseDistrict and the
        // three destination spinners. cities.get(position) assumes the list order matches the
        // spinner's item order.
        resicensePlace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                new GetLocationsTask(UserDetails.this).execute(locations,
                        residenseDistrict,
                        cities.get(position).getId(),
                        "",
                        dst_1,
                        dst_2,
                        dst_3);
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });
        // Worker variant: loads districts of the chosen destination city into WorkDstPlace only,
        // tagged "worker".
        workerDstCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                new GetLocationsTask(UserDetails.this).execute(locationsDst,
                        WorkDstPlace,
                        citiesDst.get(position).getId(),
                        "worker");
            }
            public void onNothingSelected(AdapterView<?> arg0)
            {
            }
        });

        // checkIfUserHasInfo selects by indexOf on these exact strings, so a stored value must
        // match case-sensitively; otherwise indexOf gives -1.
        sexList = new ArrayList<>();
        sexList.add("Both");
        sexList.add("Male");
        sexList.add("Female");
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, sexList);
        sexAdapter.setDropDownViewResource(R.layout.spinner_item);
        preferredSex.setAdapter(sexAdapter);

        // Same rule for term, e.g. a stored "2nd" gives index 1.
        termList = new ArrayList<>();
        termList.add("1st");
        termList.add("2nd");
        termList.add("3rd");
        ArrayAdapter<String> termAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, termList);
        termAdapter.setDropDownViewResource(R.layout.spinner_item);
        term.setAdapter(termAdapter);

        // Runs last so the sex and term adapters already hold their lists when it selects items by
        // index.
        checkIfUserHasInfo();
    }

    /**
     * Does nothing when no user is stored. Term selection is skipped for an empty term. For the
     * radio groups, child 0 means Driver and Student and child 1 means Passenger and Worker. These
     * setChecked calls do not change car or StWork; onCreate derives both from the same stored
     * values.
     */
    private void checkIfUserHasInfo(){
        if(user!=null){
            mobNum.setText(user.getMobile_number());
            year.setText(user.getYear());
            sttFirstLecture.setText(user.getFirstLecture());
            sttLastLecture.setText(user.getLastLecture());
            mwFirstLecture.setText(user.getFirstLectureMon());
            mwLastLecture.setText(user.getLastLectureMon());
            preferredSex.setSelection(sexList.indexOf(user.getPrefSex()));
            if(!user.getTerm().equalsIgnoreCase(""))
                term.setSelection(termList.indexOf(user.getTerm()));
            if(user.getDriverOrRider().length()>0) {
                if (user.getDriverOrRider().equalsIgnoreCase("Driver")) {
                    ((RadioButton) driverOrPass.getChildAt(1)).setChecked(false);
                    ((RadioButton) driverOrPass.getChildAt(0)).setChecked(true);
                } else {
                    ((RadioButton) driverOrPass.getChildAt(0)).setChecked(false);
                    ((RadioButton) driverOrPass.getChildAt(1)).setChecked(true);
                }
            }
            if(user.getType().length()>0) {
                if (user.getType().equalsIgnoreCase("Worker")) {
                    ((RadioButton) typeRad.getChildAt(0)).setChecked(false);
                    ((RadioButton) typeRad.getChildAt(1)).setChecked(true);
                } else {
                    ((RadioButton) typeRad.getChildAt(1)).setChecked(false);
                    ((RadioButton) typeRad.getChildAt(0)).setChecked(true);
                }
            }
        }
    }

    /**
     * Public View-taking entry point that closes the screen without saving.
     */
    public void cancelDetails(View v){cancel();}
    private void cancel() {
        finish();
    }

    /**
     * Public View-taking entry point that sends the current form.
     */
    public void addDetails(View v){updateDetails();}
    /**
     * Spinners that may have no item (districts, destinations and worker city) map a null
     * selection to "-". The university, sex, term and residence spinners are dereferenced
     * directly, so each must have a selection by now. Hidden worker or student fields are read
     * too, keeping whatever values they hold.
     */
    private void updateDetails() {
        sUniversityName = universityName.getSelectedItem().toString();
        CityDst = workerDstCity.getSelectedItem()!=null?workerDstCity.getSelectedItem().toString():"-";
        sPreferredSex = preferredSex.getSelectedItem().toString();
        sTerm =  term.getSelectedItem().toString();
        sResidenseDistrict =  residenseDistrict.getSelectedItem()!=null?residenseDistrict.getSelectedItem().toString():"-";
        firstPlc =  dst_1.getSelectedItem()!=null?dst_1.getSelectedItem().toString():"-";
        secondPlc =  dst_2.getSelectedItem()!=null?dst_2.getSelectedItem().toString():"-";
        thirdPlc =  dst_3.getSelectedItem()!=null?dst_3.getSelectedItem().toString():"-";
        ResicensePlaceDst =  WorkDstPlace.getSelectedItem()!=null?WorkDstPlace.getSelectedItem().toString():"-";
        sResicensePlace =  resicensePlace.getSelectedItem().toString();
        sMobNum = mobNum.getText().toString();
        sYear = year.getText().toString();
        sSTTFirstLecture = sttFirstLecture.getText().toString();
        sSTTLastLecture = sttLastLecture.getText().toString();
        sMWFirstLecture = mwFirstLecture.getText().toString();
        sMWLastLecture = mwLastLecture.getText().toString();
        // execute passes these 18 strings as one positional array; keep this order when editing.
        new UpdateProfTask(this).execute(
                sUniversityName,
                sPreferredSex,
                sTerm,
                sResidenseDistrict,
                sResicensePlace,
                sMobNum,
                sYear,
                sSTTFirstLecture,
                sSTTLastLecture,
                sMWFirstLecture,
                sMWLastLecture,
                car,
                StWork,CityDst,ResicensePlaceDst,firstPlc, secondPlc, thirdPlc);
    }

    /**
     * An inner, non-static class, so onTimeSet can read the activity's stime and etime flags; the
     * annotation silences lint's check for non-static fragments.
     */
    @SuppressLint("ValidFragment")
    public class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {
        /**
         * Unlike setTime, this picker follows the device's 24-hour setting.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }
        /**
         * stime is tested before etime, so if both are true only the first branch runs.
         */
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            if(stime) {

            }else if(etime) {

            }

        }
    }
}
