package coredomain

import app.remoteconfig.GenderSelectionManager
import com.dratero.shop.core.model.GenderType

/** The shop department (gender) the user browses, as the selection manager holds it. */
class DepartmentRepository(private val genderSelectionManager: GenderSelectionManager) {

    fun getDepartment(): GenderType = genderSelectionManager.getSelectedGender()
}
