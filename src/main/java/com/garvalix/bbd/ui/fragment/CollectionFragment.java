/*
 * Shows a paged list of collected items for one collectType, where item type 1 is text and type 2
 * is a picture, and lets the user pick an item to hand back to the hosting activity or delete it.
 * initPresenter builds the pager, the download presenter and the delete presenter. initView calls
 * pager.refresh(), so it relies on initPresenter having set pager first. Confirming a text item
 * returns it at once through setResult; confirming a picture downloads it, and the download
 * callback then finishes the activity. A confirmed delete removes the row and posts a code 2 event
 * that lets other instances with a matching collectType drop the same item.
 */
package com.garvalix.bbd.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.chat.CollectionBean;
import com.garvalix.bbd.model.eventBus.CollectionEventMessage;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.mvp.presenter.CollectPresenter;
import com.garvalix.bbd.mvp.presenter.DeletePresenter;
import com.garvalix.bbd.ui.activity.chat.SingleImagePreviewActivity;
import com.garvalix.bbd.view.ActionView;
import com.garvalix.bbd.view.MessageView;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.net.page.PagedListController;
import com.lf.tempcore.net.callback.PageCallback;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemSupport;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiTypeAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import com.garvalix.bbd.api.ApiService;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    /**
     * Its createRequest turns the pager's pageIndex into the server page number; refresh results
     * replace the adapter data and load-more results are appended.
     */
    private PagedListController<CollectionBean> pager;
    /**
     * Set only by newInstance and 0 unless given. It is sent as the list filter and compared
     * against the type of incoming delete events.
     */
    private int collectType;
    private MultiTypeAdapter<CollectionBean.DataBean.ListBean> adapter;
    private Intent resultIntent;
    private List<CollectionBean.DataBean.ListBean> dataList;
    private CollectPresenter collectPresenter;
    /**
     * Shared by the option dialog and the delete dialog, so only the most recently opened one is
     * tracked; dismissDialog closes it and clears the field.
     */
    private ScreenWidthDialog optionDialog;
    /**
     * Passed in through newInstance and shown only in the option dialog's header, together with
     * avatarUrl.
     */
    private String userName;
    private String avatarUrl;
    private DeletePresenter deletePresenter;
    /**
     * itemId, itemPosition and itemType are captured when a delete is confirmed and read back in
     * onDeleteResult, because the delete callback only receives the ApiResult.
     */
    private String itemId;
    private int itemPosition;
    private int itemType;//1 文字 2 图片

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection,null);
    }


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy(), so every view creation must be matched by one
        // teardown, or EventBus throws on the second register.
        EventBus.getDefault().register(this);
        // dataList is created only once and kept across view recreations, so the adapter built
        // below wraps the same list each time.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // A staggered grid with a single span lays the rows out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh reloads from the first page; the spinner is stopped in onRefreshEnd,
        // whether or not the result is empty.
        rvList.setRefreshListener(() -> {
            pager.refresh();
        });
        setupRecyclerView();
        pager.refresh();
    }

    private void setupRecyclerView() {
        // The view type is the item's own type value, so each type must map to a layout below; any
        // value other than 1 or 2 gets layout id 0.
        MultiItemSupport<CollectionBean.DataBean.ListBean> itemSupport = new MultiItemSupport<CollectionBean.DataBean.ListBean>() {
            @Override
            public int getItemViewType(int position, CollectionBean.DataBean.ListBean item) {
                //文字 1 图片 2
                return item.getType();
            }

            @Override
            public int getLayoutId(int type) {
                if (type==1){
                    return R.layout.item_collection_msg;
                }else if (type==2){
                    return R.layout.item_collection_pic;
                }
                return 0;
            }
        };

        // Both layouts show the creation time in tv_time with the same pattern; text rows also
        // fill tv_msg, and picture rows treat the content as an image address for iv_show_pic.
        adapter = new MultiTypeAdapter<CollectionBean.DataBean.ListBean>(getContext(),dataList,itemSupport) {
            @Override
            public void convert(CommonViewHolder holder, CollectionBean.DataBean.ListBean obj) {
               int type = getItemViewType(holder.getAdapterPosition());
               if (type==1){
                   holder.setText(R.id.tv_msg,obj.getContent());
                   holder.setText(R.id.tv_time, DateUtils.formatDate(obj.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
               }else if (type==2){
                   ImageLoader.load(obj.getContent(), (ImageView)holder.getView(R.id.iv_show_pic));
                   holder.setText(R.id.tv_time,DateUtils.formatDate(obj.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
               }
            }
        };
        // A tap opens the option dialog for the item. A long press opens the delete confirmation
        // and returns true to mark the long press as handled.
        adapter.setOnItemClickListener(new OnItemClickListener<CollectionBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CollectionBean.DataBean.ListBean item, int position) {
                showOptionDialog(item);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CollectionBean.DataBean.ListBean item, int position) {
                showDeleteDialog(item.getId(),position,item.getType());
                return true;
            }
        });
        rvList.setAdapter(adapter);
        // Load-more requests the next page; the rows arrive in onLoadMoreSuccess and are appended
        // only when the response code is 0.
        adapter.setOnLoadMoreListener((CommonAdapter.OnLoadMoreListener) () -> {
            pager.loadMore();
        });
    }

    /**
     * Builds a fresh dialog on each tap with three clickable views. For example, OK on a text item
     * finishes the activity with code 1 and the text, while OK on a picture item starts a download
     * whose result arrives in the MessageView built in initPresenter.
     */
    private void showOptionDialog(CollectionBean.DataBean.ListBean obj) {
        optionDialog = new ScreenWidthDialog(getActivity(), R.layout.dialog_chat_msg, new int[]{R.id.tv_cancel, R.id.tv_ok, R.id.iv_show_pic});
        optionDialog.setListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_ok:
                    if (obj.getType()==1){
                        resultIntent = new Intent();
                        resultIntent.putExtra("code",1);
                        resultIntent.putExtra("content",obj.getContent());
                        getActivity().setResult(Activity.RESULT_OK,resultIntent);
                        getActivity().finish();
                        dismissDialog();
                    }else if (obj.getType()==2){
                        // The loading dialog opened here stays up until the download callback
                        // closes it, through onMessage or onError; only the option dialog is
                        // dismissed right away.
                        showLoadingDialog(false, "");
                        collectPresenter.download(obj.getContent(),2,null);
                        dismissDialog();
                    }
                    break;
                case R.id.iv_show_pic:
                    // Tapping the picture opens a full preview of the same content and leaves this
                    // activity and the option dialog open.
                    resultIntent = new Intent(getActivity(), SingleImagePreviewActivity.class);
                    resultIntent.putExtra("avatarUrl",obj.getContent());
                    resultIntent.putExtra("isDeal",false);
                    resultIntent.putExtra("content",getString(R.string.title_chat_save));
                    startActivity(resultIntent);
                    break;
            }
        });
        optionDialog.show();
        ImageView avatarView = optionDialog.findViewById(R.id.iv_avatar);
        TextView tvName = optionDialog.findViewById(R.id.tv_name);
        ImageView iv_pic = optionDialog.findViewById(R.id.iv_show_pic);
        TextView tv_content = optionDialog.findViewById(R.id.tv_msg);
        // The header shows the avatar and name given to newInstance, with corners rounded by 8 dp.
        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), avatarUrl, avatarView);
        tvName.setText(userName);
        // Exactly one of the picture and text views is made visible for types 1 and 2; any other
        // type leaves both as the layout defines them.
        if (obj.getType()==1){
            iv_pic.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(obj.getContent());
        }else if (obj.getType()==2){
            iv_pic.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            ImageLoader.load(obj.getContent(),iv_pic);
        }
    }

    @Override
    protected void initPresenter() {
        // Both success callbacks act only on response code 0. Other codes, failures and load-more
        // endings leave the list unchanged.
        PageCallback<CollectionBean> callback = new PageCallback<CollectionBean>(){

            @Override
            public void onStart() {
            }

            @Override
            public void onRefreshEnd(boolean isEmpty) {
                rvList.setRefreshing(false);
            }

            @Override
            public void onLoadMoreEnd(boolean isEmpty) {

            }

            @Override
            public void onRefreshSuccess(CollectionBean data) {
                if (data.getCode()==0){
                    adapter.setData(data.getData().getList());
                }
            }

            @Override
            public void onLoadMoreSuccess(CollectionBean data) {
                if (data.getCode()==0){
                    adapter.addData(data.getData().getList());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(CollectionBean data) {

            }
        };
        pager = new PagedListController<CollectionBean>(callback) {
            @Override
            public rx.Observable<CollectionBean> createRequest(int offset, int pageSize, int pageIndex) {
                return HttpServiceFactory.create(ApiService.class)
                        .getCollectionList(UserSession.getAlias(), UserSession.getToken(), collectType, pageIndex+1, pageSize);
            }
        };
        MessageView view =new MessageView() {
            @Override
            public void onMessage(ResponseBody responseBody, String msg, int code, MessageBeanRealm realm) {
                try {
                    // Decodes the downloaded picture, closes the loading state, broadcasts it as a
                    // code 1 event and then returns to the caller with the server code and
                    // message. An IOException only logs; hideLoading then closes the loading state.
                    Bitmap bitmap = BitmapFactory.decodeStream(new java.io.ByteArrayInputStream(responseBody.bytes()));
                    dismissLoadingDialog();
                    CollectionEventMessage eventMessage = new CollectionEventMessage();
                    eventMessage.setCode(1);
                    eventMessage.setBitmap(bitmap);
                    EventBus.getDefault().post(eventMessage);
                    // Unlike the text path, which always returns code 1, this result carries the
                    // code and message handed to onMessage.
                    resultIntent = new Intent();
                    resultIntent.putExtra("code",code);
                    resultIntent.putExtra("content",msg);
                    CollectionFragment.this.getActivity().setResult(Activity.RESULT_OK,resultIntent);
                    CollectionFragment.this.getActivity().finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String msg) {
                // A failed download only closes the loading dialog and shows the message; the
                // activity stays open.
                dismissLoadingDialog();
                CollectionFragment.this.showToast(msg);
            }

            @Override
            public void showLoading() {
                showLoadingDialog(false, "");
            }

            @Override
            public void hideLoading() {
                dismissLoadingDialog();
            }
        };
        collectPresenter = new CollectPresenter(view);

        ActionView actionView = new ActionView() {
            @Override
            public void onDeleteResult(ApiResult data) {
                if (data.getCode()==0){
                    // itemPosition was captured when the delete was confirmed, so removeAt drops
                    // the row that sat at that position then.
                    adapter.removeAt(itemPosition);
                    CollectionFragment.this.showToast(CollectionFragment.this.getString(R.string.toast_cancel_collect_success));
                    CollectionEventMessage eventMessage = new CollectionEventMessage();
                    // Chooses which list should mirror the delete. For example, deleting a picture
                    // (type 2) from the list with collectType 0 posts type 2, so the list with
                    // collectType 2 removes it; deleting it from the list with collectType 2 posts
                    // type 0, so the type 0 list removes it.
                    if (collectType!=0){
                        eventMessage.setType(0);
                    }else {
                        eventMessage.setType(itemType);
                    }
                    // Code 2 marks a delete event; the download path posts code 1 with a bitmap
                    // instead.
                    eventMessage.setCode(2);
                    eventMessage.setId(itemId);
                    EventBus.getDefault().post(eventMessage);
                }else {
                    CollectionFragment.this.showToast(data.getMsg());
                }
            }

            @Override
            public void onActionResult(ApiResult data) {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {

            }
        };
        deletePresenter = new DeletePresenter(actionView);
    }


    @Override
    public void onDestroy() {
        // Closes any open dialog before the fragment leaves EventBus and is destroyed.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void dismissDialog() {
        // The field is nulled after dismissing, so repeated calls from the dialog listeners and
        // onDestroy do nothing.
        if (optionDialog != null) {
            if (optionDialog.isShowing()) {
                optionDialog.dismiss();
            }
            optionDialog = null;
        }
    }

    /**
     * Sets the fields directly on the new instance; these values are used as the request filter
     * and in the option dialog header.
     */
    public static CollectionFragment newInstance(int type,String name,String avatar) {
        CollectionFragment fragment = new CollectionFragment();
        fragment.collectType = type;
        fragment.userName = name;
        fragment.avatarUrl = avatar;
        return fragment;
    }

    /**
     * Delivered on the main thread. It acts only on delete events (code 2) whose type equals this
     * list's collectType, so the sender never matches its own event: it posts 0 when its
     * collectType is non-zero and the item's type when its collectType is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionEventMessage eventMessage){
        if (eventMessage.getCode()==2&&eventMessage.getType()==collectType){
            if (adapter!=null){
                // Removes every row whose id equals the event's id; if the adapter does not exist
                // yet, the list is reloaded from the first page instead.
                for (CollectionBean.DataBean.ListBean item :adapter.getData() ) {
                    if (StringUtils.isEqual(item.getId(), eventMessage.getId())){
                        adapter.remove(item);
                    }
                }
            }else {
                pager.refresh();
            }
        }
    }

    /**
     * Nothing is stored until OK is pressed, so the fields read by onDeleteResult always belong to
     * the last confirmed delete. Cancel and OK both close the dialog; a click on any other view
     * returns early and leaves it open.
     */
    private void showDeleteDialog(String id, int position, int itemType) {
        optionDialog = new ScreenWidthDialog(getActivity(),R.layout.dialog_delete,new int[]{R.id.tv_ok,R.id.tv_cancel});
        optionDialog.setListener((dialog,view)->{
            switch (view.getId()){
                case R.id.tv_cancel:
                    break;
                case R.id.tv_ok:
                    itemId = id;
                    itemPosition = position;
                    this.itemType = itemType;
                    deletePresenter.deleteCollection(UserSession.getToken(), UserSession.getAlias(),id);
                    break;
                default:
                    return;
            }
            dismissDialog();
        });
        optionDialog.show();
        TextView textView = optionDialog.findViewById(R.id.tv_content);
        textView.setText(getString(R.string.text_confirm_delete));
    }

}
