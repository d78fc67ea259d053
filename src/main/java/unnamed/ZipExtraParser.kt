/*
 * Called once per extra-field record of a zip entry with its id and data size. It fills the zip64
 * sizes and offset, or hands an NTFS block to a nested timestamp parser, writing results into the
 * shared Ref holders. A malformed record is reported, and null is returned.
 */
package unnamed

import kotlin.jvm.internal.Ref
import okio.RealBufferedSource
import okio.internal.readExtra

class ZipExtraParser(
    val zip64Seen: Ref.BooleanRef,
    val minLength: Long,
    val uncompressedSize: Ref.LongRef,
    val source: RealBufferedSource,
    val compressedSize: Ref.LongRef,
    val localHeaderOffset: Ref.LongRef,
    val lastModified: Ref.ObjectRef<*>,
    val lastAccessed: Ref.ObjectRef<*>,
    val createdTime: Ref.ObjectRef<*>
) : (Int, Long) -> Unit? {

    override fun invoke(id: Int, dataSize: Long): Unit? {
        if (id != 1) {
            if (id == 10) {
                // The first four NTFS bytes are skipped and the remaining dataSize − 4 go to the
                // timestamp parser. For example, a dataSize of 32 leaves 28.
                if (dataSize < 4L) {
                    RegistrationErrors.reportError("bad zip: NTFS extra too short")
                    return null
                }
                source.skip(4L)
                this.source.readExtra(
                    (dataSize - 4L).toInt(),
                    @Suppress("UNCHECKED_CAST")
                    ZipTimestampExtraParser(
                        this.lastModified as Ref.ObjectRef<Any?>,
                        this.source,
                        this.lastAccessed as Ref.ObjectRef<Any?>,
                        this.createdTime as Ref.ObjectRef<Any?>
                    )
                )
            }
        } else {
            if (this.zip64Seen.element) {
                RegistrationErrors.reportError("bad zip: zip64 extra repeated")
                return null
            }
            // The flag is set before the length check, so a second zip64 record is rejected even
            // when the first was too short.
            this.zip64Seen.element = true
            if (dataSize < this.minLength) {
                RegistrationErrors.reportError("bad zip: zip64 extra too short")
                return null
            }
            // Only fields still holding 0xFFFFFFFF are read from the record, in uncompressed,
            // compressed, then offset order. For example, if only the offset is marked, one value
            // is read.
            this.uncompressedSize.element = if (this.uncompressedSize.element == 0xFFFFFFFFL) this.source.g() else this.uncompressedSize.element
            this.compressedSize.element  = if (this.compressedSize.element  == 0xFFFFFFFFL) this.source.g() else this.compressedSize.element
            this.localHeaderOffset.element = if (this.localHeaderOffset.element == 0xFFFFFFFFL) this.source.g() else this.localHeaderOffset.element
        }
        return Unit
    }
}
