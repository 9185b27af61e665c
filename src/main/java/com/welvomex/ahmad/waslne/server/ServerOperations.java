/*
 * Sends one blocking HTTP POST and returns the whole response body as UTF-8 text. The body is
 * written as given, so it must already be form-encoded, for example by ServerParmeterUrlEncoder.
 */
package com.welvomex.ahmad.waslne.server;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form body to the server. Any failure gives "-3", which the tasks read as no connection
 * or a server error.
 */
public class ServerOperations {

    public static String sendRequest(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Output must be enabled before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getInputStream throws on an HTTP error status, so that case also ends in the catch
            // and gives "-3".
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KB chunks until read returns -1, so an answer of any length is collected
            // whole.
            while ((n = in.read(buffer)) != -1) {
                answer.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            return answer.toString("UTF-8");
        } catch (Exception e) {
            Log.e("ServerOperations", String.valueOf(e));
            return "-3";
        }
    }
}
