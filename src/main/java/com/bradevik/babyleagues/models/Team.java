/*
 * A team row that Gson fills from JSON and Realm persists under its string id, with name, user id
 * and status fields. getJson emits only the id and the name plus a "model" tag of "teams".
 */
package com.bradevik.babyleagues.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Team extends RealmObject {
    @SerializedName("id")
    @PrimaryKey
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("status")
    private Integer status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Reads the fields directly rather than through the getters; user_id and status are not part
     * of the output.
     */
    public JsonObject getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("model", "teams");
        return jsonObject;
    }
}
