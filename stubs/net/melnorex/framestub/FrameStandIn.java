/*
 * Stand-in for a Melnorex photo frame, whose own software is not part of this project. It is one
 * peer on this machine over the loopback MDG transport (stubs/com/obnefen/mdglib/MdgLibNative) and
 * answers the app's SDG protocol from the frame's side with the net.melnorex.protocol PB* messages:
 * it shows pairing codes and hands them out on request (GetPairingCode 7 -> PairingCode 8), sends
 * its FrameInfo (2) on GetInfo (1), receives media (Media 4 + MediaDataSegment 5) and acknowledges
 * the last segment (AcknowledgeReceipt 6), keeps what it received or a picture put on it, takes caption
 * updates (MediaUpdate 12), answers media lists (24 -> 32),
 * GetMedia (23 -> 4 + 5), ResumeTransfer (13 -> 14), hide/show (33) and delete (34) requests, and
 * seals a message for push (EncryptedData 11). It keeps
 * calendars: CalendarInitiate (36) is answered with a
 * CalendarInitiateResponse (43) and the CalendarStatuses (40), as are CalendarGetStatus (39) and
 * CalendarRemove (38), up to maxCalendarCount calendars; it keeps calendar events sent to it
 * (SendCalendarEvent 47, their picture as media), acknowledged as media; an event answer (48) is sent when asked.
 * It keeps backups: InitiateBackup (15), BackupNow (29) and GetBackupStatus (18) are answered with
 * BackupStatus (19), GetBackupEncryptionPassword (16) with the frame's password (17); a frame
 * restoring answers InitiateRestore (20) and Restore (21) with RestoreStatus (22), checking the
 * password against the backups the frames of this process made (the cloud's copy). While connected it checks in
 * with each peer every 10 s, asking for its info (GetInfo 1), so the peer hears from it within its 30 s online
 * window. Replies whose PB classes keep no public setters are written
 * with the protobuf wire format under those classes' field numbers. No screen.
 */
package net.melnorex.framestub;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.obnefen.mdglib.MdgConfiguration;
import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;
import com.obnefen.mdglib.MdgLibNative;
import com.obnefen.mdglib.MdgLibUser;
import com.obnefen.mdglib.MdgLibUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBCalendar;
import net.melnorex.protocol.PBCommon;
import net.melnorex.protocol.PBMediaTransfer;
import net.melnorex.protocol.PBRemoteManage;

public class FrameStandIn extends MdgLib implements MdgLibUser {
    public static final int VERSION = 16;
    /** The protocol version of the frame's software, sent in each message's header. */
    public volatile int version = VERSION;
    public static final int SEGMENT_SIZE = 16000;

    public final String name;
    /** The place set at the frame, sent with its name in its FrameInfo. */
    public volatile String place = "";
    public final String peerId;
    private final MdgLibNative mdg;
    private final MdgConfiguration configuration;
    /** Connection id to the peer id on the other end. */
    private final Map<Integer, String> connections = new ConcurrentHashMap<>();
    /** Media being received, by sending peer. */
    private final Map<String, Stored> receiving = new ConcurrentHashMap<>();
    /** Media kept on the frame, by media id. */
    public final Map<Long, Stored> media = new ConcurrentHashMap<>();
    public final BlockingQueue<MdgLib.PairingState> pairingStates = new LinkedBlockingQueue<>();
    /** Peers paired with this frame, in pairing order. */
    public final List<String> pairings = new CopyOnWriteArrayList<>();
    private volatile String pairingCode;
    private final BlockingQueue<String> codeRequests = new LinkedBlockingQueue<>();
    /** Calendars connected to this frame, by calendar id. */
    public final Map<Long, CalendarEntry> calendars = new ConcurrentHashMap<>();
    public volatile int maxCalendarCount = 3;
    /** Calendar events sent to this frame, by event id. */
    public final Map<Long, PBCalendar.SendCalendarEvent> events = new ConcurrentHashMap<>();
    /** When false, new calendars wait for acceptCalendar, as for a person at the frame. */
    public volatile boolean autoAcceptCalendars = true;
    private long nextCalendarId = 1;
    /** Backups this frame makes, by backup id, with their state. */
    public final Map<String, BackupEntry> backups = new ConcurrentHashMap<>();
    /** Backups made by the frames of this process (the cloud's copy), by backup id. */
    public static final Map<String, BackupEntry> CLOUD = new ConcurrentHashMap<>();
    /** Restore states sent, in order. */
    public final BlockingQueue<Integer> restoreStates = new LinkedBlockingQueue<>();

    public static final class CalendarEntry {
        public final long id;
        public final String peer;
        public final PBCalendar.CalendarSource source;
        public final String name;
        public final String remoteId;
        public volatile PBCalendar.CalendarStatuses.CalendarStatus.CalendarState state;

        CalendarEntry(long id, String peer, PBCalendar.CalendarSource source, String name, String remoteId) {
            this.id = id;
            this.peer = peer;
            this.source = source;
            this.name = name;
            this.remoteId = remoteId;
        }
    }

    public static final class BackupEntry {
        public final String backupId;
        public final String password;
        public final Map<Long, Stored> media = new ConcurrentHashMap<>();
        public volatile PBBackup.BackupStatus.BackupState state = PBBackup.BackupStatus.BackupState.INITIATE_BACKUP_AWAITING_ACCEPT;

        BackupEntry(String backupId, String password) {
            this.backupId = backupId;
            this.password = password;
        }
    }

    public static final class Stored {
        public final PBMediaTransfer.Media media;
        public final ByteArrayOutputStream data = new ByteArrayOutputStream();
        public final long receiveDate = System.currentTimeMillis();
        public volatile boolean visible = true;

        Stored(PBMediaTransfer.Media media) {
            this.media = media;
        }

        Stored withCaption(String caption) throws IOException {
            Stored updated = new Stored(this.media.toBuilder().setCaption(caption).build());
            this.data.writeTo(updated.data);
            updated.visible = this.visible;
            return updated;
        }
    }

    /** licence is what this frame presents to peers as its SDG licence. */
    public FrameStandIn(String name, String licence) {
        this.name = name;
        ArrayList<String> extras = new ArrayList<>();
        extras.add(licence);
        this.configuration = new MdgConfiguration(null, extras, SEGMENT_SIZE);
        this.mdg = MdgLibNative.getInstance(this);
        check(this.mdg.mdgEncodeAndSetConfiguration(this.configuration));
        check(this.mdg.init());
        byte[] id = new byte[32];
        check(this.mdg.whoAmI(id));
        this.peerId = MdgLibUtils.bytesToHex(id);
        this.mdg.setConnectSwitch(true);
        Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "FrameStandIn check-in " + name);
            thread.setDaemon(true);
            return thread;
        }).scheduleWithFixedDelay(this::checkIn, 10, 10, TimeUnit.SECONDS);
    }

    /** Asks each connected peer for its info (GetInfo 1), as a connected frame checks in. */
    private void checkIn() {
        for (String peer : this.connections.values()) {
            try {
                send(peer, 1, new byte[0]);
            } catch (RuntimeException e) {
                onError(e);
            }
        }
    }

    private static void check(int code) {
        if (code != 0) {
            throw new MdgLibException(code);
        }
    }

    /** Shows a new pairing code for ttlSeconds, as the frame's screen would, and returns it. */
    public String showPairingCode(int ttlSeconds) throws InterruptedException {
        this.pairingCode = null;
        check(this.mdg.mdg_enable_pairing_mode(ttlSeconds));
        long end = System.currentTimeMillis() + 5000;
        while (this.pairingCode == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return this.pairingCode;
    }

    public void stop() {
        this.mdg.mdg_disable_pairing_mode();
        this.mdg.setConnectSwitch(false);
        for (Integer id : this.connections.keySet()) {
            this.mdg.closeRoutingConnection(id);
        }
    }

    /** Back online after stop: the frame takes connections again. */
    public void start() {
        this.mdg.setConnectSwitch(true);
    }

    /** Keeps a picture on the frame under the media id, as one put there at the frame (no peer sent it). */
    public void keepPicture(long id, String caption, String extension, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(PBMediaTransfer.Media.SIZE_FIELD_NUMBER, content.length);
        out.writeString(PBMediaTransfer.Media.CAPTION_FIELD_NUMBER, caption);
        out.writeString(PBMediaTransfer.Media.FILE_EXTENSION_FIELD_NUMBER, extension);
        out.writeSInt64(PBMediaTransfer.Media.ID_FIELD_NUMBER, id);
        out.writeSInt64(PBMediaTransfer.Media.CAPTURE_DATE_FIELD_NUMBER, System.currentTimeMillis());
        out.flush();
        Stored stored = new Stored(PBMediaTransfer.Media.parseFrom(bytes.toByteArray()));
        stored.data.write(content);
        this.media.put(id, stored);
    }

    /**
     * A message of the given type sealed end to end for the peer, as the frame hands it to push:
     * EncryptedData (11) with a random nonce and the hex of the sealed Base64 text of the message.
     */
    public byte[] encryptedMessage(String peer, int type, byte[] payload) throws IOException {
        byte[] nonce = new byte[24];
        new java.security.SecureRandom().nextBytes(nonce);
        byte[] message = ByteBuffer.allocate(8 + payload.length).putInt(this.version).putInt(type).put(payload).array();
        byte[] sealed = this.mdg.boxFor(MdgLibUtils.hexToBytes(32, peer), nonce, java.util.Base64.getEncoder().encode(message));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeByteArray(PBBasic.EncryptedData.NONCE_FIELD_NUMBER, nonce);
        out.writeString(PBBasic.EncryptedData.ENCRYPTED_MESSAGE_FIELD_NUMBER, com.goterl.lazysodium.LazySodium.toHex(sealed));
        out.flush();
        return ByteBuffer.allocate(8 + bytes.size()).putInt(this.version).putInt(11).put(bytes.toByteArray()).array();
    }

    private void send(String peer, int type, byte[] payload) {
        for (Map.Entry<Integer, String> entry : this.connections.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(peer)) {
                byte[] message = ByteBuffer.allocate(8 + payload.length).putInt(this.version).putInt(type).put(payload).array();
                check(this.mdg.mdgSendToPeer(entry.getKey(), message, 0, message.length));
                return;
            }
        }
        throw new MdgLibException(11);
    }

    /** Handles one SDG message from a peer: version and type ints, then the PB payload. */
    public void handle(String peer, byte[] data) throws IOException {
        if (data.length < 8) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.getInt();
        int type = buffer.getInt();
        byte[] payload = Arrays.copyOfRange(data, 8, data.length);
        switch (type) {
            case 1:
                send(peer, 2, frameInfo());
                break;
            case 4: {
                PBMediaTransfer.Media incoming = PBMediaTransfer.Media.parseFrom(payload);
                this.receiving.put(peer, new Stored(incoming));
                break;
            }
            case 5: {
                PBMediaTransfer.MediaDataSegment segment = PBMediaTransfer.MediaDataSegment.parseFrom(payload);
                Stored stored = this.receiving.get(peer);
                if (stored == null) {
                    break;
                }
                segment.getData().writeTo(stored.data);
                long receipt = segment.getRequiresAcknowledgeReceiptId();
                if (receipt != 0) {
                    this.receiving.remove(peer);
                    this.media.put(stored.media.getId(), stored);
                    acknowledge(peer, receipt);
                }
                break;
            }
            case 7:
                // The code comes back through onPairingStateChanged, which answers the peers waiting.
                this.codeRequests.add(peer);
                check(this.mdg.mdg_enable_pairing_mode(600));
                break;
            case 12: {
                // A caption update: the frame's item takes the new caption.
                PBMediaTransfer.Media update = PBMediaTransfer.MediaUpdate.parseFrom(payload).getMedia();
                Stored stored = this.media.get(update.getId());
                if (stored != null) {
                    this.media.put(update.getId(), stored.withCaption(update.getCaption()));
                }
                break;
            }
            case 13: {
                PBMediaTransfer.ResumeTransfer resume = PBMediaTransfer.ResumeTransfer.parseFrom(payload);
                Stored stored = this.receiving.get(peer);
                boolean same = stored != null && stored.media.getId() == resume.getMediaId();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                out.writeSInt64(PBMediaTransfer.ResumeTransferResponse.MEDIA_ID_FIELD_NUMBER, resume.getMediaId());
                out.writeSInt64(PBMediaTransfer.ResumeTransferResponse.CONTENT_ID_FIELD_NUMBER, resume.getContentId());
                out.writeInt32(PBMediaTransfer.ResumeTransferResponse.RECEIVED_BYTES_FIELD_NUMBER, same ? stored.data.size() : 0);
                out.flush();
                send(peer, 14, bytes.toByteArray());
                break;
            }
            case 23: {
                Stored stored = this.media.get(PBRemoteManage.GetMedia.parseFrom(payload).getMediaId());
                if (stored == null) {
                    break;
                }
                send(peer, 4, stored.media.toByteArray());
                byte[] content = stored.data.toByteArray();
                for (int offset = 0; offset < content.length || offset == 0; offset += SEGMENT_SIZE) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                    out.writeBytes(PBMediaTransfer.MediaDataSegment.DATA_FIELD_NUMBER,
                            ByteString.copyFrom(content, offset, Math.min(SEGMENT_SIZE, content.length - offset)));
                    out.flush();
                    send(peer, 5, bytes.toByteArray());
                    if (content.length == 0) {
                        break;
                    }
                }
                break;
            }
            case 24:
                send(peer, 32, allMediaMetaData());
                break;
            case 33: {
                PBRemoteManage.ChangeMediaVisibility change = PBRemoteManage.ChangeMediaVisibility.parseFrom(payload);
                for (Long id : change.getMediaIdsList()) {
                    Stored stored = this.media.get(id);
                    if (stored != null) {
                        stored.visible = change.getIsVisible();
                    }
                }
                acknowledge(peer, change.getRequiresAcknowledgeReceiptId());
                break;
            }
            case 34: {
                PBRemoteManage.DeleteMedia delete = PBRemoteManage.DeleteMedia.parseFrom(payload);
                for (Long id : delete.getMediaIdsList()) {
                    this.media.remove(id);
                }
                acknowledge(peer, delete.getRequiresAcknowledgeReceiptId());
                break;
            }
            default:
                handleCalendarOrBackup(peer, type, payload);
                break;
        }
    }

    private void handleCalendarOrBackup(String peer, int type, byte[] payload) throws IOException {
        switch (type) {
            case 47: {
                // A picture's bytes follow the event as media segments, the last one acknowledged.
                PBCalendar.SendCalendarEvent event = PBCalendar.SendCalendarEvent.parseFrom(payload);
                this.events.put(event.getEventId(), event);
                if (event.hasMedia()) {
                    this.receiving.put(peer, new Stored(event.getMedia()));
                } else {
                    acknowledge(peer, event.getRequiresAcknowledgeReceiptId());
                }
                break;
            }
            case 36:
                initiateCalendar(peer, PBCalendar.CalendarInitiate.parseFrom(payload));
                break;
            case 38: {
                PBCalendar.CalendarRemove remove = PBCalendar.CalendarRemove.parseFrom(payload);
                this.calendars.remove(remove.getCalendarId());
                acknowledge(peer, remove.getRequiresAcknowledgeReceiptId());
                send(peer, 40, calendarStatuses(peer));
                break;
            }
            case 39:
                send(peer, 40, calendarStatuses(peer));
                break;
            case 15: {
                String backupId = PBBackup.InitiateBackup.parseFrom(payload).getBackupId();
                BackupEntry existing = null;
                for (BackupEntry entry : this.backups.values()) {
                    if (entry.state != PBBackup.BackupStatus.BackupState.BACKUP_DELETED) {
                        existing = entry;
                    }
                }
                if (existing != null && !existing.backupId.equals(backupId)) {
                    sendBackupStatus(peer, backupId, PBBackup.BackupStatus.BackupState.FAILED, 10);
                    break;
                }
                BackupEntry entry = existing != null ? existing
                        : new BackupEntry(backupId, java.util.UUID.randomUUID().toString());
                this.backups.put(backupId, entry);
                sendBackupStatus(peer, backupId, entry.state, 0);
                acceptBackup(peer, backupId);
                break;
            }
            case 18:
                for (BackupEntry entry : this.backups.values()) {
                    sendBackupStatus(peer, entry.backupId, entry.state, 0);
                }
                break;
            case 29: {
                BackupEntry entry = this.backups.get(PBBackup.BackupNow.parseFrom(payload).getBackupId());
                if (entry != null && entry.state != PBBackup.BackupStatus.BackupState.INITIATE_BACKUP_AWAITING_ACCEPT) {
                    uploadBackup(peer, entry);
                }
                break;
            }
            case 16: {
                String backupId = PBBackup.GetBackupEncryptionPassword.parseFrom(payload).getBackupId();
                BackupEntry entry = this.backups.get(backupId);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                if (entry != null) {
                    out.writeString(PBBackup.BackupEncryptionPassword.PASSWORD_FIELD_NUMBER, entry.password);
                }
                out.writeString(PBBackup.BackupEncryptionPassword.BACKUP_ID_FIELD_NUMBER, backupId);
                if (entry == null) {
                    out.writeByteArray(PBBackup.BackupEncryptionPassword.ERROR_FIELD_NUMBER, error(8));
                }
                out.flush();
                send(peer, 17, bytes.toByteArray());
                break;
            }
            case 20:
                // The frame's screen offers the restore; the app now chooses a backup.
                send(peer, 20, new byte[0]);
                break;
            case 21: {
                PBBackup.Restore restore = PBBackup.Restore.parseFrom(payload);
                BackupEntry entry = CLOUD.get(restore.getBackupId());
                if (entry == null) {
                    sendRestoreStatus(peer, restore.getBackupId(), PBBackup.RestoreStatus.RestoreState.FAILED, 8);
                } else if (!entry.password.equals(restore.getEncryptionPassword())) {
                    sendRestoreStatus(peer, restore.getBackupId(), PBBackup.RestoreStatus.RestoreState.FAILED, 1);
                } else {
                    sendRestoreStatus(peer, restore.getBackupId(), PBBackup.RestoreStatus.RestoreState.INITIAL_RESTORE_COMPLETED, 0);
                    this.media.putAll(entry.media);
                    sendRestoreStatus(peer, restore.getBackupId(), PBBackup.RestoreStatus.RestoreState.COMPLETED, 0);
                }
                break;
            }
            default:
                break;
        }
    }

    private void initiateCalendar(String peer, PBCalendar.CalendarInitiate initiate) throws IOException {
        List<CalendarEntry> added = new ArrayList<>();
        switch (initiate.getTypeCase()) {
            case ICAL:
                added.add(newCalendar(peer, PBCalendar.CalendarSource.I_CAL, initiate.getIcal().getUrl(), initiate.getIcal().getUrl()));
                break;
            case GOOGLE:
                for (PBCalendar.CalendarInitiate.CalendarEntry entry : initiate.getGoogle().getGoogleCalendarsList()) {
                    added.add(newCalendar(peer, PBCalendar.CalendarSource.NATIVE_GOOGLE, entry.getDisplayName(), entry.getRemoteCalendarId()));
                }
                break;
            case OUTLOOK:
                for (PBCalendar.CalendarInitiate.CalendarEntry entry : initiate.getOutlook().getOutlookCalendarsList()) {
                    added.add(newCalendar(peer, PBCalendar.CalendarSource.NATIVE_OUTLOOK, entry.getDisplayName(), entry.getRemoteCalendarId()));
                }
                break;
            default:
                break;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBCalendar.CalendarInitiateResponse.RESPONSE_ID_FIELD_NUMBER, initiate.getResponseId());
        if (added.isEmpty()) {
            out.writeByteArray(PBCalendar.CalendarInitiateResponse.ERROR_FIELD_NUMBER, error(3));
        } else if (this.calendars.size() + added.size() > this.maxCalendarCount) {
            out.writeByteArray(PBCalendar.CalendarInitiateResponse.ERROR_FIELD_NUMBER, error(12));
            added.clear();
        }
        for (CalendarEntry calendar : added) {
            this.calendars.put(calendar.id, calendar);
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            CodedOutputStream entryOut = CodedOutputStream.newInstance(entry);
            entryOut.writeSInt64(PBCalendar.CalendarInitiateResponse.CalendarInitiateResponseEntry.CALENDAR_ID_FIELD_NUMBER, calendar.id);
            entryOut.writeString(PBCalendar.CalendarInitiateResponse.CalendarInitiateResponseEntry.REMOTE_CALENDAR_ID_FIELD_NUMBER, calendar.remoteId);
            entryOut.flush();
            out.writeByteArray(PBCalendar.CalendarInitiateResponse.RESPONSE_ENTRY_FIELD_NUMBER, entry.toByteArray());
        }
        out.flush();
        send(peer, 43, bytes.toByteArray());
        send(peer, 40, calendarStatuses(peer));
        if (this.autoAcceptCalendars) {
            for (CalendarEntry calendar : added) {
                acceptCalendar(calendar.id);
            }
        }
    }

    private synchronized CalendarEntry newCalendar(String peer, PBCalendar.CalendarSource source, String name, String remoteId) {
        CalendarEntry calendar = new CalendarEntry(this.nextCalendarId++, peer, source, name, remoteId);
        calendar.state = PBCalendar.CalendarStatuses.CalendarStatus.CalendarState.WAITING_FOR_ACCEPT;
        return calendar;
    }

    /** Accepts a calendar waiting on the frame and sends the new statuses to the peer that added it. */
    public void acceptCalendar(long calendarId) throws IOException {
        CalendarEntry calendar = this.calendars.get(calendarId);
        if (calendar != null) {
            calendar.state = PBCalendar.CalendarStatuses.CalendarStatus.CalendarState.OK;
            send(calendar.peer, 40, calendarStatuses(calendar.peer));
        }
    }

    private byte[] calendarStatuses(String peer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (CalendarEntry calendar : this.calendars.values()) {
            ByteArrayOutputStream item = new ByteArrayOutputStream();
            CodedOutputStream itemOut = CodedOutputStream.newInstance(item);
            itemOut.writeSInt64(PBCalendar.CalendarStatuses.CalendarStatus.CALENDAR_ID_FIELD_NUMBER, calendar.id);
            itemOut.writeEnum(PBCalendar.CalendarStatuses.CalendarStatus.STATE_FIELD_NUMBER, calendar.state.getNumber());
            itemOut.writeEnum(PBCalendar.CalendarStatuses.CalendarStatus.SOURCE_FIELD_NUMBER, calendar.source.getNumber());
            itemOut.writeString(PBCalendar.CalendarStatuses.CalendarStatus.NAME_FIELD_NUMBER, calendar.name);
            itemOut.writeString(PBCalendar.CalendarStatuses.CalendarStatus.REMOTE_ID_FIELD_NUMBER, calendar.remoteId);
            itemOut.writeInt64(PBCalendar.CalendarStatuses.CalendarStatus.LAST_SYNC_FIELD_NUMBER, System.currentTimeMillis());
            itemOut.flush();
            out.writeByteArray(PBCalendar.CalendarStatuses.STATUS_FIELD_NUMBER, item.toByteArray());
        }
        out.writeSInt32(PBCalendar.CalendarStatuses.MAX_CALENDAR_COUNT_FIELD_NUMBER, this.maxCalendarCount);
        out.writeSInt32(PBCalendar.CalendarStatuses.CURRENT_CALENDAR_COUNT_FIELD_NUMBER, this.calendars.size());
        out.writeSInt32(PBCalendar.CalendarStatuses.AVAILABLE_CALENDAR_SLOTS_FIELD_NUMBER, Math.max(0, this.maxCalendarCount - this.calendars.size()));
        out.flush();
        return bytes.toByteArray();
    }

    /** Answers a calendar event the peer sent, as a person at the frame would. */
    public void answerEvent(String peer, long eventId, PBCalendar.SendCalendarEventResponse.EventAnswer answer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBCalendar.SendCalendarEventResponse.EVENT_ID_FIELD_NUMBER, eventId);
        out.writeEnum(PBCalendar.SendCalendarEventResponse.ANSWER_FIELD_NUMBER, answer.getNumber());
        out.flush();
        send(peer, 48, bytes.toByteArray());
    }

    /** Accepts a backup waiting on the frame, uploads it and sends each state to the peer. */
    public void acceptBackup(String peer, String backupId) throws IOException {
        BackupEntry entry = this.backups.get(backupId);
        if (entry == null) {
            return;
        }
        entry.state = PBBackup.BackupStatus.BackupState.INITIATE_BACKUP_ACCEPTED;
        sendBackupStatus(peer, backupId, entry.state, 0);
        uploadBackup(peer, entry);
    }

    private void uploadBackup(String peer, BackupEntry entry) throws IOException {
        entry.state = PBBackup.BackupStatus.BackupState.IN_PROGRESS;
        sendBackupStatus(peer, entry.backupId, entry.state, 0);
        entry.media.clear();
        entry.media.putAll(this.media);
        CLOUD.put(entry.backupId, entry);
        entry.state = PBBackup.BackupStatus.BackupState.OK;
        sendBackupStatus(peer, entry.backupId, entry.state, 0);
    }

    private void sendBackupStatus(String peer, String backupId, PBBackup.BackupStatus.BackupState state, int errorCode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(PBBackup.BackupStatus.STATE_FIELD_NUMBER, state.getNumber());
        if (errorCode != 0) {
            out.writeByteArray(PBBackup.BackupStatus.ERROR_FIELD_NUMBER, error(errorCode));
        }
        out.writeString(PBBackup.BackupStatus.BACKUP_ID_FIELD_NUMBER, backupId);
        out.flush();
        send(peer, 19, bytes.toByteArray());
    }

    private void sendRestoreStatus(String peer, String restoreId, PBBackup.RestoreStatus.RestoreState state, int errorCode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(PBBackup.RestoreStatus.STATE_FIELD_NUMBER, state.getNumber());
        if (errorCode != 0) {
            out.writeByteArray(PBBackup.RestoreStatus.ERROR_FIELD_NUMBER, error(errorCode));
        }
        out.writeString(PBBackup.RestoreStatus.RESTORE_ID_FIELD_NUMBER, restoreId);
        out.flush();
        this.restoreStates.add(state.getNumber());
        send(peer, 22, bytes.toByteArray());
    }

    private static byte[] error(int code) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(PBCommon.Error.CODE_FIELD_NUMBER, code);
        out.flush();
        return bytes.toByteArray();
    }

    private void acknowledge(String peer, long receipt) throws IOException {
        if (receipt == 0) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBCommon.AcknowledgeReceipt.ACKNOWLEDGE_ID_FIELD_NUMBER, receipt);
        out.flush();
        send(peer, 6, bytes.toByteArray());
    }

    private byte[] frameInfo() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(PBBasic.FrameInfo.NAME_FIELD_NUMBER, this.name);
        out.writeString(PBBasic.FrameInfo.PLACEMENT_FIELD_NUMBER, this.place);
        out.writeInt32(PBBasic.FrameInfo.SCREEN_WIDTH_FIELD_NUMBER, 1280);
        out.writeInt32(PBBasic.FrameInfo.SCREEN_HEIGHT_FIELD_NUMBER, 800);
        out.writeBool(PBBasic.FrameInfo.HAS_PERMISSION_SHARE_PAIRING_FIELD_NUMBER, true);
        out.writeBool(PBBasic.FrameInfo.HAS_PERMISSION_VIEW_PHOTOS_FIELD_NUMBER, true);
        out.writeBool(PBBasic.FrameInfo.HAS_PERMISSION_MANAGE_PHOTOS_FIELD_NUMBER, true);
        out.flush();
        return bytes.toByteArray();
    }

    private byte[] allMediaMetaData() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (Stored stored : this.media.values()) {
            ByteArrayOutputStream item = new ByteArrayOutputStream();
            CodedOutputStream itemOut = CodedOutputStream.newInstance(item);
            itemOut.writeSInt64(PBRemoteManage.MediaMetaData.MEDIA_ID_FIELD_NUMBER, stored.media.getId());
            itemOut.writeBool(PBRemoteManage.MediaMetaData.IS_VISIBLE_FIELD_NUMBER, stored.visible);
            itemOut.writeSInt64(PBRemoteManage.MediaMetaData.CAPTURE_DATE_FIELD_NUMBER, stored.media.getCaptureDate());
            itemOut.writeSInt64(PBRemoteManage.MediaMetaData.RECEIVE_DATE_FIELD_NUMBER, stored.receiveDate);
            itemOut.flush();
            out.writeByteArray(PBRemoteManage.AllMediaMetaData.MEDIA_META_DATA_ITEMS_FIELD_NUMBER, item.toByteArray());
        }
        out.flush();
        return bytes.toByteArray();
    }

    @Override
    public void incomingDataCallback(int i, byte[] bArr) {
        String peer = this.connections.get(i);
        if (peer == null) {
            return;
        }
        try {
            handle(peer, bArr);
        } catch (IOException | RuntimeException e) {
            onError(e);
        }
    }

    @Override
    public void routingStateChanged(int i, int i2, byte[] bArr, String str, String str2) {
        if (i2 == 1 && bArr != null) {
            this.connections.put(i, MdgLibUtils.bytesToHex(bArr));
        } else {
            this.connections.remove(i);
        }
    }

    @Override
    public void controlStateChanged(int i) {
    }

    @Override
    public void addPairing(String peer) {
        if (!this.pairings.contains(peer)) {
            this.pairings.add(peer);
        }
    }

    @Override
    public String getPairing(int index) {
        return index < this.pairings.size() ? this.pairings.get(index) : null;
    }

    @Override
    public boolean hasPairing(String peer) {
        return this.pairings.contains(peer);
    }

    @Override
    public void removePairing(String peer) {
        this.pairings.remove(peer);
        this.mdg.mdgNotifyPairingsChanged();
    }

    @Override
    public boolean acceptsProtocol(String protocol) {
        return protocol.startsWith("framedump");
    }

    @Override
    public MdgConfiguration getConfiguration() {
        return this.configuration;
    }

    @Override
    public String getDeviceName() {
        return this.name;
    }

    @Override
    public Properties getProperties() {
        Properties properties = new Properties();
        properties.put("client_type", "frame");
        return properties;
    }

    @Override
    public boolean isFeatureEnabled(String str) {
        return false;
    }

    @Override
    public void onControlStateChanged(MdgLib.MdgControlState mdgControlState) {
    }

    @Override
    public void onDataReceived(MdgLib.MdgPeerConnection mdgPeerConnection, byte[] bArr) {
    }

    @Override
    public void onError(Throwable th) {
        System.err.println("FrameStandIn: " + th);
    }

    @Override
    public void onErrorMessage(String str) {
        System.err.println("FrameStandIn: " + str);
    }

    @Override
    public void onPairingStateChanged(MdgLib.PairingState pairingState) {
        if (pairingState.status == MdgLib.PairingStatus.mdg_pairing_otp_ready) {
            this.pairingCode = pairingState.otp;
            for (String peer = this.codeRequests.poll(); peer != null; peer = this.codeRequests.poll()) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                    out.writeString(PBBasic.PairingCode.PAIRING_CODE_FIELD_NUMBER, pairingState.otp);
                    out.writeInt64(PBBasic.PairingCode.TTL_FIELD_NUMBER, pairingState.endTime);
                    out.flush();
                    send(peer, 8, bytes.toByteArray());
                } catch (IOException | RuntimeException e) {
                    onError(e);
                }
            }
        }
        this.pairingStates.add(pairingState);
    }

    @Override
    public void onRoutingStateChanged(MdgLib.MdgPeerConnection mdgPeerConnection, MdgLib.MdgPeerConnectionState mdgPeerConnectionState) {
    }

    @Override
    public void onStatusMessage(String str) {
    }
}
