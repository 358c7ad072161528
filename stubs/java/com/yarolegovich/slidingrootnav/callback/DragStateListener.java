/* Stand-in for SlidingRootNav's drag callback (the library is not served; see SlidingRootNavBuilder). */
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
