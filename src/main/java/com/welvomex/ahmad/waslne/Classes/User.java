/*
 * Holds one user's account and travel profile as plain strings, with a getter and setter for each
 * field. The only constructor takes JSON text, parses it into a JSONObject and passes that to
 * setJSON. setJSON reads 26 fixed keys, turns each value into text and stores it, so a
 * successfully built User has all of those fields set. firstTime is the only field not read from
 * JSON, and it starts as null. The fields and keys match those of Post, except that here password
 * is read from JSON and has a getter.
 */
package com.welvomex.ahmad.waslne.Classes;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    private String id;

    private String userName;

    private String mobile_number;

    private String type;

    private String profilePicture;

    private String name;

    private String universityIDPhoto;

    private String university;

    private String collage;

    private String residenceCity;

    private String residenceDistrict;

    private String firstLecture;

    private String lastLecture;

    private String prefSex;

    private String password;

    private String year;

    private String status;

    private String term;


    private String residenceDistrictDst;

    private String residenceCityDst;

    private String driverOrRider;

    private String firstLectureMon;

    private String lastLectureMon;

    /**
     * setJSON never reads this, so it stays null after construction until setFirstTime is called.
     */
    private String firstTime;

    private String dst_1;

    private String dst_2;

    private String dst_3;

    public String getDst_1() {
        return dst_1;
    }

    public void setDst_1(String dst_1) {
        this.dst_1 = dst_1;
    }

    public String getDst_2() {
        return dst_2;
    }

    public void setDst_2(String dst_2) {
        this.dst_2 = dst_2;
    }

    public String getDst_3() {
        return dst_3;
    }

    public void setDst_3(String dst_3) {
        this.dst_3 = dst_3;
    }

    public String getResidenceCityDst() {
        return residenceCityDst;
    }

    public void setResidenceCityDst(String residenceCityDst) {
        this.residenceCityDst = residenceCityDst;
    }

    public String getResidenceDistrictDst() {
        return residenceDistrictDst;
    }

    public void setResidenceDistrictDst(String residenceDistrictDst) {
        this.residenceDistrictDst = residenceDistrictDst;
    }

    public String getDriverOrRider() {
        return driverOrRider;
    }

    public void setDriverOrRider(String driverOrRider) {
        this.driverOrRider = driverOrRider;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns profilePicture, which setJSON fills from the "picture" key.
     */
    public String getPicture() {
        return profilePicture;
    }

    public void setPicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUniversityIDPhoto() {
        return universityIDPhoto;
    }

    public void setUniversityIDPhoto(String universityIDPhoto) {
        this.universityIDPhoto = universityIDPhoto;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getCollage() {
        return collage;
    }

    public void setCollage(String collage) {
        this.collage = collage;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    public String getResidenceDistrict() {
        return residenceDistrict;
    }

    public void setResidenceDistrict(String residenceDistrict) {
        this.residenceDistrict = residenceDistrict;
    }

    public String getFirstLecture() {
        return firstLecture;
    }

    public void setFirstLecture(String firstLecture) {
        this.firstLecture = firstLecture;
    }

    public String getLastLecture() {
        return lastLecture;
    }

    public void setLastLecture(String lastLecture) {
        this.lastLecture = lastLecture;
    }

    public String getPrefSex() {
        return prefSex;
    }

    public void setPrefSex(String prefSex) {
        this.prefSex = prefSex;
    }

    /**
     * Reads every field except firstTime from j, each as j.get(key).toString(). get throws
     * JSONException for an absent key, so all 26 keys must be present. Any present value is turned
     * into text, with a JSON null becoming the string "null".
     */
    public void setJSON(JSONObject j)
            throws JSONException
    {
        // Assignment runs top to bottom without rollback, so on a missing key the fields above it
        // already hold new values. If this is called on an existing User, that leaves a mix of old
        // and new values.
        this.id = j.get("id").toString();
        this.userName = j.get("username").toString();
        this.profilePicture = j.get("picture").toString();
        this.type = j.get("type").toString();
        this.name = j.get("name").toString();
        // Unlike Post.setJson, this reads the "password" key, so JSON for a User must carry it or
        // the call throws.
        this.password = j.get("password").toString();
        this.mobile_number = j.get("mobile_number").toString();
        this.university = j.get("university").toString();
        this.collage = j.get("collage").toString();
        this.residenceCity = j.get("residence_city").toString();
        this.residenceDistrict = j.get("residence_district").toString();
        this.firstLecture = j.get("first_lecture").toString();
        this.lastLecture = j.get("last_lecture").toString();
        this.prefSex = j.get("pref_sex").toString();
        this.year = j.get("year").toString();
        // The "university_id" value is stored in universityIDPhoto.
        this.universityIDPhoto = j.get("university_id").toString();
        this.driverOrRider = j.get("driver_or_rider").toString();
        this.firstLectureMon = j.get("first_lec_mon").toString();
        // The key is "last_luc_mon", the same one Post.setJson reads, so a rename has to change
        // both.
        this.lastLectureMon = j.get("last_luc_mon").toString();
        this.residenceDistrictDst = j.get("residence_district_dst").toString();
        this.residenceCityDst = j.get("residence_city_dst").toString();
        this.status = j.get("status").toString();
        this.dst_1 = j.get("dst_1").toString();
        this.dst_2 = j.get("dst_2").toString();
        this.dst_3 = j.get("dst_3").toString();
        // term is read last, so a missing "term" key fails only after every other field has been
        // overwritten.
        this.term = j.get("term").toString();

    }

    /**
     * Parses str first, so text that is not a JSON object throws JSONException before any field is
     * set. A valid object missing any key that setJSON reads also throws, and no User is returned
     * in either case. For example, an "id" of 7 in the text makes getId() return the string "7".
     */
    public User(String str) throws JSONException {
        JSONObject o = new JSONObject(str);
        setJSON(o);
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFirstLectureMon() {
        return firstLectureMon;
    }

    public void setFirstLectureMon(String firstLectureMon) {
        this.firstLectureMon = firstLectureMon;
    }

    public String getLastLectureMon() {
        return lastLectureMon;
    }

    public void setLastLectureMon(String lastLectureMon) {
        this.lastLectureMon = lastLectureMon;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }
}
