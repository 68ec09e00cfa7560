/*
 * Binds the item layout to a typed holder that exposes its root LinearLayout and its text view.
 * The layout is either inflated here or an already inflated root is wrapped, and the text view is
 * then found by id.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import apkmanager.stringen.v1.StringDecoder;

import res.LayoutResources;
import res.ResourceIds;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  private ItemBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root itself when attachToParent is true, so parent
   * must then be non-null; parent is still passed so the root's layout parameters are built from
   * it.
   */
  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing text view breaks out of the labelled block, and the method throws a
   * NullPointerException whose message ends with that id's resource name. The root is cast to
   * LinearLayout, so any other root type fails with ClassCastException.
   */
  public static ItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.item_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder._se_v1("").intern().concat(missingId));
  }
}
