/*
 * Supplies the four fragments of the main tab pager, and each fragment is given its position
 * through a "TAG" argument. FragmentPagerAdapter calls getItem only for positions it holds no
 * fragment for, so each fragment is built once and then kept by the fragment manager.
 */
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

class TabMainPagerAdapter extends FragmentPagerAdapter {

    final TabMainActivity activity;

    TabMainPagerAdapter(final TabMainActivity activity,
            final FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at four; the pager asks getItem for positions 0 to 3.
        return 4;
    }

    @Override
    public Fragment getItem(final int position) {

        BaseFragment fragment;
        // One bundle is built before the switch and handed to whichever fragment is chosen; the
        // default branch leaves it unused.
        final Bundle bundle = new Bundle();
        bundle.putInt("TAG", position);

        // The position is the id of the tab's radio button. A position that matches none falls to
        // the default, a home fragment without the "TAG" argument.
        switch (position) {
            // Each case creates a new instance, so tab state lives in the fragment the manager
            // keeps, not in this adapter.
            case R.id.tabmain_first:
                final MainTabHomeFragment homeFragment = new MainTabHomeFragment();
                homeFragment.setArguments(bundle);
                fragment = homeFragment;
                break;
            case R.id.tabmain_second:
                final MainTabBacklogFragment backlogFragment = new MainTabBacklogFragment();
                backlogFragment.setArguments(bundle);
                fragment = backlogFragment;
                break;
            case R.id.tabmain_third:
                final MainTabTaskFragment taskFragment = new MainTabTaskFragment();
                taskFragment.setArguments(bundle);
                fragment = taskFragment;
                break;
            case R.id.tabmain_fourth:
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
