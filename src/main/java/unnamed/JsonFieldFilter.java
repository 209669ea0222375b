package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/**
 * Serializes only the properties that the given class (or a class it extends) declares as fields.
 */
public class JsonFieldFilter implements PropertyFilter {

    private final Class<?> type;

    public JsonFieldFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(name);
                return true;
            } catch (NoSuchFieldException e) {
                // not declared here: look in the class it extends
            }
        }
        return false;
    }
}
