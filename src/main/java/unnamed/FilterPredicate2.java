/*
 * Predicate that matches items by an identifier equal to the stored key. Mode 0 checks a greetings
 * template id, mode 1 an online backup's peer id, and other modes a friend's peer id.
 */
package unnamed;

import java.util.function.Predicate;

import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.greetings.GreetingsTemplate;

public final class FilterPredicate2 implements Predicate {

  public final byte mode;
  public final String key;

  public FilterPredicate2(String key, byte mode) {
    this.mode = mode;
    this.key = key;
  }

  @Override
  public final boolean test(Object item) {
    switch (mode) {
      case 0:
        return ((GreetingsTemplate) item).id.equals(key);
      case 1:
        return ((OnlineBackup) item).identifiers.peerId.equals(key);
      default:
        {
          // Here the key is the receiver, so a null peer id yields false instead of throwing.
          String peerId = ((Friend) item).getPeerId();
          return key.equals(peerId);
        }
    }
  }

}
