package com.beldera.security.vpn.widget.curved

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The home screen's curved bottom sheet: [layout] driven by a BottomSheetBehavior, its content
 * pushed below a top curve [curveHeight] pixels high. The layout must sit in a CoordinatorLayout.
 */
class CurvedSheetView(private val curveHeight: Float, private val layout: CurvedLayout) {
    lateinit var bottomSheetBehavior: BottomSheetBehavior<CurvedLayout>

    fun init(): CurvedSheetView {
        bottomSheetBehavior = BottomSheetBehavior.from(layout)
        layout.setPadding(layout.paddingLeft, curveHeight.toInt(), layout.paddingRight, layout.paddingBottom)
        return this
    }
}
