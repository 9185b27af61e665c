package com.welvomex.ahmad.waslne.Classes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One city as sent by getCities.php. toString gives the name, which the spinner shows and the
 * profile stores.
 */
public class City {

    private String id;

    private String city;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public void setJson(JSONObject j)
            throws JSONException
    {
        this.id = j.get("id").toString();
        this.city = j.get("city").toString();
    }

    @Override
    public String toString() {
        return getCity();
    }
}
