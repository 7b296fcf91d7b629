/*
 * Gson model whose single user field is filled from the JSON key user.
 */
package com.solnotec.data.source.remote.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotec.data.model.User;

/**
 * The user details answer.
 */
public class UserResponse {
    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
