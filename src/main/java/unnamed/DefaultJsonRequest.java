/*
 * Supplies JsonRequest's cipher hooks. Request bodies are transformed by one RsaEncryptor held per
 * instance, while no decryptor is given, so responses are parsed as received.
 */
package unnamed;

public class DefaultJsonRequest<T> extends JsonRequest<T> {
    private StringCipher encryptor = new RsaEncryptor();

    @Override
    protected StringCipher getEncryptor(){

		long startTime = System.currentTimeMillis();

		StringCipher object = encryptor;

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859062L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return object;
	}

    @Override
    protected StringCipher getDecryptor(){

		long startTime = System.currentTimeMillis();

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859062L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Returning null makes decryptResponse skip its transform and only reparse the response
		// text.
		return null;
	}
}
