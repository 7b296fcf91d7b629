/*
 * Realm accessor contract for a song record. Every field has a getter and a setter except the long
 * id, which has only a getter.
 */
package io.realm;

public interface SongRealmProxyInterface {
    public long realmGet$id();
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$audioUrl();
    public void realmSet$audioUrl(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public boolean realmGet$isDownloadedMp3();
    public void realmSet$isDownloadedMp3(boolean value);
    /**
     * The modified date is held as a String, not as a date type.
     */
    public String realmGet$modifiedDate();
    public void realmSet$modifiedDate(String value);
}
