/*
 * No-argument callbacks that reset AppListViewModel filters, picked by variant. Variant 0, and any
 * value other than 1 or 2, sets the scope, access and status filters to ALL and keeps the search
 * text. Variant 1 does the same and also clears the search query. Variant 2 clears only the search
 * query. Each returns Unit.
 */
package app.parent;

public final class RulesEditorAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final AppListViewModel editor;

    public RulesEditorAction(AppListViewModel appListViewModel, int i) {
        this.variant = i;
        this.editor = appListViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                QueryFilter queryFilter = QueryFilter.ALL;
                AppListViewModel appListViewModel = this.editor;
                appListViewModel.setScopeFilter(queryFilter);
                appListViewModel.setAccessFilter(LayoutChoice.ALL);
                appListViewModel.setStatusFilter(CategoryFilter.ALL);
                return kotlin.Unit.INSTANCE;
            case 1:
                AppListViewModel appListViewModel2 = this.editor;
                // The query is cleared before the three filters are reset, so anything reacting to
                // setSearchQuery still sees the old filters.
                appListViewModel2.setSearchQuery("");
                appListViewModel2.setScopeFilter(QueryFilter.ALL);
                appListViewModel2.setAccessFilter(LayoutChoice.ALL);
                appListViewModel2.setStatusFilter(CategoryFilter.ALL);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.editor.setSearchQuery("");
                return kotlin.Unit.INSTANCE;
            default:
                QueryFilter queryFilter2 = QueryFilter.ALL;
                AppListViewModel appListViewModel3 = this.editor;
                appListViewModel3.setScopeFilter(queryFilter2);
                appListViewModel3.setAccessFilter(LayoutChoice.ALL);
                appListViewModel3.setStatusFilter(CategoryFilter.ALL);
                return kotlin.Unit.INSTANCE;
        }
    }
}
