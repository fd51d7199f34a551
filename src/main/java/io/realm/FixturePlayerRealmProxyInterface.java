/*
 * Accessor pairs through which Realm reads and writes a FixturePlayer, all strings: the fixture,
 * team and player ids, the player name and the row id.
 */
package io.realm;

public interface FixturePlayerRealmProxyInterface {
    public String realmGet$fixtureId();
    public void realmSet$fixtureId(String value);
    public String realmGet$teamId();
    public void realmSet$teamId(String value);
    public String realmGet$playerId();
    public void realmSet$playerId(String value);
    public String realmGet$playerName();
    public void realmSet$playerName(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
