/*
 * Turns a search API response into VideoPopular rows and keeps the response's page token in the
 * static field next. A caller reads next right after getList to build the following page's URL, so
 * the two calls must stay paired.
 */
package com.example.projectyoutube.util;

import com.example.projectyoutube.model.VideoPopular;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class OpenJson {
    /** The page token of the last response read; empty after the last page. */
    public static NextPage next;

    public static class NextPage {
        private final String nextPage;

        NextPage(String nextPage) {
            this.nextPage = nextPage;
        }

        public String getNextPage() {
            return nextPage;
        }
    }

    /** A search response's rows; a channel has no video id. A bad response gives no rows. */
    public static ArrayList<VideoPopular> getList(String json) {
        ArrayList<VideoPopular> list = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(json);
            JSONArray items = response.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                // optString with a null fallback, instead of its "" default, is what makes a
                // channel's missing videoId come out as null.
                list.add(new VideoPopular(items.getJSONObject(i).getJSONObject("id").optString("videoId", null),
                        snippet.getString("title"), snippet.getString("channelTitle"),
                        snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url")));
            }
            // This runs only after every item has parsed, so a response that fails leaves next
            // holding the earlier page's token.
            next = new NextPage(response.optString("nextPageToken"));
        } catch (JSONException e) {
            // Rows parsed before the failing item are dropped too, so a page is all or nothing: a
            // third item without thumbnails discards the first two.
            list.clear();
        }
        return list;
    }
}
