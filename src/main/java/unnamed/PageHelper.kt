package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrelio.component.base.model.base.pages.Pages

/**
 * Pages a list by search id: the params of the next request (search_id, limit), and, when a page
 * arrives, the adapter's items (replaced on the first page, appended after) and its load-more end.
 */
class PageHelper(val pageSize: Int = 10) {
    private var searchId: String = ""
    private var finished = false
    private var firstPage = true

    /** Starts again at the first page. */
    fun reset() {
        searchId = ""
        finished = false
        firstPage = true
    }

    /** The params of the next page's request. */
    fun getParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["search_id"] = searchId
        params["limit"] = pageSize
        return params
    }

    fun buildParams(): MutableMap<String, Any> = getParams()

    fun toParams(): MutableMap<String, Any> = getParams()

    /** True until a page has arrived since the last reset. */
    fun isFirstPage(): Boolean = firstPage

    /** True once the server said the list is finished. */
    fun isLastPage(): Boolean = finished

    /** True while the list has pages still to load. */
    fun hasNext(): Boolean = !finished

    fun hasMore(): Boolean = !finished

    /** Shows a page: the first replaces the adapter's items, a later one is appended. */
    fun <T> onLoaded(adapter: BaseQuickAdapter<T, *>, list: List<T>?, pages: Pages?) {
        if (firstPage) {
            adapter.setList(list ?: emptyList())
        } else if (!list.isNullOrEmpty()) {
            adapter.addData(list)
        }
        update(adapter, pages)
    }

    fun <T> update(adapter: BaseQuickAdapter<T, *>, list: List<T>?, pages: Pages?) = onLoaded(adapter, list, pages)

    fun <T> load(adapter: BaseQuickAdapter<T, *>, list: List<T>?, pages: Pages?) = onLoaded(adapter, list, pages)

    /** Takes a page's paging (the items were placed by the caller) and ends or completes load-more. */
    fun update(adapter: BaseQuickAdapter<*, *>, pages: Pages?) {
        firstPage = false
        searchId = pages?.searchId ?: ""
        finished = pages == null || pages.isFinish
        if (finished) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
