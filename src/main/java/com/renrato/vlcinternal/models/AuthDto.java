package com.renrato.vlcinternal.models;

/**
 * The backend's answer to a token request.
 */
public class AuthDto {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
