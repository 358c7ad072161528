/* Stand-in for SlidingRootNav's drawer handle (the library is not served; see SlidingRootNavBuilder). */
package com.yarolegovich.slidingrootnav;

import android.view.ViewGroup;

public interface SlidingRootNav {
    boolean isMenuOpened();

    boolean isMenuLocked();

    void setMenuLocked(boolean locked);

    void openMenu();

    void closeMenu();

    ViewGroup getLayout();
}
