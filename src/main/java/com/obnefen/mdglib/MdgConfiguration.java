/*
 * Immutable configuration that MdgLib.getInstance takes from the user and passes to the native
 * mdgEncodeAndSetConfiguration before init: a server list, an extras list and a version narrowed
 * to a short.
 */
package com.obnefen.mdglib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class MdgConfiguration {
    public final Collection extras;
    public final short framework_tone;
    public final Collection mdg_servers;

    public static class MdgServer {
        public final String host;

        public MdgServer(String host) {
            this.host = host;
        }
    }

    /**
     * The first list becomes mdg_servers and the second becomes extras. Each list is copied before
     * wrapping, so later edits to the caller's lists are not seen, and a null list stays null. The
     * int is cast to short, so 70000 is stored as 4464.
     */
    public MdgConfiguration(ArrayList arrayList, ArrayList arrayList2, int version) {
        Collection unmodifiableCollection;
        if (arrayList == null) {
            unmodifiableCollection = null;
        } else {
            unmodifiableCollection = Collections.unmodifiableCollection(new ArrayList(arrayList));
        }
        this.mdg_servers = unmodifiableCollection;
        this.extras = arrayList2 != null ? Collections.unmodifiableCollection(new ArrayList(arrayList2)) : null;
        this.framework_tone = (short) version;
    }
}
