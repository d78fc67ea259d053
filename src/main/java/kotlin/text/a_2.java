/*
 * Implements a two-argument function that searches a CharSequence from a start index. It returns a
 * pair whose second value is a match length, or null when nothing matches. The byte a is fixed at
 * construction and picks the branch, and b holds that branch's data. With 0, b is a char array
 * passed to StringsKt__StringsKt.e. With any other value, b is a list of strings: a one-string
 * list is handed to StringsKt.r, while an empty or longer list is scanned position by position,
 * trying every string at each position.
 */
package kotlin.text;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import unnamed.EmptyErrorHelper;
import unnamed.SingleErrorHelper;

public final class a_2 implements Function2 {
    /**
     * Branch selector read on every call: 0 selects the char-array branch, and every other value
     * selects the string-list branch.
     */
    public final byte a;
    /**
     * Search data for the selected branch, cast on each call, so a value that does not fit a makes
     * invoke throw ClassCastException.
     */
    public final Object b;

    public a_2(byte kind, Object value) {
        a = kind;
        b = value;
    }

    /**
     * obj is cast to CharSequence and startIndex to Integer. The result pairs a start with a
     * length, which is 1 in the char branch and the matched string's length otherwise.
     */
    @Override
    public final Object invoke(Object obj, Object startIndex) {
        byte kind = a;
        Object value = this.b;
        Pair result = null;
        switch (kind) {
            case 0: {
                char[] chars = (char[]) value;
                CharSequence receiver = (CharSequence) obj;
                int index = (Integer) startIndex;
                // Only a non-negative return counts as a hit; any negative value leaves result
                // null.
                int found = StringsKt__StringsKt.e(receiver, chars, index, false);
                if (found >= 0) {
                    result = new Pair<>(found, 1);
                }
                return result;
            }
            default: {
                List strings = (List) value;
                CharSequence receiver = (CharSequence) obj;
                int index = (Integer) startIndex;
                Collection collection = strings;
                Pair match;
                search: {
                    // A single string skips the position scan and uses StringsKt.r, whose
                    // non-negative result is kept as the match index paired with that string.
                    if (collection.size() == 1) {
                        Iterable iterable = collection;
                        Object single;
                        // The size is already known to be 1 here, so these checks only pull out
                        // the sole element, by index for lists and by iterator otherwise.
                        if (iterable instanceof List) {
                            List list = (List) iterable;
                            int size = list.size();
                            if (size == 0) {
                                EmptyErrorHelper.throwEmpty("List is empty.");
                                return result;
                            }
                            if (size != 1) {
                                SingleErrorHelper.throwNotSingle("List has more than one element.");
                                return result;
                            }
                            single = list.get(0);
                        } else {
                            Iterator iterator = iterable.iterator();
                            if (!iterator.hasNext()) {
                                EmptyErrorHelper.throwEmpty("Collection is empty.");
                                return result;
                            }
                            single = iterator.next();
                            if (iterator.hasNext()) {
                                SingleErrorHelper.throwNotSingle("Collection has more than one element.");
                                return result;
                            }
                        }
                        String string = (String) single;
                        int found = StringsKt.r(receiver, string, index, false, 4);
                        if (found >= 0) {
                            match = new Pair<>(found, string);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is clamped to 0, so -3 scans from 0. The range then
                        // runs up to and including receiver.length().
                        index = index < 0 ? 0 : index;
                        IntProgression indices = new IntRange(index, receiver.length(), 1);
                        int step = indices.c;
                        int last = indices.b;
                        // String receivers compare with String.regionMatches, while other
                        // CharSequences go through StringsKt__StringsKt.f with the same offsets
                        // plus false.
                        if (receiver instanceof String) {
                            // The scan runs only when the progression is non-empty in its
                            // direction; otherwise match is null.
                            if (step > 0 && index <= last || step < 0 && last <= index) {
                                while (true) {
                                    // A fresh iterator is made per position, so each string is
                                    // tried in list order and the first that matches wins, even if
                                    // a later one is longer. For receiver "abcab", list ["ca",
                                    // "b"] and start 0, position 0 fails both and position 1
                                    // matches "b", giving (1, 1).
                                    Iterator iterator = collection.iterator();
                                    Object found;
                                    String candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = iterator.next();
                                        candidate = (String) found;
                                    } while (!candidate.regionMatches(0, (String) receiver, index, candidate.length()));
                                    String matched = (String) found;
                                    if (matched != null) {
                                        match = new Pair<>(index, matched);
                                        // Leaves the whole search block at once, skipping the
                                        // match = null assignments below.
                                        break search;
                                    }
                                    // Stops after testing the last position; otherwise step moves
                                    // the scan to the next one.
                                    if (index == last) {
                                        break;
                                    }
                                    index += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                Iterator iterator = collection.iterator();
                                Object found;
                                String candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                    candidate = (String) found;
                                } while (!StringsKt__StringsKt.f(candidate, 0, receiver, index, candidate.length(), false));
                                String matched = (String) found;
                                if (matched != null) {
                                    match = new Pair<>(index, matched);
                                    break search;
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // Turns the (index, string) match into (index, string length); a null match makes
                // the call return null.
                if (match != null) {
                    result = new Pair<>(match.a, ((String) match.b).length());
                }
                return result;
            }
        }
    }
}
