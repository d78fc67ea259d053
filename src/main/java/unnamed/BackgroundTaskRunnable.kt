/*
 * Runs one action against a single target string, chosen by the opcode byte when the runnable
 * executes. Opcode 1 asks the subscription repository to refresh only that target, and opcode 3
 * removes its pairing. Opcodes 2 and 4 to 9 each build a protobuf message, with no fields set
 * except the service id in case 4, and send its bytes to the target through the shared
 * SDGController instance. Each send passes its own fixed number (20, 44, 7, 24, 18, 28 or 39) and
 * allows any connection type. Other opcodes match no branch and do nothing.
 */
package unnamed

import com.google.protobuf.GeneratedMessageLite

import java.util.Collections

import net.melnorex.app.data.FrameSubscriptionRepository
import net.melnorex.app.sdg.SDGController
import net.melnorex.app.utilities.LogHelper
import net.melnorex.protocol.PBBackup
import net.melnorex.protocol.PBBasic
import net.melnorex.protocol.PBCalendar
import net.melnorex.protocol.PBRemoteManage

/**
 * What target holds depends on opcode: a peer id, the first argument to the
 * SDGController calls for 2 to 11.
 */
class BackgroundTaskRunnable(private val target: String, private val opcode: Byte) : Runnable {
    override fun run() {

        when(opcode.toInt()){
            1 -> {
                LogHelper.log()
                // The return value of getInstance is unused, and refreshSubscriptions is called
                // statically; singletonList wraps the target in a one-element immutable list.
                FrameSubscriptionRepository.getInstance()
                FrameSubscriptionRepository.refreshSubscriptions(Collections.singletonList(target))
            }
            2 -> SDGController.instance.sendMessage(target, 20,
                    (PBBackup.InitiateRestore.newBuilder().build() as PBBackup.InitiateRestore).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            3 -> SDGController.instance.client.removePairing(target)
            4 -> {
                val service = PBBasic.ForceServiceRefresh.Service.SUBSCRIPTION_SERVICE
                val controller = SDGController.instance
                // The builder is held under the generic type, so it is cast to the concrete
                // builder to set the field, and the built message is cast back before serializing.
                val builder: GeneratedMessageLite.Builder<*, *> = PBBasic.ForceServiceRefresh.newBuilder()
                (builder as PBBasic.ForceServiceRefresh.Builder).setServiceId(service)
                controller.sendMessage(target, 44, (builder.build() as PBBasic.ForceServiceRefresh).toByteArray(),
                        SDGController.CONNECTION_TYPE.ANY)
            }
            5 -> SDGController.instance.sendMessage(target, 7,
                    (PBBasic.GetPairingCode.newBuilder().build() as PBBasic.GetPairingCode).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            6 -> SDGController.instance.sendMessage(target, 24,
                    (PBRemoteManage.GetMedia.newBuilder().build() as PBRemoteManage.GetMedia).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            7 -> SDGController.instance.sendMessage(target, 18,
                    (PBBackup.GetBackupStatus.newBuilder().build() as PBBackup.GetBackupStatus).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            8 -> SDGController.instance.sendMessage(target, 28,
                    (PBBackup.RestoreStatus.newBuilder().build() as PBBackup.RestoreStatus).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
            9 -> SDGController.instance.sendMessage(target, 39,
                    (PBCalendar.CalendarGetStatus.newBuilder().build() as PBCalendar.CalendarGetStatus).toByteArray(),
                    SDGController.CONNECTION_TYPE.ANY)
        }
    }
}
