/*
 * Supplies the pages and tab titles of a fragment ViewPager from a list of category entries. The
 * type fixed at construction picks the page source: 0 takes fragments from a list the caller
 * passes in, 1 and 2 build video and BD pages, and any other value builds ZQ pages. Pages of types
 * 1, 2 and other are each built from the entry's category id and name. Page count and titles
 * always come from the category list, so for type 0 the fragment list must be at least as long as
 * it.
 */
package com.jallalia.elephant.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jallalia.elephant.activity.fragment.BDFragmentContent;
import com.jallalia.elephant.activity.fragment.VideoFragmentContent;
import com.jallalia.elephant.activity.fragment.ZQFragmentContent;
import com.jallalia.elephant.net.response.ZqArticleTitleTypeResponseEntity;
import com.jallalia.elephant.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final int type;
    /**
     * Never null after construction; a null argument becomes an empty list, giving zero pages.
     */
    private List<ZqArticleTitleTypeResponseEntity.DatasBean> list;
    private List<Fragment> fragments;

    /**
     * This constructor leaves fragments null, so it suits only types other than 0, because getItem
     * and destroyItem read that list for type 0.
     */
    public TabPagerAdapter(FragmentManager fm, @Nullable List<ZqArticleTitleTypeResponseEntity.DatasBean> mList, int type) {
        super(fm);
        this.type = type;
        if (mList != null) {
            this.list = mList;
        } else {
            this.list = new ArrayList<>();
        }
    }

    public TabPagerAdapter(FragmentManager fm, @Nullable List<ZqArticleTitleTypeResponseEntity.DatasBean> mList, int type, List<Fragment> fragments) {
        super(fm);
        this.type = type;
        if (mList != null) {
            this.list = mList;
        } else {
            this.list = new ArrayList<>();
        }
        this.fragments = fragments;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        if (type == 0) {
            return fragments.get(position);
        } else if (type == 1) {
            return VideoFragmentContent.Factory.newInstance("" + list.get(position).getArt_typeid(), "" + list.get(position).getArt_typename());
        } else if (type == 2) {
            return BDFragmentContent.Companion.newInstance("" + list.get(position).getArt_typeid(), "" + list.get(position).getArt_typename());
        }
        return ZQFragmentContent.Factory.newInstance("" + list.get(position).getArt_typeid(), "" + list.get(position).getArt_typename());
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Only type 0 logs, since only that mode keeps a fragment list from which to name the
        // destroyed page.
        if (type == 0) {
            LogUtil2.debug("TabAdapter","destroyItem -- " + fragments.get(position));
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getArt_typename();
    }
}
