package unnamed;

public class TextConverter {
    public static String convertText(String input) {
        return TextCodec.encode(input);
    }
}
