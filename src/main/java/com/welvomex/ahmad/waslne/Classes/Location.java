package com.welvomex.ahmad.waslne.Classes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One district of a city as sent by get-location.php. toString gives the Arabic name, which the
 * spinner shows and the profile stores.
 */
public class Location {

    private String arName;

    public String getArName() {
        return arName;
    }

    public void setJson(JSONObject j)
            throws JSONException
    {
        this.arName = j.get("ar_loc").toString();
    }

    @Override
    public String toString() {
        return getArName();
    }
}
