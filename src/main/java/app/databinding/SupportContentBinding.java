/*
 * Holds the views of the fragment_support_content layout, found by ID under a root
 * ConstraintLayout, with no data binding or dirty flags. inflate always inflates detached and then
 * attaches the view by hand if asked. Every path ends in bind, which looks up each required child
 * in turn and either builds the binding or throws. BodyFooterBinding calls bind on its body view
 * to create this nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class SupportContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandListView;

  @NonNull
  public final ImageView supportBgImage;

  @NonNull
  public final ConstraintLayout listViewLayout;

  @NonNull
  public final TextView faqText;

  @NonNull
  public final TextView moreText;

  public SupportContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandListView, @NonNull ImageView supportBgImage,
      @NonNull ConstraintLayout listViewLayout, @NonNull TextView faqText,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.expandListView = expandListView;
    this.supportBgImage = supportBgImage;
    this.listViewLayout = listViewLayout;
    this.faqText = faqText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The view is added to parent below only when
    // attachToParent is true, and bind then runs on the new root.
    View root = inflater.inflate(R.layout.fragment_support_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportContentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.expand_listview;
      ExpandableListView expandListView = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (expandListView == null) {
        // Leaving the labeled block skips the remaining lookups and goes straight to the error.
        break missingId;
      }

      id = R.id.iv_support_bg;
      ImageView supportBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supportBgImage == null) {
        break missingId;
      }

      id = R.id.listview_cl;
      ConstraintLayout listViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView faqText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new SupportContentBinding((ConstraintLayout) rootView, expandListView,
          supportBgImage, listViewLayout, faqText, moreText);
    }
    // getResourceName turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
