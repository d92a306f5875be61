/*
 * registerTypeAdapter files each adapter object under the interfaces it implements, either as an
 * instance creator keyed by type or as a factory. create builds the final factory order from the
 * registration lists, and addDateTypeAdapters appends date handlers only when a date pattern or
 * two non-default styles are set. The Gson constructor also receives every plain setting field as
 * it stands.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects Gson configuration, which create() turns into a Gson.
 */
public final class GsonBuilder {
    public String dateFormatPattern;
    public Excluder excluder = Excluder.DEFAULT;
    public final List<AdapterFactory> factories = new ArrayList();
    public final List<AdapterFactory> hierarchyFactories = new ArrayList();
    public FieldNamingStrategy fieldNamingStrategy = FieldNamingPolicy.IDENTITY;
    public final Map<Type, TypeResolver<?>> instanceCreators = new HashMap();
    public boolean serializeNulls = false;
    public int dateStyle = 2;
    public int timeStyle = 2;
    public boolean complexMapKeySerialization = false;
    public boolean serializeSpecialFloatingPointValues = false;
    public boolean escapeHtmlChars = true;
    public boolean generateNonExecutableJson = false;
    public boolean prettyPrinting = false;
    public boolean lenient = false;
    public LongSerializationPolicy fieldNamingPolicy = LongSerializationPolicy.DEFAULT;

    public GsonBuilder setDateFormat(String pattern) {
        this.dateFormatPattern = pattern;
        return this;
    }

    public GsonBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        boolean isTypeAdapter = typeAdapter instanceof ObjectSerializer;
        // Rejects an object that implements none of the four accepted interfaces. An object
        // implementing several is registered once for each matching role.
        Preconditions2.checkArgument(isTypeAdapter || (typeAdapter instanceof Deserializer) || (typeAdapter instanceof TypeResolver) || (typeAdapter instanceof ValueAdapter));
        if (typeAdapter instanceof TypeResolver) {
            // Keyed by type, so a later creator for the same type replaces the earlier one.
            this.instanceCreators.put(type, (TypeResolver) typeAdapter);
        }
        if (isTypeAdapter || (typeAdapter instanceof Deserializer)) {
            TypeRef typeRef = TypeRef.get(type);
            // The serializer and deserializer roles share one tree-based factory, which matches
            // only the exact raw type.
            this.factories.add(TreeTypeAdapter.newFactoryWithMatchRawType(typeRef, typeAdapter));
        }
        if (typeAdapter instanceof ValueAdapter) {
            this.factories.add(TypeAdapters.newFactory(TypeRef.get(type), (ValueAdapter) typeAdapter));
        }
        return this;
    }

    public GsonBuilder registerTypeAdapterFactory(AdapterFactory factory) {
        this.factories.add(factory);
        return this;
    }

    public Gson create() {
        // The extra capacity of 3 leaves room for the date factories that may be appended below.
        List<AdapterFactory> factories = new ArrayList(this.factories.size() + this.hierarchyFactories.size() + 3);
        factories.addAll(this.factories);
        // Reversed so the adapter registered last comes first and takes precedence for the same
        // type.
        Collections.reverse(factories);
        List<AdapterFactory> hierarchyFactories = new ArrayList(this.hierarchyFactories);
        Collections.reverse(hierarchyFactories);
        // Hierarchy factories come after the plain ones, so an exact-type registration is
        // consulted before a hierarchy registration.
        factories.addAll(hierarchyFactories);
        addDateTypeAdapters(this.dateFormatPattern, this.dateStyle, this.timeStyle, factories);
        return new Gson(this.excluder, this.fieldNamingStrategy, this.instanceCreators, this.serializeNulls, this.complexMapKeySerialization, this.prettyPrinting, this.escapeHtmlChars, this.generateNonExecutableJson, this.lenient, this.serializeSpecialFloatingPointValues, this.fieldNamingPolicy, this.dateFormatPattern, this.dateStyle, this.timeStyle, this.factories, this.hierarchyFactories, factories);
    }

    public final void addDateTypeAdapters(String datePattern, int dateStyle, int timeStyle, List<AdapterFactory> factories) {
        DefaultDateTypeAdapter dateTypeAdapter;
        DefaultDateTypeAdapter timestampTypeAdapter;
        DefaultDateTypeAdapter sqlDateTypeAdapter;
        // A whitespace-only pattern counts as absent and falls through to the style branch.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateTypeAdapter = new DefaultDateTypeAdapter(Date.class, datePattern);
            timestampTypeAdapter = new DefaultDateTypeAdapter(Timestamp.class, datePattern);
            sqlDateTypeAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, datePattern);
        } else {
            // Without a pattern, both styles must differ from the default style (2).
            if (dateStyle == 2 || timeStyle == 2) {
                // Example: dateStyle 3 with timeStyle 2 returns here and adds no date factories.
                return;
            }
            dateTypeAdapter = new DefaultDateTypeAdapter(Date.class, dateStyle, timeStyle);
            timestampTypeAdapter = new DefaultDateTypeAdapter(Timestamp.class, dateStyle, timeStyle);
            sqlDateTypeAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, dateStyle, timeStyle);
        }
        // Appended after all user factories, so a user adapter for Date, Timestamp or
        // java.sql.Date is found first.
        factories.add(TypeAdapters.newFactory(Date.class, dateTypeAdapter));
        factories.add(TypeAdapters.newFactory(Timestamp.class, timestampTypeAdapter));
        factories.add(TypeAdapters.newFactory(java.sql.Date.class, sqlDateTypeAdapter));
    }
}
