package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.data.FilterSelectModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import xyz.security.vpn.android.metro.R;

/**
 * Shows a FilterSelectModel as a tag: its name becomes tagText's text, and its select flag picks
 * between two color resources for that text. Unlike the item binding above, this model is
 * observed. setM registers it as local field 0, so a change notification from the model reaches
 * onFieldChange. onFieldChange sets bit 0x1 and returns true, and ViewDataBinding then schedules a
 * rebind. Bit 0x1 marks a model change and bit 0x2 a full invalidation. executeBindings reapplies
 * both the text and the color whenever either bit is set.
 */
public class ServerTagBindingImpl extends ServerGroupTagDefaultBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public ServerTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ServerTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observed source exists, the model, which uses local
        // field slot 0 in setM and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.tagDivider.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass. Because executeBindings tests 0x3, this pass also runs
                // with a null model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field, so every other id falls through to false.
            case 0 :
                return onChangeModel((FilterSelectModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(FilterSelectModel Model, int fieldId) {
        // Only fieldId 0, the id for a change to the whole object, marks the binding dirty. A
        // notification for one specific property returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setM((FilterSelectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable FilterSelectModel Model) {
        // Moves the change listener from the previous model to the new one. With a null model,
        // nothing is observed until a non-null model is set.
        updateRegistration(0, Model);
        this.mM = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        // Defaults to false, so a null model gets the normal color and a null text.
        boolean modelSelect = false;
        int tagTextAndroidColorModelSelectTagViewSelectedTagViewNormal = 0;
        FilterSelectModel model = this.mM;


        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.select
                    modelSelect = model.getSelect();
                }
            // The branch bits 0x8 and 0x4 are set only in the local copy, so mDirtyFlags is
            // unaffected. The color choice below reads modelSelect directly.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.select ? tv_server_tag_selected : tv_server_tag_normal
                tagTextAndroidColorModelSelectTagViewSelectedTagViewNormal = getColorFromResource(tagText, modelSelect ? R.color.tv_server_tag_selected : R.color.tv_server_tag_normal);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Color and text are applied together under the same mask, so they always reflect the
            // same model.
            this.tagText.setTextColor(tagTextAndroidColorModelSelectTagViewSelectedTagViewNormal);
            TextViewBindingAdapter.setText(this.tagText, modelName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
