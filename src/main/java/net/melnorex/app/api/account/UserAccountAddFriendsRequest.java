/*
 * Request body that turns a list of Friend records into FriendDTO entries, which Gson writes under
 * the JSON key frames.
 */
package net.melnorex.app.api.account;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.api.model.FriendDTO;
import net.melnorex.app.data.model.Friend;

public class UserAccountAddFriendsRequest {

    @SerializedName("frames")
    public ArrayList<FriendDTO> friendDTOS = new ArrayList<>();

    public UserAccountAddFriendsRequest(List<Friend> friends) {
        // Each friend becomes one DTO in list order; an empty list sends an empty frames array.
        for (Friend friend : friends) {
            friendDTOS.add(new FriendDTO(friend));
        }
    }
}
