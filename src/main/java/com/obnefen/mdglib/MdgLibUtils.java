/*
 * Converts hex text to bytes, and 32-byte arrays back to lowercase hex, at two hex digits per
 * byte; wrong lengths are rejected with IllegalArgumentException.
 */
package com.obnefen.mdglib;


public class MdgLibUtils {
  // Parses a hex string with exactly two chars per byte.
  public static byte[] hexToBytes(int numBytes, String string) {
    if (string.length() != numBytes*2) {
      throw new IllegalArgumentException("must get string with two chars/byte.");
    }
    byte[] barr = new byte[numBytes];
    for (int i = 0; i < numBytes; i++) {
      String s = string.substring(i*2, i*2+2);
      // Each pair is read in base 16, then masked and cast, so "0aff" with numBytes 2 gives bytes
      // 10 and -1 (255); a non-hex pair throws NumberFormatException.
      int b = Integer.valueOf(s, 16);
      barr[i] = (byte) (b & 0xFF);
    }
    return barr;
  }

  // Formats exactly 32 bytes as 64 lowercase hex chars.
  public static String bytesToHex(byte[] bytes) {
    if (bytes.length != 32) {
      throw new IllegalArgumentException("must get byte[] with correct number of bytes");
    }
    StringBuilder sb = new StringBuilder(66);
    for (byte b : bytes) {
      int x = b & 0xFF;
      // Integer.toHexString drops leading zeros, so bytes below 0x10 get a "0" prefix (5 becomes
      // "05"), which keeps every byte at two chars.
      if (x < 0x10) {
        sb.append("0");
      }
      String s = Integer.toHexString(x);
      sb.append(s);
    }
    String s = sb.toString();
    if (s.length() != 64) {
      throw new IllegalArgumentException("failed to represent bytes correctly, length is wrong...");
    }
    return s;
  }
}
