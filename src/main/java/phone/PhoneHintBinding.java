package phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/dialog_phone_hint.xml）
 *
 * <p>Hint dialog of the SMS-code login: title, content, cancel and confirm.</p>
 */
public final class PhoneHintBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView confirm;

    @NonNull
    public final AppCompatTextView title;

    public PhoneHintBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatTextView cancel,
            @NonNull AppCompatTextView contentText,
            @NonNull AppCompatTextView confirm,
            @NonNull AppCompatTextView title
    ) {
        this.root = root;
        this.cancel = cancel;
        this.contentText = contentText;
        this.confirm = confirm;
        this.title = title;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhoneHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_phone_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; the first one missing ends in a NullPointerException
     * that names it.
     */
    @NonNull
    public static PhoneHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.phone_hint_cancel;
            AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.phone_hint_content;
            AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.phone_hint_confirm;
            AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.phone_hint_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PhoneHintBinding((FrameLayout) rootView, cancel, contentText, confirm, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
