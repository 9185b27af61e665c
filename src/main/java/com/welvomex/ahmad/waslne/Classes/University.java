package com.welvomex.ahmad.waslne.Classes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One university as sent by getUniversties.php. toString gives the Arabic name, which the spinner
 * shows and the profile stores.
 */
public class University {

    private String arName;

    private String enName;

    public String getArName() {
        return arName;
    }

    public String getEnName() {
        return enName;
    }

    public void setJson(JSONObject j)
            throws JSONException
    {
        this.arName = j.get("ar_name").toString();
        this.enName = j.get("en_name").toString();
    }

    @Override
    public String toString() {
        return getArName();
    }
}
