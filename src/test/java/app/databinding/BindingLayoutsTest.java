/*
 * Checks the app's data-binding classes against its real layouts inflated under Robolectric. bind
 * inflates a layout without attaching it and calls the binding's (DataBindingComponent, View)
 * constructor reflectively. assertAllBound then walks the class chain up to ViewDataBinding and
 * requires each instance field of View or ViewBinding type to be non-null. The tests apply this to
 * a fixed list of layouts, to a merge layout bound from several roots, and to each layout key in
 * the mapper's INTERNAL_LAYOUT_ID_LOOKUP table. Some tests also check that the binding owns its
 * roots and that pending bindings flush on the main looper.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import xyz.security.vpn.android.metro.R;

/**
 * The binding classes find every view they bind in the app's real layouts: by id, by
 * "binding_N" tag and by the root's "layout/name_0" tag, and the root then belongs to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * Layouts that use theme attributes need a themed context, so the plain Application configured
     * above is wrapped in the app theme.
     */
    private final Context context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Inflates layout and builds binding class on it, as the mapper does. */
    private ViewDataBinding bind(int layout, Class<? extends ViewDataBinding> type) throws Exception {
        // The parent only supplies layout params; with attach false, root is the layout's own top
        // view, not the FrameLayout.
        View root = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        Constructor<? extends ViewDataBinding> make =
            type.getConstructor(DataBindingComponent.class, View.class);
        return make.newInstance(null, root);
    }

    /** Every view and included binding the binding and its bases declare was found in the layout. */
    private static void assertAllBound(ViewDataBinding binding) throws Exception {
        // Stops at ViewDataBinding, so fields of the library base class are not checked, but those
        // of each generated class and its declared base are.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are class-wide, not per binding, so only instance fields typed as
                // a View, or as an included layout's binding, count.
                if (!Modifier.isStatic(field.getModifiers()) && (View.class.isAssignableFrom(field.getType())
                        || ViewBinding.class.isAssignableFrom(field.getType()))) {
                    // The generated fields may be non-public, so access is forced before reading.
                    field.setAccessible(true);
                    assertNotNull(c.getSimpleName() + "." + field.getName() + " not found", field.get(binding));
                }
            }
        }
    }

    @Test
    public void bindingsFindTheirViewsByIdTagAndRootTag() throws Exception {
        // Each row pairs a layout id with the class whose constructor bind calls; that class may
        // be an Impl or the declared binding itself.
        Object[][] cases = {
            {R.layout.fragment_about, AboutBindingImpl.class},            // ids only
            {R.layout.activity_feedback_new, ActivityFeedbackNewBindingImpl.class},     // ids and binding_1
            {R.layout.menu_item, MenuItemBindingImpl.class},              // binding_N tags only
            {R.layout.fragment_setting_vpn, SettingsBinding.class},
            {R.layout.activity_setting_old, ProxySettingFragmentBindingImpl.class},
            {R.layout.dialog_check_info_loading, DialogCheckInfoLoadingBindingImpl.class},
            {R.layout.activity_proxy_filter, ActivityProxyFilterBindingImpl.class},
            {R.layout.fragment_main, FragmentHomeBinding.class},          // included view bindings
            {R.layout.fragment_feedback, FeedbackBodyBindingImpl.class},
        };
        for (Object[] c : cases) {
            // The rows are Object arrays, so both entries are cast back to their real types.
            @SuppressWarnings("unchecked")
            ViewDataBinding binding = bind((Integer) c[0], (Class<? extends ViewDataBinding>) c[1]);
            assertAllBound(binding);
            // The root is now owned by the binding.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // invalidateAll() asked for a rebind, which runs on the main looper.
            assertTrue(binding.hasPendingBindings());
            // Runs the rebind that invalidateAll queued on the main looper.
            ShadowLooper.idleMainLooper();
            assertTrue(c[1] + " still pending", !binding.hasPendingBindings());
        }
    }

    /** Each named field holds the view of its own id, where the base's parameters share one type. */
    @Test
    public void fieldsHoldTheViewsOfTheirIds() throws Exception {
        SplashBinding splash = (SplashBinding) bind(R.layout.fragment_startup, SplashBinding.class);
        assertEquals(R.id.iv_startup_logo, splash.logoImage.getId());
        // Built through the Impl but read through its base TipsDialogBinding. Both fields are
        // TextViews, so views passed in swapped order would still be non-null and pass
        // assertAllBound; only the ids show each field got its own view.
        TipsDialogBinding tips = (TipsDialogBinding) bind(R.layout.dialog_tips, DialogTipsBindingImpl.class);
        assertEquals(R.id.dialog_tv_title, tips.tvTitle.getId());
        assertEquals(R.id.btn_ok, tips.tvAction.getId());
    }

    @Test
    public void mergeLayoutBindsEveryAddedRoot() throws Exception {
        ViewGroup parent = new FrameLayout(context);
        // A merge layout can only inflate into a parent with attach true; its top-level views
        // become the parent's children and are the binding's roots.
        LayoutInflater.from(context).inflate(R.layout.custom_edittext_layout, parent, true);
        View[] roots = new View[parent.getChildCount()];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(i);
        }
        // Merge-layout bindings take an array of roots instead of a single view.
        ViewDataBinding binding = FixedEditTextBindingImpl.class
            .getConstructor(DataBindingComponent.class, View[].class).newInstance(null, roots);
        assertAllBound(binding);
        for (View root : roots) {
            assertSame(binding, DataBindingUtil.getBinding(root));
        }
        // The first added view is the one getRoot reports.
        assertEquals(roots[0], binding.getRoot());
    }

    /** Every layout the app's mapper knows inflates through DataBindingUtil with all its views bound. */
    @Test
    public void theMapperBindsEveryLayoutItKnows() throws Exception {
        // Private static table in the mapper whose keys are layout resource ids.
        Field lookup = com.beldera.security.vpn.DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        // Guards against an empty table, which would make the loop below pass without checking
        // anything.
        assertTrue(layouts.size() > 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Faults are gathered so one run reports every broken layout at once, instead of stopping
        // at the first.
        StringBuilder faults = new StringBuilder();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = context.getResources().getResourceEntryName(layout);
            try {
                // Goes through the app's mapper, unlike bind, so this also checks that the mapper
                // picks a binding class for the layout.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false,
                    DataBindingUtil.getDefaultComponent());
                assertNotNull("no binding", binding);
                assertAllBound(binding);
            } catch (RuntimeException | AssertionError e) {
                faults.append('\n').append(name).append(": ").append(e);
            }
        }
        // Each fault adds a line with the layout's name and its error, so equality with an empty
        // string means every layout bound.
        assertEquals("", faults.toString());
    }
}
