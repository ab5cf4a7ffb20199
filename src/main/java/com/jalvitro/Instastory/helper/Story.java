/*
 * Serializable base holding a story's thumbnail location and timestamp string, which ImageStory
 * and VideoStory extend and the grid adapter displays.
 */
package com.jalvitro.Instastory.helper;

import java.io.Serializable;

public class Story implements Serializable {
    public String thumbnail;
    public String timestamp;

    public Story(String thumbnail, String timestamp) {
        this.thumbnail = thumbnail;
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimeStamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
