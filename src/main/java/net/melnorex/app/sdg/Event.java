package net.melnorex.app.sdg;

/**
 * Events sent through EventNotifier. Only id travels in the broadcast, and EventListener maps it
 * back, so each id is unique.
 */
public enum Event {
    FRIEND_ADDED(0),
    FRIEND_REMOVED(1),
    FRIEND_INFORMATION_UPDATED(2),
    FRIEND_CONNECTION_ESTABLISHED(3),
    OTP_PAIRING_ERROR(4),
    ACCESS_CODE_RECEIVED(5),
    MESSAGE_ACKNOWLEDGED(6),
    SENDING_PROGRESS(7),
    SENDING_SUCCESS(8),
    SENDING_FAILURE(9),
    RESUME_TRANSFER_RECEIVED(10),
    INITIATE_RESTORE(11),
    RESTORE_STATUS(12),
    CALENDAR_STATUS(13),
    CALENDAR_INITIATE_RESPONSE(14);

    public final int id;

    Event(int id) {
        this.id = id;
    }
}
