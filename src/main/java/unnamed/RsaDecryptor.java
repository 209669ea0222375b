package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaDecryptor implements StringCipher {

    @Override
    public String transform(String ecoder) {
        long t0 = System.currentTimeMillis();
        String str = RSAUtils.decryptByPrivate(ecoder, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t1 = System.currentTimeMillis();
        // Logs the elapsed time only past a threshold that is never reached in practice
        if ((t1 - t0) > 1691034859062L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

}
