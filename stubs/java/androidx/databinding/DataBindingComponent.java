/*
 * Stand-in for androidx.databinding.DataBindingComponent from the data-binding runtime
 * (androidx.databinding:databinding-runtime), which the registry does not serve. The app binds
 * no adapters through a component, so it is the empty marker type the binding classes pass on.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
