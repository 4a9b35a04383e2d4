/*
 * Checks OpenJson.getList on hand-written responses. A channel item gives a null video id, next
 * holds the token or "" when it is absent, and empty, non-JSON or incomplete input gives no rows.
 */
package com.example.projectyoutube.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class OpenJsonTest {
    @Test
    public void channelRowLastPageAndBadResponses() {
        assertNull(OpenJson.getList("{'nextPageToken':'10','items':[{'id':{'kind':'youtube#channel'},"
                + "'snippet':{'title':'T','channelTitle':'C','thumbnails':{'default':{'url':'U'}}}}]}").get(0).getVideoID());
        assertEquals("10", OpenJson.next.getNextPage());
        // next is static and is overwritten by each successful parse, so these assertions depend
        // on running in this order.
        assertTrue(OpenJson.getList("{'items':[]}").isEmpty());
        assertEquals("", OpenJson.next.getNextPage());
        assertTrue(OpenJson.getList("").isEmpty());
        // The items array parses, but the item has no snippet, so getJSONObject throws and the
        // list comes back empty.
        assertTrue(OpenJson.getList("{'items':[{'id':{}}]}").isEmpty());
    }
}
