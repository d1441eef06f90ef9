/*
 * Turns a string into the lowercase hexadecimal text of its MD5 digest. md5 hashes the string's
 * bytes, and toHex writes two characters per byte by indexing the shared HEX_DIGITS table.
 */
package welreno;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Utils {
  
  public static final char[] HEX_DIGITS;
  
  public Md5Utils() {
    super();
  }
  
  public static String toHex(final byte[] array) {
    final int length = array.length;
    final StringBuffer sb = new StringBuffer(length * 2);
    for (int i = 0; i < length; ++i) {
      // High nibble first: masking before the shift keeps a negative byte in range, so byte 0xAB
      // gives indexes 10 then 11 and the text "ab".
      final char char1 = Md5Utils.HEX_DIGITS[(array[i] & 0xF0) >> 4];
      final char char2 = Md5Utils.HEX_DIGITS[array[i] & 0xF];
      sb.append(char1);
      sb.append(char2);
    }
    return sb.toString();
  }
  
  public static String md5(final String s) {
    try {
      final MessageDigest instance = MessageDigest.getInstance("MD5");
      // getBytes() uses the platform default charset, so non-ASCII input can hash differently on
      // different platforms.
      instance.update(s.getBytes());
      return toHex(instance.digest());
    }
    catch (NoSuchAlgorithmException ex) {
      logging.Logger.e((Throwable)ex);
      return s;
    }
  }
  
  static {
    HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
  }
}
