/*
 * Accessor pairs Realm uses for a PendingRequest, which keeps its own ApiToken string beside
 * ModelName, ModelId, a message and an Integer occupied value.
 */
package io.realm;

public interface PendingRequestRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$ApiToken();
    public void realmSet$ApiToken(String value);
    public String realmGet$ModelName();
    public void realmSet$ModelName(String value);
    public String realmGet$ModelId();
    public void realmSet$ModelId(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public Integer realmGet$occupied();
    public void realmSet$occupied(Integer value);
}
