// Stand-in for the outside iFlytek speech SDK: an error of the speech service.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // The code is readable only through this text, unlike the SDK's getErrorCode.
        return "SpeechError(" + errorCode + "): " + getMessage();
    }
}
