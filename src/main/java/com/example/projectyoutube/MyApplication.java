/*
 * Builds the search URL templates once at app start and keeps them in static fields.
 * popular_charge ends in the NEXT_PAGE marker for the page token, and genres adds the video type
 * and an open category id for callers to append.
 */
package com.example.projectyoutube;

import android.app.Application;

public class MyApplication extends Application {
    /** Stands for the page token in the URLs below. */
    public static final String nextpage = "NEXT_PAGE";
    public static String popular_charge;
    public static String genres;

    @Override
    public void onCreate() {
        super.onCreate();
        // api.base is read here, so a test must set it before the application is created, as
        // SearchServer.start does from @BeforeClass.
        popular_charge = System.getProperty("api.base", "https://www.googleapis.com/youtube/v3/")
                + "search?part=snippet&maxResults=10&key=" + getString(R.string.api_key) + "&pageToken=" + nextpage;
        genres = popular_charge + "&type=video&videoCategoryId=";
    }
}
