/*
 * Upgrades a Realm database step by step from its stored schema version. Each if block moves
 * currentSchemaVersion forward (by two for the first), so a single migrate call runs every later
 * step in order. Most steps add, rename or remove fields on Delivery, Friend and the media
 * classes, but three also rewrite data. v11→v12 turns each old Delivery into an ImageDelivery
 * wrapped in a new Delivery. v14→v15 moves per-media delivery state into new DeliveryInfo and
 * MediaDeliveryInfo objects. v16→v17 derives isArchived for every Friend. In the first two, values
 * are copied before their source fields are removed.
 */
package net.melnorex.app.data;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.io.File;
import java.util.Date;

import net.melnorex.app.utilities.LocalPhotoCopyHelper;

//用于 Realm 数据库的模式迁移
public class Migration implements RealmMigration {

    //执行模式更改。
    @Override
    public final void migrate(DynamicRealm realm, long oldSchemaVersion, long newSchemaVersion) {
        // A local counter is advanced so each block sees the version the previous one reached; for
        // example, starting at 13 runs the v13, v14, v15 and v16 blocks in that order.
        long currentSchemaVersion = oldSchemaVersion;

        RealmSchema schema = realm.getSchema();
        RealmObjectSchema deliverySchema, friendSchema;

        //v0->v2：增加了区分传递状态的可能性（成功/失败/重试）
        if(currentSchemaVersion == 0L) {
            // Version 0 databases get the whole Delivery class here, and both recipient lists
            // require the Friend class to exist already in the schema.
            schema
                    .create("Delivery")
                    .addField("id", long.class, FieldAttribute.REQUIRED)
                    .addField("imagePath", String.class, FieldAttribute.REQUIRED)
                    .addField("creationTime", Date.class, FieldAttribute.REQUIRED)
                    .addField("comment", String.class)
                    .addField("centerPointX", float.class)
                    .addField("centerPointY", float.class)
                    .addRealmListField("recipients", schema.get("Friend"))
                    .addRealmListField("failedRecipients", schema.get("Friend"))
                    .addField("isSent", boolean.class)
                    .addField("isRetry", boolean.class);

            // The jump by two means there is no separate version-1 step; a database at 0 lands on
            // 2 and continues straight into the next block.
            currentSchemaVersion += 2L;
        }

        //v2->v3：增加了重试交付所需的信息，修剪了不再需要的信息，并更改了一些命名
        if(currentSchemaVersion == 2L) {
            // Later steps depend on these names: numberOfRetries is renamed again at v3→v4, and
            // remainingRecipients and succeededRecipients are read when copying data at v11→v12.
            deliverySchema = schema.get("Delivery");

            deliverySchema.addField("sendAttemptTimestamp", Date.class);
            deliverySchema.addField("state", int.class);
            deliverySchema.addField("numberOfRetries", int.class);
            deliverySchema.renameField("failedRecipients", "succeededRecipients");
            deliverySchema.renameField("recipients", "remainingRecipients");
            // The values of isSent and isRetry are not carried into state; the Delivery rows
            // themselves are deleted next.
            deliverySchema.removeField("isSent");
            deliverySchema.removeField("isRetry");

            //删除所有现有的 Delivery 对象
            realm.where("Delivery").findAll().deleteAllFromRealm();

            // Turning peerID into a primary key needs distinct peerID values across all existing
            // Friend rows.
            schema.get("Friend").addPrimaryKey("peerID");

            currentSchemaVersion++;
        }

        //v3->v4：添加有关重试的信息
        if(currentSchemaVersion == 3L) {
            schema
                    .get("Delivery")
                    .addField("numberOfAutomaticRetries", int.class)
                    .addField("backOffCount", int.class)
                    .renameField("numberOfRetries", "numberOfManualRetries");

            currentSchemaVersion++;
        }

        //v4->v5：增加了移动到回收站的可能性
        if(currentSchemaVersion == 4L) {
            // Making id the primary key likewise needs each existing Delivery id to be distinct,
            // and isTrashed starts false on every existing row.
            schema
                    .get("Delivery")
                    .addPrimaryKey("id")
                    .addField("isTrashed", boolean.class);
            currentSchemaVersion++;
        }

        //v5->v6：添加有关与好友通信的协议的信息
        if(currentSchemaVersion == 5L) {
            // 添加字段（如果尚不存在）
            friendSchema = schema.get("Friend");
            // The hasField guard lets this step pass over a Friend class that already has the
            // field instead of adding it a second time.
            if(!friendSchema.hasField("lastSeenProtocol"))
                friendSchema.addField("lastSeenProtocol", String.class);

            currentSchemaVersion++;
        }

        //v6->v7：在好友级别上添加对配对代码共享的支持
        if(currentSchemaVersion == 6L) {
            // 添加字段（如果尚不存在）
            friendSchema = schema.get("Friend");
            if(!friendSchema.hasField("hasPermissionSharePairingCode"))
                friendSchema.addField("hasPermissionSharePairingCode", boolean.class);

            currentSchemaVersion++;
        }

        //v7->v8：记录是否已显示共享配对代码的提示
        if(currentSchemaVersion == 7L) {
            friendSchema = schema.get("Friend");
            // Unlike the two steps before it, this adds the field without a hasField check;
            // existing friends start with false.
            friendSchema.addField("hasSharePairingCodeHintBeenShown", boolean.class);

            currentSchemaVersion++;
        }

        //v8->v9：添加有关好友对等返回的数字协议版本的信息
        if(currentSchemaVersion == 8L) {
            friendSchema = schema.get("Friend");
            // Existing friends start at protocolVersion 0, the int default.
            friendSchema.addField("protocolVersion", int.class);

            currentSchemaVersion++;
        }

        //v9->v10：添加有关交付类型的信息
        if(currentSchemaVersion == 9L) {
            deliverySchema = schema.get("Delivery");
            // Existing deliveries get type 0, a value later copied into DeliveryInfo at v14→v15.
            deliverySchema.addField("type", int.class);

            currentSchemaVersion++;
        }

        //v10->v11：图像的新来源
        if(currentSchemaVersion == 10L) {
            deliverySchema = schema.get("Delivery");
            // Left null on existing rows; the v11→v12 step treats null as unset and derives the
            // source from imagePath instead.
            deliverySchema.addField("imageSource", String.class);

            currentSchemaVersion++;
        }

        //v11->v12：重建 Delivery 模式，并为每个现有的 ImageDelivery 创建一个包含它的 Delivery
        if(currentSchemaVersion == 11L) {
            // Renaming keeps every existing row and field, so old deliveries survive as
            // ImageDelivery objects with their primary key id, and the name Delivery becomes free
            // for the new wrapper class.
            schema.get("Delivery").setClassName("ImageDelivery");

            schema
                    .create("Delivery")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("creationTime", Date.class, FieldAttribute.REQUIRED)
                    .addField("isTrashed", boolean.class)
                    .addField("imageSource", String.class)
                    .addField("state", int.class)
                    .addField("completionCount", int.class)
                    .addRealmListField("recipients", schema.get("Friend"))
                    .addRealmListField("images", schema.get("ImageDelivery"));

            // One new Delivery with a random id is created per ImageDelivery, so after the loop
            // each old delivery sits alone in the images list of its own Delivery.
            RealmResults<DynamicRealmObject> imageDeliveries = realm.where("ImageDelivery").findAll();
            DynamicRealmObject deliveryObject;
            Date creationTime;
            String source;
            RealmList<DynamicRealmObject> deliveryImagesRealmList, recipientsRealmList;
            // Fetched once outside the loop, since the same directory serves every row.
            File localDirectory = LocalPhotoCopyHelper.getCopyDirectory();
            boolean is_in_folder;
            for(DynamicRealmObject imageDeliveryObject : imageDeliveries) {
                //创建新的交付对象
                deliveryObject = realm.createObject("Delivery", DataRepository.generateRandomId());

                //将图像交付作为列表的第一个图像交付添加。
                deliveryImagesRealmList = deliveryObject.getList("images");
                deliveryImagesRealmList.add(imageDeliveryObject);

                //来自图像交付的复制信息
                deliveryObject.set("isTrashed", imageDeliveryObject.get("isTrashed"));
                creationTime = imageDeliveryObject.get("creationTime");
                deliveryObject.set("creationTime", creationTime);
                deliveryObject.set("state", imageDeliveryObject.get("state"));
                // Example: 3 succeeded and 2 remaining recipients give completionCount 3 and,
                // below, a recipients list of 5 with the remaining ones first.
                deliveryObject.set("completionCount", imageDeliveryObject.getList("succeededRecipients").size());

                //复制所有收件人（无论是否成功）
                recipientsRealmList = deliveryObject.getList("recipients");
                recipientsRealmList.addAll(imageDeliveryObject.getList("remainingRecipients"));
                recipientsRealmList.addAll(imageDeliveryObject.getList("succeededRecipients"));

                //确定图像来源
                source = imageDeliveryObject.get("imageSource");
                // Only a null imageSource is derived; a value already set on the ImageDelivery is
                // copied as is.
                if(source == null) {
                    //检查图像路径是否位于本地目录中
                    is_in_folder = ((String) imageDeliveryObject.get("imagePath")).startsWith(localDirectory.getPath());

                    // imagePath is a required field, so the prefix test never sees null: a path
                    // starting with the copy directory's path becomes SOURCE_EXTERNAL, and any
                    // other path becomes SOURCE_INTERNAL.
                    if(is_in_folder)
                        deliveryObject.set("imageSource", "SOURCE_EXTERNAL");
                    else
                        deliveryObject.set("imageSource", "SOURCE_INTERNAL");
                } else
                    deliveryObject.set("imageSource", source);
            }

            // The loop has already copied these into the wrapping Delivery, with
            // succeededRecipients folded into recipients and completionCount, so they are removed
            // only afterwards; remainingRecipients stays because v14→v15 still reads it.
            schema.get("ImageDelivery")
                    .removeField("creationTime")
                    .removeField("isTrashed")
                    .removeField("imageSource")
                    .removeField("succeededRecipients");

            currentSchemaVersion++;

        }

        // v12->v13：为视频交付添加一个新的领域对象 VideoDelivery
        if(currentSchemaVersion == 12L) {
            // VideoDelivery mirrors ImageDelivery's retry fields, which the v14→v15 step later
            // copies out in the same way.
            schema
                    .create("VideoDelivery")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("videoPath", String.class, FieldAttribute.REQUIRED)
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

            // The rename keeps the stored SOURCE_EXTERNAL and SOURCE_INTERNAL strings, and videos
            // joins images as a second media list on each Delivery.
            schema
                    .get("Delivery")
                    .renameField("imageSource", "mediaSource")
                    .addRealmListField("videos", schema.get("VideoDelivery"));

            currentSchemaVersion++;
        }

        //v13->v14：添加一个新的领域对象 Reaction
        if(currentSchemaVersion == 13L) {
            // A Reaction links to a friend and to an image or a video; v14→v15 later replaces the
            // two media links with a single mediaDeliveryInfo link.
            schema.create("Reaction")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("type", int.class, FieldAttribute.REQUIRED)
                    .addField("pushIndex", long.class)
                    .addRealmObjectField("friend", schema.get("Friend"))
                    .addRealmObjectField("image", schema.get("ImageDelivery"))
                    .addRealmObjectField("video", schema.get("VideoDelivery"));
            currentSchemaVersion++;
        }

        //v14->v15：添加 DeliveryInfo、MediaDeliveryInfo 和 MediaUpdate，并迁移现有的 ImageDelivery、VideoDelivery 和 Reaction 对象
        if(currentSchemaVersion == 14L) {
            // The three new classes are created first, because the link fields added below need
            // their schemas.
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
                    .addField("mediaPath", String.class, FieldAttribute.REQUIRED);

            schema.create("MediaUpdate")
                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"))
                    .addRealmObjectField("deliveryInfo", schema.get("DeliveryInfo"));

            // No MediaUpdate objects are created in this step, so mediaUpdates starts empty on
            // every existing Delivery.
            schema
                    .get("Delivery")
                    .addRealmListField("mediaUpdates", schema.get("MediaUpdate"));

            schema.get("ImageDelivery")
                    .addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"))
                    .addRealmObjectField("deliveryInfo", schema.get("DeliveryInfo"));

            schema.get("Reaction")
                    .addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"));

            schema.get("VideoDelivery")
                    .addRealmObjectField("mediaDeliveryInfo", schema.get("MediaDeliveryInfo"))
                    .addRealmObjectField("deliveryInfo", schema.get("DeliveryInfo"));

            // 为现有对象填充新的关联
            RealmResults<DynamicRealmObject> imageDeliveries = realm.where("ImageDelivery").findAll();
            // This runs before the field removals below, since it reads imagePath, comment,
            // remainingRecipients and the retry fields that are dropped afterwards.
            imageDeliveries.stream().forEach(image -> {
                // Each image gets its own MediaDeliveryInfo and DeliveryInfo, filled from its own fields.
                DynamicRealmObject mediaDeliveryInfo = realm.createObject("MediaDeliveryInfo", DataRepository.generateRandomId());
                mediaDeliveryInfo.set("mediaPath", image.get("imagePath"));
                mediaDeliveryInfo.set("comment", image.get("comment"));
                image.set("mediaDeliveryInfo", mediaDeliveryInfo);
                DynamicRealmObject deliveryInfo = realm.createObject("DeliveryInfo", DataRepository.generateRandomId());
                deliveryInfo.getList("remainingRecipients").addAll(image.getList("remainingRecipients"));
                // ImageDelivery has a type field because the v9→v10 field came along when Delivery
                // was renamed at v11→v12.
                for (String field : new String[] {"state", "type", "backOffCount", "numberOfAutomaticRetries", "numberOfManualRetries", "sendAttemptTimestamp"})
                    deliveryInfo.set(field, image.get(field));
                image.set("deliveryInfo", deliveryInfo);
            });

            RealmResults<DynamicRealmObject> videoDeliveries = realm.where("VideoDelivery").findAll();
            videoDeliveries.stream().forEach(video -> {
                // Like the images, but a VideoDelivery has no type to copy.
                DynamicRealmObject mediaDeliveryInfo = realm.createObject("MediaDeliveryInfo", DataRepository.generateRandomId());
                mediaDeliveryInfo.set("mediaPath", video.get("videoPath"));
                mediaDeliveryInfo.set("comment", video.get("comment"));
                video.set("mediaDeliveryInfo", mediaDeliveryInfo);
                DynamicRealmObject deliveryInfo = realm.createObject("DeliveryInfo", DataRepository.generateRandomId());
                deliveryInfo.getList("remainingRecipients").addAll(video.getList("remainingRecipients"));
                // With no type copied, DeliveryInfo.type stays at the int default 0 for every
                // migrated video.
                for (String field : new String[] {"state", "backOffCount", "numberOfAutomaticRetries", "numberOfManualRetries", "sendAttemptTimestamp"})
                    deliveryInfo.set(field, video.get(field));
                video.set("deliveryInfo", deliveryInfo);
            });

            RealmResults<DynamicRealmObject> reactions = realm.where("Reaction").findAll();
            // This must follow both loops above because it reads the mediaDeliveryInfo links they
            // set; a reaction with neither an image nor a video keeps a null mediaDeliveryInfo.
            reactions.stream().forEach(reaction -> {
                // The reaction takes the media info of its image, else of its video.
                DynamicRealmObject media = (DynamicRealmObject) reaction.get("image");
                if (media == null) media = (DynamicRealmObject) reaction.get("video");
                if (media != null) reaction.set("mediaDeliveryInfo", media.get("mediaDeliveryInfo"));
            });

            // Each removed field was copied into MediaDeliveryInfo or DeliveryInfo above, so the
            // data now lives only there.
            schema
                    .get("ImageDelivery")
                    .removeField("imagePath")
                    .removeField("sendAttemptTimestamp")
                    .removeField("comment")
                    .removeField("remainingRecipients")
                    .removeField("state")
                    .removeField("numberOfAutomaticRetries")
                    .removeField("numberOfManualRetries")
                    .removeField("backOffCount")
                    .removeField("type");

            // Dropping image and video leaves mediaDeliveryInfo as the reaction's only link to its
            // media.
            schema
                    .get("Reaction")
                    .removeField("image")
                    .removeField("video");

            schema
                    .get("VideoDelivery")
                    .removeField("videoPath")
                    .removeField("sendAttemptTimestamp")
                    .removeField("comment")
                    .removeField("remainingRecipients")
                    .removeField("state")
                    .removeField("numberOfAutomaticRetries")
                    .removeField("numberOfManualRetries")
                    .removeField("backOffCount");

            currentSchemaVersion++;
        }

        //v15->v16：为 Reaction 添加 isUnseen 字段
        if(currentSchemaVersion == 15L) {
            // Existing reactions start with isUnseen false.
            schema
                    .get("Reaction")
                    .addField("isUnseen", boolean.class);
            currentSchemaVersion++;
        }

        //v16->v17：为 Friend 添加同步状态、来源和归档字段
        if(currentSchemaVersion == 16L) {
            // syncState and origin stay null on existing friends; only isArchived is computed
            // below.
            schema.get("Friend")
                    .addField("syncState", String.class);
            schema.get("Friend")
                    .addField("origin", String.class);
            schema.get("Friend")
                    .addField("isArchived", boolean.class);

            RealmResults<DynamicRealmObject> friendRealmResults = realm.where("Friend").findAll();
            friendRealmResults.stream().forEach(friend -> {
                // Friends neither bound nor blocked, with no name and no avatar, are archived.
                String displayName = (String) friend.get("displayName");
                String avatar = (String) friend.get("avatarUrl");
                // isBound and isBlocked are read as boxed Boolean and unboxed. Example: isBound
                // false, isBlocked false, avatarUrl empty and displayName null give true, while a
                // non-empty displayName or either flag set gives false.
                friend.set("isArchived", !((Boolean) friend.get("isBound")) && !((Boolean) friend.get("isBlocked"))
                        && (avatar == null || avatar.isEmpty()) && (displayName == null || displayName.isEmpty()));
            });
        }
    }
}
