/*
 * Implements the interstitial ad binding with a bitmask of pending changes. Each setter stores its
 * value, sets its bit in mDirtyFlags, notifies observers and asks for a rebind. executeBindings
 * later reads and clears the mask and pushes only the changed values to the views. Bits 0x1, 0x2
 * and 0x4 stand for the back listener, the jump listener and the url, and 0x8 marks a full refresh
 * that makes all three checks pass. The mask is read and written only while holding the object's
 * lock.
 */
package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Loads the url into the ad image and sets the two click listeners.
 */
public class AhzyDialogInterstitialAdBindingImpl extends AhzyDialogInterstitialAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings collects 3 views into an array, which the private constructor reads as index 0
     * the root FrameLayout, 1 the ad image and 2 the close image.
     */
    public AhzyDialogInterstitialAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AhzyDialogInterstitialAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the binding watches no observable objects, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivAd.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating at the end of construction schedules a first pass that writes all three
        // values to the views, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone already satisfies each mask in
                // executeBindings: 0xa, 0xc and 0x9 all contain 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 11 and 18 are onClickBack, onClickJump and url.
        if (10 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setOnClickJump((android.view.View.OnClickListener) variable);
        }
        else if (18 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            // For any other id nothing is set, and false tells the caller that this binding has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter sets only its own bit, so a change to the url alone (0x4) leaves both listeners
     * untouched on the next pass.
     */
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setOnClickJump(@Nullable android.view.View.OnClickListener OnClickJump) {
        this.mOnClickJump = OnClickJump;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and zeroed under the lock. A setter that runs while the views are
            // being updated sets a fresh bit and gets its own rebind, so that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        android.view.View.OnClickListener onClickJump = mOnClickJump;
        java.lang.String url = mUrl;

        // 0xa is the jump bit 0x2 plus the refresh bit 0x8. For example, after only setUrl the
        // mask is 0x4, 0x4 & 0xa is 0, and the ad image's listener is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivAd.setOnClickListener(onClickJump);
        }
        // 0xc is the url bit 0x4 plus 0x8, and the image is loaded through bindSrcToImage with
        // both drawable arguments null.
        if ((dirtyFlags & 0xcL) != 0) {

            com.welsalia.base.binding.ImageViewBindingKt.bindSrcToImage(this.ivAd, url, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        // 0x9 is the back bit 0x1 plus 0x8, so the close button gets the back listener.
        if ((dirtyFlags & 0x9L) != 0) {

            this.ivClose.setOnClickListener(onClickBack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickBack
        flag 1 (0x2L): onClickJump
        flag 2 (0x4L): url
        flag 3 (0x8L): null
    flag mapping end*/
}
