/*
 * Value holder pairing an identifier and name with image and url strings.
 */
package app.home2

data class EditData(val id: String, val name: String, val image: String, val url: String)
