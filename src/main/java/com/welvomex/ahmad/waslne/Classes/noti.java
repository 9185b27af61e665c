/*
 * Holds one notification record of four strings and fills them from a JSONObject.
 */
package com.welvomex.ahmad.waslne.Classes;

import org.json.JSONException;
import org.json.JSONObject;

public class noti {

    private String id;

    private String forUserName;

    private String noti;

    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getnoti() {
        return noti;
    }

    public void setnoti(String noti) {
        this.noti = noti;
    }

    public String getforUserName() {
        return forUserName;
    }

    public void setforUserName(String forUserName) {
        this.forUserName = forUserName;
    }

    /**
     * Reads "nid", "noti", "pid" and "username" into id, noti, pid and forUserName by casting each
     * value to String, so each value must be a JSON string. A number or a JSON null throws
     * ClassCastException, and an absent key throws JSONException.
     */
    public void setJson(JSONObject j)
            throws JSONException
    {
        this.id = (String) j.get("nid");
        this.noti = (String) j.get("noti");
        this.pid = (String) j.get("pid");
        this.forUserName = (String) j.get("username");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
