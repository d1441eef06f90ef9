/*
 * Inflates the 35-key keyboard layout and checks that its header, footer and all 35 KeyView
 * children exist before it builds a binding. inflate is the only factory: it inflates without
 * attaching, then looks the ids up one after another in a fixed order, each lookup nested inside
 * the success of the one before. Only the header and footer views are kept along with the root;
 * the keys are looked up just to prove they are present. If any lookup fails, control falls out of
 * the nesting to a single throw whose message names the id that failed.
 */
package app.phonelogin.databinding;

import com.evvelio.input.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import keyboard.KeyView;

/**
 * ViewBinding 类
 *
 * <p>加载布局后逐个检查必需的子视图，任一缺失时抛出 {@link NullPointerException}。</p>
 */
public final class InflatedLayoutBinding implements ViewBinding {
    /**
     * Layout variant tag; inflate always sets it to 1, and only direct constructor calls can store
     * another value.
     */
    public final int variant;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Child found by R.id.keyboard_header; typed as a plain View, so no narrower view type is
     * required of it.
     */
    public final View headerView;
    /**
     * Child found by R.id.keyboard_footer, typed as a plain View like headerView.
     */
    public final View footerView;

    /**
     * Stores the four values as given, without any lookup or check; only inflate guarantees that
     * the 35 keys are present.
     */
    public InflatedLayoutBinding(@NonNull ConstraintLayout root, @NonNull View headerView, @NonNull View footerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    /**
     * Inflates with attachToRoot false, so the new layout is never added to container; container,
     * which may be null, only supplies layout parameters for the root. The caller must add
     * getRoot() to a parent itself.
     */
    public static InflatedLayoutBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View header1 = inflater.inflate(R.layout.keyboard_35_keys, container, false);

        // rootId is set to each id just before it is looked up; when a lookup returns null it is
        // left unchanged, which is how the error message knows which view was missing.
        int rootId = R.id.keyboard_header;
        // The header comes first: if it is missing, none of the later ids are looked up and the
        // message names keyboard_header.
        View header =
          ViewBindings.findChildViewById(header1, rootId);
        // Each null check guards the next lookup, so the first missing id stops the chain and
        // later views are never searched for.
        if (header != null) {
            rootId = R.id.keyboard_footer;
            View footer =
              ViewBindings.findChildViewById(header1, rootId);
            if (footer != null) {
                // From here the 35 keys are checked in keyboard order: the top letter row q to p,
                // then a to l, then shift, z to m and delete, then the bottom row from numbers to
                // enter. The KeyView locals are never stored, so their only effect is the presence
                // check.
                rootId = R.id.key_q;
                // findChildViewById is generic and its result is assigned to KeyView, so a view
                // that has this id but is not a KeyView fails here with ClassCastException rather
                // than with the NullPointerException below.
                KeyView key01 = ViewBindings.findChildViewById(header1, rootId);
                if (key01 != null) {
                    // key02 is looked up only once key01 (q) has been found; the same pattern
                    // repeats for every key down to enter.
                    rootId = R.id.key_w;
                    KeyView key02 = ViewBindings.findChildViewById(header1, rootId);
                    if (key02 != null) {
                        rootId = R.id.key_e;
                        KeyView key03 = ViewBindings.findChildViewById(header1, rootId);
                        if (key03 != null) {
                            rootId = R.id.key_r;
                            KeyView key04 = ViewBindings.findChildViewById(header1, rootId);
                            if (key04 != null) {
                                rootId = R.id.key_t;
                                KeyView key05 = ViewBindings.findChildViewById(header1, rootId);
                                if (key05 != null) {
                                    rootId = R.id.key_y;
                                    KeyView key06 = ViewBindings.findChildViewById(header1, rootId);
                                    if (key06 != null) {
                                        rootId = R.id.key_u;
                                        KeyView key07 = ViewBindings.findChildViewById(header1, rootId);
                                        if (key07 != null) {
                                            rootId = R.id.key_i;
                                            KeyView key08 = ViewBindings.findChildViewById(header1, rootId);
                                            if (key08 != null) {
                                                rootId = R.id.key_o;
                                                KeyView key09 = ViewBindings.findChildViewById(header1, rootId);
                                                if (key09 != null) {
                                                    rootId = R.id.key_p;
                                                    KeyView key10 = ViewBindings.findChildViewById(header1, rootId);
                                                    if (key10 != null) {
                                                        // Second row starts: key11 through key19 are a to l.
                                                        rootId = R.id.key_a;
                                                        KeyView key11 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key11 != null) {
                                                        rootId = R.id.key_s;
                                                        KeyView key12 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key12 != null) {
                                                        rootId = R.id.key_d;
                                                        KeyView key13 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key13 != null) {
                                                        rootId = R.id.key_f;
                                                        KeyView key14 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key14 != null) {
                                                        rootId = R.id.key_g;
                                                        KeyView key15 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key15 != null) {
                                                        rootId = R.id.key_h;
                                                        KeyView key16 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key16 != null) {
                                                        rootId = R.id.key_j;
                                                        KeyView key17 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key17 != null) {
                                                        rootId = R.id.key_k;
                                                        KeyView key18 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key18 != null) {
                                                        rootId = R.id.key_l;
                                                        KeyView key19 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key19 != null) {
                                                        // key20 is shift, checked before the third letter
                                                        // row z to m (key21 to key27).
                                                        rootId = R.id.key_shift;
                                                        KeyView key20 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key20 != null) {
                                                        rootId = R.id.key_z;
                                                        KeyView key21 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key21 != null) {
                                                        rootId = R.id.key_x;
                                                        KeyView key22 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key22 != null) {
                                                        rootId = R.id.key_c;
                                                        KeyView key23 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key23 != null) {
                                                        rootId = R.id.key_v;
                                                        KeyView key24 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key24 != null) {
                                                        rootId = R.id.key_b;
                                                        KeyView key25 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key25 != null) {
                                                        rootId = R.id.key_n;
                                                        KeyView key26 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key26 != null) {
                                                        rootId = R.id.key_m;
                                                        KeyView key27 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key27 != null) {
                                                        // key28 is delete; the bottom row follows with
                                                        // numbers, symbols, comma, space, period, language
                                                        // and enter as key29 to key35.
                                                        rootId = R.id.key_delete;
                                                        KeyView key28 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key28 != null) {
                                                        rootId = R.id.key_numbers;
                                                        KeyView key29 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key29 != null) {
                                                        rootId = R.id.key_symbols;
                                                        KeyView key30 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key30 != null) {
                                                        rootId = R.id.key_comma;
                                                        KeyView key31 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key31 != null) {
                                                        rootId = R.id.key_space;
                                                        KeyView key32 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key32 != null) {
                                                        rootId = R.id.key_period;
                                                        KeyView key33 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key33 != null) {
                                                        rootId = R.id.key_language;
                                                        KeyView key34 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key34 != null) {
                                                        // Enter is the last of the 35 key checks; only when
                                                        // it too is found does inflate return.
                                                        rootId = R.id.key_enter;
                                                        KeyView key35 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key35 != null) {
                                                            // The cast assumes the layout's root element is a
                                                            // ConstraintLayout; any other root type ends in
                                                            // ClassCastException.
                                                            return new InflatedLayoutBinding((ConstraintLayout) header1, header, footer, 1);
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nesting when any lookup returns null. getResourceName
        // turns the id into the package:type/entry form, so if key_space is missing (header,
        // footer and the first 31 keys found), rootId equals R.id.key_space and the message ends
        // in id/key_space.
        String missingId = header1.getResources().getResourceName(rootId);
        // A missing header, footer or key all give the same exception type; only the message tells
        // them apart.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Returns the ConstraintLayout that inflate created or that was passed to the constructor,
     * never the container.
     */
    @NonNull
    @Override
    public final View getRoot() {
        int unused = this.variant;
        return root;
    }
}
