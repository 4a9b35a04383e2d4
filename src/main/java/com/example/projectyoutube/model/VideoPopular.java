/*
 * Holds one search result row: video id, title, channel name and thumbnail URL, set once in the
 * constructor and never changed.
 */
package com.example.projectyoutube.model;

public class VideoPopular {
    /**
     * Null for a channel result, since OpenJson.getList passes null when the item's id has no
     * videoId.
     */
    private final String videoID;
    private final String titlePopular;
    private final String author;
    private final String imgUrl;

    public VideoPopular(String videoID, String titlePopular, String author, String imgUrl) {
        this.videoID = videoID;
        this.titlePopular = titlePopular;
        this.author = author;
        this.imgUrl = imgUrl;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getTitlePopular() {
        return titlePopular;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
