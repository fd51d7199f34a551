/*
 * Accessor pairs Realm uses for a Team; user_id is a String here, unlike Player's Integer one.
 */
package io.realm;

public interface TeamRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$user_id();
    public void realmSet$user_id(String value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
}
