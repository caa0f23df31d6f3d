package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the phone login; password is the 3DES-encoded password.
 */
public class LoginMBRequest implements Serializable {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;

    /**
     * Both values are stored as given. The password must already be encoded when it is passed in,
     * because nothing here transforms it.
     */
    public LoginMBRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
