package net.melnorex.app.utilities.sdgServerSelection;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.utilities.LogHelper;

public class SdgServerGroupProvider {
    public static SdgServerGroupProvider instance;

    public final ArrayList<SdgServerGroup> groups;
    /**
     * The default group name (e.g. "San Francisco")
     */
    public final String defaultGroupName;
    /**
     * Stores the name of the selected group. Null for auto-selection (recommended)
     */
    public String selectedGroupName;

    public SdgServerGroupProvider() {
        // MainApplication.appContext must be set before construction.
        Context context = MainApplication.appContext;

        String sfGroup = context.getString(R.string.server_name_sf);
        String frankfurtGroup = context.getString(R.string.server_name_frankfurt);
        String singaporeGroup = context.getString(R.string.server_name_singapore);
        String newYorkGroup = context.getString(R.string.server_name_new_york);
        String hongKongGroup = context.getString(R.string.server_name_hong_kong);
        defaultGroupName = context.getString(R.string.default_server_name);

        // Be careful to the order of the servers and keep it as guideline
        groups = new ArrayList<>();

        // San Francisco
        ArrayList<SdgServer> sfServers = new ArrayList<>();
        // Within a group, list order is connection priority. Across groups, insertion order
        // decides equal distances, since Collections.sort is stable.
        sfServers.add(new SdgServer("203.0.113.1", "2001:db8::1", "sdg-sfo01.server.example"));
        sfServers.add(new SdgServer("203.0.113.2", "2001:db8::2", "sdg-sfo02.server.example"));
        groups.add(new SdgServerGroup(-8, sfGroup, sfServers));

        // New York
        ArrayList<SdgServer> nyServers = new ArrayList<>();
        nyServers.add(new SdgServer("203.0.113.3", "2001:db8::3", "sdg-nyc01.server.example"));
        nyServers.add(new SdgServer("203.0.113.4", "2001:db8::4", "sdg-nyc02.server.example"));
        groups.add(new SdgServerGroup(-4, newYorkGroup, nyServers));

        // Frankfurt
        ArrayList<SdgServer> frankfurtServers = new ArrayList<>();
        frankfurtServers.add(new SdgServer("203.0.113.5", "2001:db8::5", "sdg-fra02.server.example"));
        frankfurtServers.add(new SdgServer("203.0.113.6", "2001:db8::6", "sdg-fra01.server.example"));
        frankfurtServers.add(new SdgServer("203.0.113.7", "2001:db8::7", "sdg-lon01.server.example"));
        groups.add(new SdgServerGroup(1, frankfurtGroup, frankfurtServers));

        // Singapore
        ArrayList<SdgServer> singaporeServers = new ArrayList<>();
        singaporeServers.add(new SdgServer("203.0.113.8", "2001:db8::8", "sdg-sgp01.server.example"));
        singaporeServers.add(new SdgServer("203.0.113.9", "2001:db8::9", "sdg-sgp02.server.example"));
        groups.add(new SdgServerGroup(7, singaporeGroup, singaporeServers));

        // Hongkong
        ArrayList<SdgServer> hongKongServers = new ArrayList<>();
        hongKongServers.add(new SdgServer());
        hongKongServers.add(new SdgServer("203.0.113.10", "sdg-hk01.server.example"));
        hongKongServers.add(new SdgServer("203.0.113.11", "sdg-hk02.server.example"));
        groups.add(new SdgServerGroup(8, hongKongGroup, hongKongServers));

        // 2nd San Francisco with different timezone for backup
        ArrayList<SdgServer> sfServers2 = new ArrayList<>();
        sfServers2.add(new SdgServer("203.0.113.1", "2001:db8::1", "sdg-sfo01.server.example"));
        sfServers2.add(new SdgServer("203.0.113.2", "2001:db8::2", "sdg-sfo02.server.example"));
        // Shares its name and servers with the first group. At +9 this group has distance 0, which
        // puts these servers ahead of Hong Kong at distance 1.
        groups.add(new SdgServerGroup(9, sfGroup, sfServers2));

        // get the current users timezone
        int localTimezone = (int) (new GregorianCalendar().getTimeZone().getRawOffset()/3600000);
        // The offset above excludes daylight saving, and integer division truncates toward zero,
        // e.g. +5:30 is 19,800,000 ms / 3,600,000 = 5.
        LogHelper.isLoggingEnabled();

        // NON-PRODUCTIVE SERVERS
        if (!context.getResources().getBoolean(R.bool.production)) {
            // by adding a huge number to the offset, we can be sure that the dev servers will have an extremeley high distance and will never get chosen as long as they're not enabled
            int devOffsetAddition = 12;

            // FRANKFURT03
            ArrayList<SdgServer> dev2FrankfurtServers = new ArrayList<>();
            dev2FrankfurtServers.add(new SdgServer("203.0.113.12", "2001:db8::c", "sdg-fra03.server.example"));
            // local + 12 gives every dev group a distance of exactly 12, the highest any group can
            // get here. They sort after all groups added earlier, including a production group
            // that is also at 12.
            groups.add(new SdgServerGroup(localTimezone + devOffsetAddition, context.getString(R.string.dev_frankfurt_2_name), dev2FrankfurtServers));

            // DEV-FRA0
            ArrayList<SdgServer> devFrankfurtServers = new ArrayList<>();
            devFrankfurtServers.add(new SdgServer("203.0.113.13", "2001:db8::d", "dev-fra0.server.example"));
            groups.add(new SdgServerGroup(localTimezone + devOffsetAddition, context.getString(R.string.dev_frankfurt_name), devFrankfurtServers));

            // DEV-LON0
            ArrayList<SdgServer> devLondonServers = new ArrayList<>();
            devLondonServers.add(new SdgServer("203.0.113.14", "2001:db8::e", "dev-lon0.server.example"));
            groups.add(new SdgServerGroup(localTimezone + devOffsetAddition, context.getString(R.string.dev_london_name), devLondonServers));
        }

        // sort the list by the distance to the users timezone
        // closest first
        Collections.sort(groups, new ServerDistanceComparator(localTimezone));
        // Resulting order at +1: Frankfurt 0, New York 5, Singapore 6, Hong Kong 7, the +9 San
        // Francisco group 8, San Francisco 9. At -8, Frankfurt and Singapore tie at 9 and keep
        // insertion order.
        Arrays.toString(groups.toArray());
        LogHelper.isLoggingEnabled();
    }

    /**
     * Orders groups by wrapped hour distance to localTimezone, closest first.
     */
    public static class ServerDistanceComparator implements Comparator<SdgServerGroup> {

        public final int localTimezone;

        public ServerDistanceComparator(int localTimezone) {
            this.localTimezone = localTimezone;
        }

        public final int distanceFromHere(SdgServerGroup group) {
            // this is the distance to the local time zone
            int distance = Math.abs(localTimezone - group.timezone);

            // we can't trust in the previously calculated distance
            // e.g., The local timezone is 11 and the server is -12. It is actually 1 hour difference and should not be that far away
            if (distance > 12) {
                // For 13 to 23 this equals 24 - distance, e.g. local 10 and San Francisco -8: 18
                // becomes 12 - 6 = 6.
                distance = 12-distance % 12;
            }

            LogHelper.isLoggingEnabled();

            return distance;
        }

        @Override
        public final int compare(SdgServerGroup o1, SdgServerGroup o2) {
            return Integer.valueOf(distanceFromHere(o1)).compareTo(distanceFromHere(o2));
        }
    }
}
