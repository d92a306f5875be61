/*
 * Lists past nicknames and lets the user switch back to one, returning the outcome to the caller.
 * The constructor builds the adapter and a lazy SetNicknameViewModel; onCreate initializes the
 * view model, sets up the list and listeners, subscribes to three LiveData streams and then
 * requests the first page. Paging runs from the adapter's load-more callback into the view model,
 * whose load status drives the adapter's footer. Choosing a nickname calls useNickname, and the
 * resulting data closes the screen.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.xiaodupi.model.setting.ChangeNicknameInitData;
import com.ralrelio.xiaodupi.model.setting.UserHistoryNickname;

import java.util.List;

import unnamed.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.LoadState;
import unnamed.ChangeNicknameHistoryBinding;
import unnamed.ClickGuard;
import unnamed.CustomLoadMoreView;
import unnamed.ItemChildClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import unnamed.NicknameHistoryAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Reflection;
import com.ralrelio.xiaodupi.controller.main.mine.settings.viewmodel.SetNicknameViewModel;
import unnamed.ViewIds2;

@Route(path = "/chs/ChangeNicknameHistory")
public final class ChangeNicknameHistoryActivity extends BaseActivity2 {

   public final Lazy mBinding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChangeNicknameHistoryActivity$BindingInflater(this));
   public final Lazy mViewModel$delegate;
   public final NicknameHistoryAdapter adapter;

   /**
    * Static accessors through which the anonymous listeners below reach the adapter and the view
    * model.
    */
   public static final NicknameHistoryAdapter getAdapterOf(ChangeNicknameHistoryActivity activity) {
      return activity.adapter;
   }

   public static final SetNicknameViewModel getViewModelOf(ChangeNicknameHistoryActivity activity) {
      return activity.getViewModel();
   }

   @Override
   public boolean hasTitleBar() {
      return false;
   }

   @Override
   public ChangeNicknameHistoryBinding getBinding() {
      return (ChangeNicknameHistoryBinding)this.mBinding$delegate.getValue();
   }

   public final SetNicknameViewModel getViewModel() {
      return (SetNicknameViewModel)this.mViewModel$delegate.getValue();
   }

   /**
    * Observers use this activity as lifecycle owner, so LiveData delivers values only while the
    * screen is at least started and drops them once it is destroyed.
    */
   public final void observeData() {
      this.getViewModel().getHistoryList().observe(this, new Observer() {
         @Override
         public final void onChanged(Object o) {
            List it = (List) o;
            // setList replaces the whole adapter list, so each emission must carry every row to
            // show, not just the newest page.
            getAdapterOf(ChangeNicknameHistoryActivity.this).setList(it);
         }
      });
      this.getViewModel().getLoadMoreStatus().observe(this, new Observer() {
         @Override
         public final void onChanged(Object o) {
            LoadState.Status status = (LoadState.Status) o;
            // Null and any status other than the two below are ignored, leaving the footer as it
            // is.
            if (status != null) {
               switch(status) {
               // LoadMoreComplete re-arms the footer so reaching the end can trigger the next
               // page; LoadMoreEnd marks that no more pages exist.
               case LoadMoreComplete:
                  getAdapterOf(ChangeNicknameHistoryActivity.this).getLoadMoreModule().loadMoreComplete();
                  return;
               case LoadMoreEnd:
                  // mask 1: the boolean argument takes its default value
                  getAdapterOf(ChangeNicknameHistoryActivity.this).getLoadMoreModule().loadMoreEnd(false);
                  return;
               default:
               }
            }

         }
      });
      this.getViewModel().getResultData().observe(this, new Observer() {
         @Override
         public final void onChanged(Object o) {
            ChangeNicknameInitData it = (ChangeNicknameInitData) o;
            Intent data = new Intent();
            // The extra is attached only when the view model supplied data; either way the screen
            // finishes with -1, which is Activity.RESULT_OK.
            if (it != null) {
               data.putExtra("extraInitData", it);
            }

            ChangeNicknameHistoryActivity.this.setResult(-1, data);
            ChangeNicknameHistoryActivity.this.finish();
         }
      });
   }

   public final void initList() {
      RecyclerView $this$initList_u24lambda_u2d1 = this.getBinding().rvList;
      $this$initList_u24lambda_u2d1.addItemDecoration(new ChangeNicknameHistoryActivity$SpacingItemDecoration());
      $this$initList_u24lambda_u2d1.setLayoutManager(new LinearLayoutManager(this));
      $this$initList_u24lambda_u2d1.setAdapter(this.adapter);
      // The footer view and listener are installed before load more is enabled, so the first
      // trigger already reaches the view model's loadMore.
      this.adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
      this.adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public final void onLoadMore() {
            getViewModelOf(ChangeNicknameHistoryActivity.this).loadMore();
         }
      });
      this.adapter.getLoadMoreModule().setEnableLoadMore(true);
      this.adapter.setOnItemChildClickListener(new ItemChildClickListener() {
         @Override
         public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // When ClickGuard.isFastClick returns true the click is dropped before any item is
            // read.
            if (ClickGuard.isFastClick(adapter, view, position)) return;

            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(view, "view");
            final UserHistoryNickname nickname = getAdapterOf(ChangeNicknameHistoryActivity.this).getItem(position);
            // Only the btnUse child acts, and choosing the nickname already in use does nothing,
            // so useNickname is called only for a different one.
            if (view.getId() == ViewIds2.btnUse) {
               if (nickname.getUsing()) {
                  return;
               }

               getViewModelOf(ChangeNicknameHistoryActivity.this).useNickname(nickname);
            }
         }

      });
      this.getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (ClickGuard.onClick(view)) return;
            // Back goes through onBack from BaseActivity2 instead of finish, so no result is set
            // here.
            ChangeNicknameHistoryActivity.this.onBack();
         }
      });
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The view model gets this activity first, the list and observers are set up next, and
      // loadData runs last, after every observer is registered.
      this.getViewModel().init(this);
      this.initList();
      this.observeData();
      this.getViewModel().loadData();
   }

   public ChangeNicknameHistoryActivity() {
      // Only lazy delegates are built here; the view model store and factory are read on the first
      // getViewModel call, once the activity is attached.
      ChangeNicknameHistoryActivity$DefaultFactoryProvider factoryProducer = new ChangeNicknameHistoryActivity$DefaultFactoryProvider(this);
      this.mViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SetNicknameViewModel.class), new ChangeNicknameHistoryActivity$ViewModelStoreProvider(this), factoryProducer);
      this.adapter = new NicknameHistoryAdapter();
   }
}
