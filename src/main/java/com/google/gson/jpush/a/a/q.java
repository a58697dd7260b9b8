/*
 * For every non-primitive type, a() returns an s built from a constructor taken from
 * constructorFactory and a name-to-r map from collectFields. collectFields walks the class and
 * then each superclass up to Object. It keeps each field that excludeField passes for at least one
 * direction and maps every name getFieldNames gives to a fresh r. A name taken twice throws
 * IllegalArgumentException.
 */
package com.google.gson.jpush.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements com.google.gson.jpush.am {

    /**
     * Set once in the static block; used only as the middle of the duplicate-name error message.
     */
    private static final String DECODED_TEXT;

    final com.google.gson.jpush.a.f constructorFactory;

    private final com.google.gson.jpush.j fieldNamingStrategy;
    private final com.google.gson.jpush.a.s excluder;

    public q(com.google.gson.jpush.a.f constructorFactory, com.google.gson.jpush.j fieldNamingStrategy, com.google.gson.jpush.a.s excluder) {
        this.constructorFactory = constructorFactory;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluder = excluder;
    }

    // Uses the adapter named by the field's annotation if it yields one, otherwise the default adapter.
    static com.google.gson.jpush.al access$4100(q factory, com.google.gson.jpush.k gson, Field field,
            com.google.gson.jpush.b.a fieldType) {
        com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
        if (annotation != null) {
            com.google.gson.jpush.al adapter = g.a(factory.constructorFactory, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        return gson.a(fieldType);
    }

    /**
     * Never empty. Without annotation c, the naming strategy supplies the one name; with it, a()
     * comes first and b()'s values follow in array order, duplicates kept for collectFields to
     * catch.
     */
    private List<String> getFieldNames(Field field) {
        com.google.gson.jpush.j namingStrategy;
        namingStrategy = this.fieldNamingStrategy;
        com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
        List<String> names = new LinkedList<>();
        if (annotation == null) {
            names.add(namingStrategy.a(field));
        } else {
            names.add(annotation.a());
            for (String alternate : annotation.b()) {
                names.add(alternate);
            }
        }
        return names;
    }

    private Map<String, t> collectFields(com.google.gson.jpush.k gson, com.google.gson.jpush.b.a<?> typeToken, Class<?> rawType) {
        boolean serialize;
        boolean deserialize;
        Map<String, t> fields = new LinkedHashMap<>();
        if (rawType.isInterface()) {
            return fields;
        }
        // Taken once before the walk, so the error names the requested type even when the clash
        // lies in a superclass.
        Type declaredType = typeToken.b();
        while (rawType != Object.class) {
            for (Field field : rawType.getDeclaredFields()) {
                // Despite the method name, true keeps the field for that direction; a field false
                // in both is skipped.
                serialize = excludeField(field, true);
                deserialize = excludeField(field, false);
                if (serialize || deserialize) {
                    field.setAccessible(true);
                    Type fieldType = com.google.gson.jpush.a.b.a(typeToken.b(), rawType, field.getGenericType());
                    List<String> names = getFieldNames(field);
                    t previous = null;
                    for (int i = 0; i < names.size(); i++) {
                        String name = names.get(i);
                        // Only the first name can serialize; alternates are read-only, while
                        // deserialize applies to every name.
                        boolean serializeName = i == 0 ? serialize : false;
                        com.google.gson.jpush.b.a fieldTypeToken = com.google.gson.jpush.b.a.a(fieldType);
                        boolean isPrimitive = com.google.gson.jpush.a.af.a((Type) fieldTypeToken.a());
                        // put returns the entry this name displaced, and previous keeps the first
                        // one. If B extends A and both fields get the name id, B's pass adds id,
                        // A's pass displaces it and the throw follows; an annotation repeating its
                        // own name among its alternates clashes the same way.
                        t replaced = fields.put(name, new r(this, name, serializeName, deserialize, gson, field, fieldTypeToken, isPrimitive));
                        if (previous == null) {
                            previous = replaced;
                        }
                    }
                    // two fields map to the same name
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + DECODED_TEXT + previous.g);
                    }
                }
            }
            // Moves one level up: the token is rebuilt from rawType.getGenericSuperclass()
            // together with the current token, and rawType follows it until Object ends the loop.
            typeToken = com.google.gson.jpush.b.a.a(com.google.gson.jpush.a.b.a(typeToken.b(), rawType, rawType.getGenericSuperclass()));
            rawType = typeToken.a();
        }
        return fields;
    }

    @Override // com.google.gson.jpush.am
    public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k gson, com.google.gson.jpush.b.a<T> typeToken) {
        Class<? super T> rawType = typeToken.a();
        // Object.class.isAssignableFrom is false for primitive classes such as int.class, so those
        // get null.
        if (Object.class.isAssignableFrom(rawType)) {
            com.google.gson.jpush.a.ae constructor = this.constructorFactory.a(typeToken);
            // The LinkedHashMap keeps subclass fields ahead of superclass fields, each level in
            // getDeclaredFields order.
            return new s<>(constructor, collectFields(gson, typeToken, rawType), (byte) 0);
        }
        return null;
    }

    // true when the excluder lets the field through for the given direction
    private boolean excludeField(Field field, boolean serialize) {
        com.google.gson.jpush.a.s fieldExcluder = this.excluder;
        // Checks the field's type first, then the field; a true from either makes the result
        // false.
        return (fieldExcluder.a(field.getType(), serialize) || fieldExcluder.a(field, serialize)) ? false : true;
    }

    // XOR-decodes the obfuscated message text
    static {
        // Each char is XORed with a key chosen by i % 5, so the keys cycle every five positions
        // (index 7 uses the case 2 key), and the result is interned.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char key;
            switch (i % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = '?';
                    break;
                case 2:
                    key = '[';
                    break;
                case 3:
                    key = '\n';
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        DECODED_TEXT = new String(chars).intern();
    }
}
