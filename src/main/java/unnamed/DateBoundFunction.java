/*
 * One-argument Kotlin function that pairs a fixed Date with each item it is applied to. Mode 0
 * casts the item to an inbox message for the inbox selection helper, and other modes cast it to a
 * paywall view state.
 */
package unnamed;

import com.dornetia.sdk.paywall.view.PaywallViewState;

import io.customer.messaginginapp.gist.data.model.InboxMessage;
import io.customer.messaginginapp.inbox.data.InboxSelection;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class DateBoundFunction implements Function1 {

  public final byte mode;
  public final Date date;

  public DateBoundFunction(Date date, byte mode) {
    this.mode = mode;
    this.date = date;
  }

  @Override
  public final Object invoke(Object item) {
    // An item whose type does not match the mode throws ClassCastException.
    switch (mode) {
      case 0:
        return InboxSelection.b(date, (InboxMessage) item);
      default:
        return PaywallViewState.Updates.WebLoadingEnded.a(date, (PaywallViewState) item);
    }
  }

}
