/*
 * Shows one user's wallet flow records for a single month as a paged, pull-to-refresh list, with
 * income and expenditure totals above it. initData reads the user id and builds the page callback.
 * It also builds a PagedListController whose requests carry the current queryMonth and userId, and
 * it subscribes to month-selection events that replace queryMonth and reload. initView sets the
 * month to the current one, zeroes the totals, wires the list and adapter, and then starts the
 * first refresh, so it relies on pager having already been assigned by initData. Refresh results
 * replace the adapter's rows and load-more results append to them.
 */
package com.garvalix.bbd.ui.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.model.wallet.RecordBean;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.DatePicker;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.net.callback.PageCallback;
import com.lf.tempcore.net.page.PagedListController;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class RecordFragment extends BaseFragment {

    /**
     * Month sent with every request. It starts as the current month in yyyy-MM form and is
     * replaced when a month-selection event arrives, so the next refresh queries the chosen month.
     */
    private String queryMonth;
    /**
     * Read from the arguments in initData. It stays null if the fragment was created without
     * arguments, and it is passed to the request as it is.
     */
    private String userId;
    private CommonAdapter<RecordBean.DataBean.UserFlowListBean> adapter;
    private PageCallback<RecordBean> dataCallback;
    private PagedListController<RecordBean> pager;

    /**
     * The user id is kept in the arguments Bundle, so a fragment that the system recreates still
     * has it.
     */
    public static RecordFragment newInstance(String userId) {
        RecordFragment ins = new RecordFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        ins.setArguments(args);
        return ins;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, null);
    }

    @Override
    protected void initView() {
        queryMonth = DateUtils.getCurrentDate("yyyy-MM");
        // Both totals read 0.00 until a successful response supplies real figures.
        tvIncome.setText(getString(R.string.record_total_amount, "0.00"));
        tvExpenditure.setText(getString(R.string.record_total_amount, "0.00"));
        setupRecordList();


        // Needs pager from initData, and the request it triggers uses the queryMonth set just
        // above.
        pager.refresh();
    }


    @Override
    protected void initData() {
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        // The observer is bound to this fragment's lifecycle, so LiveEventBus stops delivering
        // events to it once the fragment is destroyed. Null events are ignored.
        LiveEventBus.get("transaction_record_query_month", DatePicker.DateSelectedEvent.class).observe(this, e -> {
            if (null != e) {
                // Year and month are joined with a hyphen exactly as the event returns them. No
                // padding is added here, unlike the yyyy-MM pattern used for the initial value.
                queryMonth = String.format("%s-%s", e.getYear(), e.getMonth());
                // A refresh, not a load-more, so the list restarts from the first page of the
                // newly chosen month.
                pager.refresh();
            }
        });
        dataCallback = new PageCallback<RecordBean>() {
            @Override
            public void onComplete() {
                // Stops the refresh spinner when the request stream finishes, alongside
                // onRefreshEnd.
                rvRecord.setRefreshing(false);
            }

            @Override
            public void onLoadMoreSuccess(RecordBean response) {
                // A non-zero code leaves both the list and the totals untouched.
                if (response.getCode() != 0)
                    return;
                if (response.getCode() == 0) {
                    // The totals block is shown only when the add total is non-empty. The sub
                    // total is displayed with it without a check of its own.
                    if (StringUtils.isNotEmpty(response.getData().getAdd())) {
                        llContent.setVisibility(View.VISIBLE);
                        tvIncome.setText(getString(R.string.record_total_amount, response.getData().getAdd()));
                        tvExpenditure.setText(getString(R.string.record_total_amount, response.getData().getSub()));
                    } else {
                        llContent.setVisibility(View.GONE);
                    }
                    // Appends, so rows already shown from earlier pages stay in place.
                    adapter.addData(response.getData().getUserFlowList());
                }
            }

            @Override
            public void onLoadMoreEnd(boolean clearing) {
                // Lets the adapter fire its next load-more trigger.
                adapter.loadMoreComplete();
            }

            @Override
            public void onRefreshSuccess(RecordBean response) {
                if (response.getCode() == 0) {
                    if (StringUtils.isNotEmpty(response.getData().getAdd())) {
                        llContent.setVisibility(View.VISIBLE);
                        tvIncome.setText(getString(R.string.record_total_amount, response.getData().getAdd()));
                        tvExpenditure.setText(getString(R.string.record_total_amount, response.getData().getSub()));
                    } else {
                        llContent.setVisibility(View.GONE);
                    }
                    // The empty view is decided only on refresh; load-more pages never toggle it.
                    if (StringUtils.isEmpty(response.getData().getUserFlowList())) {
                        rvRecord.showEmpty();
                    } else {
                        rvRecord.hideEmpty();
                    }
                    // Replaces every row, dropping rows from a previous month or from earlier
                    // pages.
                    adapter.setData(response.getData().getUserFlowList());
                }
            }

            @Override
            public void onRefreshEnd(boolean clearing) {
                rvRecord.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }

            // A failed response leaves the current list and totals as they are.
            @Override
            public void onFailure(RecordBean response) {

            }
        };
        pager = new PagedListController<RecordBean>(dataCallback) {
            @Override
            public rx.Observable<RecordBean> createRequest(int offset, int pageSize, int pageIndex) {
                return HttpServiceFactory.create(ApiService.class)
                        .getFlowRecords(UserSession.getAlias(),
                                UserSession.getToken(),
                                queryMonth,
                                userId,
                                StringUtils.format(pageSize),
                                StringUtils.format(pageIndex + 1));
            }
        };
    }

    private void setupRecordList() {
        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        rvRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh reloads from the first page of the current queryMonth.
        rvRecord.setRefreshListener(() -> pager.refresh());

        adapter = new CommonAdapter<RecordBean.DataBean.UserFlowListBean>(getActivity(), R.layout.item_record) {
            @Override
            public void convert(CommonViewHolder holder, RecordBean.DataBean.UserFlowListBean child) {
                // Each type code picks a row icon. Codes 2, 3, 4 and 11 share one icon, codes 8, 9
                // and 10 share another, and any code not listed gets the default icon.
                int type = child.getType();
                switch (type) {
                    case 2:
                    case 3:
                    case 4:
                        holder.setImageResource(R.id.iv_record_type, R.mipmap.ic_record_type_2);
                        break;
                    case 15:
                        holder.setImageResource(R.id.iv_record_type, R.mipmap.ic_record_type_15);
                        break;
                    case 7:
                        holder.setImageResource(R.id.iv_record_type, R.mipmap.ic_record_type_7);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        holder.setImageResource(R.id.iv_record_type, R.mipmap.ic_record_type_8);
                        break;
                    case 11:
                        holder.setImageResource(R.id.iv_record_type, R.mipmap.ic_record_type_2);
                        break;
                    default:
                        holder.setImageResource(R.id.iv_record_type, R.mipmap.ic_record_default);
                        break;
                }
                holder.setText(R.id.tv_wallet_sub_title, child.getTypeDesc());

                // Amount and balance are shown only when the amount is non-empty and converts to a
                // non-zero number. An amount that converts to 0 hides both views.
                if (!StringUtils.isEmpty(child.getAmount()) && StringUtils.toFloat(child.getAmount()) != 0) {
                    holder.setVisible(R.id.tv_record_price, true);
                    // Flag 1 gets the income colour and a plus-prefixed string built from
                    // amount_plus. Flag 2 and every other flag get the expense colour, with the
                    // amount shown as received.
                    if (child.getFlag() == 1) {
                        holder.setTextColorRes(R.id.tv_record_price, R.color.color_income);
                        holder.setText(R.id.tv_record_price, getString(R.string.amount_plus, child.getAmount()));
                    } else if (child.getFlag() == 2) {
                        holder.setTextColorRes(R.id.tv_record_price, R.color.color_expense);
                        holder.setText(R.id.tv_record_price, child.getAmount());
                    } else {
                        holder.setTextColorRes(R.id.tv_record_price, R.color.color_expense);
                        holder.setText(R.id.tv_record_price, child.getAmount());
                    }

                    holder.setVisible(R.id.tv_record_receive_status, true);
                    holder.setText(R.id.tv_record_receive_status, getString(R.string.record_balance, child.getBalance()));
                } else {
                    holder.setVisible(R.id.tv_record_price, false);
                    holder.setVisible(R.id.tv_record_receive_status, false);
                }

                holder.setText(R.id.tv_record_time, child.getCreateTime());
            }
        };
        // Reaching the end of the list asks the pager for the next page, whose result arrives in
        // onLoadMoreSuccess.
        adapter.setOnLoadMoreListener(() -> pager.loadMore());
        rvRecord.setAdapter(adapter);
    }

    /**
     * Bound from the inflated layout by RecordFragment_ViewBinding.
     */
    @BindView(R.id.rv_record)
    TempRefreshRecyclerView rvRecord;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expenditure)
    TextView tvExpenditure;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
}
