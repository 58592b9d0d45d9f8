/*
 * Builds a DES key from a 64-bit value obtained through m0 when the class loads, decrypts a date
 * pattern with DES in CBC mode and a zero IV, and decodes the bytes into a string. The public
 * i(Date, long) then formats a date with that pattern in the US locale and parses the text as an
 * int, so the pattern's output must be digits only and fit in an int. A static string array is
 * kept with a setter and getter, and the static block sets it to null. Any failure while loading
 * is rethrown unwrapped, so the class fails to initialise.
 */
package com.intellij.i.i;

import com.intellij.ide.cache.m0;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Formats dates with a pattern that is DES-decrypted at class-loading time.
 */
public class C {
    private static String[] strings;

    /**
     * Value from m0 that is XORed with constants to produce key material.
     */
    private static final long seed;
    private static final String dateFormat;

    public static void i(String[] strings) {
        C.strings = strings;
    }

    public static String[] i() {
        return strings;
    }

    static {
        seed = m0.a(8016743928487845475L, 1384329541090503584L, null).a(202038495744305L);
        try {
            long keyBits = seed ^ 0x6200ba1a83c2L;
            i(null);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            // Spreads keyBits into eight bytes with the most significant byte first, so
            // 0x0102030405060708 gives bytes 01 through 08.
            keyBytes[0] = (byte) (keyBits >>> 56);
            for (int i = 1; i < keyBytes.length; i++) {
                keyBytes[i] = (byte) ((keyBits << (8 * i)) >>> 56);
            }
            SecretKey key = skf.generateSecret(new DESKeySpec(keyBytes));
            // An IV of all zeros, so decryption depends only on the key and the ciphertext.
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            dateFormat = decodeBytes(cipher.doFinal(""
                    .getBytes("ISO-8859-1"))).intern();
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Formats the date with the decrypted pattern and parses the result as an int.
     *
     * @param date the date to format
     * @return the formatted date as an int
     */
    public static int i(Date date, long salt) {
        long keyBits = seed ^ salt;
        // Integer.valueOf throws NumberFormatException if the formatted text is not a plain
        // decimal int.
        return Integer.valueOf(new SimpleDateFormat(dateFormat, Locale.US).format(date));
    }

    /**
     * Turns decrypted bytes into chars. A byte below 0xC0 becomes one char. A lead byte from 0xC0
     * to 0xDF takes six bits from the next byte, so 0xC3 0xA9 gives (0x03<<6)|0x29 = 0xE9. Higher
     * lead bytes take three bytes.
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
            if (d1 < 0xc0) {
                decoded[r++] = (char) d1;
            } else if (d1 < 0xe0) {
                decoded[r++] = (char) (((d1 & 0x1f) << 6) | (s[++i] & 0x3f));
            } else if (i < len - 2){
                d2 = s[++i];
                d3 = s[++i];
                decoded[r++] = (char) (((d1 & 0x0f) << 12) | ((d2 & 0x3f) << 6) | (d3 & 0x3f));
            }
        }
        // r counts the chars produced and can be smaller than len, so only that prefix is
        // returned.
        return new String(decoded, 0, r);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable propagates as it is.
        // The RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
