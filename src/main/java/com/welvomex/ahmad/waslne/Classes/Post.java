/*
 * Holds one post record as plain strings, one field per attribute, with getters and setters.
 * setJson fills every field except password from a JSONObject. It reads each field by a fixed key
 * and turns the value into text, so numbers and JSON nulls arrive as strings. Fields can be set
 * one by one through the setters or all at once through setJson, and a later call of either
 * overwrites earlier values. No constructor is declared, so a new Post has all fields null until
 * setJson or the setters run.
 */
package com.welvomex.ahmad.waslne.Classes;

import org.json.JSONException;
import org.json.JSONObject;

public class Post {

    private String id;

    /**
     * setJson fills this from the "username" key.
     */
    private String userName;

    private String mobile_number;

    private String type;

    /**
     * setJson fills this from the "picture" key.
     */
    private String profilePicture;

    private String name;

    /**
     * setJson fills this from the "university_id" key.
     */
    private String universityIDPhoto;

    private String university;

    private String collage;

    private String residenceCity;

    private String residenceDistrict;

    private String firstLecture;

    private String lastLecture;

    private String prefSex;


    private String year;

    private String status;

    private String term;

    private String driverOrRider;

    /**
     * setJson fills this from the "first_lec_mon" key, separate from firstLecture, which comes
     * from "first_lecture".
     */
    private String firstLectureMon;

    /**
     * setJson reads this from the key "last_luc_mon", and User.setJSON reads the same key, so a
     * change to that key name has to be made in both.
     */
    private String lastLectureMon;

    /**
     * setJson fills this from "residence_district_dst", and the field below from
     * "residence_city_dst".
     */
    private String residenceDistrictDst;

    private String residenceCityDst;

    /**
     * dst_1, dst_2 and dst_3 each come from the setJson key of the same name.
     */
    private String dst_1;

    private String dst_2;

    private String dst_3;

    private String password;



    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniversityIDPhoto(String universityIDPhoto) {
        this.universityIDPhoto = universityIDPhoto;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public void setCollage(String collage) {
        this.collage = collage;
    }

    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    public void setResidenceDistrict(String residenceDistrict) {
        this.residenceDistrict = residenceDistrict;
    }

    public void setFirstLecture(String firstLecture) {
        this.firstLecture = firstLecture;
    }

    public void setLastLecture(String lastLecture) {
        this.lastLecture = lastLecture;
    }

    public void setPrefSex(String prefSex) {
        this.prefSex = prefSex;
    }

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

    public String getDriverOrRider() {
        return driverOrRider;
    }

    public void setDriverOrRider(String driverOrRider) {
        this.driverOrRider = driverOrRider;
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

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getType() {
        return type;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getName() {
        return name;
    }

    public String getUniversityIDPhoto() {
        return universityIDPhoto;
    }

    public String getUniversity() {
        return university;
    }

    public String getCollage() {
        return collage;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public String getResidenceDistrict() {
        return residenceDistrict;
    }

    public String getFirstLecture() {
        return firstLecture;
    }

    public String getLastLecture() {
        return lastLecture;
    }

    public String getPrefSex() {
        return prefSex;
    }

    /**
     * Copies 25 values from j into the fields, one j.get(key).toString() per field. get throws
     * JSONException when a key is absent, so every key listed here must be present. A present
     * value of any JSON type is accepted and turned into text: the number 3 under "year" becomes
     * "3", and a JSON null becomes the string "null" rather than a Java null. password is not read
     * and keeps whatever value it had.
     */
    public void setJson(JSONObject j)
            throws JSONException
    {
        // Fields are assigned top to bottom with no rollback. If a key further down is missing,
        // the exception leaves the fields above it already overwritten with new values, while the
        // rest keep their old ones.
        this.id = j.get("id").toString();
        this.userName = j.get("username").toString();
        this.profilePicture = j.get("picture").toString();
        this.type = j.get("type").toString();
        this.name = j.get("name").toString();
        this.mobile_number = j.get("mobile_number").toString();
        this.university = j.get("university").toString();
        this.collage = j.get("collage").toString();
        this.residenceCity = j.get("residence_city").toString();
        this.residenceDistrict = j.get("residence_district").toString();
        this.firstLecture = j.get("first_lecture").toString();
        this.lastLecture = j.get("last_lecture").toString();
        this.prefSex = j.get("pref_sex").toString();
        this.year = j.get("year").toString();
        this.status = j.get("status").toString();
        this.term = j.get("term").toString();
        this.residenceDistrictDst = j.get("residence_district_dst").toString();
        this.residenceCityDst = j.get("residence_city_dst").toString();
        // The "university_id" value is stored in universityIDPhoto, not in university.
        this.universityIDPhoto = j.get("university_id").toString();
        this.driverOrRider = j.get("driver_or_rider").toString();
        this.firstLectureMon = j.get("first_lec_mon").toString();
        this.lastLectureMon = j.get("last_luc_mon").toString();
        this.dst_1 = j.get("dst_1").toString();
        this.dst_2 = j.get("dst_2").toString();
        this.dst_3 = j.get("dst_3").toString();

    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
