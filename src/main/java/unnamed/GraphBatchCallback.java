/*
 * Reacts to a Graph API batch finishing by calling run on the held callback, without reading which
 * batch completed.
 */
package unnamed;

import com.facebook.GraphRequestBatch;

public final class GraphBatchCallback implements GraphRequestBatch.Callback {
    public final com.facebook.b callback;

    public GraphBatchCallback(com.facebook.b callback) {
        this.callback = callback;
    }

    @Override
    public final void onBatchCompleted(GraphRequestBatch graphRequestBatch) {
        this.callback.run();
    }
}
