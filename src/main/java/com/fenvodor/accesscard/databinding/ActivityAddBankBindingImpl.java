/*
 * Keeps the add-bank form and its view model in sync in both directions. Text typed into the
 * card-name and card-number fields is written into the view model's two MutableLiveData values by
 * the inverse listeners. Changes to those values, or a new view model, set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears the bits and pushes only the affected
 * values into the views, and it wires the save button to the view model's onClickSave through one
 * reused OnClickListenerImpl. Every read and write of mDirtyFlags happens under this object's
 * monitor.
 */
package com.fenvodor.accesscard.databinding;

import com.fenvodor.accesscard.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvodor.accesscard.R;
import com.rainy.databinding.view.ViewBindingAdapter;

public class ActivityAddBankBindingImpl extends ActivityAddBankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two views with no binding expression are found by id. They land at indices 4
        // and 5 of the bindings array, after the root and the three bound views at 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tip, 4);
        sViewsWithIds.put(R.id.img_add_info, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickSaveAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener edCardNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit of edCardName and copies the current text into the view model's
        // cardNames LiveData. If the view model or its LiveData is null, the text is dropped, so
        // typing before setViewModel reaches no model.
        @Override
        public void onChange() {
            // Inverse of androidText=".cardNames"
            //         is ActivityAddBankBindingImpl.this.edCardName.getText()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityAddBankBindingImpl.this.edCardName);
            // localize variables for thread safety
            // ActivityAddBankBindingImpl.this.mViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ActivityAddBankBindingImpl.this.mViewModel.getCardNames() != null
            boolean viewModelGetCardNamesJavaLangObjectNull = false;
            // ActivityAddBankBindingImpl.this.mViewModel
            com.fenvodor.accesscard.module.activityModel.AddBankViewModel viewModel = ActivityAddBankBindingImpl.this.mViewModel;
            // ActivityAddBankBindingImpl.this.mViewModel.getCardNames()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNames = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCardNames = viewModel.getCardNames();

                viewModelGetCardNamesJavaLangObjectNull = (viewModelCardNames) != (null);
                if (viewModelGetCardNamesJavaLangObjectNull) {




                    // Setting the value notifies the observer in slot 1, which marks bit 0x2 and
                    // leads back to setText on this same field. The adapter's setText returns
                    // early when the text is unchanged, so the round trip stops there.
                    viewModelCardNames.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edCardNumandroidTextAttrChanged = new InverseBindingListener() {
        // Mirror of the name listener for edCardNum. It writes into getCardNums(), whose observer
        // sits in slot 0 and sets bit 0x1.
        @Override
        public void onChange() {
            // Inverse of androidText=".cardNums"
            //         is ActivityAddBankBindingImpl.this.edCardNum.getText()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityAddBankBindingImpl.this.edCardNum);
            // localize variables for thread safety
            // ActivityAddBankBindingImpl.this.mViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ActivityAddBankBindingImpl.this.mViewModel.getCardNums() != null
            boolean viewModelGetCardNumsJavaLangObjectNull = false;
            // ActivityAddBankBindingImpl.this.mViewModel.getCardNums()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNums = null;
            // ActivityAddBankBindingImpl.this.mViewModel
            com.fenvodor.accesscard.module.activityModel.AddBankViewModel viewModel = ActivityAddBankBindingImpl.this.mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCardNums = viewModel.getCardNums();

                viewModelGetCardNumsJavaLangObjectNull = (viewModelCardNums) != (null);
                if (viewModelGetCardNumsJavaLangObjectNull) {




                    viewModelCardNums.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty bits: 0x1 cardNums, 0x2 cardNames, 0x8 viewModel, 0x10 all bindings
    private long mDirtyFlags = 0xffffffffffffffffL;


    public ActivityAddBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a six-slot array: bound views by their tag
        // index, and the two id-mapped views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives the LiveData registrations in executeBindings their
        // slots: 0 for card numbers and 1 for card names. The array indices cast here must match
        // the positions mapBindings used.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the binding tags that mapBindings relied on, now that the views are held in
        // fields.
        this.btnSavePackage.setTag(null);
        this.edCardName.setTag(null);
        this.edCardNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the text watchers are installed on the first pass and
        // values appear once a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in. 0x10 alone selects every branch in
                // executeBindings, because every mask there contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare. A wrong object type for a known
        // id fails at the cast instead.
        boolean variableSet = true;
        if (BR.page == variableId) {
            setPage((com.fenvodor.accesscard.module.activity.AddBankCardActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvodor.accesscard.module.activityModel.AddBankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.fenvodor.accesscard.module.activity.AddBankCardActivity Page) {
        // Only stores the page. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mPage.
        this.mPage = Page;
    }
    @Override
    public void setViewModel(@Nullable com.fenvodor.accesscard.module.activityModel.AddBankViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next executeBindings fetch both LiveData objects again, move the
            // observers onto them and re-point the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for card numbers, 1 for
        // card names. A true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardNums((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardNames((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardNums(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardNums, int fieldId) {
        // The LiveData observer reports field id 0. Any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNames(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardNames, int fieldId) {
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
            // Takes a snapshot and clears it under the lock. A change that arrives while the views
            // are being updated then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelOnClickSaveAndroidViewViewOnClickListener = null;
        String viewModelCardNumsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNames = null;
        java.lang.String viewModelCardNamesGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNums = null;
        com.fenvodor.accesscard.module.activityModel.AddBankViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // 0x1b is the union of every mask below (0x18, 0x19, 0x1a, 0x10). When none of its bits is
        // set, the locals keep their null defaults and every later block is skipped too.
        if ((dirtyFlags & 0x1bL) != 0) {



                // The listener is recomputed only for a new view model or a full rebind. With a
                // null view model, the local stays null and the button receives a null listener.
                if ((dirtyFlags & 0x18L) != 0) {



                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                                // One listener object is kept and re-pointed at each new view
                                // model instead of being allocated on every rebind.
                                if (mViewModelOnClickSaveAndroidViewViewOnClickListener == null) {
                                    mViewModelOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl();
                                }
                                viewModelOnClickSaveAndroidViewViewOnClickListener = mViewModelOnClickSaveAndroidViewViewOnClickListener.setValue(viewModel);
                    }
                }
                // Example: after an edit only to card names, the flags are 0x2, and 0x2 & 0x19 is
                // 0. This block is skipped and the card-number observer is left where it is.
                if ((dirtyFlags & 0x19L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getCardNums()
                            viewModelCardNums = viewModel.getCardNums();
                        }
                        // Passing null here, when there is no view model or the getter returned
                        // null, drops the observer in slot 0. A non-null LiveData gets observed,
                        // so its later setValue calls reach onFieldChange.
                        updateLiveDataRegistration(0, viewModelCardNums);


                        if (viewModelCardNums != null) {
                            // read viewModel.getCardNums().getValue()
                            viewModelCardNumsGetValue = viewModelCardNums.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getCardNames()
                            viewModelCardNames = viewModel.getCardNames();
                        }
                        updateLiveDataRegistration(1, viewModelCardNames);


                        if (viewModelCardNames != null) {
                            // read viewModel.getCardNames().getValue()
                            viewModelCardNamesGetValue = viewModelCardNames.getValue();
                        }
                }
        }
        // Uses the same mask as the listener branch, so the button is re-wired exactly when the
        // local was recomputed.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapter.throttleClick(this.btnSavePackage, viewModelOnClickSaveAndroidViewViewOnClickListener, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edCardName, viewModelCardNamesGetValue);
        }
        // Watchers are attached only during a full rebind. A new view model alone (0x8) keeps the
        // existing ones, which read mViewModel afresh at each edit.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edCardName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edCardNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edCardNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edCardNumandroidTextAttrChanged);
        }
        // Also runs for a new view model, so a replaced model's card number overwrites what the
        // field showed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edCardNum, viewModelCardNumsGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenvodor.accesscard.module.activityModel.AddBankViewModel value;
        /**
         * Returns itself only when a model is given. For null it returns null, so no listener is
         * attached.
         */
        public OnClickListenerImpl setValue(com.fenvodor.accesscard.module.activityModel.AddBankViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model stored by the latest setValue call.
            this.value.onClickSave(arg0);
        }
    }
}
