/*
 * Encrypts and decrypts strings with a key and IV that padTo16 first forces to exactly 16
 * characters. encrypt turns UTF-8 text into Base64 ciphertext, and decrypt reverses those steps.
 * Both build the key spec and the cipher from the same decoded algorithm and transformation names,
 * so a value only decrypts with the same key and IV strings that encrypted it.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * Throws on any cipher failure; a null data, key or iv fails with NullPointerException before
     * any encryption happens.
     */
    public static String encrypt(String data, String key, String iv) throws Exception {

        String IV = padTo16(iv);
        String keyval = padTo16(key);

        // getBytes() here uses the platform default charset, while the data itself is always
        // encoded as UTF-8.
        byte[] keyByte = keyval.getBytes();
        SecretKeySpec secretKey = new SecretKeySpec(keyByte, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(IV.getBytes()));
        byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

        // NO_WRAP keeps the Base64 output on a single line.
        String encryptedString = new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
        return encryptedString;
    }

    public static String decrypt(String encryptedData, String key, String iv) throws Exception {

        String IV = padTo16(iv);
        String keyval = padTo16(key);

        byte[] keyByte = keyval.getBytes();
        SecretKeySpec secretKey = new SecretKeySpec(keyByte, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(IV.getBytes()));
        // A wrong key or IV, or damaged input, makes doFinal throw instead of returning text.
        byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));

        String decryptedString = new String(decryptedBytes, StandardCharsets.UTF_8);
        return decryptedString;
    }

    // 不足16位时在前面补齐，超过16位时截取前16位
    private static String padTo16(String input){

        // A 20-character key gives diff 4 and keeps characters 0–15; a 10-character key gives diff
        // -6 and gets the padding string prepended six times.
        int diff = input.length() - 16;
        if (diff < 0) {
            StringBuilder padding = new StringBuilder("");
            for (int i = 0; i < -diff; i++) {
                padding.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return padding + input;
        }else if (diff > 0){
            return input.substring(0,16);
        }else {
            return input;
        }
    }
}
