/*
 * Response of getFriends; Gson fills friends from the JSON array keyed frames and leaves it null
 * when that key is absent.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FriendsResponse {

    @SerializedName("frames")
    public ArrayList<FriendDTO> friends;
}
