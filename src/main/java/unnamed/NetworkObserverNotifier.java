/*
 * Runnable that walks the listener list held in the observer's b field. With selector 0 it calls
 * each listener's a method; with any other selector it visits each listener without calling it.
 */
package unnamed;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;

import java.util.ArrayList;

public final class NetworkObserverNotifier implements Runnable {

    public final NetworkObserver observer;

    public final byte selector;

    public NetworkObserverNotifier(NetworkObserver observer, byte selector) {
        this.selector =selector;
        this.observer = observer;
    }

    @Override
    public final void run() {
        NetworkObserver observer = this.observer;
        switch(this.selector){
            case 0: {
                ArrayList listeners = observer.b;
                // The size is read once before the loop, so listeners added during a callback wait
                // for the next run, and the list must not shrink while the loop runs.
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((NetworkObserver.Listener) listeners.get(i)).a();
                }
                return;
            }
            default: {
                ArrayList listeners = observer.b;
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    // This event has no listener callback; only the null check remains
                    ((NetworkObserver.Listener) listeners.get(i)).getClass();
                }
                return;
            }
        }
    }
}
