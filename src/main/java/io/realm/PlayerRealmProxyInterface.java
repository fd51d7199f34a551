/*
 * Accessor pairs Realm uses for a Player's profile fields; most are strings, including height, and
 * dob is a Date.
 */
package io.realm;

import java.util.Date;

public interface PlayerRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nickName();
    public void realmSet$nickName(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$fatherName();
    public void realmSet$fatherName(String value);
    public Date realmGet$dob();
    public void realmSet$dob(Date value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public String realmGet$foot();
    public void realmSet$foot(String value);
    public String realmGet$height();
    public void realmSet$height(String value);
    public String realmGet$uniqueCode();
    public void realmSet$uniqueCode(String value);
    public String realmGet$dobPhoto();
    public void realmSet$dobPhoto(String value);
    /**
     * localdobPhoto and localPhoto are separate string properties beside dobPhoto and photo.
     */
    public String realmGet$localdobPhoto();
    public void realmSet$localdobPhoto(String value);
    public String realmGet$localPhoto();
    public void realmSet$localPhoto(String value);
    /**
     * user_id is an Integer here but a String on Team, so comparing the two needs a conversion.
     */
    public Integer realmGet$user_id();
    public void realmSet$user_id(Integer value);
}
