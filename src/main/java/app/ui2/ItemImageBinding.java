/*
 * Gives typed access to an inflated item layout whose root is a LinearLayout holding one image
 * view. Callers either inflate the layout through one of the two inflate overloads, both of which
 * end in bind, or call bind on a view they already have. bind looks up the image child and builds
 * the instance.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import apkmanager.stringen.v1.StringDecoder;

import res.LayoutIds;
import res.ViewIds;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatImageView imageView;

    private ItemImageBinding(LinearLayout rootView, AppCompatImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemImageBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the root is added at most once, by addView below;
        // when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.itemImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemImageBinding bind(View rootView) {
        final int viewId = ViewIds.imageView;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
        // A missing child fails at once with a NullPointerException whose message ends in the
        // resource name of the missing id.
        if (imageView == null) {
            throw new NullPointerException(
                    StringDecoder._se_v1("").intern().concat(rootView.getResources().getResourceName(viewId)));
        }

        // The cast requires the layout's root view to be a LinearLayout; any other root throws
        // ClassCastException.
        return new ItemImageBinding((LinearLayout) rootView, imageView);
    }
}
