/*
 * Gives fragments a fixed start-up order. onCreateView inflates getLayoutId, binds the ButterKnife
 * views, then calls initView and initData, so both can use bound views. The binding is released in
 * onDestroyView.
 */
package com.jaldevex.duke.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;


/**
 * Base of the MVP fragments: inflates getLayoutId, binds it, then initView before initData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is ready before onCreateView and thus in initView and initData.
     */
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView; without it, @BindView fields would still be null there.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * A failed request is handled as the hosting screen handles its own.
     */
    public void handleStatus(String code, String message) {
        ((BaseActivity) getActivity()).handleStatus(code, message);
    }

    @Override
    public void onDestroyView() {
        // Clears the views bound in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }
}
