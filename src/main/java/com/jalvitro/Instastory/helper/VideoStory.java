/*
 * A Story that also carries a streaming URL, which is set once in the constructor and then only
 * read.
 */
package com.jalvitro.Instastory.helper;

import java.io.Serializable;

public class VideoStory extends Story implements Serializable{
    private String streamingUrl;
    public VideoStory(String thumbnail, String timestamp, String streamingUrl) {
        super(thumbnail, timestamp);
        this.streamingUrl = streamingUrl;
    }

    public String getStreamingUrl() {
        return streamingUrl;
    }
}
