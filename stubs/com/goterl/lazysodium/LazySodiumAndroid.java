/*
 * Stand-in for lazysodium-android's com.goterl.lazysodium.LazySodiumAndroid: the same lazy
 * interfaces (Box.Lazy, SecretBox.Lazy ...) from lazysodium-java's LazySodiumJava, over the
 * SodiumAndroid stand-in.
 */
package com.goterl.lazysodium;

public class LazySodiumAndroid extends LazySodiumJava {
    public LazySodiumAndroid(SodiumAndroid sodium) {
        super(sodium);
    }
}
