/*
 * Realm-stored record keyed by id that keeps a model name, model id, token, an occupied value and
 * a message, with plain getters and setters and no JSON building of its own.
 */
package com.bradevik.babyleagues.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PendingRequest extends RealmObject {
    @PrimaryKey private String id;
    private String ModelName;
    private String ModelId;
    private String ApiToken;
    /**
     * Integer rather than int, so it reads as null until it is set.
     */
    private Integer occupied;
    private String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getApiToken() {
        return ApiToken;
    }

    public void setApiToken(String apiToken) {
        ApiToken = apiToken;
    }

    public Integer getOccupied() {
        return occupied;
    }

    public void setOccupied(Integer occupied) {
        this.occupied = occupied;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
