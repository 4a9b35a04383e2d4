/*
 * Reads a whole HTTP response body into one string on the calling thread, blocking until the
 * download ends.
 */
package com.example.projectyoutube.util;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class ReadJson {
    /** GETs url and returns its body, or "" when the request fails. */
    public static String getJson(String url) {
        // The \A delimiter matches only at the start of input, so next() returns everything. An
        // empty body makes hasNext false, and a malformed URL is an IOException, so both end in
        // "".
        try (Scanner body = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return body.hasNext() ? body.next() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
