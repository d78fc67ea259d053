/*
 * Wire form of a Friend. Requests build it from Friend objects, and in responses Gson fills it
 * from JSON through the empty constructor. equals and hashCode both cover all five fields, so two
 * DTOs match only when everything matches.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.melnorex.app.data.model.Friend;

public class FriendDTO {

    @SerializedName("peerId")
    public String peerId;

    @SerializedName("name")
    public String name;

    @SerializedName("placement")
    public String placement;

    @SerializedName("protocolVersion")
    public int protocolVersion;

    @SerializedName("apiEnvironment")
    public String apiEnvironment;

    /**
     * Gson uses this constructor to create instances when it reads frames from a response.
     */
    public FriendDTO() {

    }

    /**
     * Copies the Friend's fields one by one; placement comes from getPlace.
     */
    public FriendDTO(Friend friend) {
        this.peerId = friend.getPeerId();
        this.name = friend.getName();
        this.placement = friend.getPlace();
        this.protocolVersion = friend.getProtocolVersion();
        // getOrigin's value is looked up through Friend.Origin.valueOf, and that result's name()
        // is stored, so the JSON carries the origin's name rather than the raw getOrigin value.
        this.apiEnvironment = Friend.Origin.valueOf(friend
                .getOrigin())
                .name();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FriendDTO friendDTO = (FriendDTO) o;
        // Equal only when all five fields match; string fields may be null on both sides.
        return protocolVersion == friendDTO.protocolVersion &&
                Objects.equals(peerId, friendDTO.peerId) &&
                Objects.equals(name, friendDTO.name) &&
                Objects.equals(placement, friendDTO.placement) &&
                Objects.equals(
                        apiEnvironment,
                        friendDTO.apiEnvironment
                );
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal DTOs always hash alike.
        return Objects.hash(
                peerId,
                name,
                placement,
                protocolVersion,
                apiEnvironment
        );
    }
}
