/*
 * Anchored regexes for parsing wrapped setting strings. Each wrapper pattern captures its inner
 * text in group 1; searchablePattern on "searchable(title)" captures title.
 */
package app.query

object QueryPatterns {
  public val facetPattern: Regex = Regex("^\\{facet:(.*)\\}$")

  public val angleBracketPattern: Regex = Regex("^<(.*)>$")

  /**
   * The greedy first group splits at the last colon followed only by digits, so "a:b:3" gives
   * "a:b" and "3".
   */
  public val indexedFieldPattern: Regex = Regex("^(.*):(\\d+)$")

  public val commaPattern: Regex = Regex("^(.*),(.*)$")

  public val descPattern: Regex = Regex("^desc\\((.*)\\)$")

  public val ascPattern: Regex = Regex("^asc\\((.*)\\)$")

  public val orderedPattern: Regex = Regex("^ordered\\((.*)\\)$")

  public val unorderedPattern: Regex = Regex("^unordered\\((.*)\\)$")

  public val searchablePattern: Regex = Regex("^searchable\\((.*)\\)$")

  public val equalOnlyPattern: Regex = Regex("^equalOnly\\((.*)\\)$")

  public val filterOnlyPattern: Regex = Regex("^filterOnly\\((.*)\\)$")

  public val attributeNamePattern: Regex = Regex("^[a-zA-Z0-9_\\-\\.\\:]*$")
}
