package net.melnorex.app.ui.activities.premium;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melnorex.app.data.FrameSubscriptionRepository;

/**
 * ViewModel for the {@link ManagePremiumAccessBottomSheet}.
 * Holds the state of the friend selection.
 */

public class ManagePremiumViewModel extends ViewModel
{
    // LiveData to hold the set of selected friend Peer IDs
    public final MutableLiveData<Set<String>> selectedFriends = new MutableLiveData<>(new HashSet<>());
    // Set when the maximum number of premium frames is already selected
    public final MutableLiveData<Boolean> limitReached = new MutableLiveData<>(false);
    /**
     * Observed by the sheet's events observer, which also receives the onboarding flag.
     */
    public final MutableLiveData events = new MutableLiveData<>();
    //loading state
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Replaced when the sheet seeds the selection. It keeps the premium set as it was at that
     * moment.
     */
    public HashSet initialSelection = new HashSet<>();
    public final FrameSubscriptionRepository subscriptionRepository;
    /**
     * A single thread, so submitted tasks run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Stays 0 until the sheet seeds the selection.
     */
    public int totalFriendCount;

    public ManagePremiumViewModel()
    {
        subscriptionRepository = FrameSubscriptionRepository.getInstance();
        totalFriendCount = 0;
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        // Stops new tasks from being accepted. Tasks already submitted still run.
        executor.shutdown();
    }
}
