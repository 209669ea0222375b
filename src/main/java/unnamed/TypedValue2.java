package unnamed;

/**
 * A value with its type code (see the TYPE_ constants of its subclasses).
 */
public class TypedValue2 {
    private int type;
    private Object value;

    public TypedValue2() {
    }

    public TypedValue2(int type) {
        this.type = type;
    }

    public TypedValue2(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
