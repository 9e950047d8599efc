/*
 * Base class for the app's screens. On create it adds itself to SYApplication's activity list and
 * reports app start to the push agent, and on destroy it removes itself. Subclasses call initPage
 * after setContentView to run initViews, initData and bindListeners in that order. It also offers
 * activity launching, toasts, a lazily built loading dialog, and back handling that first offers
 * the press to visible attached BaseFragments.
 */
package com.sylarix.sydx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylarix.sydx.SYApplication;
import com.sylarix.sydx.fragment.BaseFragment;
import com.sylarix.sydx.widget.HintDialog;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    HintDialog loadingDialog;
    public String title = "";

    public String message = "";

    /** 已附加的Fragment，返回键依次询问 */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    protected abstract void initViews();

    /**
     * Starts pClass from this activity, copying pBundle's extras only when it is not null.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Null or empty text shows nothing.
     */
    public void showToast(String text) {
        Toast toast = null;
        if (!TextUtils.isEmpty(text)) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        }
        if (toast != null) {
            toast.show();
        }
    }

    protected abstract void initData();

    protected abstract void bindListeners();

    /**
     * Views must be found before initData fills them, and listeners are bound last. Values set in
     * initData therefore do not fire listeners from bindListeners.
     */
    protected void initPage() {
        initViews();
        initData();
        bindListeners();
    }

    /**
     * The dialog is created once and reused. Exceptions thrown by show or dismiss are caught and
     * ignored.
     */
    public void showLoading() {
        if (null == loadingDialog)
            loadingDialog = new HintDialog(this);

        try {
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    public void hideLoading() {
        if (null != loadingDialog)
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
    }

    /**
     * Walks fragments in attach order. The first visible BaseFragment whose handleBackPressed
     * returns true consumes the press; otherwise the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> mList = fragments;
        if (mList != null) {
            for (Fragment f : mList) {
                if (f != null && f instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) f;
                    if (fragment.isVisible()) {
                        if (fragment.handleBackPressed()) {
                            return;
                        }
                    }
                }
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        fragments.add(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Undone in onDestroy. A subclass that removes itself right after this call, like the
        // login screen, stays out of the list.
        SYApplication.getInstance().activities.add(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SYApplication.getInstance().activities.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * View-taking back handler that goes through the same fragment-aware logic as the hardware
     * back key.
     */
    public void onback(View v) {
        this.onBackPressed();
    }
}
