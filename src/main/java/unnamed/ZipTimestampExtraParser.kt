/*
 * Parses one zip extra-field record, given its tag and size, reading timestamps from the shared
 * source into three ObjectRef slots owned by the caller. The constructor chosen fixes the format:
 * source-first handles extended timestamps, lastModified-first handles NTFS. Other tags are left
 * unread and Unit is returned. A malformed record goes to RegistrationErrors.fail and returns
 * null.
 */
package unnamed

import kotlin.jvm.internal.Ref
import okio.RealBufferedSource

class ZipTimestampExtraParser private constructor(private val type: Byte, private val lastModified: Ref.ObjectRef<Any?>, private val source: RealBufferedSource, private val lastAccessed: Ref.ObjectRef<Any?>, private val creationTime: Ref.ObjectRef<Any?>): (Int, Long) -> Any? {

    constructor(source: RealBufferedSource, lastModified: Ref.ObjectRef<Any?>, lastAccessed: Ref.ObjectRef<Any?>, creationTime: Ref.ObjectRef<Any?>) : this(
        0.toByte(), lastModified, source, lastAccessed, creationTime)
    constructor(lastModified: Ref.ObjectRef<Any?>, source: RealBufferedSource, lastAccessed: Ref.ObjectRef<Any?>, creationTime: Ref.ObjectRef<Any?>) : this(
        1.toByte(), lastModified, source, lastAccessed, creationTime)

    override fun invoke(tag: Int, size: Long): Any? {
        when(type) {
            0.toByte() -> {
                val flags: Byte
                // 0x5455: extended timestamp extra field
                if (tag == 21589) {
                    // Size is checked before the flags byte is read, so an empty record consumes
                    // nothing.
                    if (size < 1) {
                        RegistrationErrors.fail("bad zip: extended timestamp extra too short")
                        return null
                    }
                    flags = source.readByte()
                    val hasLastModified = flags.toInt() and 1 == 1
                    val hasLastAccessed = flags.toInt() and 2 == 2
                    val hasCreationTime = flags.toInt() and 4 == 4
                    // Required length is the flags byte plus 4 bytes for each bit set. For
                    // example, flags 0x05 gives 5 + 4 = 9.
                    var requiredLength = if (hasLastModified) 5L else 1L
                    if(hasLastAccessed) {
                        requiredLength += 4L
                    }
                    if(hasCreationTime) {
                        requiredLength += 4L
                    }
                    if (size < requiredLength) {
                        RegistrationErrors.fail("bad zip: extended timestamp extra too short")
                        return null
                    }
                    if (hasLastModified) {
                        // Values are read in bit order, modified then accessed then created, which
                        // matches their order in the record.
                        lastModified.element = source.f()
                    }
                    if (hasLastAccessed) {
                        lastAccessed.element = source.f()
                    }
                    if (hasCreationTime) {
                        creationTime.element = source.f()
                    }
                }
            }
            else -> {
                // NTFS extra field: attribute tag 0x0001 holds three 8-byte times
                if (tag == 1) {
                    // A lastModified that is already set means tag 1 was seen before, so the
                    // repeat is rejected before anything is read.
                    if(lastModified.element != null) {
                        RegistrationErrors.fail("bad zip: NTFS extra attribute tag 0x0001 repeated")
                        return null
                    } else if(size != 24L) {
                        RegistrationErrors.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                        return null
                    } else {
                        // Exactly 24 bytes: three 8-byte values, read in the order modified,
                        // accessed, created.
                        lastModified.element = source.g()
                        lastAccessed.element = source.g()
                        creationTime.element = source.g()
                    }
                }
            }
        }

        // Unit marks a handled or skipped record, as distinct from the null returned after a
        // failure.
        return Unit
    }

}
