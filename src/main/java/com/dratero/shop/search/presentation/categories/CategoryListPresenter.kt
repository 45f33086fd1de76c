/*
 * Loads categories and product counts for the screen, turns them into category trees, and passes
 * the result on once both loads have finished. The screen type picks the branch. Department
 * screens filter through DepartmentCategoriesMapper and map with RootTreesMapper. Other screens
 * filter by the root category slug and map with FilteredTreesMapper. screenArgs must be assigned
 * before the first view attaches. selectedTreeNode is shared with the fragment, which changes it
 * on back presses.
 */
package com.dratero.shop.search.presentation.categories

import categorydata.CategoryRepository
import categorydata.DepartmentCategoriesMapper
import categorydata.RootCategoryMapper
import categorydomain.CategoryMapper
import categorydomain.TreeBuilder
import app.presentation.handlers.CategoriesOptionsView as CategoryListView
import app.presentation.handlers.FilteredTreesMapper
import app.presentation.handlers.RootTreesMapper
import categorytree.CategoryListType
import app.dispatch3.CategoryTree
import app.dispatch3.CategoryTree.CategoryTreeNode
import app.home2.FilterCategoryData
import app.ui.callbacks2.FavouriteClickListener
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.presentation.BasePresenter
import app.di.providers.ErrorMessageMapper
import coredomain.DepartmentRepository
import app.remoteconfig.SchedulerProvider
import featureflags.FeatureFlags
import io.reactivex.rxjava3.kotlin.Singles
import moxy.InjectViewState
import app.navigation4.RootRouter
import app.navigation.CategoryListScreenArgs

@InjectViewState
class CategoryListPresenter(

    val categoryRepository: CategoryRepository,
    val departmentRepository: DepartmentRepository,

    val treeBuilder: TreeBuilder,
    val mapper: CategoryMapper,

    val featureFlags: FeatureFlags,

    val router: RootRouter,

    val analytics: AnalyticsManager,

    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<CategoryListView>(schedulerProvider, errorMessageMapper) {

    lateinit var screenArgs: CategoryListScreenArgs
    /**
     * Null until a node is chosen. The fragment's back handling moves it to the parent node.
     */
    var selectedTreeNode: CategoryTreeNode? = null

    fun buildCategoryTree(
        slug: String?,
        title: String,
        categories: List<*>,
        position: Int,
        productCounts: Map<String, Int>
    ): CategoryTreeNode {
        // Elements that are not FilterCategoryData are dropped before the tree is built. If
        // buildTree returns null, checkNotNull throws IllegalStateException with the screen args,
        // shop type code and raw list in the message.
        return checkNotNull(CategoryTree.buildTree(slug, title, categories.filterIsInstance<FilterCategoryData>(), position, productCounts)) {
            "Can't build category tree, screenArgs=" + screenArgs + ", shopType=" + screenArgs.shopType.code +
                ", categories=" + categories
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val n = screenArgs.type
        // Only the Department type uses the department-based grouping. Every other type is handled
        // by the root-slug branch.
        val singleTreesMap = if (n is CategoryListType.Department) {
            val shopType = screenArgs.shopType
            val department = n.department
            val groupedTrees = categoryRepository.categoriesSource
                .getCategories()
                .flatMap(DepartmentCategoriesMapper(categoryRepository, shopType, department))

            val productsCountPerCategory = categoryRepository.productCountsSource.getProductCounts()

            // zip emits once both the grouped categories and the product counts arrive, as a Pair
            // for the mapper. If either source fails, the whole load fails.
            Singles
                .zip(groupedTrees, productsCountPerCategory)
                .map(RootTreesMapper<Pair<List<FilterCategoryData>, Map<String, Int>>, CategoryTreeNode>(this))
        } else {
            val shopType = screenArgs.shopType
            val rootCategorySlug = screenArgs.rootCategorySlug
            val groupedTrees = categoryRepository.categoriesSource.getCategories()
                .flatMap(RootCategoryMapper(categoryRepository, shopType, rootCategorySlug))

            val productsCountPerCategory = categoryRepository.productCountsSource.getProductCounts()

            // Matches the department branch, differing only in the filtering mapper and the tree
            // mapper.
            Singles
                .zip(groupedTrees, productsCountPerCategory)
                .map(FilteredTreesMapper<Pair<List<FilterCategoryData>, Map<String, Int>>, CategoryTreeNode>(this))
        }

        val single = applySchedulers(singleTreesMap)
            .doOnSubscribe { viewState.showProgress() }
            .doAfterTerminate { viewState.hideProgress() }
        // Only a success handler is passed here. The built tree node goes to
        // FavouriteClickListener, created with this presenter and 1.
        subscribeSingle(single, { treeNode ->
            FavouriteClickListener(this, 1).invoke(treeNode)
        })
    }
}
