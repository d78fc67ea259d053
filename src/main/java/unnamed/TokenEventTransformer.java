/*
 * Adds a push token and the type android to an analytics event during tracking migration. Mode 0
 * reads the token from a register-device-token task and any other mode from a delete-push-token
 * task. Both fields are written through EventTransformer.b and the same event is returned.
 */
package unnamed;

import com.segment.analytics.kotlin.core.BaseEvent;
import com.segment.analytics.kotlin.core.utilities.EventTransformer;

import io.customer.tracking.migration.request.MigrationTask;

import kotlin.jvm.functions.Function1;

public final class TokenEventTransformer implements Function1<BaseEvent, BaseEvent> {
    public final MigrationTask task;
    public final byte mode;

    public TokenEventTransformer(final MigrationTask task, final byte mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final BaseEvent invoke(BaseEvent baseEvent) {
        switch (this.mode) {
            case 0:
                if (baseEvent != null) {
                    // The task is cast according to mode, so a task of the other kind throws
                    // ClassCastException; a null event skips the cast and null is returned.
                    final String token = ((MigrationTask.RegisterDeviceToken) task).c;
                    EventTransformer.b(baseEvent, "token", token);
                }
                if (baseEvent != null) {
                    EventTransformer.b(baseEvent, "type", "android");
                }
                break;
            default:
                if (baseEvent != null) {
                    final String token = ((MigrationTask.DeletePushToken) task).c;
                    EventTransformer.b(baseEvent, "token", token);
                }
                if (baseEvent != null) {
                    EventTransformer.b(baseEvent, "type", "android");
                }
                break;
        }

        return baseEvent;
    }
}
