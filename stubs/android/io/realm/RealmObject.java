// Stand-in for Realm's RealmObject (io.realm): the base class of the stored models Song, User and
// Article. The in-memory store in Realm reads and writes their fields directly.
package io.realm;

/**
 * Empty, unlike Realm's RealmObject, which offers methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
