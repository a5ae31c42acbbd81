/*
 * Ties the add-credit form to its view model both ways. Edits in the name and number fields flow
 * through two inverse listeners into the view model's MutableLiveData values. Changes to those
 * values, or a new view model, mark bits in mDirtyFlags and schedule a rebind. executeBindings
 * then clears the bits and refreshes only the views those bits cover, and it routes save-button
 * clicks to onClickSave through a single reused OnClickListenerImpl. mDirtyFlags is only touched
 * while holding this object's monitor.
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

public class ActivityAddCreditBindingImpl extends ActivityAddCreditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The tip container and info image carry no bindings and are located by id. They go to
        // indices 4 and 5, after the root at 0 and the bound views at 1 to 3.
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
        // Called after each change to edCardName and writes the text into getCardNames(). If the
        // view model or its LiveData is missing, the edit is ignored.
        @Override
        public void onChange() {
            // Inverse of androidText=".cardNames"
            //         is ActivityAddCreditBindingImpl.this.edCardName.getText()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityAddCreditBindingImpl.this.edCardName);
            // localize variables for thread safety
            // ActivityAddCreditBindingImpl.this.mViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ActivityAddCreditBindingImpl.this.mViewModel.getCardNames() != null
            boolean viewModelGetCardNamesJavaLangObjectNull = false;
            // ActivityAddCreditBindingImpl.this.mViewModel.getCardNames()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNames = null;
            // ActivityAddCreditBindingImpl.this.mViewModel
            com.fenvodor.accesscard.module.activityModel.AddCreditViewModel viewModel = ActivityAddCreditBindingImpl.this.mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCardNames = viewModel.getCardNames();

                viewModelGetCardNamesJavaLangObjectNull = (viewModelCardNames) != (null);
                if (viewModelGetCardNamesJavaLangObjectNull) {




                    // The LiveData update reaches the observer in slot 1, which sets bit 0x2. That
                    // leads to setText on edCardName with the same string, and the adapter skips
                    // it because the text is already equal.
                    viewModelCardNames.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edCardNumandroidTextAttrChanged = new InverseBindingListener() {
        // Same path for edCardNum, but into getCardNum(), observed in slot 0 and marked with bit
        // 0x1.
        @Override
        public void onChange() {
            // Inverse of androidText=".cardNum"
            //         is ActivityAddCreditBindingImpl.this.edCardNum.getText()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityAddCreditBindingImpl.this.edCardNum);
            // localize variables for thread safety
            // ActivityAddCreditBindingImpl.this.mViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ActivityAddCreditBindingImpl.this.mViewModel
            com.fenvodor.accesscard.module.activityModel.AddCreditViewModel viewModel = ActivityAddCreditBindingImpl.this.mViewModel;
            // ActivityAddCreditBindingImpl.this.mViewModel.getCardNum() != null
            boolean viewModelGetCardNumJavaLangObjectNull = false;
            // ActivityAddCreditBindingImpl.this.mViewModel.getCardNum()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNum = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCardNum = viewModel.getCardNum();

                viewModelGetCardNumJavaLangObjectNull = (viewModelCardNum) != (null);
                if (viewModelGetCardNumJavaLangObjectNull) {




                    viewModelCardNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty bits: 0x1 cardNum, 0x2 cardNames, 0x8 viewModel, 0x10 all bindings
    private long mDirtyFlags = 0xffffffffffffffffL;


    public ActivityAddCreditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are filled in one walk of the tree: three bound views by tag, two views by id,
        // and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddCreditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves observer slots 0 (card number) and 1 (card names) for the
        // LiveData registrations below. The casts depend on the fixed positions 1 to 5.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The views are now held in fields, so the binding tags that mapBindings read are cleared.
        this.btnSavePackage.setTag(null);
        this.edCardName.setTag(null);
        this.edCardNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass is a full one, installing the text watchers and showing whatever the view
        // model holds once it is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x10. Every mask in executeBindings includes
                // 0x10, so the next pass runs all branches.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids are routed to their typed setters and anything else returns false. An object
        // of the wrong type throws at the cast.
        boolean variableSet = true;
        if (BR.page == variableId) {
            setPage((com.fenvodor.accesscard.module.activity.AddCreditCardActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenvodor.accesscard.module.activityModel.AddCreditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.fenvodor.accesscard.module.activity.AddCreditCardActivity Page) {
        // Stored only. It raises no dirty bit, requests no rebind, and is never read by
        // executeBindings.
        this.mPage = Page;
    }
    @Override
    public void setViewModel(@Nullable com.fenvodor.accesscard.module.activityModel.AddCreditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // With bit 0x8, the next pass re-reads both LiveData fields, re-registers their
            // observers and re-points the save listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration: 0 is card number, 1 is card names.
        // Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardNames((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardNum(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCardNum, int fieldId) {
        // Only field id 0, the whole-value change a LiveData observer reports, marks the card
        // number dirty. Other ids return false.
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a change during the view updates sets
            // new bits and schedules another pass instead of vanishing.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelOnClickSaveAndroidViewViewOnClickListener = null;
        String viewModelCardNumGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNum = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNames = null;
        java.lang.String viewModelCardNamesGetValue = null;
        com.fenvodor.accesscard.module.activityModel.AddCreditViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // 0x1b joins all the masks used below (0x18, 0x19, 0x1a and 0x10). With none of these bits
        // set, the locals stay null and every later block is skipped too.
        if ((dirtyFlags & 0x1bL) != 0) {



                // Only a new view model or a full rebind recomputes the listener. A null view
                // model leaves the local null, and the button gets no listener.
                if ((dirtyFlags & 0x18L) != 0) {



                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                                // The single listener instance is retargeted at each new view
                                // model rather than created again.
                                if (mViewModelOnClickSaveAndroidViewViewOnClickListener == null) {
                                    mViewModelOnClickSaveAndroidViewViewOnClickListener = new OnClickListenerImpl();
                                }
                                viewModelOnClickSaveAndroidViewViewOnClickListener = mViewModelOnClickSaveAndroidViewViewOnClickListener.setValue(viewModel);
                    }
                }
                // Example: a typed card name gives flags 0x2, and 0x2 & 0x19 is 0, so the
                // card-number observer and field are left untouched.
                if ((dirtyFlags & 0x19L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getCardNum()
                            viewModelCardNum = viewModel.getCardNum();
                        }
                        // A null argument removes the slot-0 observer. A non-null LiveData is
                        // observed, so its later updates call onFieldChange.
                        updateLiveDataRegistration(0, viewModelCardNum);


                        if (viewModelCardNum != null) {
                            // read viewModel.getCardNum().getValue()
                            viewModelCardNumGetValue = viewModelCardNum.getValue();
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
        // Shares the listener branch's mask, so the button is re-wired only when that local was
        // just recomputed.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdapter.throttleClick(this.btnSavePackage, viewModelOnClickSaveAndroidViewViewOnClickListener, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edCardName, viewModelCardNamesGetValue);
        }
        // Watchers are attached only on full rebinds. Swapping the view model keeps them, and they
        // read mViewModel freshly at each edit.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edCardName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edCardNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edCardNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edCardNumandroidTextAttrChanged);
        }
        // Also fires for a new view model, replacing the field's card number with the new model's
        // value.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edCardNum, viewModelCardNumGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenvodor.accesscard.module.activityModel.AddCreditViewModel value;
        /**
         * Gives back itself for a real model and null otherwise, so a missing model yields no
         * listener.
         */
        public OnClickListenerImpl setValue(com.fenvodor.accesscard.module.activityModel.AddCreditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model stored by the most recent setValue.
            this.value.onClickSave(arg0);
        }
    }
}
