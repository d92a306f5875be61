/*
 * Shows decoration items in two row kinds and routes each row to one of two shared providers,
 * which supply its layout, binding and child clicks. The adapter itself builds every holder from
 * the chosen provider's layout and wires that provider's click ids, so the 0 layout id passed to
 * the base class is never inflated.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.model.user.HomeDecorationItem

/** The name under which the decoration rows reach their list's adapter. */
typealias CustomDecorationAdapterNew = CustomDecorationAdapter

/**
 * The list of one decoration type in the decoration shop (CustomDecorationListFragment): a coloured
 * name is a DecorationColorfulNameAdapter row, every other type a CustomDecorationBaseAdapter row.
 * selectedId is the id of the decoration in use; the rows' clicks go to their provider.
 */
class CustomDecorationAdapter(childFragmentManager: FragmentManager) :
    BaseQuickAdapter<HomeDecorationItem, BaseViewHolder>(0), LoadMoreModule {

    private val colorfulNameProvider = DecorationColorfulNameAdapter()
    private val decorationProvider = object : CustomDecorationBaseAdapter(childFragmentManager) {
        override fun getLayoutId(): Int = R.layout.item_custom_decoration
    }
    private var onRefreshListener: ((Any?) -> Unit)? = null
    var selectedId: String? = null

    val items: List<HomeDecorationItem>
        get() = data

    fun selectId(id: String?) {
        selectedId = id
    }

    fun setUsingDecorationId(id: String?) {
        selectId(id)
    }

    fun setOnRefreshListener(listener: (Any?) -> Unit) {
        onRefreshListener = listener
    }

    /**
     * Both providers get the same listener, so a pick in either row kind reports its item the same
     * way.
     */
    fun setOnItemSelectedListener(listener: (HomeDecorationItem) -> Unit) {
        colorfulNameProvider.setClickListener(listener)
        decorationProvider.setOnItemClickListener(listener)
    }

    private fun provider(viewType: Int): BaseItemProvider<in HomeDecorationItem> =
        if (viewType == COLORFUL_NAME) colorfulNameProvider else decorationProvider

    /**
     * Only TAB_COLORFUL_NICKNAME items become COLORFUL_NAME rows; any other type is a DECORATION
     * row.
     */
    override fun getDefItemViewType(position: Int): Int =
        if (data[position].type == HomeDecorationItem.TAB_COLORFUL_NICKNAME) COLORFUL_NAME else DECORATION

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = provider(viewType)
        // Providers are shared by all rows, so each new holder sets the same context and adapter
        // on them again.
        provider.context = parent.context
        provider.adapter = this
        val holder = createBaseViewHolder(parent, provider.getLayoutId())
        for (id in provider.childClickViewIds) {
            holder.getViewOrNull<android.view.View>(id)?.setOnClickListener { view ->
                val position = holder.adapterPosition - headerLayoutCount
                // The index is read at click time: with one header, adapter position 3 is data
                // index 2, and a holder out of the list reports -1, which the bounds check turns
                // away.
                if (position in data.indices) {
                    provider.onItemChildClick(holder, view, data[position], position)
                }
            }
        }
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: HomeDecorationItem) {
        provider(holder.itemViewType).convert(holder, item)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Decoration rows pass through their provider a second time, with the raw adapter
        // position, after super has already run convert.
        if (holder.itemViewType == DECORATION) {
            decorationProvider.onBindViewHolder(holder, position)
        }
    }

    companion object {
        private const val DECORATION = 0
        private const val COLORFUL_NAME = 1
    }
}
