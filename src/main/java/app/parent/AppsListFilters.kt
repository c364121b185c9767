package app.parent

/** Which apps the list shows by their rule (AppListViewModel.setScopeFilter). */
enum class QueryFilter {
    ALL,
    /** Allowed or restricted apps. */
    ALLOWED,
    /** Blocked apps and apps with no rule, which are blocked too. */
    BLOCKED,
    /** Apps with no rule yet, left for the parent to decide. */
    ADMIN,
}

/** Which apps the list shows by where they come from (AppListViewModel.setAccessFilter). */
enum class LayoutChoice { ALL, USER, SYSTEM }

/** Which apps the list shows by category (AppListViewModel.setStatusFilter). */
enum class CategoryFilter { ALL, EDUCATIONAL, ENTERTAINMENT, UNCATEGORIZED }

// The apps-list files name the same filters and types under these names as well.
typealias AppFilter = QueryFilter
typealias AppsFilter = QueryFilter
typealias AppScaffoldContent = LayoutChoice
typealias AppsTypeFilter = LayoutChoice
typealias AppTypeFilter = LayoutChoice
typealias AppCategoryFilter = CategoryFilter
typealias AppsCategoryFilter = CategoryFilter
typealias AppsListEntry = AppListEntry
typealias AppsListState = AppsListUiState
