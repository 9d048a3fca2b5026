/*
 * Base fragment whose onCreateView gets its view from createView, binds it, and then runs the
 * hooks. The static building field points to this fragment only while those hooks run. It also
 * offers toasts and one reusable loading dialog. When the view is destroyed, the dialog is
 * dismissed and dropped and the bindings are released.
 */
package com.lf.tempcore.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: onCreateView inflates through createView, binds the views, then runs
 * initPresenter, initData, initView and initEvents in that order.
 */
public abstract class BaseFragment extends Fragment {

    /** The fragment whose onCreateView runs now: list controllers made meanwhile belong to its views. */
    public static BaseFragment building;

    /**
     * Held from binding until onDestroyView releases it.
     */
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // When createView returns null, nothing is bound, but the hooks still run and the fragment
        // has no view.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        // Set after binding and cleared after the last hook; an exception from a hook leaves it
        // pointing at this fragment.
        building = this;
        initPresenter();
        initData();
        initView();
        initEvents();
        building = null;
        return view;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initEvents() {
    }

    public void showToast(String msg) {
        // Without an attached context the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadingDialog(boolean cancelable, String msg) {
        // Returns without a dialog when the fragment has no activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        // Dropped with the view, so the next showLoadingDialog makes a new dialog for the current
        // activity.
        loadingDialog = null;
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding after super.onDestroyView clears the bound view references, so they do not
            // outlive the view.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
