/*
 * Wraps a RelativeLayout containing an icon, a LinearLayout container, a TabLayout and a
 * ViewPager2, bound from a tree that is already inflated. bind resolves them in that order, with
 * each lookup nested in the previous success. It throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding2 implements ViewBinding {
    public final RelativeLayout root;

    public final ImageView icon;

    public final LinearLayout container;

    /**
     * tabs and pager are only referenced here. This class does not connect the tabs to the pager
     * or set an adapter.
     */
    public final TabLayout tabs;

    public final ViewPager2 pager;

    public TabPagerBinding2(
            RelativeLayout root,
            ImageView icon,
            LinearLayout container,
            TabLayout tabs,
            ViewPager2 pager) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }



    public static TabPagerBinding2 bind(View rootView) {
        int id = ViewIds.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ViewIds.tabs;
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabs != null) {
                    id = ViewIds.pager;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                    if (pager != null) {
                        // The root cast throws ClassCastException if the supplied view is not a
                        // RelativeLayout.
                        return new TabPagerBinding2((RelativeLayout) rootView, icon, container, tabs, pager);
                    }
                }
            }
        }
        // id holds the lookup that failed. For example, it is ViewIds.tabs when the icon and
        // container exist but the TabLayout does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
