/*
 * Serves up to nine strings that are stored encrypted and decrypted on demand. Class
 * initialization decrypts two packed blobs with a seed-derived DES key into strings, whose entries
 * are still encrypted. getString maps each index to a 64-bit value mixed with the caller's j, and
 * decryptString turns that into a slot number and a second DES key, decrypts that slot once and
 * keeps the text in cache. Cipher objects are reused per thread through cipherCache. If j does not
 * match what the constants expect, the slot and key come out wrong.
 */
package com.intellij.crypto;

import com.intellij.ide.cache.InternedHashNode;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class EncryptedStringTable {
  private static final long seed = InternedHashNode.create(-4398558035839111453L, -1665017035106241410L, null).advance(126988672260346L);
  private static final String[] strings;
  private static final String[] cache;
  /**
   * Keyed by thread ID; each value holds a Cipher, a SecretKeyFactory and an IvParameterSpec, in
   * that order.
   */
  private static final Map<Long, Object[]> cipherCache = new HashMap<Long, Object[]>(13);

  public static String getString(int index, long j) {
    // Each case XORs this with its own constant, so the slot and key passed on depend on both the
    // seed and j.
    long j1 = seed ^ j;
    switch (index) {
      case 0:
        return decryptString(22489, 0x161cb7d185f5caadL ^ j1);
      case 1:
        return decryptString(1341, 0x60f712d4a09c184aL ^ j1);
      case 2:
        return decryptString(18027, 0x324f5a52520fdb1bL ^ j1);
      case 3:
        return decryptString(25366,  0x55222b7398a2fe63L ^ j1);
      case 4:
        return decryptString(11986, 0xd26df0ea006b3a3L ^ j1);
      case 5:
        return decryptString(15002, 0x37c0e84e3590a7ecL ^ j1);
      case 6:
        return decryptString(21697, 0x4b2a9dfa5e2dc9b3L ^ j1);
      case 7:
        return decryptString(9229, 0x1adb8edb62e0397eL ^ j1);
    }

    // Any other index throws, with the message made of a decrypted text followed by the index.
    throw new IllegalArgumentException(decryptString(11417, 0x5a08f0c494b1b1e5L ^ j1) + index);
  }

  static {
    try {
      // Same key derivation as in decryptString, applied to the seed mixed with a fixed constant.
      long j = seed ^ 0x6b65bb452c78L;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");

      byte rawKey[] = new byte[8];
      rawKey[0] = (byte) (j >>> 56);
      for (int i = 1; i < 8; i++) {
        rawKey[i] = (byte) (j << (i * 8) >>> 56);
      }

      SecretKey key = secretKeyFactory.generateSecret(new DESKeySpec(rawKey));
      IvParameterSpec iv = new IvParameterSpec(new byte[8]);
      cipher.init(Cipher.DECRYPT_MODE, key, iv);

      // Each chunk is preceded by its length; the first chunk's length is given up front.
      String[] decrypted = new String[9];
      // Counts filled slots of decrypted across both loops, so the second blob continues where the
      // first stopped.
      int i1 = 0;
      String encryptedString = "";
      int j1 = encryptedString.length();
      // Length of the current chunk in chars, 24 for the first one.
      char c1 = '\u0018';
      int k1 = -1;
      // Starting k1 at -1 lets the first k1++ land on 0; later, k1 += c1 stops on the length char
      // and k1++ steps past it, e.g. with length 24 the chunk is chars 0 to 23, char 24 holds the
      // next length and the next chunk starts at 25.
      do {
        k1++;
        String k = encryptedString.substring(k1, k1 + c1);
        // ISO-8859-1 maps each char from 0 to 255 to one byte, so the string carries raw
        // ciphertext bytes.
        byte decryptedBytes[] = cipher.doFinal(k.getBytes("ISO-8859-1"));
        String decoded = decodeModifiedUtf8(decryptedBytes);
        String result = decoded.intern();
        decrypted[i1++] = result;
        k1+=c1;
        if (k1 < j1) c1 = encryptedString.charAt(k1);
      } while (k1 < j1) ;

      encryptedString = "";
      j1 = encryptedString.length();
      // The second blob's first chunk is 32 chars long.
      c1 = '\u0020';
      k1 = -1;
      do {
        k1++;
        String k = encryptedString.substring(k1, k1 + c1);
        byte decryptedBytes[] = cipher.doFinal(k.getBytes("ISO-8859-1"));
        String decoded = decodeModifiedUtf8(decryptedBytes);
        String result = decoded.intern();
        decrypted[i1++] = result;
        k1+=c1;
        if (k1 < j1) c1 = encryptedString.charAt(k1);
      } while (k1 < j1) ;

      strings = decrypted;
      // Parallel to strings, slot for slot; a slot stays null until decryptString fills it.
      cache = new String[9];
    }
    catch (Exception cause) {
      throw new ExceptionInInitializerError(cause);
    }
  }

  private static String decodeModifiedUtf8(byte[] byteseq) {
    final int len = byteseq.length;

    char[] chararr = new char[len];
    int charr_count = 0;
    for (int i = 0; i < len; i++) {
      int b = byteseq[i] & 0xFF;
      // We do not check if the byte sequence is indeed UTF8. If it is
      // not then it will probably result in some cryptic errors.
      if (b < 0xC0) {
        // Single byte: the char cast will do.
        chararr[charr_count++] = (char) b;
      }
      else if (b < 0xE0) { // 11000000
        char nc = (char) ((b & 0x1F) << 6);
        nc |= byteseq[++i] & 0x3F;
        chararr[charr_count++] = nc;
      }
      else if (i < len - 2) {// 11100000
        char nc = (char) ((b & 0x0F) << 12);
        nc |= (byteseq[++i] & 0x3F) << 6;
        nc |= byteseq[++i] & 0x3F;
        chararr[charr_count++] = nc;
      }
    }
    return new String(chararr, 0, charr_count);
  }

  // Decrypts the entry selected by index and key once and caches the result.
  private static String decryptString(int index, long key) {
    try {
      // Only results from 0 through 8 fit the arrays.
      int i = index ^ ((int) (key & 0x7FFF)) ^ 0x7165;
      // Only the first request for a slot decrypts; later ones return the stored text.
      if (cache[i] == null) {
        Cipher cipher;
        SecretKeyFactory secretKeyFactory;
        IvParameterSpec iv;

        try {
          // A Cipher holds state between init and doFinal, so each thread gets its own set, looked
          // up by thread ID.
          long threadId = Thread.currentThread().getId();
          Object o[] = cipherCache.get(threadId);
          if (o == null) {
            o = new Object[] {
              Cipher.getInstance("DES/CBC/PKCS5Padding"),
              SecretKeyFactory.getInstance("DES"),
              new IvParameterSpec(new byte[8]),
            };
            cipherCache.put(threadId, o);
          }
          cipher = (Cipher) o[0];
          secretKeyFactory = (SecretKeyFactory) o[1];
          iv = (IvParameterSpec) o[2];
        }
        catch (Exception e) {
          throw new RuntimeException("com/intellij/i/i/d", e);
        }

        byte rawKey[] = new byte[8];
        // The per-entry key is split into DES key bytes in the same order as in the static block.
        rawKey[0] = (byte) (key >>> 56);
        for (int j = 1; j < 8; j++) {
          rawKey[j] = (byte) (key << (j * 8) >>> 56);
        }
        DESKeySpec keySpec = new DESKeySpec(rawKey);
        SecretKey k = secretKeyFactory.generateSecret(keySpec);
        // The cipher is re-initialized with this entry's key each time; all entries use the same
        // zero IV.
        cipher.init(Cipher.DECRYPT_MODE, k, iv);

        // The slot's text turns back into ciphertext bytes, one byte per char.
        byte[] bytes = strings[i].getBytes("ISO-8859-1");
        cache[i] = decodeModifiedUtf8(cipher.doFinal(bytes));
      }

      return cache[i];
    }
    catch (Throwable cause) {
      // The helper always throws, so this throw never runs; it lets the method compile without a
      // return value.
      throw rethrow(cause);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased at run time, so the original throwable, checked or not, propagates
    // unchanged.
    throw (T) thrown;
  }
}
