package com.ss.union.game.sdk.core.base.account.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the LG SDK: a signed-in account.
 */
public class User {
    public String open_id;
    public String token;

    public User(String openId, String token) {
        this.open_id = openId;
        this.token = token;
    }

    public String toJson() {
        try {
            return new JSONObject().put("open_id", open_id).put("token", token).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
