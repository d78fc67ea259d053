/*
 * Matches a recipient in the send flow against one fixed friend by id. It suits filtering or
 * removing that friend from a recipient collection.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;

public final class RecipientFriendPredicate implements Predicate {
    public final byte mode;
    public final Friend friend;

    public RecipientFriendPredicate(Friend friend, byte mode) {
        this.mode = mode;
        this.friend = friend;
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0: {
                Friend friend = this.friend;
                ExecutorService executor = SendFlowViewModel.executor;
                SendFlowViewModel.Recipient recipient = (SendFlowViewModel.Recipient)obj;
                // Both modes run this same id comparison. A recipient with a null id throws
                // NullPointerException. A friend id of null gives false, because equals returns
                // false for a null argument.
                return recipient.id.equals(friend.getId());
            }
            default: {
                Friend friend = this.friend;
                ExecutorService executor = SendFlowViewModel.executor;
                SendFlowViewModel.Recipient recipient = (SendFlowViewModel.Recipient)obj;
                return recipient.id.equals(friend.getId());
            }
        }
    }
}
