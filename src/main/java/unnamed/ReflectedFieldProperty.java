/*
 * Adapts a reflected field into a Property: reads go through the field's get, asSetter registers
 * it with ReflectionRegistry before returning itself, and builder delegates to the reflected
 * target.
 */
package unnamed;

public abstract class ReflectedFieldProperty extends ReflectedField implements Property {

    @Override
    public Object getValue(Object instance) {
        return get(instance);
    }

    public ReflectedFieldProperty(Object instance, Class<?> objectClass, String name, String type, int modifier) {
        super(instance, objectClass, name, type, modifier);
    }

    @Override
    public Setter asSetter() {
        ReflectionRegistry.resolve(this);
        return this;
    }

    @Override
    public Builder builder() {
        return ((Property) getReflected()).builder();
    }
}
