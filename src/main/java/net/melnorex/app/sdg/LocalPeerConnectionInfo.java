package net.melnorex.app.sdg;

/**
 *  Name, IP address and port of a peer found on the local network.
 */
public class LocalPeerConnectionInfo {
  /**
   * Holds the resolved service name; the ip is kept without a leading slash.
   */
  public final String name;
  public final String ip;
  public final int port;

  public LocalPeerConnectionInfo(String name, String ip, int port) {
    this.name = name;
    this.ip = ip;
    this.port = port;
  }

  @Override
  public final String toString() {
    return "LocalPeerConnectionInfo{" +
        "name='" + name + '\'' +
        ", ip='" + ip + '\'' +
        ", port=" + port +
        '}';
  }
}
