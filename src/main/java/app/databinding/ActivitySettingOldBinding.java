/*
 * Holds typed references to the views of the activity_setting_old layout: text labels, on/off
 * switches and the LinearLayout or RelativeLayout sections around them, each set once by the
 * constructor into a final field. The static inflate and bind methods build instances; the short
 * overloads pass a null component to the deprecated ones, which hand R.layout.activity_setting_old
 * to the data binding runtime and cast what it returns. The class is abstract, so the object
 * actually built is a concrete subclass supplied by that runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class ActivitySettingOldBinding extends ViewDataBinding {
  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final Switch fifthSwitch;

  @NonNull
  public final RelativeLayout fifthSection;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final TextView fourteenthLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final Switch fourthSwitch;

  @NonNull
  public final LinearLayout fourthSection;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final LinearLayout ninthSection;

  /**
   * notifySwitch is the one switch not named by an ordinal, and it comes first in the
   * constructor's argument list.
   */
  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final LinearLayout seventhSection;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final LinearLayout sixthSection;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final LinearLayout tenthSection;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final Switch thirdSwitch;

  @NonNull
  public final RelativeLayout thirdSection;

  @NonNull
  public final TextView thirteenthLabel;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final LinearLayout twelfthSection;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final RelativeLayout eighthSection;

  @NonNull
  public final TextView eleventhLabel;

  @NonNull
  public final RelativeLayout eleventhSection;

  /**
   * Arguments are positional and follow a different order from the field declarations:
   * notifySwitch first, then labels and sections interleaved, ending with fifthSwitch and
   * fourteenthLabel. Neighbouring parameters often share a type, such as the four TextView labels
   * right after notifySwitch, so a swapped argument still compiles and binds the wrong view.
   */
  public ActivitySettingOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch notifySwitch, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel, LinearLayout firstSection, Switch secondSwitch, TextView fifthLabel,
      TextView sixthLabel, RelativeLayout thirdSection, LinearLayout fourthSection,
      RelativeLayout fifthSection, LinearLayout sixthSection, LinearLayout seventhSection,
      RelativeLayout eighthSection, LinearLayout ninthSection, LinearLayout tenthSection,
      RelativeLayout eleventhSection, LinearLayout twelfthSection, TextView seventhLabel,
      Switch thirdSwitch, TextView eighthLabel, TextView ninthLabel, TextView tenthLabel,
      TextView eleventhLabel, Switch fourthSwitch, TextView twelfthLabel, TextView thirteenthLabel,
      Switch fifthSwitch, TextView fourteenthLabel) {
    // The base class receives only the binding component, the root view and the count of
    // observable local fields; the views themselves are kept in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.notifySwitch = notifySwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.firstSection = firstSection;
    this.secondSwitch = secondSwitch;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.fifthSection = fifthSection;
    this.sixthSection = sixthSection;
    this.seventhSection = seventhSection;
    this.eighthSection = eighthSection;
    this.ninthSection = ninthSection;
    this.tenthSection = tenthSection;
    this.eleventhSection = eleventhSection;
    this.twelfthSection = twelfthSection;
    this.seventhLabel = seventhLabel;
    this.thirdSwitch = thirdSwitch;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.fourthSwitch = fourthSwitch;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fifthSwitch = fifthSwitch;
    this.fourteenthLabel = fourteenthLabel;
  }

  @NonNull
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is fetched but not passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout into parent, attaching only when attachToParent is true, and casts the
    // runtime's ViewDataBinding result to this type.
    return (ActivitySettingOldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_old, parent, attachToParent, component);
  }

  /**
   * With no parent the inflated root gets no layout params from a container and is not attached,
   * so the caller must add it to a view hierarchy.
   */
  @NonNull
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySettingOldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_old, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_setting_old instead of inflating a new one, going
   * through the deprecated overload with a null component.
   */
  public static ActivitySettingOldBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySettingOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build over the given view; the result is
    // cast to this type.
    return (ActivitySettingOldBinding) ViewDataBinding.bind(component, view, R.layout.activity_setting_old);
  }
}
