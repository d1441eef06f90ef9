/*
 * Binds one message row. inflate creates the layout and hands its root to bind, which looks up the
 * unread mark, title, time and text by id and passes them with the root to the constructor. A
 * holder of the binding can then set all four fields without further lookups, and getRoot gives
 * the row's ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvelio.input.R;

/**
 * ViewBinding 类（layout/item_message.xml）
 *
 * <p>One message row: title, text, time and the unread mark.</p>
 */
public final class MessageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView msg;

    @NonNull
    public final TextView noticeTime;

    /**
     * Typed View rather than TextView, so text can't be set on it without a cast.
     */
    @NonNull
    public final View readMark;

    @NonNull
    public final TextView title;

    public MessageItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView msg,
            @NonNull TextView noticeTime,
            @NonNull View readMark,
            @NonNull TextView title
    ) {
        this.root = root;
        this.msg = msg;
        this.noticeTime = noticeTime;
        this.readMark = readMark;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the row root; when attachToParent is true, the
        // next line adds it.
        View root = inflater.inflate(R.layout.item_message, parent, false);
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
    public static MessageItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run read_mark, title, notice_time, msg. id holds the one being tried, so when
        // several are missing the earliest in that order is named.
        missingId: {
            id = R.id.read_mark;
            View readMark = ViewBindings.findChildViewById(rootView, id);
            if (readMark == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.notice_time;
            TextView noticeTime = ViewBindings.findChildViewById(rootView, id);
            if (noticeTime == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            // Arguments follow the constructor's order (msg, noticeTime, readMark, title), not the
            // lookup order. The root must be a ConstraintLayout, or the cast throws.
            return new MessageItemBinding((ConstraintLayout) rootView, msg, noticeTime, readMark, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
