/*
 * Encrypts and decrypts strings with a symmetric cipher keyed directly by a 16-character string,
 * and carries the ciphertext as Base64. Both methods return an empty string instead of throwing
 * for a null key, a key of any other length, or any exception from the cipher or Base64 step. The
 * argument order differs: encrypt takes the key first, decrypt takes the data first.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static String encrypt(String key, String data) {
        long currentTimeMillis = System.currentTimeMillis();
        String result;
        if (key == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";
        } else if (key.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";
        } else {
            try {
                Cipher instance = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE. The key bytes use the platform default charset
                // here but UTF-8 in decrypt; for ASCII keys both give the same 16 bytes.
                instance.init(1, new SecretKeySpec(key.getBytes(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The output uses NO_WRAP, so it has no line breaks. Null data throws inside the
                // try and yields an empty string.
                result = android.util.Base64.encodeToString(instance.doFinal(data.getBytes()), android.util.Base64.NO_WRAP);
            } catch (Exception e) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1691034859861L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859861L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reverses encrypt. An empty result can mean either a failure or a plaintext that was itself
     * empty, and callers cannot tell the two apart.
     */
    public static String decrypt(String data, String key) {
        long currentTimeMillis = System.currentTimeMillis();
        String str;
        if (key == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            str = "";
        } else if (key.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            str = "";
        } else {
            try {
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                Cipher instance = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE.
                instance.init(2, secretKeySpec);
                // Base64.DEFAULT also accepts input that contains line breaks, and the decrypted
                // bytes are read as UTF-8.
                str = new String(instance.doFinal(android.util.Base64.decode(data, android.util.Base64.DEFAULT)), StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1691034859861L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1691034859861L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
