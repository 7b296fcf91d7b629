package com.solnotec.data.source.remote.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an email submission; code 100 is success, 101 and 102 are rejections (Constants).
 */
public class EmailResponse {
    /**
     * Gson leaves code at 0 when the field is missing, which matches none of 100, 101 or 102.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
