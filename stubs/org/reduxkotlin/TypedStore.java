/*
 * Stand-in for redux-kotlin's TypedStore (org.reduxkotlin, not served by any registry): holds one
 * state, replaces it by the reducer's result on each dispatched action, and tells subscribers
 * after each change. Dispatch from inside the reducer is refused, as it would lose an update.
 */
package org.reduxkotlin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

public class TypedStore<State, Action> {
    private final BiFunction<State, Action, State> reducer;
    private final List<Runnable> subscribers = new CopyOnWriteArrayList<>();
    private State state;
    private boolean reducing;

    public TypedStore(BiFunction<State, Action, State> reducer, State initialState) {
        this.reducer = reducer;
        this.state = initialState;
    }

    public synchronized State getState() {
        return state;
    }

    public Action dispatch(Action action) {
        synchronized (this) {
            if (reducing) {
                throw new IllegalStateException("An action was dispatched while the reducer ran");
            }
            reducing = true;
            try {
                state = reducer.apply(state, action);
            } finally {
                reducing = false;
            }
        }
        for (Runnable subscriber : subscribers) {
            subscriber.run();
        }
        return action;
    }

    /** Returns the call that removes this subscriber again. */
    public Runnable subscribe(Runnable subscriber) {
        subscribers.add(subscriber);
        return () -> subscribers.remove(subscriber);
    }
}
