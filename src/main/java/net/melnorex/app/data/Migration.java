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

import lambdas.ObjectConsumer;
import lambdas.RealmObjectConsumer;

import net.melnorex.app.utilities.LocalPhotoCopyHelper;

//用于 Realm 数据库的模式迁移
public class Migration implements RealmMigration {

    //执行模式更改。
    @Override
    public final void a(DynamicRealm realm, long oldSchemaVersion) {
        // The steps form a chain. Each block tests the running version and then advances it, so a
        // database opened at 11 runs every step from 11→12 through 16→17 in one call. New steps
        // must be appended in order.
        long currentSchemaVersion = oldSchemaVersion;

        RealmSchema schema = realm.x;
        RealmObjectSchema deliverySchema, friendSchema;

        //v0->v2：增加了区分传递状态的可能性（成功/失败/重试）
        if(currentSchemaVersion == 0L) {
            schema
                    .a("Delivery")
                    .a("id", long.class, FieldAttribute.REQUIRED)
                    .a("imagePath", String.class, FieldAttribute.REQUIRED)
                    .a("creationTime", Date.class, FieldAttribute.REQUIRED)
                    .a("comment", String.class)
                    .a("centerPointX", float.class)
                    .a("centerPointY", float.class)
                    .c("recipients", schema.b("Friend"))
                    .c("failedRecipients", schema.b("Friend"))
                    .a("isSent", boolean.class)
                    .a("isRetry", boolean.class);

            // This jumps straight from 0 to 2. No block starts at version 1, so a database at 1
            // matches none of them.
            currentSchemaVersion += 2L;
        }

        //v2->v3：增加了重试交付所需的信息，修剪了不再需要的信息，并更改了一些命名
        if(currentSchemaVersion == 2L) {
            deliverySchema = schema.b("Delivery");

            deliverySchema.a("sendAttemptTimestamp", Date.class);
            deliverySchema.a("state", int.class);
            deliverySchema.a("numberOfRetries", int.class);
            deliverySchema.j("failedRecipients", "succeededRecipients");
            deliverySchema.j("recipients", "remainingRecipients");
            deliverySchema.i("isSent");
            deliverySchema.i("isRetry");

            //删除所有现有的 Delivery 对象
            realm.N("Delivery").k().m();

            schema.b("Friend").b("peerID");

            currentSchemaVersion++;
        }

        //v3->v4：添加有关重试的信息
        if(currentSchemaVersion == 3L) {
            schema
                    .b("Delivery")
                    .a("numberOfAutomaticRetries", int.class)
                    .a("backOffCount", int.class)
                    .j("numberOfRetries", "numberOfManualRetries");

            currentSchemaVersion++;
        }

        //v4->v5：增加了移动到回收站的可能性
        if(currentSchemaVersion == 4L) {
            schema
                    .b("Delivery")
                    .b("id")
                    .a("isTrashed", boolean.class);
            currentSchemaVersion++;
        }

        //v5->v6：添加有关与好友通信的协议的信息
        if(currentSchemaVersion == 5L) {
            // 添加字段（如果尚不存在）
            friendSchema = schema.b("Friend");
            // This check lets the step run on a database that already has the field. The steps
            // from v7 on add their fields without such a check.
            if(friendSchema.b.i("lastSeenProtocol") == -1)
                friendSchema.a("lastSeenProtocol", String.class);

            currentSchemaVersion++;
        }

        //v6->v7：在好友级别上添加对配对代码共享的支持
        if(currentSchemaVersion == 6L) {
            // 添加字段（如果尚不存在）
            friendSchema = schema.b("Friend");
            if(friendSchema.b.i("hasPermissionSharePairingCode") == -1)
                friendSchema.a("hasPermissionSharePairingCode", boolean.class);

            currentSchemaVersion++;
        }

        //v7->v8：记录是否已显示共享配对代码的提示
        if(currentSchemaVersion == 7L) {
            friendSchema = schema.b("Friend");
            friendSchema.a("hasSharePairingCodeHintBeenShown", boolean.class);

            currentSchemaVersion++;
        }

        //v8->v9：添加有关好友对等返回的数字协议版本的信息
        if(currentSchemaVersion == 8L) {
            friendSchema = schema.b("Friend");
            friendSchema.a("protocolVersion", int.class);

            currentSchemaVersion++;
        }

        //v9->v10：添加有关交付类型的信息
        if(currentSchemaVersion == 9L) {
            deliverySchema = schema.b("Delivery");
            deliverySchema.a("type", int.class);

            currentSchemaVersion++;
        }

        //v10->v11：图像的新来源
        if(currentSchemaVersion == 10L) {
            deliverySchema = schema.b("Delivery");
            deliverySchema.a("imageSource", String.class);

            currentSchemaVersion++;
        }

        //v11->v12：重建 Delivery 模式，并为每个现有的 ImageDelivery 创建一个包含它的 Delivery
        if(currentSchemaVersion == 11L) {
            // Every Delivery after this step comes from the loop below, with exactly one per
            // existing ImageDelivery, each holding only that image.
            schema.b("Delivery").k();

            schema
                    .a("Delivery")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("creationTime", Date.class, FieldAttribute.REQUIRED)
                    .a("isTrashed", boolean.class)
                    .a("imageSource", String.class)
                    .a("state", int.class)
                    .a("completionCount", int.class)
                    .c("recipients", schema.b("Friend"))
                    .c("images", schema.b("ImageDelivery"));

            // If there are no ImageDelivery objects, this step creates no Delivery objects at all.
            RealmResults<DynamicRealmObject> imageDeliveries = realm.N("ImageDelivery").k();
            DynamicRealmObject deliveryObject;
            Date creationTime;
            String source;
            RealmList<DynamicRealmObject> deliveryImagesRealmList, recipientsRealmList;
            File localDirectory = LocalPhotoCopyHelper.getCopyDirectory();
            boolean is_in_folder;
            for(DynamicRealmObject imageDeliveryObject : imageDeliveries) {
                //创建新的交付对象
                deliveryObject = realm.E(DataRepository.generateId(), "Delivery");

                //将图像交付作为列表的第一个图像交付添加。
                deliveryImagesRealmList = deliveryObject.f1("images");
                deliveryImagesRealmList.add(imageDeliveryObject);

                //来自图像交付的复制信息
                deliveryObject.l1("isTrashed", imageDeliveryObject.b1("isTrashed"));
                creationTime = imageDeliveryObject.b1("creationTime");
                deliveryObject.l1("creationTime", creationTime);
                deliveryObject.l1("state", imageDeliveryObject.b1("state"));
                // completionCount counts only succeeded recipients, while recipients holds both
                // lists. For example, 2 remaining and 3 succeeded give 5 recipients and a
                // completionCount of 3.
                deliveryObject.l1("completionCount", imageDeliveryObject.f1("succeededRecipients").size());

                //复制所有收件人（无论是否成功）
                recipientsRealmList = deliveryObject.f1("recipients");
                recipientsRealmList.addAll(imageDeliveryObject.f1("remainingRecipients"));
                recipientsRealmList.addAll(imageDeliveryObject.f1("succeededRecipients"));

                //确定图像来源
                source = imageDeliveryObject.b1("imageSource");
                if(source == null) {
                    //检查图像路径是否位于本地目录中
                    is_in_folder = ((String) imageDeliveryObject.b1("imagePath")).startsWith(localDirectory.getPath());

                    if(is_in_folder)
                        deliveryObject.l1("imageSource", "SOURCE_EXTERNAL");
                    else
                        deliveryObject.l1("imageSource", "SOURCE_INTERNAL");
                } else
                    deliveryObject.l1("imageSource", source);
            }

            // This must stay after the loop, which still reads creationTime, isTrashed,
            // imageSource and succeededRecipients from each ImageDelivery.
            schema.b("ImageDelivery")
                    .i("creationTime")
                    .i("isTrashed")
                    .i("imageSource")
                    .i("succeededRecipients");

            currentSchemaVersion++;

        }

        // v12->v13：为视频交付添加一个新的领域对象 VideoDelivery
        if(currentSchemaVersion == 12L) {
            schema
                    .a("VideoDelivery")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("videoPath", String.class, FieldAttribute.REQUIRED)
                    .a("previewFrameTimeMs", int.class)
                    .a("sendAttemptTimestamp", Date.class)
                    .a("comment", String.class)
                    .c("remainingRecipients", schema.b("Friend"))
                    .a("state", int.class)
                    .a("numberOfAutomaticRetries", int.class)
                    .a("numberOfManualRetries", int.class)
                    .a("backOffCount", int.class)
                    .a("fromTimeMs", int.class)
                    .a("toTimeMs", int.class)
                    .a("isMuted", boolean.class);

            schema
                    .b("Delivery")
                    .j("imageSource", "mediaSource")
                    .c("videos", schema.b("VideoDelivery"));

            currentSchemaVersion++;
        }

        //v13->v14：添加一个新的领域对象 Reaction
        if(currentSchemaVersion == 13L) {
            schema.a("Reaction")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("type", int.class, FieldAttribute.REQUIRED)
                    .a("pushIndex", long.class)
                    .d("friend", schema.b("Friend"))
                    .d("image", schema.b("ImageDelivery"))
                    .d("video", schema.b("VideoDelivery"));
            currentSchemaVersion++;
        }

        //v14->v15：添加 DeliveryInfo、MediaDeliveryInfo 和 MediaUpdate，并迁移现有的 ImageDelivery、VideoDelivery 和 Reaction 对象
        if(currentSchemaVersion == 14L) {
            schema.a("DeliveryInfo")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("state", int.class)
                    .a("type", int.class)
                    .a("backOffCount", int.class)
                    .a("numberOfAutomaticRetries", int.class)
                    .a("numberOfManualRetries", int.class)
                    .a("sendAttemptTimestamp", Date.class)
                    .c("remainingRecipients", schema.b("Friend"));

            schema.a("MediaDeliveryInfo")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .a("comment", String.class)
                    .a("mediaPath", String.class, FieldAttribute.REQUIRED);

            schema.a("MediaUpdate")
                    .a("id", long.class, FieldAttribute.PRIMARY_KEY)
                    .d("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"))
                    .d("deliveryInfo", schema.b("DeliveryInfo"));

            schema
                    .b("Delivery")
                    .c("mediaUpdates", schema.b("MediaUpdate"));

            schema.b("ImageDelivery")
                    .d("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"))
                    .d("deliveryInfo", schema.b("DeliveryInfo"));

            schema.b("Reaction")
                    .d("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"));

            schema.b("VideoDelivery")
                    .d("mediaDeliveryInfo", schema.b("MediaDeliveryInfo"))
                    .d("deliveryInfo", schema.b("DeliveryInfo"));

            // 为现有对象填充新的关联
            RealmResults<DynamicRealmObject> imageDeliveries = realm.N("ImageDelivery").k();
            // The consumers run after every new class and link above exists. They also run before
            // the ImageDelivery, VideoDelivery and Reaction changes below, so they still see those
            // classes as they were at v14.
            imageDeliveries.stream().forEach(new RealmObjectConsumer(realm, 0));

            RealmResults<DynamicRealmObject> videoDeliveries = realm.N("VideoDelivery").k();
            videoDeliveries.stream().forEach(new RealmObjectConsumer(realm, 1));

            RealmResults<DynamicRealmObject> reactions = realm.N("Reaction").k();
            reactions.stream().forEach(new ObjectConsumer(1));

            schema
                    .b("ImageDelivery")
                    .i("imagePath")
                    .i("sendAttemptTimestamp")
                    .i("comment")
                    .i("remainingRecipients")
                    .i("state")
                    .i("numberOfAutomaticRetries")
                    .i("numberOfManualRetries")
                    .i("backOffCount")
                    .i("type");

            schema
                    .b("Reaction")
                    .i("image")
                    .i("video");

            schema
                    .b("VideoDelivery")
                    .i("videoPath")
                    .i("sendAttemptTimestamp")
                    .i("comment")
                    .i("remainingRecipients")
                    .i("state")
                    .i("numberOfAutomaticRetries")
                    .i("numberOfManualRetries")
                    .i("backOffCount");

            currentSchemaVersion++;
        }

        //v15->v16：为 Reaction 添加 isUnseen 字段
        if(currentSchemaVersion == 15L) {
            schema
                    .b("Reaction")
                    .a("isUnseen", boolean.class);
            currentSchemaVersion++;
        }

        //v16->v17：为 Friend 添加同步状态、来源和归档字段
        if(currentSchemaVersion == 16L) {
            schema.b("Friend")
                    .a("syncState", String.class);
            schema.b("Friend")
                    .a("origin", String.class);
            schema.b("Friend")
                    .a("isArchived", boolean.class);

            RealmResults<DynamicRealmObject> friendRealmResults = realm.N("Friend").k();
            // The consumer runs only after all three Friend fields exist. currentSchemaVersion is
            // not advanced here, so a later step testing 17 would not run in the same call for a
            // database that started lower.
            friendRealmResults.stream().forEach(new ObjectConsumer(2));
        }
    }
}
