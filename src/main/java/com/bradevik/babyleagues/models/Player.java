/*
 * Holds one player record that Gson fills from JSON using the snake_case keys in each
 * @SerializedName and that Realm stores as a persisted object keyed by id. Getters and setters
 * expose each field. getFormattedDOB and getJson both render the birth date as yyyy-MM-dd text.
 * getJson packs a subset of the fields into a JsonObject tagged with a "model" of "players" for
 * sending back out.
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Player extends RealmObject {
    /**
     * Realm primary key, so two Player objects with the same id string refer to one stored row;
     * Gson reads it from the "id" key.
     */
    @SerializedName("id")
    @PrimaryKey

    String id;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("name")
    String name;
    @SerializedName("father_name")
    String fatherName;
    /**
     * Kept as a Date, so the text under the "dob" key is parsed on the way in; the two formatting
     * methods below turn it back into yyyy-MM-dd text.
     */
    @SerializedName("dob")
    Date dob;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("email")
    String email;
    @SerializedName("photo")
    String photo;
    @SerializedName("user_id")
    Integer user_id;
    @SerializedName("nick_name")
    String nickName;
    @SerializedName("status")
    @Ignore
    Integer status;
    @SerializedName("dob_photo")
    String dobPhoto;
    @SerializedName("height")
    String height;
    @SerializedName("foot")
    String foot;
    @SerializedName("position")
    String position;
    @SerializedName("gender")
    String gender;
    @SerializedName("unique_code")
    String uniqueCode;
    String localPhoto;
    String localdobPhoto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDob() {
        return dob;
    }

    public void setDob(Date dob) {
        this.dob = dob;
    }

    /**
     * Formats dob with a new SimpleDateFormat on each call, in the device's default time zone; for
     * example a dob of 5 March 2015 gives "2015-03-05". dob must be set before calling.
     */
    public String getFormattedDOB() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(dob);
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getLocalPhoto() {
        return localPhoto;
    }

    public void setLocalPhoto(String localPhoto) {
        this.localPhoto = localPhoto;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDobPhoto() {
        return dobPhoto;
    }

    public void setDobPhoto(String dobPhoto) {
        this.dobPhoto = dobPhoto;
    }

    public String getLocaldobPhoto() {
        return localdobPhoto;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setLocaldobPhoto(String localdobPhoto) {
        this.localdobPhoto = localdobPhoto;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public JsonObject getJson(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",getId());
        jsonObject.addProperty("first_name",getFirstName());
        jsonObject.addProperty("last_name",getLastName());
        jsonObject.addProperty("name",getName());
        jsonObject.addProperty("father_name",getFatherName());
        // Formats getDob() directly, so dob must be non-null here as well.
        jsonObject.addProperty("dob",dateFormat.format(getDob()));
        jsonObject.addProperty("mobile",getMobile());
        jsonObject.addProperty("email",getEmail());
        jsonObject.addProperty("gender",getGender());
        jsonObject.addProperty("height",getHeight());
        jsonObject.addProperty("foot",getFoot());
        jsonObject.addProperty("position",getPosition());
        jsonObject.addProperty("model","players");
        return jsonObject;
    }
}
