/*
 * Holds three public string constants, each decoded once by StringDecoder when the class is first
 * initialized.
 */
package unnamed;

public class ConfigKeys2 {
    public static final String keyA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{-88}, new byte[]{-103, -95});
    public static final String keyB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{38}, new byte[]{20, 123});
    public static final String keyC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{78}, new byte[]{});

}
