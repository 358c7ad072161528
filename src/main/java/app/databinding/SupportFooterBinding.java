/*
 * Holds references to the views of fragment_support_footer: a ConstraintLayout root with a chat
 * icon, an arrow icon, a title and a subtitle. inflate builds the view tree and passes it to bind.
 * bind looks up each child by id in order and builds the holder only if all four exist; otherwise
 * it throws NullPointerException naming the first missing id. The holder keeps no state beyond
 * these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.security.vpn.android.metro.R;

public final class SupportFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final AppCompatImageView chatArrowIcon;

  @NonNull
  public final TextView chatSubTitleText;

  @NonNull
  public final TextView chatTitleText;

  public SupportFooterBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView chatIcon, @NonNull AppCompatImageView chatArrowIcon,
      @NonNull TextView chatSubTitleText, @NonNull TextView chatTitleText) {
    this.root = root;
    this.chatIcon = chatIcon;
    this.chatArrowIcon = chatArrowIcon;
    this.chatSubTitleText = chatSubTitleText;
    this.chatTitleText = chatTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SupportFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view, while the parent still supplies layout
    // params. Attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFooterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each lookup records id first, so a break leaves the missing view's id for the message.
    // Lookups run icon, arrow, subtitle, then title, so if both text views are absent the subtitle
    // id is the one reported.
    missingId: {
      id = R.id.iv_chat;
      AppCompatImageView chatIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat_arrow;
      AppCompatImageView chatArrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatArrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_chat_sub_title;
      TextView chatSubTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatSubTitleText == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView chatTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatTitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new SupportFooterBinding((ConstraintLayout) rootView, chatIcon, chatArrowIcon,
          chatSubTitleText, chatTitleText);
    }
    // The message uses the id's full package:type/name resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
