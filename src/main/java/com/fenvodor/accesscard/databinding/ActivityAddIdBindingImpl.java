/*
 * Keeps the add-ID screen's views in step with AddIdViewModel and the AddIDCardActivity page
 * through a dirty-flag bitmask. Setters and LiveData change callbacks OR a bit into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears the mask under the lock and touches
 * only the views whose bits are set. The two EditTexts are two-way: text watchers push typed text
 * back into the view model's LiveData, whose change returns through onFieldChange. The save button
 * gets a throttled click listener that forwards to the page's onClickSave.
 */
package com.fenvodor.accesscard.databinding;

import com.fenvodor.accesscard.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenvodor.accesscard.R;
import com.fenvodor.accesscard.module.activity.AddIDCardActivity;
import com.fenvodor.accesscard.module.activityModel.AddIdViewModel;

public class ActivityAddIdBindingImpl extends ActivityAddIdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with an id but no binding expression; the number is their slot in the bindings array,
    // so ll_tip lands at index 4 and img_add_info at 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_tip, 4);
    sViewsWithIds.put(R.id.img_add_info, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // variables
  @Nullable
  private OnClickListenerImpl mPageOnClickSaveAndroidViewViewOnClickListener;

  private ActivityAddIdBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
      // 2 is the count of LiveData slots watched by onFieldChange; indices 1–3 are the views
      // carrying expressions and 4–5 the id-only views from sViewsWithIds.
      super(bindingComponent, root, 2
      , (Button) bindings[3]
      , (EditText) bindings[1]
      , (EditText) bindings[2]
      , (ImageView) bindings[5]
      , (LinearLayout) bindings[4]
      );
    // Clears the tags that were used to locate these views, so the tag is free again once the
    // binding holds direct references.
    this.btnSavePackage.setTag(null);
    this.edCardName.setTag(null);
    this.edCardNum.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit, so the first executeBindings fills every view and installs the
    // text watchers.
    invalidateAll();
  }

  public ActivityAddIdBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the length of the bindings array: root at 0, three views with expressions at 1–3, two
    // id-only views at 4–5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs; 0x10 alone selects every branch in executeBindings, because
        // each mask tested there includes it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial all-ones value of the field, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes the BR id to a typed setter; an unknown id returns false so the caller can tell the
    // variable does not belong to this layout.
    if (BR.page == variableId) {
      setPage((AddIDCardActivity) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((AddIdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable AddIDCardActivity Page) {
    this.mPage = Page;
    synchronized(this) {
      // Bit 0x4 makes the next pass rebuild only the click listener (mask 0x14); neither text
      // field is touched.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.page);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable AddIdViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in both text masks 0x19 and 0x1a, so a new view model re-reads cardNum and
      // cardNames and re-registers their observers, but leaves the click listener alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, 0 for cardNum and 1 for
    // cardNames; returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCardNum((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelCardNames((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCardNum(MutableLiveData<String> ViewModelCardNum, int fieldId) {
    // fieldId 0 is the whole-value change a LiveData reports; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCardNames(MutableLiveData<String> ViewModelCardNames, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock means a change arriving during this pass sets fresh
      // bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelCardNumGetValue = null;
    java.lang.String viewModelCardNamesGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNum = null;
    com.fenvodor.accesscard.module.activityModel.AddIdViewModel viewModel = mViewModel;
    com.fenvodor.accesscard.module.activity.AddIDCardActivity page = mPage;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNames = null;
    OnClickListenerImpl pageOnClickSaveAndroidViewViewOnClickListener = null;

    // Example: after setPage alone only 0x4 is set, 0x4 & 0x14 is non-zero, and the listener is
    // rebuilt; after setViewModel alone (0x8) this block is skipped.
    if ((dirtyFlags & 0x14L) != 0) {
      // read page::onClickSave
      if (page != null) {
          if (((dirtyFlags & 0x14L) != 0) && page != null) {
            // Reuses the single cached listener, so repeated rebinds do not allocate a new object
            // each time.
            pageOnClickSaveAndroidViewViewOnClickListener = mPageOnClickSaveAndroidViewViewOnClickListener;
            if (pageOnClickSaveAndroidViewViewOnClickListener == null) {
              pageOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl();
              mPageOnClickSaveAndroidViewViewOnClickListener = pageOnClickSaveAndroidViewViewOnClickListener;
            }
          }
          // Points the listener at the current page; when page is null the enclosing check is
          // skipped and throttleClick later receives a null listener.
          pageOnClickSaveAndroidViewViewOnClickListener = pageOnClickSaveAndroidViewViewOnClickListener.setValue(page);
      }
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        // read viewModel.cardNum
        if (viewModel != null) {
            viewModelCardNum = viewModel.getCardNum();
        }
        // Runs even when viewModelCardNum is null, which drops any observer on a previous
        // LiveData; slot 0 routes later changes to onChangeViewModelCardNum.
        updateLiveDataRegistration(0, viewModelCardNum);

        // read viewModel.cardNum.getValue()
        if (viewModelCardNum != null) {
            viewModelCardNumGetValue = viewModelCardNum.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read viewModel.cardNames
        if (viewModel != null) {
            viewModelCardNames = viewModel.getCardNames();
        }
        // Slot 1 does the same for cardNames, routing its changes to onChangeViewModelCardNames
        // and bit 0x2.
        updateLiveDataRegistration(1, viewModelCardNames);

        // read viewModel.cardNames.getValue()
        if (viewModelCardNames != null) {
            viewModelCardNamesGetValue = viewModelCardNames.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x14L) != 0) {

      // Runs only under mask 0x14, so view-model or text changes never reset the click handler.
      com.rainy.databinding.view.ViewBindingAdapter.throttleClick(this.btnSavePackage, pageOnClickSaveAndroidViewViewOnClickListener, (java.lang.Integer) null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The adapter's setText leaves the field alone when its content already matches, so text
      // that came from the user's own typing does not loop back or reset the cursor.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edCardName, viewModelCardNamesGetValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // The watchers are attached only on the full-refresh bit, so they are installed once per
      // invalidateAll rather than on every text change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edCardName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edCardNameandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edCardNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edCardNumandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // With no view model or a null LiveData the value stays null and null is passed to setText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edCardNum, viewModelCardNumGetValue);
    }
  }
  // Inverse Binding Event Handlers
  private InverseBindingListener edCardNameandroidTextAttrChanged = new InverseBindingListener() {
    // Runs from the text watcher after each edit: it reads the current text and writes it into
    // cardNames, which then fires onFieldChange slot 1 and bit 0x2. With no view model, or a null
    // cardNames, the edit is not stored.
    @Override
    public void onChange() {
      // Inverse of viewModel.cardNames.getValue()
      //         is viewModel.cardNames.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edCardName);
      // localize variables for thread safety
      // viewModel.cardNames != null
      boolean viewModelCardNamesJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      com.fenvodor.accesscard.module.activityModel.AddIdViewModel viewModel = mViewModel;
      // viewModel.cardNames
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNames = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelCardNames = viewModel.getCardNames();
        viewModelCardNamesJavaLangObjectNull = (viewModelCardNames) != (null);
        if (viewModelCardNamesJavaLangObjectNull) {

          viewModelCardNames.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  private InverseBindingListener edCardNumandroidTextAttrChanged = new InverseBindingListener() {
    // The same round-trip for edCardNum: its text goes into cardNum, which comes back through slot
    // 0 and bit 0x1.
    @Override
    public void onChange() {
      // Inverse of viewModel.cardNum.getValue()
      //         is viewModel.cardNum.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edCardNum);
      // localize variables for thread safety
      // viewModel.cardNum != null
      boolean viewModelCardNumJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.cardNum
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNum = null;
      // viewModel
      com.fenvodor.accesscard.module.activityModel.AddIdViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelCardNum = viewModel.getCardNum();
        viewModelCardNumJavaLangObjectNull = (viewModelCardNum) != (null);
        if (viewModelCardNumJavaLangObjectNull) {

          viewModelCardNum.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.cardNum
      flag 1 (0x2L): viewModel.cardNames
      flag 2 (0x4L): page
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
      /**
       * The page that clicks are forwarded to; it is replaced on every rebind through setValue.
       */
      private AddIDCardActivity value;
      public OnClickListenerImpl setValue(AddIDCardActivity value) {
        this.value = value;
        // Returning null for a null page lets the caller install no listener rather than one with
        // no page to call.
        return value == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) {
        // Forwards the clicked view to the page's onClickSave.
        this.value.onClickSave(arg0); 
      }
  }
}
