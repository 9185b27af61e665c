/*
 * Save ignores its arguments, and Load always returns an empty string.
 */
package com.welvomex.ahmad.waslne.datastore;

public class forsharedPref {
    public void Save(String Check, String result) {
    }

    public String Load(String s, String s1) {
        return "";

    }
}
