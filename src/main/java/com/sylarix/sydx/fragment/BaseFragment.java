/*
 * Base fragment whose init runs six empty hooks in a fixed order, so a subclass overrides
 * whichever hook names it uses. It also offers activity launching, a toast helper and a back-key
 * hook. Neither flag is set here.
 */
package com.sylarix.sydx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 各Fragment的基类：init()依次调用查找视图、初始化数据、绑定监听的方法，子类只重写自己用到的那一组名字。
 */
public class BaseFragment extends Fragment {

    /** 视图已准备好 */
    protected boolean isPrepared;
    /** 同 isPrepared */
    protected boolean initialized;

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void bindListeners() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    /**
     * Views first, then data, then listeners, as BaseActivity.initPage does.
     */
    protected void init() {
        findViews();
        initViews();
        initData();
        bindListeners();
        initListener();
        setListeners();
    }

    protected void initialize() {
        // A second entry point that runs the same hook sequence as init.
        init();
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        // A null bundle starts the activity with no extras.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 返回true表示已处理返回键
     */
    public boolean handleBackPressed() {
        // Returns false by default, meaning the back key was not handled here.
        return false;
    }
}
