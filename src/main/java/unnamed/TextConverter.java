/*
 * Static helper that returns EncodeUtils.encode applied to the input.
 */
package unnamed;

public class TextConverter {
    public static String convertText(String input) {
        return com.telmeno.core.encode.EncodeUtils.encode(input);
    }
}
