/*
 * Stand-in for lazysodium-android's com.goterl.lazysodium.SodiumAndroid (the Android build, whose
 * native libsodium is packaged for Android only). It is lazysodium-java's SodiumJava, which loads
 * the libsodium bundled in the lazysodium-java jar for this machine.
 */
package com.goterl.lazysodium;

public class SodiumAndroid extends SodiumJava {
    public SodiumAndroid() {
        super();
    }
}
