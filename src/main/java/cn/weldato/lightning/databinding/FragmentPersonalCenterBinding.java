/*
 * Binds a personal-centre screen to a PersonalCenterVM: it fills three text views from the view
 * model's title, subtitle and value observables, and routes clicks on four ripple views to the
 * view model's header and item handlers. Changes are tracked as bits in mDirtyFlags, which
 * invalidateAll, setViewModel and the observable change callbacks set. executeBindings then takes
 * and clears those bits and updates only the views whose bits are set. The constructor must map
 * the eleven views and create the click callbacks before its closing invalidateAll, because the
 * first bind attaches those callbacks and draws the rounded icon backgrounds.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixmevan.basiclib.components.rippleview.RippleView;
import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.common.ObservableValue;
import cn.weldato.lightning.viewmodel.fragment.enterprise.PersonalCenterVM;

/**
 * Holds the mapped views as fields and acts as the click listener for the four callbacks through
 * _internalCallbackOnClick.
 */
public class FragmentPersonalCenterBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  private final RippleView mboundView1;

  @NonNull
  private final ImageView mboundView10;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final RippleView mboundView4;

  @NonNull
  private final ImageView mboundView5;

  @NonNull
  private final TextView mboundView6;

  @NonNull
  private final RippleView mboundView7;

  @NonNull
  private final ImageView mboundView8;

  @NonNull
  private final RippleView mboundView9;

  /**
   * May be null at any time, in which case every bound text is set to null and clicks do nothing.
   */
  @Nullable
  private PersonalCenterVM mViewModel;

  /**
   * Each callback forwards its click to _internalCallbackOnClick with its own source id; the ids 1
   * to 4 decide which view model handler runs.
   */
  @Nullable
  private final View.OnClickListener mCallback4;

  @Nullable
  private final View.OnClickListener mCallback3;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback1;

  // bits 0-2: observed view model fields, bit 3: view model, bit 4: static bindings
  private long mDirtyFlags = -1L;

  public FragmentPersonalCenterBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 is the number of observable slots this binding watches, matching localFieldId 0 to 2
    // in onFieldChange and the slots passed to updateRegistration.
    super(bindingComponent, root, 3);
    // Finds the 11 views of the layout; each index becomes the field with the same number, and
    // index 0 is the root FrameLayout.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    // Fails early if the binding component cannot supply a RoundBgAdapter, which executeBindings
    // fetches on every full bind to draw three icon backgrounds.
    ensureBindingComponentIsNotNull(RoundBgAdapter.class);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag that was used to find the view while mapping, so it is not mistaken for a
    // user-set tag later.
    this.rootLayout.setTag(null);
    this.mboundView1 = (RippleView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (ImageView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (RippleView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (RippleView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (RippleView) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 4);
    // These ids must match the case labels in _internalCallbackOnClick: 1 header, 2 first item, 3
    // second item, 4 third item.
    mCallback3 = new OnClickListener(this, 3);
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    // Schedules the first bind, which is the only pass that sets the click listeners and round
    // backgrounds.
    invalidateAll();
  }

  /**
   * Setting only bit 4 (16) is enough for a full refresh, because each of the three text masks
   * also includes bit 4.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 16;
    }
    requestRebind();
  }

  /**
   * Reports pending work as long as any dirty bit is still set, that is, before executeBindings
   * has consumed them.
   */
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
    // Only variable id 19 is the view model; any other id returns false so the caller knows this
    // binding did not take it.
    if (19 == variableId) {
        setViewModel((PersonalCenterVM) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 3 (8) is part of all three text masks, so a new view model makes every text re-read and
   * re-registered with the new model's observables.
   */
  public void setViewModel(@Nullable PersonalCenterVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 8;
    }
    // Tells listeners on this binding that the view model property changed, using the same id 19
    // that setVariable accepts.
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateRegistration: 0 value, 1 title, 2 subtitle; an unknown
   * slot returns false and marks nothing.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeValue((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeTitle((cn.weldato.lightning.common.ObservableValue<String>) object, fieldId);
      case 2 :
        return onChangeSubtitle((cn.weldato.lightning.common.ObservableValue<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 marks the value text dirty (bit 0); any other id returns false and leaves the
   * flags unchanged. The title and subtitle handlers below follow the same pattern with bits 1 and
   * 2.
   */
  private boolean onChangeValue(ObservableField<String> Value, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTitle(ObservableValue<String> Title, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeSubtitle(ObservableValue<String> Subtitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Runs the bind pass that requestRebind schedules.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change that arrives while views are
    // being updated sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitleGet = null;
    java.lang.String viewModelSubtitleGet = null;
    java.lang.String viewModelValueGet = null;
    cn.weldato.lightning.viewmodel.fragment.enterprise.PersonalCenterVM viewModel = mViewModel;

    // 0x1f covers all five bits; the three inner masks each pair one field bit with the view model
    // bit and the full refresh bit.
    if ((dirtyFlags & 0x1fL) != 0) {



        // 0x19 is bits 0, 3 and 4. For example, a title change sets only bit 1 (2): 2 & 0x1a is
        // nonzero but 2 & 0x19 and 2 & 0x1c are zero, so only the title is read again and only
        // mboundView2 is updated.
        if ((dirtyFlags & 0x19L) != 0) {

                viewModelValueGet = null;
                // read viewModel.Value
                android.databinding.ObservableField<java.lang.String> viewModelValue = null;
                if (viewModel != null) {
                    // read viewModel.Value
                    viewModelValue = viewModel.getValue();
                }

                // Moves the listener for slot 0 to the current value observable and detaches it
                // when that observable is null, so later changes reach onFieldChange.
                updateRegistration(0, viewModelValue);

                if (viewModelValue != null) {
                    // read viewModel.Value.get()
                    viewModelValueGet = viewModelValue.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                viewModelTitleGet = null;
                // read viewModel.Title
                cn.weldato.lightning.common.ObservableValue<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.Title
                    viewModelTitle = viewModel.getTitle();
                }

                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.Title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                viewModelSubtitleGet = null;
                // read viewModel.Subtitle
                cn.weldato.lightning.common.ObservableValue<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.Subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }

                updateRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.Subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
        }
    }
    // Runs only on a full refresh (bit 4), not when the view model or a text changes, since these
    // listeners and backgrounds read no view model data.
    if ((dirtyFlags & 0x10L) != 0) {

        this.mboundView1.setOnClickListener(mCallback1);
        cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
        android.widget.ImageView boundView10 = this.mboundView10;
        // The icon background radius comes from the size_20 dimension, converted to pixels by
        // getDimension.
        java.lang.Float boundView10ResourcesGetDimension = mboundView10.getResources().getDimension(R.dimen.size_20);
        java.lang.Float roundBgAdapterResult = null;
        java.lang.Integer boundView10R = R.color.colorAccentBlueAlpha15;
        java.lang.Integer boundView10RColorAccentBlueAlpha15 = getColorFromResource(mboundView10, boundView10R);
        java.lang.Integer roundBgAdapterResult1 = null;

        // Draws a rounded background with the given radius and accent blue fill; every other style
        // argument is passed as null.
        roundBgAdapter.setRoundBg(boundView10, boundView10ResourcesGetDimension, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, boundView10RColorAccentBlueAlpha15, roundBgAdapterResult1, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult1, roundBgAdapterResult1, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult, roundBgAdapterResult1, roundBgAdapterResult1, roundBgAdapterResult);
        this.mboundView4.setOnClickListener(mCallback2);
        cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter roundBgAdapterR = this.mBindingComponent.getRoundBgAdapter();
        android.widget.ImageView mboundView5 = this.mboundView5;
        java.lang.Float mboundView5ResourcesGetDimension = this.mboundView5.getResources().getDimension(R.dimen.size_20);
        java.lang.Float roundBgAdapterRResult = null;
        java.lang.Integer mboundView5R = R.color.colorPrimaryShallow15;
        java.lang.Integer mboundView5RColorPrimaryShallow15 = getColorFromResource(mboundView5, mboundView5R);
        java.lang.Float roundBgAdapterRResult1 = null;
        java.lang.Float roundBgAdapterRResult2 = null;
        java.lang.Float roundBgAdapterRResult3 = null;
        java.lang.Integer roundBgAdapterRResult4 = null;




        // Draws the same kind of background on mboundView5 with the size_20 radius and the primary
        // shallow colour, with all other arguments null.
        roundBgAdapterR.setRoundBg(mboundView5, mboundView5ResourcesGetDimension, roundBgAdapterRResult, roundBgAdapterRResult1, roundBgAdapterRResult2, roundBgAdapterRResult3, mboundView5RColorPrimaryShallow15, roundBgAdapterRResult4, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult4, roundBgAdapterRResult4, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult, roundBgAdapterRResult4, roundBgAdapterRResult4, roundBgAdapterRResult);
        this.mboundView7.setOnClickListener(mCallback3);
        cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter mBindingComponentRoundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
        android.widget.ImageView boundView8 = this.mboundView8;
        java.lang.Float boundView8ResourcesGetDimension = this.mboundView8.getResources().getDimension(R.dimen.size_20);
        java.lang.Float mBindingComponentRoundBgAdapterResult = null;
        java.lang.Integer boundView8R = R.color.colorAccentPurpleAlpha15;
        java.lang.Integer boundView8RColorAccentPurpleAlpha15 = getColorFromResource(boundView8, boundView8R);
        java.lang.Float mBindingComponentRoundBgAdapterResult1 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult2 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult3 = null;
        java.lang.Integer mBindingComponentRoundBgAdapterResult4 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult5 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult6 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult7 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult8 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult9 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult10 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult11 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult12 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult13 = null;
        java.lang.Float mBindingComponentRoundBgAdapterResult14 = null;



        // Draws the third background on mboundView8 with the size_20 radius and the purple accent
        // colour.
        mBindingComponentRoundBgAdapter.setRoundBg(boundView8, boundView8ResourcesGetDimension, mBindingComponentRoundBgAdapterResult, mBindingComponentRoundBgAdapterResult1, mBindingComponentRoundBgAdapterResult2, mBindingComponentRoundBgAdapterResult3, boundView8RColorAccentPurpleAlpha15, mBindingComponentRoundBgAdapterResult4, mBindingComponentRoundBgAdapterResult5, mBindingComponentRoundBgAdapterResult6, mBindingComponentRoundBgAdapterResult7, mBindingComponentRoundBgAdapterResult8, mBindingComponentRoundBgAdapterResult9, mBindingComponentRoundBgAdapterResult10, mBindingComponentRoundBgAdapterResult4, mBindingComponentRoundBgAdapterResult4, mBindingComponentRoundBgAdapterResult11, mBindingComponentRoundBgAdapterResult12, mBindingComponentRoundBgAdapterResult13, mBindingComponentRoundBgAdapterResult14, mBindingComponentRoundBgAdapterResult, mBindingComponentRoundBgAdapterResult, mBindingComponentRoundBgAdapterResult4, mBindingComponentRoundBgAdapterResult4, mBindingComponentRoundBgAdapterResult);
        this.mboundView9.setOnClickListener(mCallback4);
    }
    // With a null view model, or a null title observable, the text is set to null.
    if ((dirtyFlags & 0x1aL) != 0) {

        TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleGet);
    }
    // Writes the value observable's current string into mboundView6, driven by bit 0 or a view
    // model change.
    if ((dirtyFlags & 0x19L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView6, viewModelValueGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // ViewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // ViewModel
    cn.weldato.lightning.viewmodel.fragment.enterprise.PersonalCenterVM viewModel = mViewModel;



    // The view model is read once into a local, so the null check and the handler call use the
    // same object; a click with no view model is ignored.
    switch(sourceId) {
        case 1: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onHeaderClick();
            }
            break;
        }
        case 2: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onFirstItemClick();
            }
            break;
        }
        case 3: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onSecondItemClick();
            }
            break;
        }
        case 4: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onThirdItemClick();
            }
            break;
        }
    }
  }
}
