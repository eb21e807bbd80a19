/*
 * Subclass hooks run in a fixed order: initDependencies and then dispatchRegister in onCreate, and
 * unDispatchRegister in onDestroy. onCreateView only records the inflater for getDataBinding.
 */
package com.zalrobex.od.ui.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the fragments: the view is inflated through data binding from getContentViewId(), and
 * the fragment registers on the event bus after its dependencies are made.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and read by getDataBinding, so it is null until this class's
     * onCreateView has run.
     */
    private LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies come first so that whatever dispatchRegister registers already exists.
        initDependencies();
        dispatchRegister();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration done in onCreate.
        unDispatchRegister();
        super.onDestroy();
    }

    public abstract int getContentViewId();

    protected void initDependencies() {
    }

    protected void dispatchRegister() {
    }

    protected void unDispatchRegister() {
    }

    protected ViewDataBinding getDataBinding(ViewGroup container) {
        // attachToRoot is false, so the binding's root still has to be handed back as the
        // fragment's view.
        return DataBindingUtil.inflate(mInflater, getContentViewId(), container, false);
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
