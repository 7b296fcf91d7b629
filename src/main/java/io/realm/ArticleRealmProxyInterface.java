/*
 * Realm accessor contract with a getter and setter pair for each of five string fields: id,
 * devotional, title, article and imageUrl.
 */
package io.realm;

public interface ArticleRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$devotional();
    public void realmSet$devotional(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$article();
    public void realmSet$article(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
}
