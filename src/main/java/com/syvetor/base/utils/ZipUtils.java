/*
 * Compresses strings to bytes and back, either as a single-entry ZIP archive
 * (zipString/unzipString) or as raw or zlib-wrapped deflate data (deflate/inflate). Text is always
 * encoded with the CHARSET name, so each pair round-trips only when both sides use it. Failures
 * are printed and reported as null.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Charset name used for every string-to-bytes conversion here; an unknown name makes getBytes
     * or toString throw UnsupportedEncodingException, which the IOException catches handle.
     */
    public static final String CHARSET = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] zipString(String str){
        // Null or empty strings return null rather than an empty archive.
        if (TextUtils.isEmpty(str)){
            return null;
        }
        ByteArrayOutputStream arrayOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            arrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(arrayOutputStream);
            ZipEntry zipEntry = new ZipEntry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            zipOutputStream.putNextEntry(zipEntry);
            zipOutputStream.write(str.getBytes(CHARSET));
            // The close in finally writes the archive's closing records, so toByteArray below runs
            // only after the stream is closed.
            zipOutputStream.closeEntry();
        } catch (IOException ignored){
            ignored.printStackTrace();
            return null;
        } finally {
            if (zipOutputStream != null){
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayOutputStream.toByteArray();
    }

    public static String unzipString(byte[] contents){
        if (contents == null){
            return null;
        }

        ByteArrayOutputStream outputStream = null;
        ByteArrayInputStream arrayInputStream = null;
        ZipInputStream zipInputStream = null;
        String zipContent = null;
        try {
            outputStream = new ByteArrayOutputStream();
            arrayInputStream = new ByteArrayInputStream(contents);
            zipInputStream = new ZipInputStream(arrayInputStream);

            // Only the first entry is read, and its name is ignored. With no entry, read returns
            // -1 at once and the result is an empty string.
            zipInputStream.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = zipInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, offset);
            }
            // zipContent stays null if any IOException occurs above.
            zipContent = outputStream.toString(CHARSET);
        } catch (IOException e){
            e.printStackTrace();
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (arrayInputStream != null) {
                try {
                    arrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return zipContent;
    }

    public static byte[] deflate(final String content, final int level, final boolean nowrap) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            byte[] contentByte;
            contentByte = content.getBytes(CHARSET);
            // The output buffer is the input length plus 10 plus a quarter of it rounded up; 100
            // input bytes give 100 + 10 + 25 = 135. A single deflate call fills it.
            final byte[] result = new byte[contentByte.length + 10 + new Double(Math.ceil(contentByte.length * 0.25f)).intValue()];
            final Deflater compresser = new Deflater(level, nowrap);
            compresser.setInput(contentByte);
            compresser.finish();
            final int resultLength = compresser.deflate(result);
            // end releases the compressor's native memory; copyOf trims the buffer to the bytes
            // actually produced.
            compresser.end();
            return Arrays.copyOf(result, resultLength);
        } catch (final IOException ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * nowrap must match the value used when deflating; level is not used here.
     */
    public static String inflate(final byte[] content, final int level, final boolean nowrap) {
        if (content == null) return null;
        try {
            final Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(content);
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            final byte[] result = new byte[2955];
            int resultLength;
            // Inflates in chunks of 2955 bytes until the stream reports finished or inflate
            // returns 0, which also happens when more input or a preset dictionary is needed.
            while (!decompresser.finished() && (resultLength = decompresser.inflate(result)) > 0) {
                output.write(result, 0, resultLength);
            }
            decompresser.end();
            return output.toString(CHARSET);
        } catch (final Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

}
