/*
 * Computes message digests of a file's contents or a string's bytes and returns them as
 * hexadecimal text. The digest algorithm name comes from StringDecoder.decode. hashFile formats
 * the digest through BigInteger. hashString formats it through toHex, which builds two entries of
 * the shared hexDigits table per byte.
 */
package com.syvetor.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils
{
	/**
	 * byteToHex indexes this table with values 0 to 15, two lookups per byte.
	 */
	private static final String hexDigits[] = { com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
			com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), };

	
	/**
	 * 功能：使用 Java MappedByteBuffer 与 MessageDigest 计算文件的摘要，以十六进制字符串返回
	 */
	public static String hashFile(File file)
	{
		String value = null;
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(file);
			// Maps from offset 0 for the full file length, so one update digests the whole file; a
			// size above Integer.MAX_VALUE makes map throw, and the catch then leaves value null.
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest digest = MessageDigest.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			digest.update(byteBuffer);
			// Signum 1 reads the digest as non-negative, so a high first bit gives no minus sign.
			BigInteger bi = new BigInteger(1, digest.digest());
			// Width is twice the digest length with zero padding, for example "%032x" for 16
			// bytes, restoring leading zeros that BigInteger drops.
			value = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (null != in)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return value;
	}
	
	public static String hashString(String text)
	{
		String s = null;
		try
		{
			s = new String(text);
			java.security.MessageDigest md = java.security.MessageDigest.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			// getBytes uses the platform default charset; if getInstance throws, s still holds the
			// copy of text and is returned.
			s = toHex(md.digest(s.getBytes()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return s;
	}


	public static String toHex(byte[] bytes)
	{
		final StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
		{
			hexString.append(byteToHex(bytes[i]));
		}
		return hexString.toString();
	}
	private static String byteToHex(byte b)
	{
		int n = b;
		if (n < 0)
		{
			// Maps the signed byte to 0..255, for example -1 becomes 255, giving indices 15 and
			// 15.
			n = 256 + n;
		}
		// For 58 (0x3A), d1 is 3 and d2 is 10.
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}
}
