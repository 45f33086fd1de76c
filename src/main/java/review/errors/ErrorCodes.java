/*
 * Two lookup tables for review-flow error codes, keyed by the same Integer codes -1, -2 and -100:
 * one maps to a hint and the other to the code's name.
 */
package review.errors;

import java.util.HashMap;

public final class ErrorCodes {
    /**
     * Raw HashMaps, so values come back as Object and need a cast to String; an unlisted code
     * returns null.
     */
    public static final HashMap PLAY_ERROR_MESSAGES = new HashMap();
    public static final HashMap PLAY_ERROR_CODES = new HashMap();

    static {
        PLAY_ERROR_MESSAGES.put(-1, "The Play Store app is either not installed or not the official version.");
        PLAY_ERROR_MESSAGES.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        PLAY_ERROR_MESSAGES.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        PLAY_ERROR_CODES.put(-1, "PLAY_STORE_NOT_FOUND");
        PLAY_ERROR_CODES.put(-2, "INVALID_REQUEST");
        PLAY_ERROR_CODES.put(-100, "INTERNAL_ERROR");
    }
}
