/*
 * Upgrades the Realm schema from the stored version one step at a time: each oldVersion < N block
 * applies what version N introduced, and the blocks run in ascending order, so a database several
 * versions behind passes through every step in between. Later blocks rely on classes made by
 * earlier ones, such as Delivery, then ImageDelivery and DeliveryInfo. Where data moves between
 * classes, it is copied before the old fields are removed. newVersion is never read.
 */
package net.melnorex.app.data;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.io.File;
import java.util.Date;

import net.melnorex.app.utilities.LocalPhotoCopyHelper;

@SuppressWarnings("SpellCheckingInspection")
public class RealmDatabaseMigration implements RealmMigration {
	@Override
	public final void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
		final RealmSchema schema = realm.getSchema();
		// REQUIRED makes a field non-nullable, so objects must carry a value for it.
		final var required = FieldAttribute.REQUIRED;

		// Both list fields link to the Friend class, which must already be in the schema.
		if (oldVersion < 1) {
			schema.create("Delivery")
					.addField("id", long.class, required)
					.addField("imagePath", String.class, required)
					.addField("creationTime", Date.class, required)
					.addField("comment", String.class)
					.addField("centerPointX", float.class)
					.addField("centerPointY", float.class)
					.addRealmListField("recipients", schema.get("Friend"))
					.addRealmListField("failedRecipients", schema.get("Friend"))
					.addField("isSent", boolean.class)
					.addField("isRetry", boolean.class);
		}

		// The renames keep the stored recipient links under their new names, and the two boolean
		// flags are dropped in favour of the int state.
		if (oldVersion < 3) {
			schema.get("Delivery")
					.addField("sendAttemptTimestamp", Date.class)
					.addField("state", int.class)
					.addField("numberOfRetries", int.class)
					.renameField("failedRecipients", "succeededRecipients")
					.renameField("recipients", "remainingRecipients")
					.removeField("isSent")
					.removeField("isRetry");
			// Every existing delivery is deleted here, so deliveries from before version 3 are
			// dropped instead of being converted to the new state and retry fields.
			realm.where("Delivery").findAll().deleteAllFromRealm();
			// A primary key needs each stored peerID to be distinct.
			schema.get("Friend")
					.addPrimaryKey("peerID");
		}

		// Renaming keeps the old retry count as the manual count, while automatic retries and
		// backoff start at 0 on existing rows.
		if (oldVersion < 4) {
			schema.get("Delivery")
					.addField("numberOfAutomaticRetries", int.class)
					.addField("backOffCount", int.class)
					.renameField("numberOfRetries", "numberOfManualRetries");
		}

		// The id values of stored deliveries must be distinct for the primary key to be added.
		if (oldVersion < 5) {
			schema.get("Delivery")
					.addPrimaryKey("id")
					.addField("isTrashed", boolean.class);
		}

		if (oldVersion < 6) {
			// Adding a field that already exists fails, so the field is added only when it is
			// absent.
			if (!schema.get("Friend").hasField("lastSeenProtocol")) {
				schema.get("Friend")
						.addField("lastSeenProtocol", String.class);
			}
		}

		if (oldVersion < 7) {
			// Guarded like lastSeenProtocol so that a Friend which already has the field passes
			// through.
			if (!schema.get("Friend").hasField("hasPermissionSharePairingCode")) {
				schema.get("Friend")
						.addField("hasPermissionSharePairingCode", boolean.class);
			}
		}

		if (oldVersion < 8) {
			schema.get("Friend")
					.addField("hasSharePairingCodeHintBeenShown", boolean.class);
		}

		if (oldVersion < 9) {
			schema.get("Friend")
					.addField("protocolVersion", int.class);
		}

		if (oldVersion < 10) {
			schema.get("Delivery")
					.addField("type", int.class);
		}

		if (oldVersion < 11) {
			schema.get("Delivery")
					.addField("imageSource", String.class);
		}

		// Version 12 renames the old Delivery class to ImageDelivery, keeping its objects, and
		// creates a new Delivery that groups media. Each old delivery then becomes the single
		// image of its own new Delivery.
		if (oldVersion < 12) {
			schema.get("Delivery")
					.setClassName("ImageDelivery");

			// Rebuild the Delivery schema with a primary key
			schema.create("Delivery")
					.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
					.addField("creationTime", Date.class, required)
					.addField("isTrashed", boolean.class)
					.addField("imageSource", String.class)
					.addField("state", int.class)
					.addField("completionCount", int.class)
					.addRealmListField("recipients", schema.get("Friend"))
					.addRealmListField("images", schema.get("ImageDelivery"));

			// Create a Delivery for every ImageDelivery
			File copyDir = LocalPhotoCopyHelper.getCopyDirectory();
			// Each ImageDelivery gets a Delivery with a random id. Recipients are the remaining
			// ones followed by the succeeded ones, and completionCount counts only the succeeded
			// ones. For example, 2 remaining and 3 succeeded give 5 recipients and a
			// completionCount of 3.
			for (DynamicRealmObject image : realm.where("ImageDelivery").findAll()) {
				DynamicRealmObject delivery = realm.createObject("Delivery", DataRepository.generateRandomId());
				delivery.getList("images").add(image);
				delivery.set("isTrashed", image.get("isTrashed"));
				delivery.set("creationTime", image.get("creationTime"));
				delivery.set("state", image.get("state"));
				delivery.set("completionCount", image.getList("succeededRecipients").size());
				delivery.getList("recipients").addAll(image.getList("remainingRecipients"));
				delivery.getList("recipients").addAll(image.getList("succeededRecipients"));

				// A stored source is kept. Without one, the source comes from where the image
				// lives: a path starting with the copy directory's path is external, and any other
				// path is internal. imagePath is required, so it is never null here.
				String imageSource = (String) image.get("imageSource");
				if (imageSource != null) {
					delivery.set("imageSource", imageSource);
				} else if (((String) image.get("imagePath")).startsWith(copyDir.getPath())) {
					// Images inside the local photo copy directory count as external
					delivery.set("imageSource", "SOURCE_EXTERNAL");
				} else {
					delivery.set("imageSource", "SOURCE_INTERNAL");
				}
			}

			// The fields are removed only after the loop has copied them into the new Delivery;
			// removing them first would lose trash state, time, source and succeeded recipients.
			schema.get("ImageDelivery")
					.removeField("creationTime")
					.removeField("isTrashed")
					.removeField("imageSource")
					.removeField("succeededRecipients");
		}

		// VideoDelivery mirrors ImageDelivery's delivery and retry fields and adds video trimming
		// and mute settings.
		if (oldVersion < 13) {
			schema.create("VideoDelivery")
					.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
					.addField("videoPath", String.class, required)
					.addField("previewFrameTimeMs", int.class)
					.addField("sendAttemptTimestamp", Date.class)
					.addField("comment", String.class)
					.addRealmListField("remainingRecipients", schema.get("Friend"))
					.addField("state", int.class)
					.addField("numberOfAutomaticRetries", int.class)
					.addField("numberOfManualRetries", int.class)
					.addField("backOffCount", int.class)
					.addField("fromTimeMs", int.class)
					.addField("toTimeMs", int.class)
					.addField("isMuted", boolean.class);

			// Add field to Delivery class for mixed media
			schema.get("Delivery")
					.renameField("imageSource", "mediaSource")
					.addRealmListField("videos", schema.get("VideoDelivery"));
		}

		// A Reaction links to a friend and to either an image or a video.
		if (oldVersion < 14) {
			schema.create("Reaction")
					.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
					.addField("type", int.class, required)
					.addField("pushIndex", long.class)
					.addRealmObjectField("friend", schema.get("Friend"))
					.addRealmObjectField("image", schema.get("ImageDelivery"))
					.addRealmObjectField("video", schema.get("VideoDelivery"));
		}

		// Version 15 moves per-media delivery data into shared classes: MediaDeliveryInfo holds
		// path and comment, DeliveryInfo holds state, retries, timing and remaining recipients,
		// and MediaUpdate pairs the two.
		if (oldVersion < 15) {
			schema.create("DeliveryInfo")
					.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
					.addField("state", int.class)
					.addField("type", int.class)
					.addField("backOffCount", int.class)
					.addField("numberOfAutomaticRetries", int.class)
					.addField("numberOfManualRetries", int.class)
					.addField("sendAttemptTimestamp", Date.class)
					.addRealmListField("remainingRecipients", schema.get("Friend"));

			schema.create("MediaDeliveryInfo")
					.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
					.addField("comment", String.class)
					.addField("mediaPath", String.class, required);

			schema.create("MediaUpdate")
					.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
					.addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"))
					.addRealmObjectField("deliveryInfo", schema.get("DeliveryInfo"));

			// The new mediaUpdates list gets no entries during this step, so existing deliveries
			// start with an empty list.
			schema.get("Delivery")
					.addRealmListField("mediaUpdates", schema.get("MediaUpdate"));

			schema.get("ImageDelivery")
					.addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"))
					.addRealmObjectField("deliveryInfo", schema.get("DeliveryInfo"));

			schema.get("Reaction")
					.addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"));

			schema.get("VideoDelivery")
					.addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"))
					.addRealmObjectField("deliveryInfo", schema.get("DeliveryInfo"));

			// Make DeliveryInfo objects for each media with copied data
			realm.where("ImageDelivery").findAll().stream()
					.forEach(dynamicRealmObject -> {
						// Each image gets its own MediaDeliveryInfo and DeliveryInfo with random
						// ids; the copies must happen before the image fields are removed further
						// down.
						DynamicRealmObject mediaDeliveryInfo = realm.createObject("MediaDeliveryInfo", DataRepository.generateRandomId());
						mediaDeliveryInfo.set("mediaPath", dynamicRealmObject.get("imagePath"));
						mediaDeliveryInfo.set("comment", dynamicRealmObject.get("comment"));
						dynamicRealmObject.set("mediaDeliveryInfo", mediaDeliveryInfo);

						DynamicRealmObject deliveryInfo = realm.createObject("DeliveryInfo", DataRepository.generateRandomId());
						deliveryInfo.getList("remainingRecipients").addAll(dynamicRealmObject.getList("remainingRecipients"));
						deliveryInfo.set("state", dynamicRealmObject.get("state"));
						deliveryInfo.set("type", dynamicRealmObject.get("type"));
						deliveryInfo.set("backOffCount", dynamicRealmObject.get("backOffCount"));
						deliveryInfo.set("numberOfAutomaticRetries", dynamicRealmObject.get("numberOfAutomaticRetries"));
						deliveryInfo.set("numberOfManualRetries", dynamicRealmObject.get("numberOfManualRetries"));
						deliveryInfo.set("sendAttemptTimestamp", dynamicRealmObject.get("sendAttemptTimestamp"));
						dynamicRealmObject.set("deliveryInfo", deliveryInfo);
					});

			// Videos are handled like images, except that type is not copied because VideoDelivery
			// never had it, so DeliveryInfo.type keeps its default of 0.
			realm.where("VideoDelivery").findAll().stream()
					.forEach(dynamicRealmObject -> {
						DynamicRealmObject mediaDeliveryInfo = realm.createObject("MediaDeliveryInfo", DataRepository.generateRandomId());
						mediaDeliveryInfo.set("mediaPath", dynamicRealmObject.get("videoPath"));
						mediaDeliveryInfo.set("comment", dynamicRealmObject.get("comment"));
						dynamicRealmObject.set("mediaDeliveryInfo", mediaDeliveryInfo);

						DynamicRealmObject deliveryInfo = realm.createObject("DeliveryInfo", DataRepository.generateRandomId());
						deliveryInfo.getList("remainingRecipients").addAll(dynamicRealmObject.getList("remainingRecipients"));
						deliveryInfo.set("state", dynamicRealmObject.get("state"));
						deliveryInfo.set("backOffCount", dynamicRealmObject.get("backOffCount"));
						deliveryInfo.set("numberOfAutomaticRetries", dynamicRealmObject.get("numberOfAutomaticRetries"));
						deliveryInfo.set("numberOfManualRetries", dynamicRealmObject.get("numberOfManualRetries"));
						deliveryInfo.set("sendAttemptTimestamp", dynamicRealmObject.get("sendAttemptTimestamp"));
						dynamicRealmObject.set("deliveryInfo", deliveryInfo);
					});

			// This runs after the two media loops, so each media item already carries its
			// mediaDeliveryInfo. The image is tried first, then the video; a reaction with neither
			// keeps a null mediaDeliveryInfo.
			realm.where("Reaction").findAll().stream()
					.forEach(dynamicRealmObject -> {
						// Link the reaction to the media info of its image or video
						DynamicRealmObject media = (DynamicRealmObject) dynamicRealmObject.get("image");
						if (media == null) {
							media = (DynamicRealmObject) dynamicRealmObject.get("video");
						}
						if (media != null) {
							dynamicRealmObject.set("mediaDeliveryInfo", media.get("mediaDeliveryInfo"));
						}
					});

			// These fields now live in MediaDeliveryInfo and DeliveryInfo, so they are removed
			// from the media classes only after the data has been copied.
			schema.get("ImageDelivery")
					.removeField("imagePath")
					.removeField("sendAttemptTimestamp")
					.removeField("comment")
					.removeField("remainingRecipients")
					.removeField("state")
					.removeField("numberOfAutomaticRetries")
					.removeField("numberOfManualRetries")
					.removeField("backOffCount")
					.removeField("type");

			// After this, a reaction reaches its media only through mediaDeliveryInfo.
			schema.get("Reaction")
					.removeField("image")
					.removeField("video");

			schema.get("VideoDelivery")
					.removeField("videoPath")
					.removeField("sendAttemptTimestamp")
					.removeField("comment")
					.removeField("remainingRecipients")
					.removeField("state")
					.removeField("numberOfAutomaticRetries")
					.removeField("numberOfManualRetries")
					.removeField("backOffCount");
		}

		if (oldVersion < 16) {
			schema.get("Reaction")
					.addField("isUnseen", boolean.class);
		}

		// On existing friends, syncState and origin start as null and are not filled by this step.
		if (oldVersion < 17) {
			schema.get("Friend")
					.addField("syncState", String.class);

			schema.get("Friend")
					.addField("origin", String.class);

			schema.get("Friend")
					.addField("isArchived", boolean.class);

			realm.where("Friend").findAll().stream().forEach(dynamicRealmObject -> {
				// Archive friends that are neither bound nor blocked and have no name and no avatar
				var displayName = (String) dynamicRealmObject.get("displayName");
				var avatar = (String) dynamicRealmObject.get("avatarUrl");
				// A friend is archived only when it is not bound, not blocked, and has an empty or
				// null avatar and an empty or null name. For example, an unbound, unblocked friend
				// with a null name and an empty avatar is archived; the same friend with a name is
				// not.
				var isArchived = !((Boolean) dynamicRealmObject.get("isBound"))
						&& !((Boolean) dynamicRealmObject.get("isBlocked"))
						&& (avatar == null || avatar.isEmpty())
						&& (displayName == null || displayName.isEmpty());
				dynamicRealmObject.set("isArchived", isArchived);
			});
		}

		if (oldVersion < 18) {
			schema.get("Friend")
					.addField("hasPermissionViewPhotos", boolean.class);
		}

		if (oldVersion < 19) {
			schema.create("CloudBackup")
					.addField("backupId", String.class, FieldAttribute.PRIMARY_KEY)
					.addField("peerId", String.class)
					.addField("accountId", String.class)
					.addField("backupStatus", int.class)
					.addField("recoveryKey", String.class)
					.addField("name", String.class)
					.addField("inSetup", boolean.class)
					.addField("enabled", boolean.class)
					.addField("lastActivity", Date.class)
					.addField("pictureCount", int.class)
					.addField("pictureSize", int.class)
					.addField("videoCount", int.class)
					.addField("videoSize", int.class)
					.addField("totalSize", int.class)
					.getClassName();

			// restoreStatus starts at 0, and cloudBackup stays null until a backup is linked.
			schema.get("Friend")
					.addField("restoreStatus", int.class)
					.addRealmObjectField("cloudBackup", schema.get("CloudBackup"));
		}

		if (oldVersion < 20) {
			schema.get("Friend")
					.addField("backupType", int.class);

			schema.get("CloudBackup")
					.addField("backupStatusError", int.class);
		}

		// Changing the size fields from int to long takes four steps. The old fields are renamed
		// to free their names, new long fields are added, each row's values are copied in
		// transform, and the old fields are dropped.
		if (oldVersion < 21) {
			schema.get("CloudBackup")
					.renameField("pictureSize", "pictureSizeOld")
					.renameField("videoSize", "videoSizeOld")
					.renameField("totalSize", "totalSizeOld")
					.addField("pictureSize", long.class)
					.addField("videoSize", long.class)
					.addField("totalSize", long.class)
					.transform(backup -> {
						backup.set("pictureSize", backup.get("pictureSizeOld"));
						backup.set("videoSize", backup.get("videoSizeOld"));
						backup.set("totalSize", backup.get("totalSizeOld"));
					})
					.removeField("pictureSizeOld")
					.removeField("videoSizeOld")
					.removeField("totalSizeOld");
		}

		if (oldVersion < 22) {
			schema.get("Friend")
					.addField("backupId", String.class)
					.addField("backupStatus", int.class)
					.addField("backupStatusError", int.class);

			// The status fields and backupId are copied from each friend's linked backup. A friend
			// with no backup is skipped and keeps the defaults: 0 for the ints and null for
			// backupId.
			realm.where("Friend").findAll().forEach(dynamicRealmObject -> {
				DynamicRealmObject cloudBackup = (DynamicRealmObject) dynamicRealmObject.get("cloudBackup");
				if (cloudBackup == null) {
					return;
				}
				var backupStatus = cloudBackup.get("backupStatus");
				dynamicRealmObject.set("backupStatus", backupStatus);
				var backupError = cloudBackup.get("backupStatusError");
				dynamicRealmObject.set("backupStatusError", backupError);
				var backupId = cloudBackup.get("backupId");
				dynamicRealmObject.set("backupId", backupId);
			});

			// The status fields are removed from CloudBackup only after every friend has copied
			// them. backupId stays on CloudBackup as its primary key.
			schema.get("CloudBackup")
					.removeField("backupStatus")
					.removeField("backupStatusError");
		}

		if (oldVersion < 23) {
			schema.get("Friend")
					.addField("restoreStatusError", int.class);
		}

		if (oldVersion < 24) {
			schema.get("CloudBackup")
					.addField("description", String.class);
		}

		// GreetingDelivery links DeliveryInfo and MediaDeliveryInfo as images and videos do. The
		// new scaleType starts at 0 on existing media infos.
		if (oldVersion < 25) {
			schema.create("GreetingDelivery")
					.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
					.addRealmObjectField("deliveryInfo", schema.get("DeliveryInfo"))
					.addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"))
					.addField("centerPointX", float.class)
					.addField("centerPointY", float.class)
					.addField("templateId", String.class);

			schema.get("MediaDeliveryInfo")
					.addField("scaleType", int.class);

			schema.get("Delivery")
					.addRealmListField("greetings", schema.get("GreetingDelivery"));
		}
	}
}
