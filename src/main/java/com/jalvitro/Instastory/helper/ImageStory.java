/*
 * Marks a Story as an image and adds nothing to its thumbnail and timestamp.
 */
package com.jalvitro.Instastory.helper;

import java.io.Serializable;

public class ImageStory extends Story implements Serializable {
    public ImageStory(String thumbnail, String timestamp) {
        super(thumbnail, timestamp);
    }
}
