/*
 * Finds the feedback layout's submit button and its two text fields once and keeps them as final
 * fields beside the root LinearLayout. inflate always inflates without attaching and, only when
 * asked, adds the root to the parent itself, then passes it to bind. bind looks the views up in a
 * fixed order; at the first one that is absent, it throws a NullPointerException that names that
 * id's resource.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsalia.common.R;

/**
 * View binding of ahzy_fragment_feedback: the content and contact fields and the submit button.
 */
public final class AhzyFragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  private AhzyFragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContact, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it still shapes the root's layout params while
    // adding the view is left to the flag below.
    View root = inflater.inflate(R.layout.ahzy_fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhzyFragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // When the block is left by break, id still holds the id of the lookup that failed, and the
    // code after the block turns it into a resource name for the message.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The cast expects rootView to be this layout's root LinearLayout, not a view inside it.
      return new AhzyFragmentFeedbackBinding((LinearLayout) rootView, btnSubmit, etContact,
          etContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
