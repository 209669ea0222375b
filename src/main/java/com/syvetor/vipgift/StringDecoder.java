package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * The project's string stand-in. It decodes nothing: it gives the data bytes back as text and leaves the key unused.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
