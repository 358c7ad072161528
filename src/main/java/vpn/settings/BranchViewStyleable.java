/*
 * Gathers the attribute-resource arrays that the app's custom views pass to
 * obtainStyledAttributes. The TypedArray that comes back is indexed by position in the array
 * passed in. For example, index 1 read against attributes yields verCodeCount, and index 0 read
 * against attrs yields branchOliveColor. Inserting, removing or reordering an entry shifts every
 * later index, so each reading view's index values must change along with it. The arrays are
 * independent of one another, and their field names follow no common scheme, so each must be found
 * through the view named in its comment.
 */
package vpn.settings;

import xyz.security.vpn.android.metro.R;

/**
 * The attribute arrays the app's custom views read their XML attributes with (in place of
 * R.styleable); each view reads them by index, so the order is the order of its reads.
 */
public final class BranchViewStyleable {

    /**
     * Private and empty so no instance can be made from outside; everything here is reached
     * through the static fields, such as BranchViewStyleable.BubbleLayout.
     */
    private BranchViewStyleable() {
    }

    /** Read by SideBar. */
    public static final int[] sideBarAttrs = {
        R.attr.sideBarTextColor
    };

    /** Read by ShadowInnerView. */
    public static final int[] shadowInnerViewAttrs = {
        R.attr.shadowInnerFillColor, R.attr.shadowInnerCornerRadius, R.attr.shadowInnerInset, R.attr.shadowInnerShadowColor,
        R.attr.shadowInnerStrokeWidth, R.attr.shadowInnerShadowDx, R.attr.shadowInnerShadowDy
    };

    /** Read by EdittextOutlinedBorder. */
    public static final int[] EdittextOutlinedBorder = {
        R.attr.outlinedBorderInputType, R.attr.outlinedBorderNormalBorderColor, R.attr.outlinedBorderErrorBorderColor, R.attr.outlinedBorderBorderMode,
        R.attr.outlinedBorderFixText, R.attr.outlinedBorderAttr5, R.attr.outlinedBorderHintColor, R.attr.outlinedBorderHintText,
        R.attr.outlinedBorderFixColor, R.attr.outlinedBorderAttr9, R.attr.outlinedBorderErrorLabelColor, R.attr.outlinedBorderAttr11,
        R.attr.outlinedBorderMaxLength, R.attr.outlinedBorderMaxLines, R.attr.outlinedBorderMinLines, R.attr.outlinedBorderRightIconClearDisplay,
        R.attr.outlinedBorderRightIcon, R.attr.outlinedBorderRightClearIconDisplay, R.attr.outlinedBorderRightIconDisplay, R.attr.outlinedBorderAttr19,
        R.attr.outlinedBorderAttr20, R.attr.outlinedBorderAttr21, R.attr.outlinedBorderAttr22, R.attr.outlinedBorderErrorMessageDisplay
    };

    /** Read by VerCodeEditText. */
    public static final int[] attributes = {
        R.attr.verCodeAutoFocus, R.attr.verCodeCount, R.attr.verCodeEnterFocus, R.attr.verCodeFocusedBackground,
        R.attr.verCodeGravity, R.attr.verCodeHeight, R.attr.verCodeInputType, R.attr.verCodeMargin,
        R.attr.verCodeMarginBottom, R.attr.verCodeMarginLeft, R.attr.verCodeMarginRight, R.attr.verCodeMarginTop,
        R.attr.verCodeMaxLength, R.attr.verCodeMinHeight, R.attr.verCodeMinWidth, R.attr.verCodeNormalBackground,
        R.attr.verCodePadding, R.attr.verCodePaddingBottom, R.attr.verCodePaddingLeft, R.attr.verCodePaddingRight,
        R.attr.verCodePaddingTop, R.attr.verCodeTextColor, R.attr.verCodeTextCursorDrawable, R.attr.verCodeTextSize,
        R.attr.verCodeWidth
    };

    /** Read by CustomTextView. */
    public static final int[] styleable = {
        R.attr.customTextTextSize, R.attr.customTextTextColor, R.attr.customTextText, R.attr.customTextBold
    };

    /** Read by BranchView. */
    public static final int[] attrs = {
        R.attr.branchOliveColor, R.attr.branchSecondaryColor, R.attr.branchAttr2, R.attr.branchSubtitleTextSize,
        R.attr.branchGradientColor, R.attr.branchTitleTextSize, R.attr.branchBranchColor, R.attr.branchSubtitle,
        R.attr.branchTitle
    };

    /** Read by BubbleLayout. */
    public static final int[] BubbleLayout = {
        R.attr.bubbleFillColor, R.attr.bubbleOutlineColor, R.attr.bubbleStrokeWidth, R.attr.bubbleArrowSide,
        R.attr.bubbleShadowColor, R.attr.bubbleShadowRadius, R.attr.bubbleTriangleOffset, R.attr.bubbleCornerRadius
    };
}
