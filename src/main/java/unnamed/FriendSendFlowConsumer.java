/*
 * Consumer applied to a send flow state to keep one friend in or out of its recipient list. It
 * changes the state's list in place instead of returning a new state.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;

// Adds the friend to (kind 0) or removes it from the send flow's recipients.
public final class FriendSendFlowConsumer implements Consumer {
    public final byte kind;
    public final Friend friend;

    public FriendSendFlowConsumer(Friend friend, byte kind) {
        this.kind = kind;
        this.friend = friend;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Friend friend = this.friend;
                ExecutorService executorService = SendFlowViewModel.executor;
                SendFlowState sendFlowState = (SendFlowState) obj;
                // A recipient is added only when no existing recipient satisfies
                // RecipientFriendPredicate built for this friend with kind 1; otherwise the list
                // is left untouched.
                if (!sendFlowState.recipients.stream().anyMatch(new RecipientFriendPredicate(friend, (byte) 1))) {
                    // The new recipient holds the id, name, display name and state values read
                    // from the friend at this moment.
                    SendFlowViewModel.Recipient recipient = new SendFlowViewModel.Recipient();
                    recipient.id = friend.getId();
                    recipient.name = friend.getName();
                    recipient.displayName = friend.getDisplayName();
                    recipient.state = friend.getState();
                    sendFlowState.recipients.add(recipient);
                    return;
                }
                return;
            default:
                // Removal drops every recipient that the kind 0 predicate accepts, and does
                // nothing when none do.
                Friend removedFriend = this.friend;
                ExecutorService removeExecutor = SendFlowViewModel.executor;
                ((SendFlowState) obj).recipients.removeIf(new RecipientFriendPredicate(removedFriend, (byte) 0));
                return;
        }
    }
}
