// Stand-in for Realm's Case (io.realm): how RealmQuery.contains compares letters.
package io.realm;

/**
 * Realm's Case also has SENSITIVE; this stub offers only INSENSITIVE.
 */
public enum Case {
    /**
     * Upper and lower case letters match each other.
     */
    INSENSITIVE
}
