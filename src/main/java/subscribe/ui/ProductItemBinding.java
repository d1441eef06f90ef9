/*
 * Holds direct references to the views of one product card inflated from layout_product_item, so
 * callers read fields instead of searching the tree. Inflation always inflates detached and then
 * hands the root to bind. bind looks each required view up by id and stops at the first missing
 * one. Only after that does it build the binding through the constructor, so every final field is
 * non-null once built.
 */
package subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.base.subscribe.widget.FontTextview;
import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/layout_product_item.xml）
 *
 * <p>One product card of the pay page: badge, title, prices, description, countdown and the read-aloud badge.</p>
 */
public final class ProductItemBinding implements ViewBinding {
    /**
     * The card's top view, the same object bind was given; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayoutCompat badgeArea;

    /**
     * Each field keeps the exact view class the layout declares, so the XML and these field types
     * must change together.
     */
    @NonNull
    public final FontTextview countDownTime;

    @NonNull
    public final TextView multipleTvSuffix;

    @NonNull
    public final ConstraintLayout productContentArea;

    @NonNull
    public final AppCompatTextView productDescribe;

    @NonNull
    public final AppCompatTextView productHint;

    @NonNull
    public final AppCompatTextView productOriginalPrice;

    @NonNull
    public final FontTextview productPrice;

    @NonNull
    public final FontTextview productPriceUnit;

    @NonNull
    public final AppCompatTextView productTitle;

    @NonNull
    public final FontTextview productTvNoSuffix;

    /**
     * Typed as LottieAnimationView, so callers can drive its animation through this field
     * directly.
     */
    @NonNull
    public final LottieAnimationView voiceBadge;

    @NonNull
    public final View voicePlaceholder;

    /**
     * Takes views already found and does no lookup or checks of its own, so any other caller must
     * pass views from the same inflated card.
     */
    public ProductItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayoutCompat badgeArea,
            @NonNull FontTextview countDownTime,
            @NonNull TextView multipleTvSuffix,
            @NonNull ConstraintLayout productContentArea,
            @NonNull AppCompatTextView productDescribe,
            @NonNull AppCompatTextView productHint,
            @NonNull AppCompatTextView productOriginalPrice,
            @NonNull FontTextview productPrice,
            @NonNull FontTextview productPriceUnit,
            @NonNull AppCompatTextView productTitle,
            @NonNull FontTextview productTvNoSuffix,
            @NonNull LottieAnimationView voiceBadge,
            @NonNull View voicePlaceholder
    ) {
        this.root = root;
        this.badgeArea = badgeArea;
        this.countDownTime = countDownTime;
        this.multipleTvSuffix = multipleTvSuffix;
        this.productContentArea = productContentArea;
        this.productDescribe = productDescribe;
        this.productHint = productHint;
        this.productOriginalPrice = productOriginalPrice;
        this.productPrice = productPrice;
        this.productPriceUnit = productPriceUnit;
        this.productTitle = productTitle;
        this.productTvNoSuffix = productTvNoSuffix;
        this.voiceBadge = voiceBadge;
        this.voicePlaceholder = voicePlaceholder;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the card stays unattached.
     */
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching requires a non-null parent; a null parent is accepted only when attachToParent is
     * false.
     */
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false: with true, LayoutInflater would return the parent
        // instead of the card root, and bind would then search under the wrong view.
        View root = inflater.inflate(R.layout.layout_product_item, parent, false);
        if (attachToParent) {
            // Added by hand after inflation, so the parent still receives the card when asked to.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // Holds the id looked up last; when the block is left early, it is the id of the missing
        // view.
        int id;
        // A break out of this labelled block skips the return below and falls through to the
        // throw.
        missingId: {
            // The guideline must exist but is only checked, not kept: the binding has no field for
            // it.
            id = R.id.guideline;
            // findChildViewById searches the children of rootView, not rootView itself, so these
            // ids must belong to views inside the card root.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.badge_area;
            // The generic result is cast to the declared type on assignment; a view of another
            // class under this id throws ClassCastException instead of breaking out.
            LinearLayoutCompat badgeArea = ViewBindings.findChildViewById(rootView, id);
            if (badgeArea == null) {
                break missingId;
            }

            id = R.id.countDownTime;
            FontTextview countDownTime = ViewBindings.findChildViewById(rootView, id);
            if (countDownTime == null) {
                break missingId;
            }

            id = R.id.multipleTvSuffix;
            TextView multipleTvSuffix = ViewBindings.findChildViewById(rootView, id);
            if (multipleTvSuffix == null) {
                break missingId;
            }

            id = R.id.product_content_area;
            ConstraintLayout productContentArea = ViewBindings.findChildViewById(rootView, id);
            if (productContentArea == null) {
                break missingId;
            }

            id = R.id.product_describe;
            AppCompatTextView productDescribe = ViewBindings.findChildViewById(rootView, id);
            if (productDescribe == null) {
                break missingId;
            }

            id = R.id.product_hint;
            AppCompatTextView productHint = ViewBindings.findChildViewById(rootView, id);
            if (productHint == null) {
                break missingId;
            }

            id = R.id.product_original_price;
            AppCompatTextView productOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (productOriginalPrice == null) {
                break missingId;
            }

            id = R.id.product_price;
            FontTextview productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_price_unit;
            FontTextview productPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (productPriceUnit == null) {
                break missingId;
            }

            id = R.id.product_title;
            AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            id = R.id.productTvNoSuffix;
            FontTextview productTvNoSuffix = ViewBindings.findChildViewById(rootView, id);
            if (productTvNoSuffix == null) {
                break missingId;
            }

            id = R.id.voice_badge;
            LottieAnimationView voiceBadge = ViewBindings.findChildViewById(rootView, id);
            if (voiceBadge == null) {
                break missingId;
            }

            id = R.id.voice_placeholder;
            View voicePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (voicePlaceholder == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws.
            return new ProductItemBinding((ConstraintLayout) rootView, badgeArea, countDownTime, multipleTvSuffix, productContentArea, productDescribe, productHint, productOriginalPrice, productPrice, productPriceUnit, productTitle, productTvNoSuffix, voiceBadge, voicePlaceholder);
        }
        // Example: with product_hint absent, id is still R.id.product_hint here, so
        // getResourceName puts that id's full resource name into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
