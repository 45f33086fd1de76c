package app.foreground

/**
 * Identity resolution settings with both replaying visitor events and
 * merging unknown user data on authentication enabled.
 */
class IdentityResolution {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is IdentityResolution
  }

  /**
   * Always 32 (31 * 1 + 1), consistent with equals treating every instance as equal.
   */
  override fun hashCode(): Int {
    var result = 1
    result = 31 * result + 1
    return result
  }

  override fun toString(): String {
    return "IterableIdentityResolution(replayOnVisitorToKnown=true, mergeOnUnknownToKnown=true)"
  }
}
