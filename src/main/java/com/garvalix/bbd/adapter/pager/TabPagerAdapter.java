/*
 * Serves a fixed list of fragments to a ViewPager by position, with optional tab titles matched by
 * index. The constructor attaches the adapter to the pager itself, so callers only construct it.
 * The page count always equals the fragment list size.
 */
package com.garvalix.bbd.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Fragment页面适配器，创建时即设置给ViewPager；远处页面的Fragment随其视图一起销毁
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
        this(fm, viewPager, fragments, null);
    }

    public TabPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // Runs after both fields are assigned, because the pager may query getCount and getItem as
        // soon as it has an adapter.
        viewPager.setAdapter(this);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be absent or shorter than the fragment list. With three fragments and two
        // titles, position 2 gets null instead of an IndexOutOfBoundsException.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
