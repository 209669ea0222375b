package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs the bodies exchanged with the app's server. The first byte is the mode; after it comes the data,
 * gzipped when the mode has {@link #COMPRESS} and XOR-ed with the app key when it has {@link #ENCRYPT}
 * (the key is a hidden string; an empty key leaves the bytes as they are). {@link #decrypt} reads the mode back.
 */
public class CryptoUtils {

    public static final int ENCRYPT = 1;
    public static final int COMPRESS = 2;

    private static final byte[] KEY = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(StandardCharsets.UTF_8);

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] data, int mode) {
        try {
            byte[] body = (mode & COMPRESS) != 0 ? gzip(data) : data;
            if ((mode & ENCRYPT) != 0) {
                body = xor(body);
            }
            byte[] out = new byte[body.length + 1];
            out[0] = (byte) mode;
            System.arraycopy(body, 0, out, 1, body.length);
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(byte[] data) {
        try {
            int mode = data[0];
            byte[] body = new byte[data.length - 1];
            System.arraycopy(data, 1, body, 0, body.length);
            if ((mode & ENCRYPT) != 0) {
                body = xor(body);
            }
            return (mode & COMPRESS) != 0 ? gunzip(body) : body;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] xor(byte[] data) {
        byte[] out = data.clone();
        for (int i = 0; KEY.length > 0 && i < out.length; i++) {
            out[i] ^= KEY[i % KEY.length];
        }
        return out;
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bos)) {
            gzip.write(data);
        }
        return bos.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
            }
        }
        return bos.toByteArray();
    }
}
