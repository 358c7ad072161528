/*
 * Abstract binding base that holds a TabLayout and a ViewPager2, set once in the constructor;
 * TabPagerContentBinding supplies them from slots 1 and 2 of its bindings array.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

	// views
	public final TabLayout tabLayout;
	public final ViewPager2 viewPager;

	public TabPagerBinding(final Object bindingComponent, final View root, final int localFieldCount, final TabLayout tabLayout, final ViewPager2 viewPager) {
		super(bindingComponent, root, localFieldCount);
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

}
