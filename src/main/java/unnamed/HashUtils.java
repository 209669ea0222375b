/*
 * Computes message digests of files and strings and renders them as hexadecimal text. hashOfFile
 * memory-maps the whole file and formats the digest through BigInteger. hashOfString digests the
 * string's bytes and passes them to toHex, which builds the text two characters per byte via
 * byteToHex and the HEX_DIGITS lookup table. The digest algorithm name is produced by
 * StringDecoder.decode on each call. Failures are printed to standard error and are not thrown to
 * the caller.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 计算文件及字符串的摘要
 */
public class HashUtils {
    /**
     * 16进制字符表
     */
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**
     * Maps the file read-only from offset 0 for file.length() bytes and feeds the whole mapping
     * into a single digest update, with no read loop. Any I/O or algorithm failure is printed, and
     * null is returned.
     */
    public static String hashOfFile(File file) {
        long start = System.currentTimeMillis();
        String hash = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.
                    MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            md.update(byteBuffer);
            // Signum 1 treats the digest bytes as an unsigned magnitude, so a digest whose first
            // byte is 0x80 or above does not format as a negative number.
            BigInteger bi = new BigInteger(1, md.digest());
            // The width is twice the digest length, so leading zero bytes survive: for a 16-byte
            // digest the format is %032x, and a digest starting with 0x00 still yields 32
            // characters instead of 30.
            hash = String.format("%0" + md.getDigestLength() * 2 + "x", bi);//16进制字符串
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // in stays null if the FileInputStream constructor threw, so close is attempted only
            // on a stream that was actually opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hash;


    }

    /**
     * 计算字符串的摘要
     */
    public static String hashOfString(String text) {
        long start = System.currentTimeMillis();
        String s = null;
        try {
            s = new String(text);
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so the same text can produce a different
            // digest on platforms whose defaults differ.
            s = toHex(digest.digest(s.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // If the digest lookup fails after the copy, s still holds the input text, and the caller
        // receives the unhashed string rather than null. A null text fails at the copy and returns
        // null.
        return s;


    }


    /***
     * byte[]字节数组转化为16进制字符串
     *
     * @param b 字符数组
     * @return 16进制字符串
     */
    public static String toHex(byte b[]) {
        long start = System.currentTimeMillis();
        StringBuffer buf = new StringBuffer();
        // One pass appends two characters per byte, so a 20-byte digest gives a 40-character
        // string. An empty array gives an empty string.
        for (int i = 0; i < b.length; i++) {
            buf.append(byteToHex(b[i]));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buf.toString();

    }


    /**
     * 将单个byte转化位16进制字符串
     *
     * @param b 字节
     * @return 16进制字符串
     */
    private static String byteToHex(byte b) {
        long start = System.currentTimeMillis();
        int n = b;
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example, -1
        // becomes 255, giving d1 = 15 and d2 = 15.
        if (n < 0)
            n = 256 + n;
        // d1 is the high nibble and d2 the low nibble. Both lie in 0..15, so they always index
        // inside the 16-entry table.
        int d1 = n / 16;
        int d2 = n % 16;
        long end = System.currentTimeMillis();
        if (end - start > 1691034858940L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];


    }
}
