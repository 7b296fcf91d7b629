/*
 * Maps a user profile from JSON via Gson and stores it as a Realm object. Fields are read-only
 * through getters. Two getters derive values: favorite songs parses a numeric string, and the
 * display name joins the name parts.
 */
package com.solnotec.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class User extends RealmObject {
    @SerializedName("id")
    private long id;
    @SerializedName("user_login")
    private String userLogin;
    @SerializedName("social")
    private String social;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    /**
     * The JSON key is spelled exactly as shown; the field name differs, and renaming the key
     * breaks parsing of the address.
     */
    @SerializedName("adress")
    private String address;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("bio")
    private String bio;
    /**
     * Kept as text even though its getter returns an int.
     */
    @SerializedName("favorite_song")
    private String favoriteSongs;
    @SerializedName("favorite_instrument")
    private String favoriteInstruments;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public long getId() {
        return id;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public String getSocial() {
        return social;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getBio() {
        return bio;
    }

    /**
     * The count the server gave as text in favorite_song, or 0 when it gave none.
     */
    public int getFavoriteSongs() {
        // Non-numeric or empty text makes Integer.parseInt throw NumberFormatException.
        return favoriteSongs != null ? Integer.parseInt(favoriteSongs) : 0;
    }

    public String getFavoriteInstruments() {
        return favoriteInstruments;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Missing parts become empty but both spaces stay, so first "Ana", no middle, last "Lima"
     * gives "Ana  Lima", and all three missing give two spaces.
     */
    public String getDisplayName() {
        return (firstName != null ? firstName : "") + " "
                + (middleName != null ? middleName : "") + " "
                + (lastName != null ? lastName : "");
    }
}
