package net.melnorex.app.utilities.sdgServerSelection;

import com.obnefen.mdglib.MdgConfiguration;

import java.util.ArrayList;

public class SdgServerGroup {
    /**
     * A name of this server. E.g. "Frankfurt"
     */
    public final String groupName;
    /**
     * The group timezone
     */
    public final int timezone;
    /**
     * Logical priority from left to right
     */
    public final ArrayList<SdgServer> servers;

    public SdgServerGroup(int timezone, String name, ArrayList<SdgServer> servers) {
        this.groupName = name;
        // A whole-hour offset, compared by ServerDistanceComparator with the local raw offset.
        this.timezone = timezone;
        // The list is stored by reference, not copied.
        this.servers = servers;
    }

    /**
     * Get all servers of this group as MdgServer
     * @return a list of all servers in this group (most prioritize first)
     */
    public final ArrayList<MdgConfiguration.MdgServer> getMdgServers() {
        // Flattens servers in list order, each as ipv4, url, then ipv6 where present. For example,
        // the Hong Kong group yields 5 entries: 1 + 2 + 2.
        ArrayList<MdgConfiguration.MdgServer> mdgServers = new ArrayList<>();
        for (SdgServer server : servers) {
            if (server.ipv4 != null) {
                // isolated ipv4
                mdgServers.add(new MdgConfiguration.MdgServer(server.ipv4));
            }
            // there should always be an url
            mdgServers.add(new MdgConfiguration.MdgServer(server.url));
            if (server.ipv6 != null) {
                // isolated ipv6
                mdgServers.add(new MdgConfiguration.MdgServer(server.ipv6));
            }
        }
        return mdgServers;
    }

    @Override
    public final String toString() {
        return "SdgServerGroup{" +
                "groupName='" + groupName + '\'' +
                ", timezone=" + timezone +
                ", sdgServers=" + servers +
                '}';
    }
}
