/*
 * Declares an empty interface with no members to implement.
 */
package mapping

interface Marker
