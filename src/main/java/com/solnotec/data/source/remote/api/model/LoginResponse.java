package com.solnotec.data.source.remote.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotec.data.model.User;

/**
 * The social login answer: the app's access token and the signed-in user.
 */
public class LoginResponse {
    /**
     * Gson fills both fields by their serialized names; a field missing from the answer stays
     * null.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("user")
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
