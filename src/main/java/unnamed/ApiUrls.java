/*
 * Builds the endpoint URLs once, when the class loads. Each URL is the value from
 * SignatureReader.getSignature() followed by two decoded path pieces.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.SignatureReader;

public class ApiUrls {
    /**
     * This field must stay above the URLs, because static fields initialize in textual order and
     * the URLs would otherwise read it as null.
     */
    private static final String baseUrl = SignatureReader.getSignature();
    static final String defaultUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String loginUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String refreshUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
}
