/*
 * Checks that building a User from JSON text, and Post.setJson on a JSONObject, throw
 * JSONException when one key is absent. Every other key is present with the value "x".
 */
package com.welvomex.ahmad.waslne;

import com.welvomex.ahmad.waslne.Classes.Post;
import com.welvomex.ahmad.waslne.Classes.User;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ParsingTest {
    /**
     * Holds 25 keys; "last_luc_mon" is left out so that it is the only missing key.
     */
    private static final String[] KEYS = {"id", "username", "picture", "type", "name", "password", "mobile_number",
            "university", "collage", "residence_city", "residence_district", "first_lecture", "last_lecture", "pref_sex",
            "year", "university_id", "driver_or_rider", "first_lec_mon", "residence_district_dst",
            "residence_city_dst", "status", "dst_1", "dst_2", "dst_3", "term"};

    /** Every key but "last_luc_mon". */
    private static JSONObject withoutLastLectureMon() throws JSONException {
        JSONObject o = new JSONObject();
        for (String key : KEYS) {
            o.put(key, "x");
        }
        return o;
    }

    @Test(expected = JSONException.class)
    public void userLackingAKeyThrows() throws JSONException {
        // User takes its JSON as text, so the object is turned into a string first.
        new User(withoutLastLectureMon().toString());
    }

    @Test(expected = JSONException.class)
    public void postLackingAKeyThrows() throws JSONException {
        new Post().setJson(withoutLastLectureMon());
    }
}
