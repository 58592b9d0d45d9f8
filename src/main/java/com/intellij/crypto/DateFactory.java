/*
 * Builds Date values for a calendar day in a time zone whose ID is decrypted once, during class
 * initialization. The static block derives an 8-byte DES key from seed, decrypts a stored byte
 * string in CBC mode with a zero IV, decodes it as modified UTF-8 and interns it as timeZoneId.
 * createDate looks that zone up in a US-locale Calendar and hands it to createDateWithCalendar.
 * Any failure in the static block becomes an ExceptionInInitializerError, so the class cannot be
 * used afterwards.
 */
package com.intellij.crypto;

import com.intellij.ide.cache.InternedHashNode;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFactory {
  /**
   * Fixed at class load; the static block XORs it with a constant to get the DES key bits.
   */
  private final static long seed = InternedHashNode.create(8341422835149430851L, -1863499471933761758L, null).advance(61017234572124L);
  private final static String timeZoneId;

  static {
    try {
      long keySeed = seed ^ 0x36b8cdebc4d8L;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
      byte rawKey[] = new byte[8];
      rawKey[0] = (byte) (keySeed >>> 56);
      // Splits keySeed into bytes, most significant first: shifting left by i*8 and then unsigned
      // right by 56 leaves byte i, e.g. for 0x0102030405060708 rawKey[1] is 0x02.
      for (int i = 1; i < 8; i++) {
        rawKey[i] = (byte) (keySeed << i * 8 >>> 56);
      }
      SecretKey secretKey = secretKeyFactory.generateSecret(new DESKeySpec(rawKey));
      // Decryption only recovers the text if the IV matches the one used to encrypt, here eight
      // zero bytes.
      IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[8]);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);


      byte decryptedBytes[] = cipher.doFinal("".getBytes("ISO-8859-1"));
      String decoded = decodeModifiedUtf8(decryptedBytes);
      String s = decoded.intern();
      timeZoneId = s;
    }
    catch (Exception cause) {
      throw new ExceptionInInitializerError(cause);
    }
  }

  public static Date createDate(int year, int month, int dayOfMonth, int i, byte b, int j) {
    // The combined value is computed but not used.
    long key = (((long) i) << 32 | (long) b << 56 >>> 32 | (long) j << 40 >>> 40) ^ seed;
    // TimeZone returns GMT for an ID it does not recognize.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), Locale.US);
    return createDateWithCalendar(year, month, dayOfMonth, calendar);
  }

  public static Date createDateWithCalendar(int year, int month, int dayOfMonth, Calendar calendar) {
    // Clearing drops the hour, minute, second and millisecond taken from the current time, so the
    // result is midnight at the start of the day; month is zero-based, so 0 is January.
    calendar.clear();
    calendar.set(year, month, dayOfMonth);
    return calendar.getTime();
  }

  /**
   * Bytes below 0xC0 become chars as they are, e.g. 0xC3 0xA9 gives (0x03<<6)|0x29 = 0xE9, and
   * 0xE2 0x82 0xAC gives 0x20AC; a three-byte lead with fewer than two bytes after it is skipped.
   */
  private static String decodeModifiedUtf8(byte[] byteseq) {
    final int len = byteseq.length;

    // No input yields more chars than bytes, so len is enough room.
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
}
