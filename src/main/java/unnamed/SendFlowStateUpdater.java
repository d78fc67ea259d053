/*
 * Consumer that applies one of five updates to the object it is given, chosen by action, and casts
 * the two constructor arguments to the types that update needs. Action 0 stores a histogram and a
 * bitmap's size on a preview state. Action 1 builds the send flow's media wrappers from an
 * existing Delivery, and action 2 applies a detected center point to one wrapper. Action 3 seeds
 * the send flow from a ready wrapper list and event ids. Any other action writes a profiling
 * trigger value to a Crashlytics session file. Arguments that do not match the action fail with
 * ClassCastException at the first cast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Size;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Consumer;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.ui.sendflow.PreviewFragmentViewModel;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CenterPointHelper;
import net.melnorex.app.utilities.ImageAnalyzerUtil;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.protocol.PBMediaTransfer;

public final class SendFlowStateUpdater implements Consumer {


    public final Object secondArg;

    public final Object firstArg;

    /**
     * Chooses the branch of accept, and with it the types expected for firstArg, secondArg and the
     * accepted object.
     */
    public final byte action;


    public SendFlowStateUpdater(Object firstArg, Object secondArg,byte action) {
        this.action=action;
        this.firstArg=firstArg;
        this.secondArg=secondArg;
    }


    @Override
    public final void accept(Object state) {
        switch(action){
            case 0:
                int[] histogram=(int[])firstArg;
                Bitmap modifiedBitmap=(Bitmap)secondArg;
                PreviewFragmentViewModel.PreviewState previewState=(PreviewFragmentViewModel.PreviewState)state;
                previewState.histogram=histogram;
                // Only the bitmap's width and height are kept; the bitmap itself is not stored on
                // the state.
                previewState.size=new Size(modifiedBitmap.getWidth(),modifiedBitmap.getHeight());
                return;
            case 1:
                Delivery delivery=(Delivery)firstArg;
                MediaDeliverable.MediaDeliverableId mediaIdToStartWith=(MediaDeliverable.MediaDeliverableId)secondArg;
                SendFlowState sendFlowState=(SendFlowState)state;
                // Wrappers are appended in the delivery's deliverable order to whatever
                // mediaWrappers already holds, because the list is not cleared first.
                for(MediaDeliverable mediaDeliverable:delivery.getMediaDeliverables()){
                    SendMediaWrapper sendMediaWrapper=new SendMediaWrapper(LocalMedia.fromDeliverable(mediaDeliverable),null,false);
                    sendMediaWrapper.deliveryInfoId=mediaDeliverable.getDeliveryInfo().getId();
                    sendMediaWrapper.caption=mediaDeliverable.getMediaDeliveryInfo().getCaption();
                    sendMediaWrapper.scaleType=PBMediaTransfer.Media.ScaleType.forNumber(mediaDeliverable.getMediaDeliveryInfo().getScaleType());
                    sendMediaWrapper.centerPoint=CenterPointHelper.getCenterPoint(mediaDeliverable);
                    PointF centerPoint=CenterPointHelper.getCenterPoint(mediaDeliverable);
                    // customCenter is true only when the stored center differs from both the
                    // default and the cached focus for this media id. If the cache has no entry,
                    // any non-default center counts as custom. A center equal to the cached focus
                    // counts as automatic, so action 2 may later replace it.
                    sendMediaWrapper.customCenter=(!centerPoint.equals(CenterPointHelper.defaultCenter) && !centerPoint.equals(ImageAnalyzerUtil.focusCache.get(mediaDeliverable.getMediaDeliveryInfo().getMediaId())));
                    // Video wrappers keep the trim bounds, with soundOn set to the inverse of
                    // muted; greetings keep their text; other deliverables keep only the common
                    // fields.
                    if(mediaDeliverable instanceof VideoDelivery){
                        VideoDelivery videoDelivery=(VideoDelivery)mediaDeliverable;
                        sendMediaWrapper.trimStart=videoDelivery.getTrimStart();
                        sendMediaWrapper.trimEnd=videoDelivery.getTrimEnd();
                        sendMediaWrapper.soundOn=!videoDelivery.isMuted();
                    }
                    else{
                        if(mediaDeliverable instanceof GreetingDelivery){
                            sendMediaWrapper.greeting=((GreetingDelivery)mediaDeliverable).getGreeting();
                        }
                    }
                    sendFlowState.mediaWrappers.add(sendMediaWrapper);
                    // If several deliverables match, the last one is selected; if none match,
                    // selectedMedia keeps its previous value.
                    if (mediaDeliverable.getMediaDeliverableId().equals(mediaIdToStartWith)){
                        sendFlowState.selectedMedia=sendMediaWrapper.localMedia;
                    }
                }
                // Analytics runs after the loop, so the logged state already holds every wrapper
                // and the selection.
                AnalyticsEvents.Companion.logSendFlowStarted(sendFlowState,(int)FriendRepository.getFriendCount(),null,-1,-1);
                return;
            case 2:
                String mediaId=(String)firstArg;
                PointF center=(PointF)secondArg;
                SendFlowState targetState=(SendFlowState)state;
                // Only the first wrapper whose local media id matches is updated; if none matches,
                // nothing changes.
                for(SendMediaWrapper media:targetState.mediaWrappers){
                    if(!media.localMedia.getId().equals(mediaId)){
                        continue;
                    }
                    // centerDetected is set for any non-default center, even when the wrapper
                    // keeps its own custom center below.
                    if(!center.equals(ImageAnalyzerUtil.defaultCenter)){
                        media.centerDetected=true;
                    }
                    // Detection never overwrites a center the user chose, which is marked by
                    // customCenter from action 1.
                    if(!media.customCenter){
                        media.centerPoint=center;
                    }
                    return;
                }
                return;
            case 3:
                ArrayList<SendMediaWrapper> sendMediaList=(ArrayList<SendMediaWrapper>)firstArg;
                ArrayList<String> eventIds=(ArrayList<String>)secondArg;
                SendFlowState mediaSendFlowState=(SendFlowState)state;
                mediaSendFlowState.mediaWrappers.addAll(sendMediaList);
                // get(0) requires a non-empty list, and the first wrapper becomes the selected
                // media.
                mediaSendFlowState.selectedMedia=sendMediaList.get(0).localMedia;
                // For example, two event ids give hasEvents true and eventCount 2, while an empty
                // list gives false and 0.
                mediaSendFlowState.hasEvents=!eventIds.isEmpty();
                mediaSendFlowState.eventCount=eventIds.size();
                AnalyticsEvents.Companion.logSendFlowStarted(mediaSendFlowState,(int)FriendRepository.getFriendCount(),null,-1,-1);
                return;
            default:
                // Fallback action: firstArg is the coordinator, secondArg the session id, and the
                // accepted object is the Integer trigger value placed in the built report info.
                SessionReportingCoordinator coordinator=(SessionReportingCoordinator)firstArg;
                String sessionId=(String)secondArg;
                Integer value= (Integer)state;
                CrashlyticsReportPersistence reportPersistence=coordinator.b;
                CrashlyticsReport.ProfilingManagerInfo.Builder infoBuilder=CrashlyticsReport.ProfilingManagerInfo.a();
                CrashlyticsReport.ProfilingManagerInfo.ProfilingTrigger.Builder triggerBuilder=CrashlyticsReport.ProfilingManagerInfo.ProfilingTrigger.a();
                triggerBuilder.b(value);
                infoBuilder.b(triggerBuilder.a());
                CrashlyticsReport.ProfilingManagerInfo info=infoBuilder.a();
                // The info is serialized to JSON and written to the session's
                // "profiling-manager-info" file. An IOException is caught and not rethrown, so
                // accept returns normally even when the write fails.
                try{
                    String json=CrashlyticsReportJsonTransform.a.b(info);
                    File file=reportPersistence.b.c(sessionId,"profiling-manager-info");
                    CrashlyticsReportPersistence.g(file,json);
                }
                catch (IOException e){
                    Logger.a.a(5);
                }
        }
    }
}
