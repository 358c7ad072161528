/*
 * Declares final references for a list screen. These cover a Toolbar, a header RelativeLayout,
 * three ConstraintLayout sections, three ImageView fields, a RecyclerView and several TextView
 * fields, plus one nested SideBarBinding for an included layout. CoordinatorListBinding finds the
 * views and passes them to the one constructor, which stores them unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TextView titleText;

  /**
   * summaryItem is a binding object, not a view. CoordinatorListBinding supplies it by calling
   * SideBarBinding.bind on the include's root, or passes null if that slot was empty.
   */
  @NonNull
  public final SideBarBinding summaryItem;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * divider and separator are typed only as View, so any view class in the layout fits them.
   * CoordinatorListBinding fills them from bindings[13] and bindings[18].
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView extraText;

  /**
   * Several same-type runs (three ConstraintLayout, three ImageView, four trailing TextView) mean
   * a misordered call still compiles. CoordinatorListBinding's super call shows the required
   * order.
   */
  public ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImage, TextView titleText, SideBarBinding summaryItem,
      RelativeLayout headerLayout, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
      ConstraintLayout thirdLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      View divider, RecyclerView recyclerView, View separator, Toolbar toolbar, TextView captionText,
      TextView valueText, TextView noteText, TextView extraText) {
    // The base is built before any field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.titleText = titleText;
    this.summaryItem = summaryItem;
    this.headerLayout = headerLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.toolbar = toolbar;
    this.captionText = captionText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.extraText = extraText;
  }
}
