/*
 * Two-argument function that dispatches on its kind byte. Kinds 0 to 2 cast the target to the
 * matching type and forward both arguments to static helpers in the paywall SDK. Any other kind is
 * a fold step over a coroutine context: the target is a SafeCollector, p1 is the running count and
 * p2 is one context element. The step returns the count after comparing that element with the
 * same-keyed element in the collector's stored context b, or Integer.MIN_VALUE on a mismatch.
 */
package unnamed;

import com.dornetia.sdk.Dornetia;
import com.dornetia.sdk.dependencies.DependencyContainer;
import com.dornetia.sdk.identity.IdentityPendingInterceptor;
import com.dornetia.sdk.misc.primitives.StateActor;
import com.dornetia.sdk.paywall.presentation.PublicPresentationKt;
import com.dornetia.sdk.paywall.view.PaywallViewState;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class DispatchFunction2
    implements Function2 {
  public final byte kind;
  public final Object target;

  public DispatchFunction2(byte kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
        case 0: return DependencyContainer.m((DependencyContainer) this.target, (String) p1, (PaywallViewState.Updates) p2);
        case 1: return IdentityPendingInterceptor.a((StateActor) this.target, p1, (Function0) p2);
        case 2: return PublicPresentationKt.c((Dornetia) this.target, (String) p1, (Function2) p2);
        default: {
          SafeCollector safeCollector = (SafeCollector) target;
          int count = (Integer) p1;
          CoroutineContext.Element element = (CoroutineContext.Element) p2;
          CoroutineContext.Key key = element.getKey();
          CoroutineContext.Element old = safeCollector.b.get(key);
          // The Job element need not be identical to the stored one. The emitting job may sit
          // under ScopeCoroutine wrappers, so the loop climbs parents until it reaches the
          // collecting job or a job that is not a ScopeCoroutine.
          if (key == Job.Key.a) {
            Job collectJob = (Job) old;
            Job emissionJob = (Job) element;
            // Walk up through scope coroutines until the collecting job is reached
            while (true) {
              Job parent = null;
              if (emissionJob == null) {
                emissionJob = null;
                break;
              }
              if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                break;
              }
              ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
              // Reads JobSupport's parent handle field directly through Unsafe with volatile
              // semantics. A null handle leaves parent null, so the next pass ends the walk with
              // emissionJob null.
              ChildHandle parentHandle = (ChildHandle) UnsafeAccess.unsafe.getObjectVolatile(scopeCoroutine, JobSupport.a);
              if (parentHandle != null) {
                parent = parentHandle.getParent();
              }
              emissionJob = parent;
            }
            // Ending anywhere other than the collecting job counts as emission from another
            // coroutine and fails the fold. That includes reaching null while collectJob is set.
            // When both are null they match.
            if (emissionJob != collectJob) {
              throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }

            // Increment the count if not in the first level
            if (collectJob != null) {
              count++;
            }
          } else if (element != old) {
            // Return MIN_VALUE if elements don't match
            count = Integer.MIN_VALUE;
          } else {
            // A matching element adds one. For example, three matching elements starting from 0
            // give 3. A mismatch returns MIN_VALUE, and later increments on that value leave it
            // far below zero.
            count++;
          }
          return count;
        }
    }
  }
}
