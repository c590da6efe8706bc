/*
 * Holds paging state, starting at page 1, and supplies the layout and view IDs of the load-more
 * footer.
 */
package unnamed;

import com.chad.library.R;

public final class LoadMoreConfig {

    public int startPage = 1;

    public boolean isLoading = false;

    public int getLoadMoreLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

}
