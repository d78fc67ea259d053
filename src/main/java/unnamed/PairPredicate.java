/*
 * Tests an android.util.Pair against a stored set through EmbeddingAdapter static checks: kind 0
 * uses a and any other kind uses d, both given the adapter, the set and the pair.
 */
package unnamed;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

public final class PairPredicate implements Predicate {
    public final byte kind;
    public final EmbeddingAdapter adapter;
    public final Set set;

    public PairPredicate(EmbeddingAdapter adapter, Set set, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.set = set;
    }

    @Override
    public final boolean test(Object object) {
        byte kind = this.kind;
        Set set = this.set;
        EmbeddingAdapter adapter = this.adapter;
        // Non-Pair input throws ClassCastException for either kind.
        Pair pair = (Pair) object;
        switch (kind) {
            case 0:
                return EmbeddingAdapter.a(adapter, set, pair);
            default:
                return EmbeddingAdapter.d(adapter, set, pair);
        }
    }
}
