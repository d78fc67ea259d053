/*
 * Lets protobuf look up Reaction type constants by their wire number through its enum map
 * interface.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class PBReaction$Reaction$ReactionType$1 implements Internal.EnumLiteMap<PBReaction.Reaction.ReactionType> {
    @Override // com.google.protobuf.Internal.EnumLiteMap
    public final PBReaction.Reaction.ReactionType findValueByNumber(int i) {
        // Numbers outside 0 to 4 yield null.
        return PBReaction.Reaction.ReactionType.forNumber(i);
    }
}
