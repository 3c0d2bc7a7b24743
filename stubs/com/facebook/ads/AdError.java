package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError: a code and a message. The stand-in ads never fail, so
 * none is made by them.
 */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
