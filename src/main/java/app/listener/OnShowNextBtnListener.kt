package app.listener

/** Told when a welcome page's animation has got far enough to show its "next" button. */
interface OnShowNextBtnListener {
    fun showNext()
}
