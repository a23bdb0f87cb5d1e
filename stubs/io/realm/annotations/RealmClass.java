/*
 * Stand-in for Realm's io.realm.annotations.RealmClass. It has none of Realm's options (name,
 * embedded, ...): the in-memory Realm stand-in treats every RealmObject subclass as a model class
 * and never reads this annotation.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a model class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
}
