package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sylarix.sydx.R;
import com.sylarix.sydx.fragment.BaseFragment;
import com.sylarix.sydx.fragment.MainTabBacklogFragment;
import com.sylarix.sydx.fragment.MainTabHomeFragment;
import com.sylarix.sydx.fragment.MainTabMoreFragment;
import com.sylarix.sydx.fragment.MainTabTaskFragment;

/**
 * Pager with four fixed tabs. Each fragment gets its position under the "TAG" argument.
 */
class TabMainPagerAdapter extends FragmentPagerAdapter {

    final TabMainActivity activity;

    TabMainPagerAdapter(final TabMainActivity activity,
            final FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(final int position) {

        BaseFragment fragment;
        final Bundle bundle = new Bundle();
        bundle.putInt("TAG", position);

        // The switch compares page positions against view ids. A position that matches none falls
        // to the default, a home fragment without the "TAG" argument.
        switch (position) {
            case R.id.home_tab:
                final MainTabHomeFragment homeFragment = new MainTabHomeFragment();
                homeFragment.setArguments(bundle);
                fragment = homeFragment;
                break;
            case R.id.backlog_tab:
                final MainTabBacklogFragment backlogFragment = new MainTabBacklogFragment();
                backlogFragment.setArguments(bundle);
                fragment = backlogFragment;
                break;
            case R.id.task_tab:
                final MainTabTaskFragment taskFragment = new MainTabTaskFragment();
                taskFragment.setArguments(bundle);
                fragment = taskFragment;
                break;
            case R.id.more_tab:
                final MainTabMoreFragment moreFragment = new MainTabMoreFragment();
                moreFragment.setArguments(bundle);
                fragment = moreFragment;
                break;
            default:
                fragment = new MainTabHomeFragment();
                break;
        }

        return fragment;
    }

}
