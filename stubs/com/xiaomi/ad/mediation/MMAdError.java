// Stand-in for the Xiaomi mediation SDK's error value (the SDK is not served here).
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** A test may set the error that the network gives the next splash load or feed render; used once. */
    public static MMAdError next;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "ad error " + errorCode);
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static MMAdError takeNext() {
        MMAdError error = next;
        next = null;
        return error;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
