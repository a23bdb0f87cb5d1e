/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (the real Realm library cannot run on the
 * JVM). Unlike Realm's, which its annotation processor reads at build time, this one is kept at
 * run time so the in-memory Realm stand-in can find the key field by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field whose value must be unique among the stored objects of its class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
