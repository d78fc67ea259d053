/*
 * Provides a single Comparator class whose tag a, fixed at construction, picks one of several
 * orderings. Some tags delegate to comparison helpers elsewhere. Others order records by a
 * nullable timestamp, newest first, or order files by name, plain, reversed, by a fixed-length
 * prefix or ignoring case. One tag orders map entries by the size of their list values, and one
 * compares boxed doubles. Elements must have the type the chosen tag casts to, or compare throws.
 */
package androidx.media3.datasource.cache

import androidx.media3.extractor.metadata.mp4.SlowMotionData
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File

/**
 * Comparator whose ordering is chosen by [a].
 */
class c_2(
    @JvmField val a: Int,
) :
    Comparator<Any?> {
    override fun compare(
        first: Any?,
        second: Any?,
    ): Int {
        // Any tag outside 0 to 8 uses the case-insensitive file name ordering in the final branch.
        return when (a) {
            0 ->
                LeastRecentlyUsedCacheEvictor.a(first as CacheSpan?, second as CacheSpan?)
            1 ->
                SlowMotionData.Segment.a(first as SlowMotionData.Segment?, second as SlowMotionData.Segment?)
            2 -> {
                // Newest timestamp first; entries without a timestamp come first.
                val data = first as InstrumentData?
                val other = second as InstrumentData?
                var result = 0
                // If CrashShieldHandler.b reports the handler class, the entries are not read at
                // all and the comparison returns 0.
                if (!CrashShieldHandler.b(ANRHandler::class.java)) {
                    try {
                        val otherTimestamp = other!!.g
                        val timestamp = data!!.g
                        // The comparison is reversed: timestamps 5 and 9 give 9.compareTo(5) = 1,
                        // so the entry with 9 sorts first.
                        result = if (timestamp == null) -1 else otherTimestamp?.compareTo(timestamp) ?: 1
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(ANRHandler::class.java, e)
                    }
                }
                result
            }
            // Same ordering as tag 2, but without the shield, so a null entry or a failing
            // comparison throws out of compare.
            3 -> {
                val other = second as InstrumentData
                val timestamp = (first as InstrumentData).g
                if (timestamp == null) -1 else other.g?.compareTo(timestamp) ?: 1
            }
            // Same descending, null-first rule as tag 3, applied to field c of ErrorReportData.
            4 -> {
                val other = second as ErrorReportData
                val timestamp = (first as ErrorReportData).c
                if (timestamp == null) -1 else other.c?.compareTo(timestamp) ?: 1
            }
            5 ->
                (first as Double).compareTo(second as Double)
            6 -> {
                val name = (first as File).name
                // Only the first CrashlyticsReportPersistence.f characters of each name are
                // compared. A name shorter than that makes substring throw.
                val prefixLength = CrashlyticsReportPersistence.f
                name.substring(0, prefixLength).compareTo((second as File).name.substring(0, prefixLength))
            }
            // Arguments are swapped, so names sort in descending order.
            7 ->
                (second as File).name.compareTo((first as File).name)
            8 -> {
                // Larger lists first.
                val size = ((first as Map.Entry<*, *>).value as ArrayList<*>).size
                ((second as Map.Entry<*, *>).value as ArrayList<*>).size - size
            }
            else ->
                (first as File).name.compareTo((second as File).name, ignoreCase = true)
        }
    }
}
