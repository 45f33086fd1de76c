package com.pelveria.billypix

enum class BillyLogLevel {
    VERBOSE, // Log everything
    DEBUG,   // Log debug, info, warn, and error messages
    INFO,    // Log info, warn, and error messages
    WARN,    // Log warn and error messages
    ERROR,   // Log only error messages
    NONE     // Do not log anything
    ;

    /**
     * A message is logged when its level is at or above this threshold in declaration order, so
     * NONE as threshold suppresses everything.
     */
    fun shouldLog(messageLevel: BillyLogLevel): Boolean {
        return this.ordinal <= messageLevel.ordinal
    }
}
