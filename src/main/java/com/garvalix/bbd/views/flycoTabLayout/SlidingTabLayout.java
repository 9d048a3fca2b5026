/*
 * A horizontal strip of text tabs built from a list of titles and kept in step with a ViewPager.
 * Tapping a tab sets the pager's page. The pager's page-selected events call updateTabSelection,
 * which restyles every tab and scrolls the chosen one toward the centre. setViewPager can be
 * called again and then rebuilds the tabs for the new pager.
 */
package com.garvalix.bbd.views.flycoTabLayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 与ViewPager联动的滑动标签栏，选中标签加粗变色
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Kept as one instance so setViewPager can remove it from the previous pager before attaching
     * it to a new one.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport lets the container stretch to the full width when the tabs together are
        // narrower than the view.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, List<String> titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        tabsContainer.removeAllViews();
        // Converts 12 dp to pixels; at a density of 3 the padding is 36 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Setting the page fires onPageSelected, which restyles the tabs, so the click itself
            // changes no styles.
            tab.setOnClickListener(v -> vp.setCurrentItem(index));
            // Weight 1 with wrap_content shares any spare width equally, while each tab keeps at
            // least its text width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        vp.addOnPageChangeListener(pageListener);
        // Attaching a listener reports no event, so the current page is styled here.
        updateTabSelection(vp.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // One colour and bold type mark the selected tab, another colour and normal type mark
            // the rest.
            tab.setTextColor(selected ? 0xFFE5393B : 0xFF666666);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // A position with no tab gives null, so nothing is scrolled.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Example: a tab at left 600 and 200 wide in a 1000-wide view scrolls to 600 - (1000 -
            // 200) / 2 = 200, which centres it; before layout the widths are 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
