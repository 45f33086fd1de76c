// Stand-in for the Eppo Android SDK's subject attributes (see ../EppoClient.kt): the attributes
// that targeting rules would read, by name.
package cloud.eppo.android.dto

class SubjectAttributes : HashMap<String, String>()
