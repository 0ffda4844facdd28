package com.norravio.xibaoshangcheng;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and list page: inflates setLayoutId(), binds its views, joins RxBus, then runs
 * initView() and initData(); onDestroyView undoes it. Loading and the 401 tip are the host
 * activity's; answers that arrive after the fragment has left its activity are dropped.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        RxBus.get().register(this);
        initView();
        initData();
        return view;
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showTip() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showTip();
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
