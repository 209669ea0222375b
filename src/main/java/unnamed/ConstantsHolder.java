/*
 * Groups seven string keys in a nested Keys interface. Interface fields are implicitly public
 * static final, so each is decoded once, when Keys is first initialized.
 */
package unnamed;

interface ConstantsHolder {
    interface Keys {
        String keyA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
