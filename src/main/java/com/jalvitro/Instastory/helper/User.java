/*
 * Serializable record of a user's id, names, profile picture URL, optional timestamp and optional
 * story list. The constructors chain: each longer one calls the next shorter one and sets one more
 * field, so any field not passed stays null. Only the story list can be replaced after
 * construction.
 */
package com.jalvitro.Instastory.helper;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    private String userName, userId, fullName, timestamp, profile_pic_url;
    /**
     * Holds the list reference it was given, and the getter returns that same reference, so
     * changes made through either side are shared.
     */
    private List<Story> storiesList;

    public User(String userId, String userName, String fullName, String profile_pic_url) {
        this.userId = userId;
        this.userName = userName;
        this.fullName = fullName;
        this.profile_pic_url = profile_pic_url;
    }

    public User(String userId, String userName, String fullName, String profile_pic_url, String timestamp){
        this(userId, userName, fullName, profile_pic_url);
        this.timestamp = timestamp;
    }

    /**
     * Full form used when the stories are already known, which saves a later setStoriesList call.
     */
    public User(String userId, String userName, String fullName, String profile_pic_url, String timestamp, List<Story> storiesList){
        this(userId, userName, fullName, profile_pic_url, timestamp);
        this.storiesList = storiesList;
    }



    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicUrl() {
        return profile_pic_url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<Story> getStoriesList() {
        return storiesList;
    }

    public void setStoriesList(List<Story> storiesList) {
        this.storiesList = storiesList;
    }
}
