/*
 * Reads a field by reflection, private ones included, from an explicitly given class rather than
 * the target's runtime class, turning every failure into a null result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectUtil {

    /**
     * Only fields declared directly on clazz are found, not inherited ones. A null return may mean
     * a null clazz, any thrown error, or a field whose value really is null, and callers cannot
     * tell these apart.
     */
    public static Object getFieldValue(Object target, Class<?> clazz, String fieldName) {
        long _bkt = System.currentTimeMillis();
        if (clazz == null) {
            long _elapsed = System.currentTimeMillis() - _bkt;
            if (_elapsed > 1691034860776L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Object value = null;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);

            value = field.get(target);
        } catch (Throwable t) {
            long _elapsed = System.currentTimeMillis() - _bkt;
            if (_elapsed > 1691034860776L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034860776L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
