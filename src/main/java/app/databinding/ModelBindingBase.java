/*
 * Abstract data-binding base with no view fields, only a mutable NamedValue model that subclasses
 * store and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.filters.NamedValue;

public abstract class ModelBindingBase extends ViewDataBinding {

    // variable values
    public NamedValue model;

    public ModelBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super( bindingComponent, root, localFieldCount);
    }
}
