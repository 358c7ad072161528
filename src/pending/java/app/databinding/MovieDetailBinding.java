/*
 * Keeps the inherited and extra views in step with a ProductInfo in both directions. setState
 * stores the object and sets bit 1 of dirtyFlags, and requestRebind sets bit 2. ᐨ then takes and
 * clears the flags under the lock and reads each getter once. It turns the booleans into VISIBLE
 * (0) or GONE (8) and writes text and visibility to the views. On a pass with bit 2 it also hands
 * six listeners to a helper, one per text view, and each listener copies that view's text into the
 * matching ProductInfo setter. dirtyFlags is read and written under synchronized (this) everywhere
 * except the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ProductInfo;

import xyz.security.vpn.android.metro.R;

public class MovieDetailBinding extends ListItemBinding3 {

    /**
     * Maps two view ids to binding slots 13 and 14, which the full constructor casts to
     * searchHeader and flag. These are the only bound views whose tags it does not clear.
     */
    public static final SparseIntArray idMap;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.p7, 13);
        idMap.put(R.id.o_, 14);
    }

    /**
     * First of six text views beyond the inherited ones. titleText2 and dateText both show
     * saveLabel, and both write back to it.
     */
    @NonNull
    public final TextView titleText2;

    @NonNull
    public final TextView subtitleText2;

    @NonNull
    public final TextView detailText2;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView seatText;

    /**
     * Bit 1 means the state object changed, and bit 2 means a full rebind that also passes the
     * edit listeners; ᐨ masks with 3 to test both. Higher bits are set only on its local copy.
     */
    public long dirtyFlags;

    @Override
    public void ᐨ() {
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step. A setState arriving during the pass
        // therefore sets a fresh bit for the next pass instead of being wiped at the end.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductInfo state = this.state;
        long stateDirty = dirtyFlags & 3L;
        int visibility = 0;
        int labelBarVisibility;
        int altRowVisibility;
        String saveLabel;
        String totalPrice;
        int labelVisibility;
        int dateRowVisibility;
        String title;
        String freeTrial;
        String monthlyPriceLabel;
        int titleVisibility;
        if (stateDirty != 0L) {
            boolean hasPercentSave;
            boolean saveTagVisible;
            boolean showsFreeTrial;
            boolean showsMonthlyPrice;
            boolean hidesDate;
            // With no state, every flag is false and null is passed to each text view. Every
            // boolean-driven view except dateText and timeText becomes GONE.
            if (state != null) {
                hasPercentSave = state.getHasPercentSave();
                monthlyPriceLabel = state.getMonthlyPriceLabel();
                saveTagVisible = state.getSaveTagVisible();
                freeTrial = state.getFreeTrial();
                title = state.getTitle();
                saveLabel = state.getSaveLabel();
                totalPrice = state.getTotalPrice();
                showsFreeTrial = state.getShowsFreeTrial();
                showsMonthlyPrice = state.getShowsMonthlyPrice();
                hidesDate = state.getHidesDate();
            } else {
                hidesDate = false;
                hasPercentSave = false;
                saveTagVisible = false;
                showsFreeTrial = false;
                showsMonthlyPrice = false;
                monthlyPriceLabel = null;
                freeTrial = null;
                title = null;
                saveLabel = null;
                totalPrice = null;
            }
            // record which value each expression took
            if (stateDirty != 0L) {
                dirtyFlags |= hasPercentSave ? 8192L : 4096L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= saveTagVisible ? 8L : 4L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= showsFreeTrial ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= showsMonthlyPrice ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                long dateFlags;
                long altRowFlag;
                if (hidesDate) {
                    dateFlags = dirtyFlags | 0x200L;
                    altRowFlag = 2048L;
                } else {
                    dateFlags = dirtyFlags | 0x100L;
                    altRowFlag = 1024L;
                }
                dirtyFlags = dateFlags | altRowFlag;
            }
            int contentVisibility = hasPercentSave ? 0 : 8;
            labelBarVisibility = saveTagVisible ? 0 : 8;
            labelVisibility = showsFreeTrial ? 0 : 8;
            titleVisibility = showsMonthlyPrice ? 0 : 8;
            // The date rows and alt rows are exclusive. With hidesDate true, dateText and timeText
            // get 8 while visibility keeps its initial 0, so subtitleText2 and detailText2 show.
            // With false, the date rows get 0 and visibility becomes 8, which hides the alt rows.
            dateRowVisibility = hidesDate ? 8 : 0;
            if (!hidesDate) {
                visibility = 8;
            }
            altRowVisibility = visibility;
            // The variable is reused for contentLayout once its old value is saved in
            // altRowVisibility.
            visibility = contentVisibility;
        } else {
            // Placeholder values that reach no view, because the apply step below tests the same
            // mask of 3 that was zero to get here.
            labelVisibility = 0;
            altRowVisibility = 0;
            dateRowVisibility = 0;
            titleVisibility = 0;
            labelBarVisibility = 0;
            saveLabel = null;
            monthlyPriceLabel = null;
            freeTrial = null;
            title = null;
            totalPrice = null;
        }

        // Runs when bit 1 or 2 was set, and writes every view on each such pass, not only those
        // whose getter changed.
        if ((3L & dirtyFlags) != 0L) {
            this.contentLayout.setVisibility(visibility);
            this.label.setVisibility(labelVisibility);
            this.labelBar.setVisibility(labelBarVisibility);
            u15ee.u141d_2.ʻ(this.titleText2, saveLabel);
            this.subtitleText2.setVisibility(altRowVisibility);
            this.detailText2.setVisibility(altRowVisibility);
            u15ee.u141d_2.ʻ(this.dateText, saveLabel);
            this.dateText.setVisibility(dateRowVisibility);
            this.timeText.setVisibility(dateRowVisibility);
            u15ee.u141d_2.ʻ(this.seatText, freeTrial);
            u15ee.u141d_2.ʻ(this.titleText, monthlyPriceLabel);
            this.titleText.setVisibility(titleVisibility);
            u15ee.u141d_2.ʻ(this.subtitleText, totalPrice);
            u15ee.u141d_2.ʻ(this.detailText, title);
        }

        // Only bit 2 passes the six listeners, so a plain setState (bit 1) skips this block. Each
        // listener pairs with a text view written above.
        long dirtyFlags1 = dirtyFlags & 2L;
        if (dirtyFlags1 != 0) {
            u15ee.u141d_2.ʼ(
                    this.titleText2,
                    null,
                    null,
                    null,
                    this.firstTextListener
            );

            u15ee.u141d_2.ʼ(
                    this.dateText,
                    null,
                    null,
                    null,
                    this.secondTextListener
            );

            u15ee.u141d_2.ʼ(
                    this.seatText,
                    null,
                    null,
                    null,
                    this.thirdTextListener
            );

            u15ee.u141d_2.ʼ(
                    this.titleText,
                    null,
                    null,
                    null,
                    this.fourthTextListener
            );

            u15ee.u141d_2.ʼ(
                    this.subtitleText,
                    null,
                    null,
                    null,
                    this.fifthTextListener
            );

            u15ee.u141d_2.ʼ(
                    this.detailText,
                    null,
                    null,
                    null,
                    this.sixthTextListener
            );
        }
    }
    /**
     * Reports whether any bit is still pending, read under the same lock the writers use.
     */
    @Override
    public boolean ᴵ() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Passes 15 and idMap to a superclass helper and forwards the resulting array; the other
     * constructor reads indices 0 through 14 of it.
     */
    public MovieDetailBinding(@Nullable u1508.u2bb_2 component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.ᵢ(component, rootView, 15, null, idMap));
    }
    /**
     * Slot 0 is the root layout and slots 13 and 14 are the idMap views. The rest map by index to
     * the inherited and extra views, so reordering the layout means changing these indices.
     */
    public MovieDetailBinding(u1508.u2bb_2 component, View rootView, Object[] bindings) {
        super(
                component,
                rootView,
                1,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[14],
                (ConstraintLayout) bindings[13],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[10]
        );

        // All bits start set; requestRebind at the end then replaces them with exactly 2.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.label.setTag(null);
        this.labelBar.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.subtitleText2 = (TextView) bindings[4];
        this.subtitleText2.setTag(null);
        this.detailText2 = (TextView) bindings[5];
        this.detailText2.setTag(null);
        this.dateText = (TextView) bindings[6];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[7];
        this.timeText.setTag(null);
        this.seatText = (TextView) bindings[9];
        this.seatText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);

        ˆ(rootView);

        requestRebind();
    }

    /**
     * Reads titleText2's text through the helper and stores it as saveLabel, dropping it while
     * state is null. Field initializers run before the constructor body, so all six listeners
     * exist by the time requestRebind is called.
     */
    public u1508.u2bd_2 firstTextListener = new u1508.u2bd_2() {
        @Override
        public void ˏ() {
            String text = u15ee.u141d_2.ˏ(MovieDetailBinding.this.titleText2);
            ProductInfo productInfo = MovieDetailBinding.this.state;
            boolean hasProduct = productInfo != null;

            if (hasProduct) {
                productInfo.setSaveLabel(text);
            }
        }
    };

    /**
     * Also targets saveLabel, so an edit in either dateText or titleText2 overwrites the same
     * property.
     */
    public u1508.u2bd_2 secondTextListener = new u1508.u2bd_2() {
        @Override
        public void ˏ() {
            String text = u15ee.u141d_2.ˏ(MovieDetailBinding.this.dateText);
            ProductInfo productInfo = MovieDetailBinding.this.state;
            boolean hasProduct = productInfo != null;

            if (hasProduct) {
                productInfo.setSaveLabel(text);
            }
        }
    };

    public u1508.u2bd_2 thirdTextListener = new u1508.u2bd_2() {
        @Override
        public void ˏ() {
            String text = u15ee.u141d_2.ˏ(MovieDetailBinding.this.seatText);
            ProductInfo productInfo = MovieDetailBinding.this.state;
            boolean hasProduct = productInfo != null;

            if (hasProduct) {
                productInfo.setFreeTrial(text);
            }
        }
    };

    public u1508.u2bd_2 fourthTextListener = new u1508.u2bd_2() {
        @Override
        public void ˏ() {
            String text = u15ee.u141d_2.ˏ(MovieDetailBinding.this.titleText);
            ProductInfo productInfo = MovieDetailBinding.this.state;
            boolean hasProduct = productInfo != null;

            if (hasProduct) {
                productInfo.setMonthlyPriceLabel(text);
            }
        }
    };

    public u1508.u2bd_2 fifthTextListener = new u1508.u2bd_2() {
        @Override
        public void ˏ() {
            String text = u15ee.u141d_2.ˏ(MovieDetailBinding.this.subtitleText);
            ProductInfo productInfo = MovieDetailBinding.this.state;
            boolean hasProduct = productInfo != null;

            if (hasProduct) {
                productInfo.setTotalPrice(text);
            }
        }
    };

    public u1508.u2bd_2 sixthTextListener = new u1508.u2bd_2() {
        @Override
        public void ˏ() {
            String text = u15ee.u141d_2.ˏ(MovieDetailBinding.this.detailText);
            ProductInfo productInfo = MovieDetailBinding.this.state;
            boolean hasProduct = productInfo != null;

            if (hasProduct) {
                productInfo.setTitle(text);
            }
        }
    };

    /**
     * Overwrites the flags with 2 instead of OR-ing, which discards a pending bit 1. The pass
     * still refreshes from state, since bit 2 also passes the mask of 3.
     */
    public void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.ʴ();
    }

    /**
     * Only variable id 1 is accepted, as a ProductInfo. Any other id returns false without
     * touching state, and a value of another type throws ClassCastException.
     */
    @Override
    public boolean ˡ(int localFieldId, Object variable) {
        if (localFieldId != 1) {
            return false;
        }

        setState((ProductInfo) variable);
        return true;
    }

    /**
     * Only local field 0 is handled; its change code is forwarded unchanged to onStateChange.
     */
    @Override
    public boolean ﹶ(int localFieldId, Object object, int flags) {
        if (localFieldId != 0) {
            return false;
        }

        return onStateChange((ProductInfo) object, flags);
    }

    /**
     * The second parameter receives the change code from ﹶ, whatever its name. Only code 0 sets
     * bit 1 and returns true; other codes are ignored and return false.
     */
    public final boolean onStateChange(ProductInfo state, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Stores the field and sets bit 1 before the two trailing calls, so any ᐨ pass that runs
     * afterwards reads the new object. A null state is allowed and goes through ᐨ's null branch.
     */
    public void setState(@Nullable ProductInfo state) {
        ۥ(0, state);
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        ʿ(1);
        super.ʴ();
    }

}
