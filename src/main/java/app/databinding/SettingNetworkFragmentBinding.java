/*
 * Declares the eight named views of the network settings fragment layout and the static helpers
 * that bind or inflate R.layout.fragment_setting_network. The sibling helpers pass null as the
 * component, but the short forms here pass DataBindingUtil.getDefaultComponent(). The long forms
 * cast whatever ViewDataBinding.bind or inflateInternal returns to this type.
 * ProxySettingNetworkBinding is a subclass that supplies the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import xyz.security.vpn.android.metro.R;

public abstract class SettingNetworkFragmentBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout clConnection;

	@NonNull
	public final LinearLayout lyConnection;

	@NonNull
	public final RelativeLayout networkSettingsLayout;

	@NonNull
	public final LinearLayout userProxySwitchLayout;


	@NonNull
	public final TextView tvConnectionEdit;


	@NonNull
	public final TextView tvConnectionServer;


	@NonNull
	public final TextView tvConnectionType;


	@NonNull
	public final Switch useProxySwitch;

	/**
	 * The parameter order is cl, ly, networkSettingsLayout, tvConnectionEdit, tvConnectionServer,
	 * tvConnectionType, useProxySwitch, userProxySwitchLayout, which differs from the order the
	 * fields are declared in. Subclasses must match it, because swapping two of the three
	 * TextViews would still compile yet put the views in the wrong fields.
	 */
	public SettingNetworkFragmentBinding(Object ext, View root, int intBindingComponent, ConstraintLayout cl, LinearLayout ly, RelativeLayout networkSettingsLayout, TextView tvConnectionEdit, TextView tvConnectionServer, TextView tvConnectionType, Switch useProxySwitch, LinearLayout userProxySwitchLayout) {
		super(ext, root, intBindingComponent);
		this.clConnection = cl;
		this.lyConnection = ly;
		this.networkSettingsLayout = networkSettingsLayout;
		this.tvConnectionEdit = tvConnectionEdit;
		this.tvConnectionServer = tvConnectionServer;
		this.tvConnectionType = tvConnectionType;
		this.useProxySwitch = useProxySwitch;
		this.userProxySwitchLayout = userProxySwitchLayout;
	}

	public static SettingNetworkFragmentBinding bind(@NonNull View view) {
		// The default component is null unless one was set with
		// DataBindingUtil.setDefaultComponent.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static SettingNetworkFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot) {
		// useRoot decides whether the inflated view is attached to viewGroup or only takes layout
		// parameters from it.
		return inflate(layoutInflater, viewGroup, useRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SettingNetworkFragmentBinding bind(@NonNull View view, @Nullable Object ext) {
		return (SettingNetworkFragmentBinding) ViewDataBinding.bind(ext, view, R.layout.fragment_setting_network);
	}

	@NonNull
	public static SettingNetworkFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Inflates with no parent and without attaching, using the default component.
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SettingNetworkFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean useRoot, @Nullable Object ext) {
		return (SettingNetworkFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_setting_network, viewGroup, useRoot, ext);
	}

	@Deprecated
	public static SettingNetworkFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object ext) {
		return (SettingNetworkFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_setting_network, null, false, ext);
	}
}
