package net.melnorex.app.data;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.io.File;
import java.util.Date;

import net.melnorex.app.utilities.LocalPhotoCopyHelper;

/**
 * Upgrades the stored Realm schema one version at a time. Each block runs when the stored version
 * is below its number, so a database at version 12 runs blocks 13 to 25 in order, and one at 0
 * runs all of them. A change inside an older block never reaches databases already past it, so new
 * changes go in a new block at the end.
 */
@SuppressWarnings("SpellCheckingInspection")
public class RealmDatabaseMigration implements RealmMigration {
	@Override
	public final void a(DynamicRealm realm, long oldVersion) {
		final RealmSchema schema = realm.w;
		final var required = FieldAttribute.REQUIRED;

		if (oldVersion < 1) {
			schema.a("Delivery")
					.a("id", long.class, required)
					.a("imagePath", String.class, required)
					.a("creationTime", Date.class, required)
					.a("comment", String.class)
					.a("centerPointX", float.class)
					.a("centerPointY", float.class)
					.d("recipients", schema.b("Friend"))
					.d("failedRecipients", schema.b("Friend"))
					.a("isSent", boolean.class)
					.a("isRetry", boolean.class);
		}

		if (oldVersion < 3) {
			schema.b("Delivery")
					.a("sendAttemptTimestamp", Date.class)
					.a("state", int.class)
					.a("numberOfRetries", int.class)
					.j("failedRecipients", "succeededRecipients")
					.j("recipients", "remainingRecipients")
					.i("isSent")
					.i("isRetry");
			realm.N("Delivery").l().k();
			schema.b("Friend")
					.b("peerID");
		}

		if (oldVersion < 4) {
			schema.b("Delivery")
					.a("numberOfAutomaticRetries", int.class)
					.a("backOffCount", int.class)
					.j("numberOfRetries", "numberOfManualRetries");
		}

		if (oldVersion < 5) {
			schema.b("Delivery")
					.b("id")
					.a("isTrashed", boolean.class);
		}

		if (oldVersion < 6) {
			// The field is added only when the check for lastSeenProtocol yields -1, while blocks
			// 8 onward add their fields with no such check.
			if (schema.b("Friend").b.i("lastSeenProtocol") == -1) {
				schema.b("Friend")
						.a("lastSeenProtocol", String.class);
			}
		}

		if (oldVersion < 7) {
			// This uses the same -1 guard as the block above, here for
			// hasPermissionSharePairingCode.
			if (schema.b("Friend").b.i("hasPermissionSharePairingCode") == -1) {
				schema.b("Friend")
						.a("hasPermissionSharePairingCode", boolean.class);
			}
		}

		if (oldVersion < 8) {
			schema.b("Friend")
					.a("hasSharePairingCodeHintBeenShown", boolean.class);
		}

		if (oldVersion < 9) {
			schema.b("Friend")
					.a("protocolVersion", int.class);
		}

		if (oldVersion < 10) {
			schema.b("Delivery")
					.a("type", int.class);
		}

		if (oldVersion < 11) {
			schema.b("Delivery")
					.a("imageSource", String.class);
		}

		// Delivery is declared again below, with a primary key and fewer fields. Its rows are
		// rebuilt from ImageDelivery in the loop that follows.
		if (oldVersion < 12) {
			schema.b("Delivery")
					.k();

			// Rebuild the Delivery schema with a primary key
			schema.a("Delivery")
					.a("id", long.class, FieldAttribute.PRIMARY_KEY)
					.a("creationTime", Date.class, required)
					.a("isTrashed", boolean.class)
					.a("imageSource", String.class)
					.a("state", int.class)
					.a("completionCount", int.class)
					.d("recipients", schema.b("Friend"))
					.d("images", schema.b("ImageDelivery"));

			// Create a Delivery for every ImageDelivery
			File copyDir = LocalPhotoCopyHelper.getCopyDirectory();
			// Each ImageDelivery gets a new Delivery with a new random id. recipients holds
			// remainingRecipients followed by succeededRecipients, and completionCount counts only
			// the succeeded ones. For example, 2 remaining and 3 succeeded give 5 recipients and a
			// completionCount of 3.
			for (DynamicRealmObject image : realm.N("ImageDelivery").l()) {
				DynamicRealmObject delivery = realm.I("Delivery", DataRepository.newRandomId());
				delivery.w2("images").add(image);
				delivery.B2("isTrashed", image.s2("isTrashed"));
				delivery.B2("creationTime", image.s2("creationTime"));
				delivery.B2("state", image.s2("state"));
				delivery.B2("completionCount", image.w2("succeededRecipients").size());
				delivery.w2("recipients").addAll(image.w2("remainingRecipients"));
				delivery.w2("recipients").addAll(image.w2("succeededRecipients"));

				// An imageSource already set on the image is kept. The source is worked out from
				// imagePath only when imageSource is null.
				String imageSource = (String) image.s2("imageSource");
				if (imageSource != null) {
					delivery.B2("imageSource", imageSource);
				} else if (((String) image.s2("imagePath")).startsWith(copyDir.getPath())) {
					// Images inside the local photo copy directory count as external
					delivery.B2("imageSource", "SOURCE_EXTERNAL");
				} else {
					delivery.B2("imageSource", "SOURCE_INTERNAL");
				}
			}

			// The loop above reads these ImageDelivery fields, so this block has to stay after it.
			schema.b("ImageDelivery")
					.i("creationTime")
					.i("isTrashed")
					.i("imageSource")
					.i("succeededRecipients");
		}

		if (oldVersion < 13) {
			schema.a("VideoDelivery")
					.a("id", long.class, FieldAttribute.PRIMARY_KEY)
					.a("videoPath", String.class, required)
					.a("previewFrameTimeMs", int.class)
					.a("sendAttemptTimestamp", Date.class)
					.a("comment", String.class)
					.d("remainingRecipients", schema.b("Friend"))
					.a("state", int.class)
					.a("numberOfAutomaticRetries", int.class)
					.a("numberOfManualRetries", int.class)
					.a("backOffCount", int.class)
					.a("fromTimeMs", int.class)
					.a("toTimeMs", int.class)
					.a("isMuted", boolean.class);

			// Add field to Delivery class for mixed media
			schema.b("Delivery")
					.j("imageSource", "mediaSource")
					.d("videos", schema.b("VideoDelivery"));
		}

		if (oldVersion < 14) {
			schema.a("Reaction")
					.a("id", long.class, FieldAttribute.PRIMARY_KEY)
					.a("type", int.class, required)
					.a("pushIndex", long.class)
					.e("friend", schema.b("Friend"))
					.e("image", schema.b("ImageDelivery"))
					.e("video", schema.b("VideoDelivery"));
		}

		if (oldVersion < 15) {
			// From this step on, delivery state and the media path live in DeliveryInfo and
			// MediaDeliveryInfo, which the loops below fill in for existing media.
			schema.a("DeliveryInfo")
					.a("id", long.class, FieldAttribute.PRIMARY_KEY)
					.a("state", int.class)
					.a("type", int.class)
					.a("backOffCount", int.class)
					.a("numberOfAutomaticRetries", int.class)
					.a("numberOfManualRetries", int.class)
					.a("sendAttemptTimestamp", Date.class)
					.d("remainingRecipients", schema.b("Friend"));

			schema.a("MediaDeliveryInfo")
					.a("id", long.class, FieldAttribute.PRIMARY_KEY)
					.a("comment", String.class)
					.a("mediaPath", String.class, required);

			schema.a("MediaUpdate")
					.a("id", long.class, FieldAttribute.PRIMARY_KEY)
					.e("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"))
					.e("deliveryInfo", schema.b("DeliveryInfo"));

			schema.b("Delivery")
					.d("mediaUpdates", schema.b("MediaUpdate"));

			schema.b("ImageDelivery")
					.e("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"))
					.e("deliveryInfo", schema.b("DeliveryInfo"));

			schema.b("Reaction")
					.e("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"));

			schema.b("VideoDelivery")
					.e("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"))
					.e("deliveryInfo", schema.b("DeliveryInfo"));

			// Make DeliveryInfo objects for each media with copied data
			realm.N("ImageDelivery").l().stream()
					.forEach(dynamicRealmObject -> {
						// Each image gets its own MediaDeliveryInfo and DeliveryInfo with new
						// random ids. The values come from fields listed in the ImageDelivery
						// block at the end of this step, so these loops must run before that
						// block.
						DynamicRealmObject mediaDeliveryInfo = realm.I("MediaDeliveryInfo", DataRepository.newRandomId());
						mediaDeliveryInfo.B2("mediaPath", dynamicRealmObject.s2("imagePath"));
						mediaDeliveryInfo.B2("comment", dynamicRealmObject.s2("comment"));
						dynamicRealmObject.B2("mediaDeliveryInfo", mediaDeliveryInfo);

						DynamicRealmObject deliveryInfo = realm.I("DeliveryInfo", DataRepository.newRandomId());
						deliveryInfo.w2("remainingRecipients").addAll(dynamicRealmObject.w2("remainingRecipients"));
						deliveryInfo.B2("state", dynamicRealmObject.s2("state"));
						deliveryInfo.B2("type", dynamicRealmObject.s2("type"));
						deliveryInfo.B2("backOffCount", dynamicRealmObject.s2("backOffCount"));
						deliveryInfo.B2("numberOfAutomaticRetries", dynamicRealmObject.s2("numberOfAutomaticRetries"));
						deliveryInfo.B2("numberOfManualRetries", dynamicRealmObject.s2("numberOfManualRetries"));
						deliveryInfo.B2("sendAttemptTimestamp", dynamicRealmObject.s2("sendAttemptTimestamp"));
						dynamicRealmObject.B2("deliveryInfo", deliveryInfo);
					});

			realm.N("VideoDelivery").l().stream()
					.forEach(dynamicRealmObject -> {
						DynamicRealmObject mediaDeliveryInfo = realm.I("MediaDeliveryInfo", DataRepository.newRandomId());
						mediaDeliveryInfo.B2("mediaPath", dynamicRealmObject.s2("videoPath"));
						mediaDeliveryInfo.B2("comment", dynamicRealmObject.s2("comment"));
						dynamicRealmObject.B2("mediaDeliveryInfo", mediaDeliveryInfo);

						// VideoDelivery has no type field in its schema, so unlike the image loop
						// this one copies no type.
						DynamicRealmObject deliveryInfo = realm.I("DeliveryInfo", DataRepository.newRandomId());
						deliveryInfo.w2("remainingRecipients").addAll(dynamicRealmObject.w2("remainingRecipients"));
						deliveryInfo.B2("state", dynamicRealmObject.s2("state"));
						deliveryInfo.B2("backOffCount", dynamicRealmObject.s2("backOffCount"));
						deliveryInfo.B2("numberOfAutomaticRetries", dynamicRealmObject.s2("numberOfAutomaticRetries"));
						deliveryInfo.B2("numberOfManualRetries", dynamicRealmObject.s2("numberOfManualRetries"));
						deliveryInfo.B2("sendAttemptTimestamp", dynamicRealmObject.s2("sendAttemptTimestamp"));
						dynamicRealmObject.B2("deliveryInfo", deliveryInfo);
					});

			// This must run after both media loops because it reads the mediaDeliveryInfo they
			// just set. The image link is tried first. A reaction with neither an image nor a
			// video gets no mediaDeliveryInfo.
			realm.N("Reaction").l().stream()
					.forEach(dynamicRealmObject -> {
						// Link the reaction to the media info of its image or video
						DynamicRealmObject media = (DynamicRealmObject) dynamicRealmObject.s2("image");
						if (media == null) {
							media = (DynamicRealmObject) dynamicRealmObject.s2("video");
						}
						if (media != null) {
							dynamicRealmObject.B2("mediaDeliveryInfo", media.s2("mediaDeliveryInfo"));
						}
					});

			schema.b("ImageDelivery")
					.i("imagePath")
					.i("sendAttemptTimestamp")
					.i("comment")
					.i("remainingRecipients")
					.i("state")
					.i("numberOfAutomaticRetries")
					.i("numberOfManualRetries")
					.i("backOffCount")
					.i("type");

			schema.b("Reaction")
					.i("image")
					.i("video");

			schema.b("VideoDelivery")
					.i("videoPath")
					.i("sendAttemptTimestamp")
					.i("comment")
					.i("remainingRecipients")
					.i("state")
					.i("numberOfAutomaticRetries")
					.i("numberOfManualRetries")
					.i("backOffCount");
		}

		if (oldVersion < 16) {
			schema.b("Reaction")
					.a("isUnseen", boolean.class);
		}

		if (oldVersion < 17) {
			schema.b("Friend")
					.a("syncState", String.class);

			schema.b("Friend")
					.a("origin", String.class);

			schema.b("Friend")
					.a("isArchived", boolean.class);

			// A friend that is not bound, not blocked, has avatarUrl "" and has a null displayName
			// gets archived. A non-empty name or avatar, or isBound or isBlocked being set, keeps
			// the friend unarchived.
			realm.N("Friend").l().stream().forEach(dynamicRealmObject -> {
				// Archive friends that are neither bound nor blocked and have no name and no avatar
				var displayName = (String) dynamicRealmObject.s2("displayName");
				var avatar = (String) dynamicRealmObject.s2("avatarUrl");
				var isArchived = !((Boolean) dynamicRealmObject.s2("isBound"))
						&& !((Boolean) dynamicRealmObject.s2("isBlocked"))
						&& (avatar == null || avatar.isEmpty())
						&& (displayName == null || displayName.isEmpty());
				dynamicRealmObject.B2("isArchived", isArchived);
			});
		}

		if (oldVersion < 18) {
			schema.b("Friend")
					.a("hasPermissionViewPhotos", boolean.class);
		}

		if (oldVersion < 19) {
			schema.a("CloudBackup")
					.a("backupId", String.class, FieldAttribute.PRIMARY_KEY)
					.a("peerId", String.class)
					.a("accountId", String.class)
					.a("backupStatus", int.class)
					.a("recoveryKey", String.class)
					.a("name", String.class)
					.a("inSetup", boolean.class)
					.a("enabled", boolean.class)
					.a("lastActivity", Date.class)
					.a("pictureCount", int.class)
					.a("pictureSize", int.class)
					.a("videoCount", int.class)
					.a("videoSize", int.class)
					.a("totalSize", int.class)
					.c();

			schema.b("Friend")
					.a("restoreStatus", int.class)
					.e("cloudBackup", schema.b("CloudBackup"));
		}

		if (oldVersion < 20) {
			schema.b("Friend")
					.a("backupType", int.class);

			schema.b("CloudBackup")
					.a("backupStatusError", int.class);
		}

		if (oldVersion < 21) {
			// The three sizes go from int to long. The values of every CloudBackup are copied from
			// the Old fields before those fields are listed at the end. Widening loses nothing:
			// 2,000,000,000 fits in both types, and long also holds sizes above 2,147,483,647.
			schema.b("CloudBackup")
					.j("pictureSize", "pictureSizeOld")
					.j("videoSize", "videoSizeOld")
					.j("totalSize", "totalSizeOld")
					.a("pictureSize", long.class)
					.a("videoSize", long.class)
					.a("totalSize", long.class)
					.l(backup -> {
						backup.B2("pictureSize", backup.s2("pictureSizeOld"));
						backup.B2("videoSize", backup.s2("videoSizeOld"));
						backup.B2("totalSize", backup.s2("totalSizeOld"));
					})
					.i("pictureSizeOld")
					.i("videoSizeOld")
					.i("totalSizeOld");
		}

		if (oldVersion < 22) {
			schema.b("Friend")
					.a("backupId", String.class)
					.a("backupStatus", int.class)
					.a("backupStatusError", int.class);

			// Friends without a cloudBackup are skipped. The copy reads backupStatus and
			// backupStatusError from CloudBackup, so it must come before the CloudBackup block
			// below that lists them.
			realm.N("Friend").l().forEach(dynamicRealmObject -> {
				DynamicRealmObject cloudBackup = (DynamicRealmObject) dynamicRealmObject.s2("cloudBackup");
				if (cloudBackup == null) {
					return;
				}
				var backupStatus = cloudBackup.s2("backupStatus");
				dynamicRealmObject.B2("backupStatus", backupStatus);
				var backupError = cloudBackup.s2("backupStatusError");
				dynamicRealmObject.B2("backupStatusError", backupError);
				var backupId = cloudBackup.s2("backupId");
				dynamicRealmObject.B2("backupId", backupId);
			});

			schema.b("CloudBackup")
					.i("backupStatus")
					.i("backupStatusError");
		}

		if (oldVersion < 23) {
			schema.b("Friend")
					.a("restoreStatusError", int.class);
		}

		if (oldVersion < 24) {
			schema.b("CloudBackup")
					.a("description", String.class);
		}

		if (oldVersion < 25) {
			schema.a("GreetingDelivery")
					.a("id", long.class, FieldAttribute.PRIMARY_KEY)
					.e("deliveryInfo", schema.b("DeliveryInfo"))
					.e("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"))
					.a("centerPointX", float.class)
					.a("centerPointY", float.class)
					.a("templateId", String.class);

			schema.b("MediaDeliveryInfo")
					.a("scaleType", int.class);

			schema.b("Delivery")
					.d("greetings", schema.b("GreetingDelivery"));
		}
	}
}
