/*
 * Describes a navigation argument: its NavType, whether null is allowed, and an optional default.
 * The constructor validates this combination. Builder collects the settings and, if no type was
 * set, infers one from the default. putDefaultValue writes the default into a Bundle.
 * containsValidValue checks whether a Bundle entry can be read as this argument.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavType;

public final class NamedArgument {
    public final NavType type;
    public final Object defaultValue;
    public final boolean isDefaultPresent;
    public final boolean nullable;

    public NamedArgument(NavType<?> argumentType, boolean nullable, Object defaultValue, boolean defaultValuePresent) {
        // Two checks run in order. First, nullable is rejected for a type that disallows null (the
        // throw at the end). Second, a present default of null is rejected for a non-nullable
        // argument. Example: a non-nullable argument built with setDefaultValue(null) fails the
        // second check.
        if (argumentType.isNullableAllowed() || !nullable) {
            if (!nullable && defaultValuePresent && defaultValue == null) {
                throw new IllegalArgumentException("Argument with type " + argumentType.getName() + " has null value but is not nullable.");
            }
            this.type = argumentType;
            this.nullable = nullable;
            this.defaultValue = defaultValue;
            this.isDefaultPresent = defaultValuePresent;
            return;
        }
        throw new IllegalArgumentException(argumentType.getName() + " does not allow nullable values");
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    public NavType<?> getType() {
        return this.type;
    }

    public boolean isDefaultPresent() {
        return this.isDefaultPresent;
    }

    public boolean isNullable() {
        return this.nullable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Requires exactly the same class, so a subclass instance never compares equal.
            if (obj != null && NamedArgument.class == obj.getClass()) {
                NamedArgument namedArgument = (NamedArgument) obj;
                if (this.nullable != namedArgument.nullable || this.isDefaultPresent != namedArgument.isDefaultPresent || !this.type.equals(namedArgument.type)) {
                    return false;
                }
                Object ownDefault = this.defaultValue;
                Object otherDefault = namedArgument.defaultValue;
                // A null default equals only another null default.
                return ownDefault != null ? ownDefault.equals(otherDefault) : otherDefault == null;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines type, nullable, isDefaultPresent and then defaultValue with factor 31 in the
        // same field order as equals; a null default adds 0.
        int hashCode = ((((this.type.hashCode() * 31) + (this.nullable ? 1 : 0)) * 31) + (this.isDefaultPresent ? 1 : 0)) * 31;
        Object obj = this.defaultValue;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    public void putDefaultValue(String name, Bundle bundle) {
        // Without a default nothing is written, so an absent key stays absent.
        if (this.isDefaultPresent) {
            this.type.put(bundle, name, this.defaultValue);
        }
    }

    public boolean containsValidValue(String name, Bundle bundle) {
        // The only case rejected without reading is a non-nullable argument whose key is present
        // with a null value. Otherwise the value is read through the type, and a
        // ClassCastException from a stored value of another type yields false.
        if (this.nullable || !bundle.containsKey(name) || bundle.get(name) != null) {
            try {
                this.type.get(bundle, name);
                return true;
            } catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    public static final class Builder {
        public NavType<?> type;
        public Object defaultValue;
        public boolean nullable = false;
        /**
         * Lets build tell an explicit null default apart from no default at all.
         */
        public boolean valueSet = false;

        public Builder setType(NavType<?> argumentType) {
            this.type = argumentType;
            return this;
        }

        public Builder setNullable(boolean nullable) {
            this.nullable = nullable;
            return this;
        }

        public Builder setDefaultValue(Object defaultValue) {
            this.defaultValue = defaultValue;
            this.valueSet = true;
            return this;
        }

        public NamedArgument build() {
            if (this.type == null) {
                // With no explicit type, the type is inferred from the default value.
                this.type = NavType.inferFromValueType(this.defaultValue);
            }
            return new NamedArgument(this.type, this.nullable, this.defaultValue, this.valueSet);
        }
    }
}
