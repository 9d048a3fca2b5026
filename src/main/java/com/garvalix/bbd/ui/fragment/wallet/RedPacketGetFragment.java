/*
 * Shows a paged, pull-to-refresh list of red packet records fetched with list type 2. Each row
 * shows the avatar for its alias, the nickname, the amount in 元 and the time, and tapping a row
 * requests that packet through RedPacketGrabPresenter. initData builds the page callback, the
 * PagedListController and the presenter, which reports to a view that handles the grab result.
 * initView then wires the list and adapter and starts the first refresh, so it relies on pager and
 * presenter already being set. A successful grab opens GrabRedPacketActivity; otherwise the server
 * message is shown as a toast.
 */
package com.garvalix.bbd.ui.fragment.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.realm.MemberBeanRealm;
import com.garvalix.bbd.model.wallet.RedPacketRecordBean;
import com.garvalix.bbd.presenter.RedPacketGrabPresenter;
import com.garvalix.bbd.mvp.view.GrabRedPacketView;
import com.garvalix.bbd.ui.activity.chat.GrabRedPacketActivity;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.net.callback.PageCallback;
import com.lf.tempcore.net.page.PagedListController;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * 收红包
 */
public class RedPacketGetFragment extends BaseFragment {
    /**
     * Created in initData. initView and the adapter's load-more listener both call it, so it must
     * exist before initView runs.
     */
    private PagedListController<RedPacketRecordBean> pager;
    private PageCallback<RedPacketRecordBean> dataCallback;
    /**
     * Kept across view recreation. initView builds it only once, so the load-more listener is
     * attached once, while the refresh listener, the item-click listener and the list binding are
     * set on every call.
     */
    private CommonAdapter<RedPacketRecordBean.DataBean.ListBean> adapter;
    private RedPacketGrabPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_packet_record, null);
    }


    @Override
    protected void initView() {
        listRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (null == adapter) {
            adapter = new CommonAdapter<RedPacketRecordBean.DataBean.ListBean>(getActivity(), R.layout.item_red_bag_record_send) {
                @Override
                public void convert(CommonViewHolder holder, RedPacketRecordBean.DataBean.ListBean child) {
                    // The current user's own rows use the session avatar. Other aliases are looked
                    // up in the application's member map, and when no member is found no image is
                    // loaded for that row.
                    if (StringUtils.isEqual(UserSession.getAlias(), child.getAlias())) {
                        ImageLoader.loadRounded(DensityUtil.dp2px(8.0f),
                                UserSession.getAvatar(),
                                ((ImageView) holder.getView(R.id.iv_rongcloud_head_portrait)));
                    } else {
                        MemberBeanRealm mb = (MemberBeanRealm) ShuApplication.getInstance().getMemberMap().get(child.getAlias());
                        if (null != mb) {
                            ImageLoader.loadRounded(DensityUtil.dp2px(8.0f),
                                    mb.getAvatarUrl(),
                                    ((ImageView) holder.getView(R.id.iv_rongcloud_head_portrait)));
                        }
                    }

                    holder.setText(R.id.tv_wallet_sub_title, child.getNickName());
                    // The amount is shown as it is, followed by the 元 unit.
                    holder.setText(R.id.tv_record_price, String.format("%s元", child.getAmount()));
                    holder.setText(R.id.tv_record_time, child.getAddTime());
                }
            };
            adapter.setOnLoadMoreListener(() -> pager.loadMore());
        }
        listRecord.setRefreshListener(() -> {
            pager.refresh();
        });
        listRecord.setAdapter(adapter);

        // A tap asks the server to grab the packet with that row's red id. The result comes back
        // through onGrabRedPacket.
        adapter.setOnItemClickListener(new OnItemClickListener<RedPacketRecordBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean item, int position) {
                presenter.grabRedPacket(UserSession.getAlias(), UserSession.getToken(), item.getRedId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean item, int position) {
                return false;
            }
        });
        // Loads the first page, whose result arrives in onRefreshSuccess.
        pager.refresh();
    }


    @Override
    protected void initData() {
        dataCallback = new PageCallback<RedPacketRecordBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onLoadMoreSuccess(RedPacketRecordBean response) {
                // A zero code appends the page; any other code leaves the list unchanged.
                if (response.getCode() == 0) {
                    adapter.addData(response.getData().getList());
                }
            }

            @Override
            public void onLoadMoreEnd(boolean clearing) {
                adapter.loadMoreComplete();
            }

            @Override
            public void onRefreshSuccess(RedPacketRecordBean response) {
                if (response.getCode() == 0) {
                    // Refresh replaces all rows with the first page.
                    adapter.setData(response.getData().getList());
                }
            }

            @Override
            public void onRefreshEnd(boolean clearing) {
                // Only onRefreshEnd stops the spinner here, because onComplete does nothing.
                listRecord.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(RedPacketRecordBean response) {

            }
        };
        pager = new PagedListController<RedPacketRecordBean>(dataCallback) {
            @Override
            public rx.Observable<RedPacketRecordBean> createRequest(int offset, int pageSize, int pageIndex) {
                // Passes list type 2 and a record offset computed from the page index. For
                // pageIndex 2 and pageSize 20, it asks for 20 records starting at 40.
                // RedPacketSendFragment makes the same call with 1.
                return HttpServiceFactory.create(ApiService.class)
                        .getRedPacketList(UserSession.getAlias(), UserSession.getToken(), 2, pageIndex * pageSize, pageSize);
            }
        };
        GrabRedPacketView liveView = new GrabRedPacketView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onGrabRedPacket(GrabRedPacketBean response) {
                // A zero code opens GrabRedPacketActivity carrying the whole response as "content"
                // and the current user's alias as "friendId". Any other code only shows the server
                // message.
                if (response.getCode() == 0) {
                    Intent intent = new Intent(getActivity(), GrabRedPacketActivity.class);
                    intent.putExtra("content", response);
                    intent.putExtra("friendId", UserSession.getAlias());
                    startActivity(intent);
                } else {
                    showToast(response.getMsg());
                }

            }

            @Override
            public void onError(ApiError e, String errorMsg) {

            }

            @Override
            public LoadingView getLoadingView() {
                // No loading view is returned, and showLoading and hideLoading do nothing, so this
                // fragment shows no progress during a grab.
                return null;
            }
        };
        // The presenter reports grab results to liveView, so liveView has to be built first.
        presenter = new RedPacketGrabPresenter(liveView);
    }

    @BindView(R.id.list_record)
    TempRefreshRecyclerView listRecord;
}
