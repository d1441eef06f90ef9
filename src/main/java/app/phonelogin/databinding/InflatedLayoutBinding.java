package app.phonelogin.databinding;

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
    public final int variant;
    @NonNull
    public final ConstraintLayout root;

    /**
     * headerView and footerView are the first two children checked by inflate, held with the plain
     * View type.
     */
    public final View headerView;
    public final View footerView;

    /**
     * The constructor performs no checks. Only inflate verifies that the required children exist,
     * so building an instance directly skips that validation.
     */
    public InflatedLayoutBinding(@NonNull ConstraintLayout root, @NonNull View headerView, @NonNull View footerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    /**
     * Inflates the layout and checks 37 required children in a fixed order: two plain views, then
     * 35 KeyView instances. It returns a binding only when every one is found; otherwise it throws
     * on the first missing child, so it never returns null.
     */
    public static InflatedLayoutBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters for the new root and
        // the view is not added to it. The caller must attach getRoot() itself. LayoutInflater
        // accepts a null container, but then no layout parameters are generated.
        View header1 = inflater.inflate(2131558823, container, false);

        // rootId is overwritten just before each lookup, so when a lookup fails it still holds the
        // ID of the missing child. The error message at the end depends on this, so keep each
        // assignment ahead of its lookup when adding or reordering children.
        int rootId = 2131362017;
        // findChildViewById returns null instead of throwing when nothing matches. It searches the
        // children of header1, not header1 itself.
        View header =
          ViewBindings.findChildViewById(header1, rootId);
        // The checks are nested, so a later child is looked up only if every earlier one was
        // found. Only the first missing ID is ever reported.
        if (header != null) {
            rootId = 2131362018;
            View footer =
              ViewBindings.findChildViewById(header1, rootId);
            if (footer != null) {
                rootId = 2131362346;
                // Only the presence of each key view is checked, and the binding keeps none of
                // them, so code that needs a key must find it again from getRoot(). The result is
                // cast to KeyView on assignment, so a view of another type under one of these IDs
                // fails with ClassCastException instead of the missing-view error.
                KeyView key01 = ViewBindings.findChildViewById(header1, rootId);
                if (key01 != null) {
                    rootId = 2131362347;
                    KeyView key02 = ViewBindings.findChildViewById(header1, rootId);
                    if (key02 != null) {
                        rootId = 2131362349;
                        KeyView key03 = ViewBindings.findChildViewById(header1, rootId);
                        if (key03 != null) {
                            rootId = 2131362351;
                            KeyView key04 = ViewBindings.findChildViewById(header1, rootId);
                            if (key04 != null) {
                                rootId = 2131362352;
                                KeyView key05 = ViewBindings.findChildViewById(header1, rootId);
                                if (key05 != null) {
                                    rootId = 2131362353;
                                    KeyView key06 = ViewBindings.findChildViewById(header1, rootId);
                                    if (key06 != null) {
                                        rootId = 2131362355;
                                        KeyView key07 = ViewBindings.findChildViewById(header1, rootId);
                                        if (key07 != null) {
                                            rootId = 2131362356;
                                            KeyView key08 = ViewBindings.findChildViewById(header1, rootId);
                                            if (key08 != null) {
                                                rootId = 2131362359;
                                                KeyView key09 = ViewBindings.findChildViewById(header1, rootId);
                                                if (key09 != null) {
                                                    rootId = 2131362360;
                                                    KeyView key10 = ViewBindings.findChildViewById(header1, rootId);
                                                    if (key10 != null) {
                                                        rootId = 2131362361;
                                                        KeyView key11 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key11 != null) {
                                                        rootId = 2131362362;
                                                        KeyView key12 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key12 != null) {
                                                        rootId = 2131362364;
                                                        KeyView key13 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key13 != null) {
                                                        rootId = 2131362365;
                                                        KeyView key14 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key14 != null) {
                                                        rootId = 2131362366;
                                                        KeyView key15 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key15 != null) {
                                                        rootId = 2131362368;
                                                        KeyView key16 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key16 != null) {
                                                        rootId = 2131362369;
                                                        KeyView key17 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key17 != null) {
                                                        rootId = 2131362372;
                                                        KeyView key18 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key18 != null) {
                                                        rootId = 2131362373;
                                                        KeyView key19 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key19 != null) {
                                                        rootId = 2131362374;
                                                        KeyView key20 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key20 != null) {
                                                        rootId = 2131362376;
                                                        KeyView key21 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key21 != null) {
                                                        rootId = 2131362378;
                                                        KeyView key22 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key22 != null) {
                                                        rootId = 2131362380;
                                                        KeyView key23 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key23 != null) {
                                                        rootId = 2131362384;
                                                        KeyView key24 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key24 != null) {
                                                        rootId = 2131362386;
                                                        KeyView key25 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key25 != null) {
                                                        rootId = 2131362387;
                                                        KeyView key26 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key26 != null) {
                                                        rootId = 2131362388;
                                                        KeyView key27 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key27 != null) {
                                                        rootId = 2131362389;
                                                        KeyView key28 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key28 != null) {
                                                        rootId = 2131362390;
                                                        KeyView key29 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key29 != null) {
                                                        rootId = 2131362391;
                                                        KeyView key30 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key30 != null) {
                                                        rootId = 2131362392;
                                                        KeyView key31 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key31 != null) {
                                                        rootId = 2131362393;
                                                        KeyView key32 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key32 != null) {
                                                        rootId = 2131362394;
                                                        KeyView key33 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key33 != null) {
                                                        rootId = 2131362395;
                                                        KeyView key34 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key34 != null) {
                                                        rootId = 2131362396;
                                                        KeyView key35 = ViewBindings.findChildViewById(header1, rootId);
                                                        if (key35 != null) {
                                                            // Reached only after all 37 lookups succeeded. The
                                                            // cast assumes the inflated layout's root is a
                                                            // ConstraintLayout; any other root type fails here
                                                            // with ClassCastException. variant is always 1 on
                                                            // this path.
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
        // Reached when any lookup returned null. getResourceName throws
        // Resources.NotFoundException if the ID is not among the app's resources, and that
        // exception would replace the intended message.
        String missingId = header1.getResources().getResourceName(rootId);
        // A missing child surfaces as a NullPointerException naming the resource, so callers see
        // the failure at inflation time rather than getting a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    @Override
    public final View getRoot() {
        int unused = this.variant;
        return root;
    }
}
