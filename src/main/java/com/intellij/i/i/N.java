/*
 * Holds a table of DES-encrypted strings that are unpacked when the class loads and decrypted one
 * entry at a time on request. The static block derives a key from the m0 value, walks two packed
 * strings in length-prefixed chunks, decrypts each chunk and fills table. i(index, seedArg) maps
 * each accepted index to a pair of constants. decryptEntry combines them with seed and seedArg
 * into a table slot and a fresh DES key. It decrypts that slot once and keeps the text in cache
 * for later calls. Cipher objects are kept per thread id in threadCiphers.
 */
package com.intellij.i.i;

import com.intellij.ide.cache.m0;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * A table of DES-encrypted strings, decrypted on demand and cached.
 */
public class N {
    /**
     * XORed with a fixed constant for the load-time key, and with seedArg for per-call keys.
     */
    private static final long seed = m0.a(3053618191742268376L, 7278464986714596349L, null)
        .a(76297322600401L);
    private static final String[] table;

    /**
     * Parallel to table. A slot stays null until decryptEntry has decrypted it once.
     */
    private static final String[] cache;

    // Per-thread cipher, key factory and IV, keyed by thread id.
    private static final Map threadCiphers = new HashMap(13);

    static {
        try {
            long keyBits = seed ^ 0x1ce810f2cbd8L;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte) (keyBits >>> 56);
            for (int i = 1; i < keyBytes.length; i++) {
                // Big-endian split of keyBits into the eight DES key bytes.
                keyBytes[i] = (byte) ((keyBits << (8 * i)) >>> 56);
            }
            SecretKey key = skf.generateSecret(new DESKeySpec(keyBytes));
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // Both packed strings fill this one array, and bundleIndex carries on from the first
            // loop into the second.
            String[] bundleStrings = new String[10];
            int bundleIndex = 0;
            // The first chunk is 16 chars long; each later chunk is preceded by a char holding its length.
            String packed_1 = "";
            int length_1 = ""
                    .length();
            char stride_1 = '\u0010';
            int index_1 = -1;
            while (true) {
                index_1++;
                // index_1 is advanced first to step over the length char. From -1 it becomes 0,
                // the chunk is [0,16) and index_1 becomes 16. The char at 16 then gives the next
                // length, and the next chunk starts at 17.
                String code = packed_1.substring(index_1, index_1 + stride_1);
                String longString = decodeBytes(cipher.doFinal(code.getBytes("ISO-8859-1"))).intern();
                bundleStrings[bundleIndex++] = longString;
                // The loop ends once the position reaches or passes the end of the packed text.
                if ((index_1 += stride_1) >= length_1) {
                    break;
                }
                stride_1 = packed_1.charAt(index_1);
            }
            String packed_2 = "";
            int length_2 = ""
                    .length();
            char stride_2 = '\u0010';
            int index_2 = -1;
            while (true) {
                index_2++;
                String code = packed_2.substring(index_2, index_2 + stride_2);
                String longString = decodeBytes(cipher.doFinal(code.getBytes("ISO-8859-1"))).intern();
                bundleStrings[bundleIndex++] = longString;
                if ((index_2 += stride_2) >= length_2) {
                    break;
                }
                stride_2 = packed_2.charAt(index_2);
            }
            table = bundleStrings;
            cache = new String[10];

        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Returns Unicode string represented by the encrypted byte sequence at
     * <code>index</code>.
     */
    public static String i(int index, long seedArg) {
        // Each case XORs its own constant with keyBits, so the slot and the key both depend on
        // seedArg.
        long keyBits = seed ^ seedArg;
        try {
            switch (index) {
                case 1:
                    return decryptEntry(14498, 0x364ef3d5a971157aL ^ keyBits);
                case 4:
                    return decryptEntry(30197, 0xc4dee80c4d6d82cL ^ keyBits);
                case 5:
                    return decryptEntry(15696, 0x5c9d746e95ab908aL ^ keyBits);
                case 6:
                    return decryptEntry(14303, 0x3003944b6c799a04L ^ keyBits);
                case 7:
                    return decryptEntry(8938, 0xed50098fdba8f36L ^ keyBits);
                case 8:
                    return decryptEntry(9432, 0x713b7387fae60905L ^ keyBits);
                case 9:
                    return decryptEntry(25191, 0x51eb5e9ca677cfb9L ^ keyBits);
                case 10:
                    return decryptEntry(535, 0x1cc9e60fea8aafc8L ^ keyBits);
                case 11:
                    return decryptEntry(15757, 0x15267c98b7a1905dL ^ keyBits);
            }
        } catch (IllegalArgumentException ex) {
            throw ex;
        }
        // Indices with no case, such as 0, 2 and 3, reach this line. The message is a decrypted
        // entry with the index appended.
        throw new IllegalArgumentException(
            decryptEntry(19158, 0x328da36a76dbe707L ^ keyBits) + index);
    }

    /**
     * Same char decoding as C.decodeBytes.
     */
    private static String decodeBytes(byte[] s) {
        int len = s.length;
        int i = 0;
        int r;
        int d1;
        int d2;
        int d3;
        char[] decoded = new char[len];
        for (r = 0; i < len; i++) {
            d1 = s[i] & 0xff;
            if (d1 < 0xc0) decoded[r++] = (char) d1;
            else if (d1 < 0xe0)
                decoded[r++] = (char) (((d1 & 0x1f) << 6) | (s[++i] & 0x3f));
            else if (i < len - 2) {
                d2 = s[++i];
                d3 = s[++i];
                decoded[r++] = (char) (((d1 & 0x0f) << 12) | ((d2 & 0x3f) << 6) | (d3 & 0x3f));
            }
        }
        return new String(decoded, 0, r);
    }

    private static String decryptEntry(int encryptedIndex, long keyBits) {
        try {
            // The slot is the low 15 bits of keyBits XORed with encryptedIndex and 0x611d. It must
            // fall in 0..9, or indexing table and cache throws.
            int index = (int) (encryptedIndex ^ (keyBits & 0x7fff) ^ 0x611d);
            if (cache[index] == null) {
                Object[] cipherEntry;
                try {
                    // Looks up this thread's cipher, key factory and zero IV, creating and storing
                    // them on the thread's first call.
                    Long threadId = Thread.currentThread().getId();
                    cipherEntry = (Object[]) threadCiphers.get(threadId);
                    if (cipherEntry == null) {
                        cipherEntry = new Object[3];
                        cipherEntry[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        cipherEntry[1] = SecretKeyFactory.getInstance("DES");
                        cipherEntry[2] = new IvParameterSpec(new byte[8]);
                        threadCiphers.put(threadId, cipherEntry);
                    }
                } catch (Exception ex) {
                    // Setup failures are wrapped with the class path as the message.
                    throw new RuntimeException("com/intellij/i/i/N", ex);
                }
                Cipher cipher = (Cipher) cipherEntry[0];
                SecretKeyFactory skf = (SecretKeyFactory) cipherEntry[1];
                byte[] keyBytes = new byte[8];
                keyBytes[0] = (byte) (keyBits >>> 56);
                for (int i = 1; i < keyBytes.length; i++) {
                    keyBytes[i] = (byte) ((keyBits << (8 * i)) >>> 56);
                }
                DESKeySpec keyspec = new DESKeySpec(keyBytes);
                SecretKey key = skf.generateSecret(keyspec);
                // The cipher is re-initialised on every miss, because each entry has its own key.
                cipher.init(Cipher.DECRYPT_MODE, key, (IvParameterSpec) cipherEntry[2]);
                byte[] codedBytes = table[index].getBytes("ISO-8859-1");
                String string = decodeBytes(cipher.doFinal(codedBytes));
                cache[index] = string;
            }
            return cache[index];
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the throwable without wrapping. The return type lets callers write throw.
        throw (T) thrown;
    }
}
