/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (the real Realm library cannot run on the
 * JVM). It only marks the key field: the in-memory Realm stand-in does not check keys.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks the field that identifies an object of its class. */
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
