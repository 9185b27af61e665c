/*
 * Joins each key=value pair with '&', with both key and value URL-encoded as UTF-8. Pairs follow
 * HashMap iteration order, which is not fixed.
 */
package com.welvomex.ahmad.waslne.server;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns request parameters into an application/x-www-form-urlencoded body.
 */
public class ServerParmeterUrlEncoder {

    public static String buildParameters(HashMap<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // '&' goes before every pair but the first; an empty map gives "".
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                body.append('=');
                // String.valueOf turns a null value into the text "null".
                body.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // The Java platform must support UTF-8, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
