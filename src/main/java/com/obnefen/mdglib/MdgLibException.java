/*
 * Unchecked exception that MdgLib throws when a native call returns a failing status. It keeps the
 * raw code in errorCode and uses a fixed text for that code as the message.
 */
package com.obnefen.mdglib;

public class MdgLibException extends RuntimeException {
    public final int errorCode;

    public MdgLibException(int i) {
        super(messageFor(i));
        this.errorCode = i;
    }

    /**
     * Codes 1 to 15 have texts, and any other value gives "unknown". For example, a getStatus
     * failure of -1 produces an exception with the message "unknown" and errorCode -1, with the
     * raw value still available to callers.
     */
    private static String messageFor(int i) {
        switch (i) {
            case 1:
                return "Null argument";
            case 2:
                return "Invalid argument";
            case 3:
                return "Argument out of range";
            case 4:
                return "Out of generic socket data memory";
            case 5:
                return "Out of buffers";
            case 6:
                return "Out of routing connections";
            case 7:
                return "Out of service invocations";
            case 8:
                return "Invalid state";
            case 9:
                return "Internal";
            case 10:
                return "User callback";
            case 11:
                return "Not connected";
            case 12:
                return "Buffer too small";
            case 13:
                return "Not suported";
            case 14:
                return "Address loopup failed";
            case 15:
                return "Socket setup failed";
            default:
                return "unknown";
        }
    }
}
