package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.component.base.model.IModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import butterknife.ButterKnife;

/**
 * A page that is one list: it shows getLayoutId(), binds it, and hands its root to the list it
 * makes, an AbstractListPage (createListPage / createListHelper) or a BasePullListPresenter
 * (createListPresenter / createPresenter), which then loads its first page.
 */
public abstract class BaseListActivity<T extends IModel> extends BaseActivity3 {

    public AbstractListPage listPage;
    public BasePullListPresenter listPresenter;
    public View actionButton;

    public abstract int getLayoutId();

    public AbstractListPage createListPage() {
        return createListHelper();
    }

    public AbstractListPage createListHelper() {
        return null;
    }

    public BasePullListPresenter createListPresenter() {
        return createPresenter();
    }

    public BasePullListPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is shown once the fragment host is attached (a layout may hold fragments), before the
        // title buttons are looked up.
        addOnContextAvailableListener(context -> {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        });
        super.onCreate(savedInstanceState);
        actionButton = rightButton;
    }

    /**
     * The list is made when the page first starts, once the page's own onCreate has read its extras: a list may
     * ask for its first page as it is made.
     */
    @Override
    public void onStart() {
        if (!listMade) {
            listMade = true;
            ViewGroup root = findViewById(android.R.id.content);
            listPage = createListPage();
            if (listPage != null) {
                listPage.bindViews(root);
                listPage.loadIfEmpty();
            }
            listPresenter = createListPresenter();
            if (listPresenter != null) {
                listPresenter.initViews(root);
            }
        }
        super.onStart();
    }

    private boolean listMade;

    /** The list loads its first page once the page has read its extras (onCreate of the subclass has run). */
    @Override
    public void onResume() {
        super.onResume();
        if (listPresenter != null) {
            listPresenter.restoreRefreshMode();
        }
    }

    /**
     * The tip view id of each badge type that the page shows.
     */
    public Map<TaskRedDotManager.BadgeType, Integer> getBadgeTipViews() {
        return Collections.emptyMap();
    }

    public void refreshBadgeTips(Set<TaskRedDotManager.BadgeType> types) {
        Map<TaskRedDotManager.BadgeType, Integer> tips = getBadgeTipViews();
        for (TaskRedDotManager.BadgeType type : types) {
            View tip = tips.containsKey(type) ? findViewById(tips.get(type)) : null;
            if (tip != null) {
                tip.setVisibility(TaskRedDotManager.getInstance().getCount(type) > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
