package com.example.projectyoutube.model;

public class VideoPopular {
    private final String videoID;
    private final String titlePopolar;
    private final String author;
    private final String imgUrl;

    public VideoPopular(String videoID, String titlePopolar, String author, String imgUrl) {
        this.videoID = videoID;
        this.titlePopolar = titlePopolar;
        this.author = author;
        this.imgUrl = imgUrl;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getTitlePopolar() {
        return titlePopolar;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
