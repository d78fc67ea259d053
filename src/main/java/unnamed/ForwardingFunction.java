/*
 * Guava Function that forwards its input to a target whose type depends on mode: a network for
 * mode 0, a value graph for mode 1, a fragmented MP4 extractor for mode 2 and a plain MP4
 * extractor for any other mode. Callers must pair each mode with the matching target, or the cast
 * throws.
 */
package unnamed;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

import java.util.Objects;

public final class ForwardingFunction implements Function {

  public final byte mode;
  public final Object target;

  public ForwardingFunction(byte mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object apply(Object input) {
    switch (mode) {
      case 0:
        return ((Network) target).h(input);
      case 1:
        {
          ValueGraph graph = (ValueGraph) target;
          EndpointPair pair = (EndpointPair) input;
          Object value = graph.g(pair.nodeU, pair.nodeV);
          // An edge with no stored value throws NullPointerException here rather than returning
          // null.
          Objects.requireNonNull(value);
          return value;
        }
      case 2:
        return ((FragmentedMp4Extractor) target).modifyTrack((Track) input);
      default:
        return Mp4Extractor.c((Mp4Extractor) target, (Track) input);
    }
  }

}
