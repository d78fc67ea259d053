/*
 * Decodes incoming SDG messages, each a big-endian int version and int type followed by a protobuf
 * payload, and routes them by type to parsers, storage, event broadcasts and replies. Encrypted
 * (type 11) and multi-part (type 30) messages are unwrapped and fed back into handleMessage, and
 * completed media-id lists (type 26) are re-encoded as type 32 and dispatched the same way. Three
 * per-peer maps hold state across messages: segmented media receivers, media-id lists being
 * collected, and multi-part messages being assembled. A media transfer needs its Media header
 * (type 4) before its data segments (type 5), and a media-id list needs its header (type 25)
 * before its segments (type 26). getInstance lazily builds the shared handler from the existing
 * controller and encryption singletons.
 */
package net.melnorex.app.sdg;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.util.Pair;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.goterl.lazysodium.LazySodiumAndroid;
import com.goterl.lazysodium.SodiumAndroid;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.helper.PremiumRequestHelper;
import net.melnorex.app.data.helper.ReactionHelper;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.ABackupRestore;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.EncryptionHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.notifications.NotificationHelper;
import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBCalendar;
import net.melnorex.protocol.PBCommon;
import net.melnorex.protocol.PBMediaTransfer;
import net.melnorex.protocol.PBReaction;
import net.melnorex.protocol.PBRemoteManage;
import net.melnorex.app.sdg.SDGMessage;

import unnamed.CallbackRouter;
import unnamed.DialogTask;
import unnamed.DynamicFunction;
import unnamed.MultiCallback;
import unnamed.TaggedCallback;

/**
 * The central place to handle all SDG messages being received.
 */
public class SDGMessageHandler
{
	/**
	 * Shared handler, created on the first getInstance call.
	 */
	public static SDGMessageHandler instance;
	/**
	 * At most one active media receiver per peer: a new Media header replaces any receiver still
	 * in progress for that peer.
	 */
	public final HashMap<String, SegmentedMediaReceiver> receivers;
	/**
	 * Per peer, the expected number of media ids (first) and the ids collected so far (second);
	 * set by type 25 and filled by type 26.
	 */
	public final HashMap<String, Pair<Integer, List<Long>>> pendingMediaIds;
	/**
	 * Per peer, the multi-part message assembled so far; a part that does not follow on from it
	 * starts a new assembly and discards it.
	 */
	public final HashMap<String, PBMediaTransfer.MultiPartMessage> pendingMultiPartMessages;
	/**
	 * Sends replies such as client info and acknowledgement receipts.
	 */
	public final ThreadSafeSDGController controller;
	/**
	 * Decrypts type 11 payloads using the sender's peer id.
	 */
	public final EncryptionHelper encryptionHelper;

	/**
	 * All three state maps start empty.
	 */
	public SDGMessageHandler(ThreadSafeSDGController controller, EncryptionHelper encryptionHelper)
	{
		this.controller = controller;
		this.encryptionHelper = encryptionHelper;
		receivers = new HashMap<>();
		pendingMediaIds = new HashMap<>();
		pendingMultiPartMessages = new HashMap<>();
	}

	/**
	 * Builds the shared handler on first use, reusing EncryptionHelper and SDGData singletons when
	 * present and creating only the missing ones. The controller is read from
	 * ThreadSafeSDGController.instance once, at this first call.
	 */
	public static SDGMessageHandler getInstance()
	{
		if (instance == null)
		{
			final ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
			EncryptionHelper encryptionHelper = EncryptionHelper.instance;
			if (encryptionHelper == null)
			{
				// Sodium bindings are only created when no EncryptionHelper exists yet.
				final SodiumAndroid sodium = new SodiumAndroid();
				final LazySodiumAndroid lazySodium = new LazySodiumAndroid(sodium);
				SDGData sdgData = SDGData.instance;
				if (sdgData == null)
				{
					// Mode 0 is Context.MODE_PRIVATE.
					final SharedPreferences preferences = MainApplication.instance.getSharedPreferences("sdgLibFramedumpClient", 0);
					sdgData = SDGData.instance = new SDGData(preferences);
				}
				encryptionHelper = EncryptionHelper.instance = new EncryptionHelper(sdgData, lazySodium);
			}
			instance = new SDGMessageHandler(controller, encryptionHelper);
		}

		return instance;
	}

	/**
	 * Parses the statuses and applies them to the calendar repository inside a Realm transaction.
	 * Parse or storage errors are logged and swallowed, so the caller in case 40 still broadcasts
	 * CALENDAR_STATUS after a failure.
	 */
	public static void handleCalendarStatuses(final String peerId, final byte[] data)
	{
		try
		{
			final PBCalendar.CalendarStatuses calendarStatuses = PBCalendar.CalendarStatuses.parseFrom(data);

			calendarStatuses.getCurrentCalendarCount();
			LogHelper.logVerbose();

			final CalendarRepository calendarRepo = CalendarRepository.getInstance();
			RealmHelper.executeTransaction(new TaggedCallback(calendarRepo, peerId, calendarStatuses, (byte) 3));
		}
		catch (Exception e)
		{
			LogHelper.logError("SDGMessageHandler", "Error parsing CALENDAR_STATUSES from " + peerId + e);
			LogHelper.recordException(e);
		}
	}

	/**
	 * Reassembles a message split into numbered parts, one assembly per peer. A part extends the
	 * pending one only if it has the same messageId and its dataIndex is exactly one higher.
	 * Example: messageSize 10, part 0 with 4 bytes is stored; part 1 with 6 bytes gives 4+6 = 10,
	 * so the whole 10 bytes go to handleMessage. If part 1 had 7 bytes, 11 > 10 drops the assembly
	 * and returns false. Returns true while still waiting for parts.
	 */
	public final boolean handleMultiPartMessage(final byte[] data,
												final String peerId,
												final MESSAGE_SOURCE source) throws InvalidProtocolBufferException
	{
		final PBMediaTransfer.MultiPartMessage multiPartMessage = PBMediaTransfer.MultiPartMessage.parseFrom(data);

		PBMediaTransfer.MultiPartMessage prevPartialMessage;
		final PBMediaTransfer.MultiPartMessage.Builder combinedPartialMessageBuilder;
		ByteString combinedPartialData;

		prevPartialMessage = pendingMultiPartMessages.get(peerId);

		multiPartMessage.getDataIndex();
		LogHelper.logVerbose();

		if (prevPartialMessage != null
			&& prevPartialMessage.getMessageId() == multiPartMessage.getMessageId()
			&& multiPartMessage.getDataIndex() == prevPartialMessage.getDataIndex() + 1)
		{
			// The sum is taken as long so two large int sizes cannot overflow before the
			// comparison.
			if ((long) prevPartialMessage.getMessageData().size() + multiPartMessage.getMessageData().size()
				> multiPartMessage.getMessageSize())
			{
				// The parts exceed the declared message size, so the message can never complete
				pendingMultiPartMessages.remove(peerId);
				return false;
			}

			combinedPartialData = prevPartialMessage.getMessageData()
													.concat(multiPartMessage.getMessageData());

			// Completion is reached only when the combined size equals the declared size exactly.
			if (combinedPartialData.size() == multiPartMessage.getMessageSize())
			{
				// Since the fully combined message resides in combinedPartialData, we can
				// remove it from pending multi-part messages
				pendingMultiPartMessages.remove(peerId);

				final byte[] combinedWholeMessage = combinedPartialData.toByteArray();

				return handleMessage(combinedWholeMessage, peerId, source);
			}
			else
			{
				// The stored copy carries the latest dataIndex, so the next accepted part must be
				// this index plus one, and its data holds every byte received so far.
				combinedPartialMessageBuilder = PBMediaTransfer.MultiPartMessage.newBuilder();
				combinedPartialMessageBuilder.setMessageId(multiPartMessage.getMessageId());
				combinedPartialMessageBuilder.setMessageSize(multiPartMessage.getMessageSize());
				combinedPartialMessageBuilder.setDataIndex(multiPartMessage.getDataIndex());
				combinedPartialMessageBuilder.setMessageData(combinedPartialData);
				pendingMultiPartMessages.put(peerId, combinedPartialMessageBuilder.build());
			}
			return true;
		}
		else
		{
			// A single part larger than the declared size is rejected and also clears any pending
			// assembly for the peer.
			if (multiPartMessage.getMessageData().size() > multiPartMessage.getMessageSize())
			{
				pendingMultiPartMessages.remove(peerId);
				return false;
			}
			// No pending message, a different id, a gap or a repeated index all restart assembly
			// from this part.
			pendingMultiPartMessages.put(peerId, multiPartMessage);
		}

		return true;
	}

	/**
	 * Handles and parses an SDG message.
	 *
	 * @param data   The serialized data of the SDG message.
	 * @param peerId The peer ID which sent this message.
	 * @param source The source the message was received through.
	 * @return True if the message was handled, false if not.
	 */
	public final boolean handleMessage(final byte[] data, final String peerId, final MESSAGE_SOURCE source)
	{
		// The message starts with two ints (version and type), followed by the payload
		final SDGMessage message;
		// ByteBuffer reads big-endian by default. Example: bytes 00 00 00 01 00 00 00 02 give
		// version 1 and type 2 (FrameInfo). Data under 8 bytes leaves message null, and the method
		// returns false.
		if (data.length >= 8)
		{
			final ByteBuffer buffer = ByteBuffer.wrap(data);
			final int version = buffer.getInt(0);
			final int type = buffer.getInt(4);
			// For a message of exactly 8 bytes the payload is empty.
			final byte[] payload = Arrays.copyOfRange(data, 8, data.length);
			message = new SDGMessage(version, type, payload);
		}
		else
		{
			LogHelper.logError("SDGMessageCoder", "Got message that was too short to be a valid message");
			LogHelper.recordException(new IllegalArgumentException("Got message that was too short to be a valid message"));
			message = null;
		}
		try
		{
			if (message != null)
			{
				// A type with no case falls out of the switch and returns false. Payload parse
				// failures are caught below and also return false.
				switch (message.type)
				{
					// Type 1: reply with this client's info, then ask for the frame's backup
					// status (SdgTask action 6). This happens when a CloudBackup with this peer id
					// is stored or when the peer's friend has cloud backup enabled.
					case 1:
						LogHelper.logVerbose();
						sendClientInfo(peerId);

						OnlineBackupRepository.getInstance();
						final boolean hasBackupForPeer;
						if (peerId == null)
						{
							hasBackupForPeer = false;
						}
						else
						{
							final Realm backupRealm = RealmHelper.getInstance().getRealm();
							final RealmQuery<CloudBackup> backupQuery = backupRealm.where(CloudBackup.class);
							backupQuery.equalTo("peerId", peerId);
							hasBackupForPeer = backupQuery.findFirst() != null;
							// The Realm is closed before the task is queued or the second Realm is
							// opened.
							RealmHelper.getInstance().closeRealm(backupRealm);
						}

						// An existing cloud backup for the peer, or backup enabled on the friend,
						// asks the frame for its backup status (SdgTask action 6).
						if (hasBackupForPeer)
						{
							ThreadSafeSDGController.instance.runOnSdgThread(new SdgTask(peerId, 6));
						}
						else
						{
							final Realm realm = RealmHelper.getInstance().getRealm();
							final Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);
							final boolean isBackupEnabled = friend != null && friend.getCloudBackup() != null && friend.getCloudBackup().isEnabled();
							RealmHelper.getInstance().closeRealm(realm);

							if (isBackupEnabled)
							{
								ThreadSafeSDGController.instance.runOnSdgThread(new SdgTask(peerId, 6));
							}
						}
						return true;
					case 2:
						LogHelper.logVerbose();

						// The header version is passed on with the frame info.
						final PBBasic.FrameInfo frameInfo = PBBasic.FrameInfo.parseFrom(message.payload);
						FriendRepository.handleFrameInfo(frameInfo, message.version, peerId);

						return true;
					case 4:
						LogHelper.logVerbose();
						final PBMediaTransfer.Media media = PBMediaTransfer.Media.parseFrom(message.payload);
						handleMedia(media, peerId);
						return true;
					case 5:
						LogHelper.logVerbose();

						handleMediaDataSegment(peerId, PBMediaTransfer.MediaDataSegment.parseFrom(message.payload));
						return true;
					case 6:
						LogHelper.logVerbose();
						// Type 6: the acknowledged id is broadcast to listeners, and the receipt
						// also goes to SDGController.instance rather than to the controller field.
						final PBCommon.AcknowledgeReceipt receipt = PBCommon.AcknowledgeReceipt.parseFrom(message.payload);
						final Bundle bundle = new Bundle();
						bundle.putLong("KEY_ACKNOWLEDGE_RECEIPT", receipt.getAcknowledgeId());
						EventNotifier.instance.notifyEvent(Event.MESSAGE_ACKNOWLEDGED, bundle);
						SDGController.instance.onAcknowledgeReceipt(receipt);

						return true;
					case 8:
						LogHelper.logVerbose();
						// Type 8: the pairing code, its sender and its TTL are broadcast as an
						// ACCESS_CODE_RECEIVED event.
						final PBBasic.PairingCode pairingCode = PBBasic.PairingCode.parseFrom(message.payload);
						final Bundle pairingCodeBundle = new Bundle();
						pairingCodeBundle.putString("KEY_PAIRING_CODE", pairingCode.getPairingCode());
						pairingCodeBundle.putString("KEY_PAIRING_CODE_SENDING_PEER", peerId);
						pairingCodeBundle.putLong("KEY_PAIRING_CODE_TTL", pairingCode.getTtl());
						EventNotifier.instance.notifyEvent(Event.ACCESS_CODE_RECEIVED, pairingCodeBundle);
						return true;
					case 11:
						LogHelper.logVerbose();

						// Type 11: the decrypted bytes are a complete message with their own
						// header and are dispatched again with the same source. A null decryption
						// result returns false.
						final PBBasic.EncryptedData encryptedData = PBBasic.EncryptedData.parseFrom(message.payload);

						final byte[] decryptedData = this.encryptionHelper.decryptMessage(peerId, encryptedData);

						if (decryptedData != null)
						{
							return handleMessage(decryptedData, peerId, source);
						}

						return false;
					case 10:
						LogHelper.logVerbose();

						// Parsing the message
						final PBReaction.Reaction reaction = PBReaction.Reaction.parseFrom(message.payload);
						// The source enum name is recorded with the analytics event.
						final String sourceName = source.name();
						final long reactionId = reaction.getReactionId();

						// Logging a telemetric event
						final AnalyticsEvents reactionEvent = new AnalyticsEvents("REACTION_RECEIVED");
						final BaseBundle reactionEventParams = reactionEvent.params;
						reactionEventParams.putString("source", sourceName);
						reactionEventParams.putLong("REACTION_ID", reactionId);
						reactionEvent.send();

						// Save reaction to storage
						synchronized (ReactionHelper.class)
						{
							// ReactionHelper is created under its class lock before its static
							// handler is used.
							if (ReactionHelper.instance == null)
							{
								ReactionHelper.instance = new ReactionHelper();
							}
						}
						ReactionHelper.handleIncomingReaction(reaction, peerId);

						// Create and send response
						final long receiptId = reaction.getRequiresAcknowledgeReceiptId();
						final PBCommon.AcknowledgeReceipt.Builder reactionResponseBuilder
								= PBCommon.AcknowledgeReceipt.newBuilder();

						reactionResponseBuilder.setAcknowledgeId(receiptId);
						final PBCommon.AcknowledgeReceipt reactionResponse
								= reactionResponseBuilder.build();

						// Sent as type 6, the same acknowledgement type handled by case 6.
						controller.sendMessage(peerId, 6, reactionResponse.toByteArray(),
										   SDGController.CONNECTION_TYPE.ANY);
						return true;
					case 25:
						LogHelper.logVerbose();

						// Type 25: announces how many media ids will follow. An error or a size of
						// 0 caches an empty list at once; otherwise the expected count is stored
						// with an empty list to collect type 26 segments.
						final PBRemoteManage.AllMediaIds mediaIds =
								PBRemoteManage.AllMediaIds.parseFrom(message.payload);
						if (!mediaIds.hasError())
						{
							if (mediaIds.getSize() == 0)
							{
								FrameMediaRepository.getInstance().saveCachedMediaIds(peerId, new ArrayList<>());
								return true;
							}
							this.pendingMediaIds.put(peerId, new Pair<>(mediaIds.getSize(),
																				 new ArrayList<>()));
							mediaIds.getSize();
							LogHelper.logVerbose();
						}
						else
						{
							FrameMediaRepository.getInstance().saveCachedMediaIds(peerId, new ArrayList<>());
						}
						return true;
					case 26:
						LogHelper.logVerbose();

						final PBRemoteManage.AllMediaIdsSegment mediaIdsSegment
								= PBRemoteManage.AllMediaIdsSegment.parseFrom(message.payload);

						mediaIdsSegment.getMediaIdsCount();
						LogHelper.logVerbose();

						// Type 26 without an earlier type 25 for this peer returns false.
						final Pair<Integer, List<Long>> pendingMediaId = this.pendingMediaIds.get(peerId);
						if (pendingMediaId != null)
						{
							final int sizeToReceive = pendingMediaId.first;
							final List<Long> receivedMediaIds = pendingMediaId.second;
							receivedMediaIds.addAll(mediaIdsSegment.getMediaIdsList());
							// Example: size 5 announced, segments of 3 and then 2 ids; after the
							// second, 5 equals 5 and the list is handed on.
							if (sizeToReceive == receivedMediaIds.size())
							{
								PBRemoteManage.AllMediaMetaData.Builder allMediaMetaData = PBRemoteManage.AllMediaMetaData.newBuilder();
								// Each collected id is mapped to a media metadata item to build an
								// AllMediaMetaData payload.
								allMediaMetaData.addAllMediaMetaDataItems(
										(Iterable) receivedMediaIds.stream()
														.map(new DynamicFunction((byte) 21))
														.collect(Collectors.toList())
										);
								// Re-encoded as a type 32 message so the ids reach the cache
								// through case 32; the nested result is ignored.
								this.handleMessage(SDGMessageCoder.encode(32, allMediaMetaData.build().toByteArray()),
													 peerId, source);
							}
						}
						else return false;
						return true;
					case 32:
						LogHelper.logVerbose();

						// Type 32: caches the media id of every metadata item, or an empty list
						// when the message carries an error.
						final PBRemoteManage.AllMediaMetaData allMediaMetaData = PBRemoteManage.AllMediaMetaData.parseFrom(message.payload);

						if (allMediaMetaData.hasError())
						{
							FrameMediaRepository.getInstance().saveCachedMediaIds(peerId, new ArrayList<>());
							return true;
						}

						FrameMediaRepository.getInstance().saveCachedMediaIds(peerId, allMediaMetaData.getMediaMetaDataItemsList().stream().map(PBRemoteManage.MediaMetaData::getMediaId).collect(Collectors.toList()));

						return true;
					case 19:
						LogHelper.logVerbose();
						// Type 19: the backup status is written for this peer inside a Realm
						// transaction, and the Realm is then closed.
						final PBBackup.BackupStatus backupStatus = PBBackup.BackupStatus.parseFrom(message.payload);
						final Realm backupStatusRealm = RealmHelper.getInstance().getRealm();
						backupStatusRealm.executeTransaction(new MultiCallback(backupStatus, peerId, (byte) 28));
						RealmHelper.getInstance().closeRealm(backupStatusRealm);
						return true;
					case 20:
						LogHelper.logVerbose();

						// Type 20: INITIATE_RESTORE is broadcast every time; the UI flow below
						// runs only when the app is in the foreground and not already on the
						// backup-restore screen.
						final Bundle restoreBundle = new Bundle();
						restoreBundle.putString("KEY_PEER_ID", peerId);
						EventNotifier.instance.notifyEvent(Event.INITIATE_RESTORE, restoreBundle);

						final Activity currentActivity = MainApplication.currentActivity;
						if (!MainApplication.isInForeground()
								|| currentActivity instanceof ABackupRestore)
						{
							return true;
						}

						final SubscriptionRepository subscriptionRepository = SubscriptionRepository.getInstance();
						final boolean isSubscriptionActive = subscriptionRepository.isSubscriptionActive();

						// With an active subscription the stored backups are fetched and routed to
						// the current activity; otherwise a dialog is shown on the UI thread.
						if (isSubscriptionActive)
						{
							final OnlineBackupRepository onlineBackupRepo = OnlineBackupRepository.getInstance();
							onlineBackupRepo.fetchAllBackups(new CallbackRouter(currentActivity, peerId, (byte) 8));
						}
						else
						{
							currentActivity.runOnUiThread(new DialogTask(currentActivity, (byte) 1));
						}
						return true;
					case 22:
						LogHelper.logVerbose();
						// Type 22: the restore status is stored, then broadcast with its state and
						// error code, using 0 as the error code when there is no error.
						final PBBackup.RestoreStatus restoreStatus = PBBackup.RestoreStatus.parseFrom(message.payload);
						final Realm restoreRealm = RealmHelper.getInstance().getRealm();
						restoreRealm.executeTransaction(new MultiCallback(restoreStatus, peerId, (byte) 27));
						RealmHelper.getInstance().closeRealm(restoreRealm);

						final Bundle restoreStatusData = new Bundle();
						restoreStatusData.putString("KEY_PEER_ID", peerId);
						restoreStatusData.putInt("KEY_RESTORE_STATUS", restoreStatus.getStateValue());
						restoreStatusData.putInt("KEY_RESTORE_ERROR", restoreStatus.getError() != null ? restoreStatus.getError().getCodeValue() : 0);
						EventNotifier.instance.notifyEvent(Event.RESTORE_STATUS, restoreStatusData);
						return true;
					case 16:
						LogHelper.logVerbose();
						// Type 16: the frame asks for the password of a backup, and it is sent
						// back.
						final PBBackup.GetBackupEncryptionPassword getBackupEncryptionPassword = PBBackup.GetBackupEncryptionPassword.parseFrom(message.payload);
						FriendRepository.sendBackupPassword(peerId, getBackupEncryptionPassword.getBackupId());
						return true;
					case 17:
						LogHelper.logVerbose();
						// Type 17: the received password is stored as the backup's recovery key.
						final PBBackup.BackupEncryptionPassword backupEncryptionPassword = PBBackup.BackupEncryptionPassword.parseFrom(message.payload);
						storePasswordToRealm(peerId, backupEncryptionPassword);
						return true;
					case 15:
						LogHelper.logVerbose();
						// Type 15: a cloud backup is started for the frame's backup id.
						final PBBackup.InitiateBackup initiateBackup = PBBackup.InitiateBackup.parseFrom(message.payload);
						CloudBackupHelper.getInstance().startBackup(peerId, initiateBackup.getFrameBackupId());
						return true;
					case 14:
						LogHelper.logVerbose();
						// Type 14: the content id and the byte count the peer already holds are
						// broadcast so a transfer can resume.
						final PBMediaTransfer.ResumeTransferResponse resumeTransferInformation = PBMediaTransfer.ResumeTransferResponse.parseFrom(message.payload);

						final Bundle resumeTransferInformationBundle = new Bundle();
						resumeTransferInformationBundle.putString("KEY_PEER_ID", peerId);
						resumeTransferInformationBundle.putLong("KEY_RESUME_TRANSFER_CONTENT_ID", resumeTransferInformation.getContentId());
						resumeTransferInformationBundle.putInt("KEY_RESUME_TRANSFER_RECEIVED_BYTES", resumeTransferInformation.getReceivedBytes());

						EventNotifier.instance.notifyEvent(Event.RESUME_TRANSFER_RECEIVED, resumeTransferInformationBundle);
						return true;
					case 30:
						LogHelper.logVerbose();

						// Type 30: the payload is one part; handleMultiPartMessage dispatches the
						// whole message once it is complete.
						return handleMultiPartMessage(message.payload, peerId, source);
					case 27:
						LogHelper.logVerbose();
						final PBBasic.PermissionRequest permissionRequest = PBBasic.PermissionRequest.parseFrom(message.payload);
						// Type 27: the requested permission types and the reason are passed to
						// PremiumRequestHelper.
						PremiumRequestHelper.handlePermissionRequest(peerId, permissionRequest.getTypesList(), permissionRequest.getReason());

						return true;
					case 43:
						LogHelper.logVerbose();

						// Type 43: the response is broadcast with any top-level error code, all
						// entry calendar ids, and the first id on its own when nonzero. If an
						// entry has an error and there is no top-level error, error code 4 is set.
						// Example: entries 7 (ok) and 9 (error), no top-level error, give
						// KEY_CALENDAR_ID 7, KEY_CALENDAR_IDs [7, 9] and KEY_ERROR_CODE 4.
						final PBCalendar.CalendarInitiateResponse calendarInitiateResponse
								= PBCalendar.CalendarInitiateResponse.parseFrom(message.payload);

						final Bundle calendarInitiateResponseBundle = new Bundle();
						calendarInitiateResponseBundle.putString("KEY_PEER_ID", peerId);
						calendarInitiateResponseBundle.putLong("KEY_RESPONSE_ID", calendarInitiateResponse.getResponseId());
						if (calendarInitiateResponse.hasError())
						{
							calendarInitiateResponseBundle.putLong("KEY_ERROR_CODE", calendarInitiateResponse.getError().getCodeValue());
						}
						// If there are CalendarInitiateResponseEntries, extract all calendarIds from
						// the entries.
						List<PBCalendar.CalendarInitiateResponse.CalendarInitiateResponseEntry> ciReponseEntries = calendarInitiateResponse.getResponseEntryList();
						boolean responseHasErrors = false;
						if (!ciReponseEntries.isEmpty())
						{
							long[] calendarIds = new long[ciReponseEntries.size()];
							for (int i = 0; i < ciReponseEntries.size(); i++)
							{
								calendarIds[i] = ciReponseEntries.get(i).getCalendarId();
								if (ciReponseEntries.get(i).hasError()) responseHasErrors = true;
							}
							if (calendarIds[0] != 0L)
							{
								calendarInitiateResponseBundle.putLong("KEY_CALENDAR_ID", calendarIds[0]);
							}
							calendarInitiateResponseBundle.putLongArray("KEY_CALENDAR_IDs", calendarIds);
							if (responseHasErrors && !calendarInitiateResponseBundle.containsKey("KEY_ERROR_CODE"))
							{
								calendarInitiateResponseBundle.putLong("KEY_ERROR_CODE", 4L);
							}
						}
						EventNotifier.instance.notifyEvent(Event.CALENDAR_INITIATE_RESPONSE, calendarInitiateResponseBundle);

						return true;
					case 40:
						// Type 40: CALENDAR_STATUS is broadcast even if handleCalendarStatuses
						// failed to parse the payload.
						handleCalendarStatuses(peerId, message.payload);

						final Bundle calendarStatusBundle = new Bundle();
						calendarStatusBundle.putString("KEY_PEER_ID", peerId);
						EventNotifier.instance.notifyEvent(Event.CALENDAR_STATUS, calendarStatusBundle);
						return true;
					case 48:
						LogHelper.logVerbose();

						final PBCalendar.SendCalendarEventResponse sendCalendarEventResponse
								= PBCalendar.SendCalendarEventResponse.parseFrom(message.payload);

						// Only the ACCEPTED answer counts as accepted for the notification; the
						// raw answer value is what gets saved.
						final boolean isAccepted = (sendCalendarEventResponse.getAnswer()
								== PBCalendar.SendCalendarEventResponse.EventAnswer.ACCEPTED);

						DeliveryRepository.saveCalendarEventResponse(sendCalendarEventResponse.getEventId(),
											 sendCalendarEventResponse.getAnswerValue(),
											 peerId);
						NotificationHelper.showCalendarEventAnswerNotification(sendCalendarEventResponse.getEventId(), peerId, isAccepted);
						return true;
				}
			}
		}
		catch (InvalidProtocolBufferException e)
		{
			// Only protobuf parse failures are caught here; they lead to the false return below,
			// and other exceptions propagate.
			LogHelper.logStackTrace(e);
		}

		return false;
	}

	/**
	 * Sends this user's display name, account id and profile picture id to the peer as a type 3
	 * message.
	 */
	public final void sendClientInfo(final String peerId)
	{
		final PBBasic.ClientInfo.Builder clientInfo = PBBasic.ClientInfo.newBuilder();

		final UserAccountData userAccountData = UserAccountData.getInstance();
		String username = userAccountData.getDisplayName();

		final String userAccountId = userAccountData.getUserId();

		// A missing display name is recorded and replaced by an empty string so the name field is
		// still set.
		if (username == null)
		{
			LogHelper.logError("SDGMessageHandler", "Username was null for accountId: " + userAccountId + " with user type: " + userAccountData.getUserType());
			LogHelper.recordException(new Throwable("Username was null"));
			username = "";
		}
		clientInfo.setName(username);
		clientInfo.setUserAccountId(userAccountId);

		final long profilePictureId = LocalData.getInstance()
											   .getProfilePictureId()
											   .modelId;
		// A picture id of 0 means no picture, so the field is left unset.
		if (profilePictureId != 0L)
		{
			clientInfo.setProfilePictureId(profilePictureId);
			LogHelper.logVerbose();
		}
		else
		{
			LogHelper.logVerbose();
		}

		this.controller.sendMessage(
				peerId, 3,
				clientInfo.build().toByteArray(), SDGController.CONNECTION_TYPE.ANY
						   );

		LogHelper.logVerbose();
	}

	/**
	 * Stores the backup password delivered by the frame (type 17).
	 */
	private void storePasswordToRealm(final String senderPeerId, final PBBackup.BackupEncryptionPassword backupEncryptionPassword)
	{
		CloudBackupHelper.getInstance();
		final String backupId = backupEncryptionPassword.getBackupId();
		final String backupPassword = backupEncryptionPassword.getPassword();

		final Realm realm = RealmHelper.getInstance().getRealm();
		// The password is kept as the backup's recovery key, so it is not requested again. It can
		// come before fetchAllBackups has stored the backup: the backup is then stored under its id
		// and the frame's peer id, and the fetch fills in the rest.
		realm.executeTransaction(r -> {
			// Backups are matched by backupId, and a new one is created with backupId as its
			// primary key.
			CloudBackup backup = r.where(CloudBackup.class).equalTo("backupId", backupId).findFirst();
			if (backup == null) {
				backup = r.createObject(CloudBackup.class, backupId);
				backup.setPeerId(senderPeerId);
			}
			backup.setRecoveryKey(backupPassword);
		});

		// The Realm is closed only after the transaction has finished.
		RealmHelper.getInstance().closeRealm(realm);
	}

	/**
	 * Appends a data segment to the peer's receiver temp file, never writing past totalSize, and
	 * completes the receiver when receivedSize equals totalSize. Example: totalSize 100, file at
	 * 90, segment of 15 gives remainingBytes 10, so only the first 10 bytes are written;
	 * receivedSize becomes 105 and the overshoot is recorded.
	 */
	public final void handleMediaDataSegment(final String peerId, final PBMediaTransfer.MediaDataSegment mediaDataSegment)
	{
		if (mediaDataSegment != null)
		{
			final SegmentedMediaReceiver receiver = this.receivers.get(peerId);
			if (receiver != null)
			{
				// The receiver's start time is refreshed on every segment received.
				receiver.startTime = SystemClock.elapsedRealtime();
				final byte[] data = mediaDataSegment.getData().toByteArray();

				final long currentLength = receiver.tempFile.length();
				if (currentLength < receiver.totalSize)
				{
					final int remainingBytes = (int) (receiver.totalSize - receiver.tempFile.length());
					if (remainingBytes >= data.length)
					{
						SegmentedMediaReceiver.appendBytes(receiver.tempFile, data);
					}
					else
					{
						final byte[] correctTailArray = Arrays.copyOfRange(data, 0, remainingBytes);
						SegmentedMediaReceiver.appendBytes(receiver.tempFile, correctTailArray);
					}
				}

				// receivedSize counts every received byte, including any bytes cut off above.
				receiver.receivedSize += data.length;

				if (receiver.completionListener != null)
				{
					final float progress = ((float) receiver.receivedSize) / ((float) receiver.totalSize) * 100;
					String.format(Locale.ENGLISH, "Receiving media %.2f %%", progress);
					LogHelper.logVerbose();
				}

				if (receiver.receivedSize > receiver.totalSize)
				{
					LogHelper.log(6, "SegmentedMediaReceiver", "Received " + receiver.receivedSize + " out of a total size of " + receiver.totalSize);
					LogHelper.recordException(new Throwable("More bytes were received than the total size"));
				}

				// Completion needs a registered listener and an exact match of received and total
				// size.
				if (receiver.receivedSize == receiver.totalSize && receiver.completionListener != null)
				{
					receiver.completionListener.onComplete();
				}
			}
			else
			{
				// A segment with no receiver for the peer is recorded and dropped; this covers a
				// missing Media header and segments arriving after completion.
				LogHelper.recordException(new NullPointerException("Received unexpected data segment from " + peerId));
			}
		}
		else
		{
			LogHelper.recordException(new NullPointerException("Received data segment with null data from: " + peerId));
		}
	}

	/**
	 * Starts or cancels a segmented media transfer for a peer. An error header removes the peer's
	 * receiver and reports missing or failed items to the media repository. Otherwise a new
	 * receiver with a completion listener is registered and fed by handleMediaDataSegment.
	 */
	public final void handleMedia(final PBMediaTransfer.Media media, final String peerId)
	{
		if (media.getError()
				 .getCode() != PBCommon.Error.ErrorCode.NONE)
		{

			if (media.getError()
					 .getCode() == PBCommon.Error.ErrorCode.MISSING_MEDIA_ITEM
				|| media.getError()
						 .getCode() == PBCommon.Error.ErrorCode.FAILED_SENDING_MEDIA_ITEM)
			{
				FrameMediaRepository.getInstance().onMediaMissing(media.getId(), peerId);
			}

			this.receivers.remove(peerId);
		}
		else
		{
			final SegmentedMediaReceiver receiver = new SegmentedMediaReceiver(media);
			receiver.completionListener = new SegmentedMediaReceiver.CompletionListener()
			{
				@Override
				public void onProgress(float progress)
				{
				}

				@Override
				public void onComplete()
				{
					final PBMediaTransfer.Media receivedMedia = receiver.media;

					final PBMediaTransfer.Media.Type type = receivedMedia.getType();
					if (PBMediaTransfer.Media.Type.PICTURE == type
						|| PBMediaTransfer.Media.Type.PICTURE_THUMB == type
						|| type == null)
					{
						receiver.saveMedia(peerId, receivedMedia);
					}
					else if (PBMediaTransfer.Media.Type.GREETING == type
							 || PBMediaTransfer.Media.Type.GREETING_THUMB == type)
					{
						receiver.saveMedia(peerId, receivedMedia);
					}
					else if (PBMediaTransfer.Media.Type.VIDEO_THUMB == type ||
							 PBMediaTransfer.Media.Type.VIDEO_THUMB_FULL == type)
					{
						receiver.saveMedia(peerId, receivedMedia);
					}
					else
					{
						final FrameMediaRepository repository = FrameMediaRepository.getInstance();
						final long mediaId = receivedMedia.getId();
						LogHelper.logVerbose();
						if (repository.listener != null)
						{
							repository.listener.onMediaReceived(mediaId, peerId);
						}
					}

					// Removing the receiver makes later segments from this peer count as
					// unexpected until a new Media header arrives.
					receivers.remove(peerId);

					LogHelper.logVerbose();
				}
			};
			// The receiver is registered before the check below so that the remove in onComplete
			// finds it.
			this.receivers.put(peerId, receiver);
			// A receiver that is already complete when built finishes at once, without waiting for
			// segments.
			if (receiver.receivedSize >= receiver.totalSize)
			{
				receiver.completionListener.onComplete();
			}
		}
	}

	/**
	 * Identifies the source of a received message.
	 */
	public enum MESSAGE_SOURCE
	{
		SDG, PUSH
	}
}
