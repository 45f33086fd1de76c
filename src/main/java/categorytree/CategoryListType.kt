package categorytree

import app.dispatch3.ProductGroup

/** What a category list shows: a whole department, or the categories under a root slug. */
sealed class CategoryListType {

    class Department(val department: String) : CategoryListType()

    object Category : CategoryListType()

    companion object {
        /** A department group (designer included) lists its department; any other group, categories. */
        fun of(group: ProductGroup): CategoryListType =
            if (group is ProductGroup.DepartmentGroup) Department(group.department) else Category
    }
}
