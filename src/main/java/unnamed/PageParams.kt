package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/** Page-by-page paging of a list: the page to ask for next, and the end of the list. */
class PageParams(private val limit: Int = 10) {
    private var page = 1

    fun reset() {
        page = 1
    }

    fun isFirstPage(): Boolean = page == 1

    fun buildParams(): MutableMap<String, Any?> = linkedMapOf("page" to page, "limit" to limit)

    /** After a page arrived: the list ends at the last page, else the next page is asked for on load-more. */
    fun onPageLoaded(adapter: BaseQuickAdapter<*, *>, pages: Int, total: Int) {
        val module = adapter.loadMoreModule
        if (page >= pages || page * limit >= total) {
            module.loadMoreEnd()
        } else {
            module.loadMoreComplete()
        }
        page++
    }
}
