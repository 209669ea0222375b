/*
 * A single-method transform, so one interface serves both the encrypting and the decrypting
 * direction.
 */
package unnamed;

/**
 * 字符串加密/解密。
 */
public interface StringCipher {

    String transform(String src);
}
