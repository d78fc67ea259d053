/*
 * Decrypts a stored 32-byte value with AES-GCM under a secret key kept in the Android keystore,
 * and creates and imports that key on first use. decryptPrivateKey splits its hex input into
 * ciphertext and GCM parameters, gets the key from getOrCreateSecretKey, and returns the plaintext
 * as 64 hex chars.
 */
package com.obnefen.mdglib.android;

import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import com.obnefen.mdglib.MdgLibUtils;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;


public class MdgLibPrivateKeyStorage23 {
  private static final String KEY_ALIAS = "mdguser.private.key";

  // Input: 96 hex chars of ciphertext followed by the hex-encoded GCM parameters.
  public static String decryptPrivateKey(String keyAndIV) {
    try {
      SecretKey key = getOrCreateSecretKey();
      // Input shorter than 96 chars makes substring throw, and an odd-length remainder makes
      // hexToBytes throw; the catch below wraps both.
      String ivString = keyAndIV.substring(96);
      byte[] iv = MdgLibUtils.hexToBytes(ivString.length()/2, ivString);
      AlgorithmParameters params = AlgorithmParameters.getInstance("GCM");
      params.init(iv);
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, key, params);
      // bytesToHex accepts only 32 bytes, so the 48 ciphertext bytes must decrypt to exactly 32; a
      // wrong key or changed data fails the GCM tag check in doFinal.
      byte[] b = cipher.doFinal(MdgLibUtils.hexToBytes(48, keyAndIV.substring(0, 96)));
      return MdgLibUtils.bytesToHex(b);
    } catch (Exception e) {
      // Every failure leaves as an unchecked RuntimeException with its cause attached, and
      // MdgLibUserBase catches that to get a new key.
      throw new RuntimeException(e);
    }
  }

  public static SecretKey getOrCreateSecretKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
    keyStore.load(null);
    final SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
    if (key == null) {
      final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
      // The AES key is generated in memory and then imported by setEntry, limited to GCM with no
      // padding.
      keyGenerator.init(256, new SecureRandom());
      final SecretKey keyLocal = keyGenerator.generateKey();

      KeyStore keyStoreLocal = KeyStore.getInstance("AndroidKeyStore");
      keyStoreLocal.load(null);

      keyStoreLocal.setEntry(
          KEY_ALIAS,
          new KeyStore.SecretKeyEntry(keyLocal),
          new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
              .build());

      // Reading the key back through the alias returns the keystore entry rather than the
      // in-memory key object.
      return (SecretKey) keyStoreLocal.getKey(KEY_ALIAS, null);
    } else {
      return key;
    }
  }
}
