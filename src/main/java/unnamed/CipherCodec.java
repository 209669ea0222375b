/*
 * Wraps CryptoUtils in byte and string encrypt/decrypt calls. The string methods run text through
 * a charset obtained from StringDecoder, the byte cipher and Android Base64, and decryptString
 * reverses encryptString step by step. Each method times itself and prints the elapsed
 * milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.base.utils.CryptoUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherCodec {
	/**
	 * 加密
	 */
	public static byte[] encrypt(byte[] bytes) {
		long timeStart = System.currentTimeMillis();
		// The second argument 1 is passed through unchanged; the cipher bytes are returned as
		// CryptoUtils produces them.
		byte[] result = CryptoUtils.encrypt(bytes, 1);
		long timeEnd = System.currentTimeMillis();
		// The elapsed time is printed only when it is strictly greater than this constant.
		if (timeEnd - timeStart > 1691034858851L) {
			System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}
	
	/**
	 * 解密
	 */
	public static byte[] decrypt(byte[] bytes) {
		long timeStart = System.currentTimeMillis();
		// Unlike encrypt, no extra argument is passed here.
		byte[] result = CryptoUtils.decrypt(bytes);
		long timeEnd = System.currentTimeMillis();
		if (timeEnd - timeStart > 1691034858851L) {
			System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}
	
	/**
	 * 加密字符串
	 */
	public static String encryptString(String str) {
		long timeStart = System.currentTimeMillis();
		String result;
		try {
			// Order matters: string to bytes by charset name, then encrypt, then Base64 DEFAULT,
			// which inserts line breaks into the output.
			byte[] bytes = CipherCodec.encrypt(str.getBytes(StringDecoder.decode(new byte[] {}, new byte[] {})));
			result = Base64.encodeToString(bytes, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			long timeEnd = System.currentTimeMillis();
			if (timeEnd - timeStart > 1691034858852L) {
				System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			// A charset name the platform does not support ends here with null, so callers must
			// check for null.
			return null;
		}
		long timeEnd = System.currentTimeMillis();
		if (timeEnd - timeStart > 1691034858852L) {
			System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}
	
	/**
	 * 解密字符串
	 */
	public static String decryptString(String str) {
		long timeStart = System.currentTimeMillis();
		String result;
		try {
			// Malformed Base64 throws IllegalArgumentException, which this catch does not handle,
			// so it reaches the caller.
			byte[] bytes = Base64.decode(str, Base64.DEFAULT);
			bytes = CipherCodec.decrypt(bytes);
			result = new String(bytes, StringDecoder.decode(new byte[] {}, new byte[] {}));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			long timeEnd = System.currentTimeMillis();
			if (timeEnd - timeStart > 1691034858852L) {
				System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		long timeEnd = System.currentTimeMillis();
		if (timeEnd - timeStart > 1691034858852L) {
			System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}
	
	public static void main(String[] args) {
		long timeStart = System.currentTimeMillis();
		String str = StringDecoder.decode(new byte[] {}, new byte[] {});
		// May print null if decryptString fails on its charset.
		System.out.println(decryptString(str));
		long timeEnd = System.currentTimeMillis();
		if (timeEnd - timeStart > 1691034858852L) {
			System.out.println(timeEnd - timeStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
}
