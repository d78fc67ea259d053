package net.melnorex.app.utilities.sdgServerSelection;

/**
 * The server representation of a cloud service
 */
class SdgServer {
    /**
     * IPv4 address, maybe null
     */
    public String ipv4;
    /**
     * The domain url
     */
    public final String url;
    /**
     * IPv6 address, maybe null
     */
    public String ipv6;

    public SdgServer(String ipv4, String ipv6, String url) {
        this.ipv4 = ipv4;
        this.url = url;
        this.ipv6 = ipv6;
    }

    /**
     * ipv6 stays null, so getMdgServers adds only the ipv4 address and the url for this server.
     */
    public SdgServer(String ipv4, String url) {
        this.ipv4 = ipv4;
        this.url = url;
    }

    /**
     * Both addresses stay null; only the fixed url is used.
     */
    public SdgServer() {
        this.url = "hk.sdg.server.example";
    }

    @Override
    public final String toString() {
        return "SdgServer{" +
                "ipv4='" + ipv4 + '\'' +
                ", url='" + url + '\'' +
                ", ipv6='" + ipv6 + '\'' +
                '}';
    }
}
