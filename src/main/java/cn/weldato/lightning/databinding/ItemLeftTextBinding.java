/*
 * Binds an ItemViewModel to a row of eight views: a LinearLayout root, a RippleView, a divider
 * View, two TextViews and three ViewStubCompat placeholders. All pending work is kept in one long
 * dirty mask. Bits 0 to 12 mark the thirteen ObservableField slots registered in executeBindings,
 * bit 13 marks a new view model and bit 14 marks invalidateAll. setViewModel and the field
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the mask,
 * reads only the values whose bits are set, re-registers the observed fields and writes to the
 * views.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixmevan.basiclib.components.rippleview.RippleView;
import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.viewmodel.common.ItemViewModel;
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel;
import cn.weldato.lightning.viewmodel.others.RoleViewModel;
import cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel;

public class ItemLeftTextBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Root view from bindings[0]. Its visibility comes from the view model's getVisibility() field.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * RippleView from bindings[1]. It receives the ripple color, the enabled state and the click
   * listener.
   */
  @NonNull
  private final RippleView mboundView1;

  /**
   * Only bound view exposed publicly. It is VISIBLE when the isArrow field holds true and GONE
   * otherwise, including when the field or its value is null.
   */
  @NonNull
  public final View divider;

  /**
   * Left text view: leftText, leftTextColor and leftTextSize.
   */
  @NonNull
  private final TextView mboundView3;

  /**
   * Hint view: its text, colors, rounded background, padding, gravity, minimum size, line breaking
   * and visibility all come from the view model's hint getters.
   */
  @NonNull
  private final TextView mboundView4;

  /**
   * Stub bound with the user-role tag view model under the variable name viewModel.
   */
  @NonNull
  private final ViewStubCompat mboundView5;

  /**
   * Stub bound with the checker view model under the variable name item.
   */
  @NonNull
  private final ViewStubCompat mboundView6;

  /**
   * Stub bound with the switch view model under the variable name item.
   */
  @NonNull
  private final ViewStubCompat mboundView7;

  /**
   * Null is allowed and leaves every derived value at its default: null text and listener, 0 for
   * numbers, false for flags.
   */
  @Nullable
  private ItemViewModel viewModel;

  /**
   * Read and written only under synchronized(this). The initial all-ones value is replaced by the
   * constructor's invalidateAll call.
   */
  private long mDirtyFlags = -1L;

  public ItemLeftTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the number of observable slots, matching localFieldId 0 to 12 in onFieldChange and the
    // updateRegistration calls.
    super(bindingComponent, root, 13);
    // Collects the 8 tagged views into an array by binding index. With no includes and no id map,
    // indices 0 to 7 map straight onto the fields below.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    // executeBindings takes the StringWeaverAdapter, RoundBgAdapter and ViewStub adapter from the
    // binding component, so a component must be present.
    ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
    mboundView0 = (LinearLayout) bindings[0];
    // Drops the binding marker tag that mapBindings used to find each view.
    mboundView0.setTag(null);
    mboundView1 = (RippleView) bindings[1];
    mboundView1.setTag(null);
    mboundView3 = (TextView) bindings[3];
    mboundView3.setTag(null);
    mboundView4 = (TextView) bindings[4];
    mboundView4.setTag(null);
    mboundView5 = (ViewStubCompat) bindings[5];
    mboundView5.setTag(null);
    mboundView6 = (ViewStubCompat) bindings[6];
    mboundView6.setTag(null);
    mboundView7 = (ViewStubCompat) bindings[7];
    mboundView7.setTag(null);
    divider = (View) bindings[2];
    divider.setTag(null);
    // Stores this binding as the root's tag so it can be looked up from the view.
    setRootTag(root);
    // Schedules the first full bind. Nothing is written to the views until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16384 is 0x4000, bit 14. Every mask tested in executeBindings includes it, so the next
        // pass recomputes and rewrites every view.
        mDirtyFlags = 16384;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, whether it came from invalidateAll, setViewModel or a field
      // callback.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 19 is accepted and routed to setViewModel. A value that is not an
    // ItemViewModel fails at the cast.
    if (19 == variableId) {
      setViewModel((cn.weldato.lightning.viewmodel.common.ItemViewModel) variable);
    }
    else {
      // Unknown ids return false so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.common.ItemViewModel viewModel) {
    // Assigned before the lock is taken. executeBindings copies it once into a local, so one pass
    // always works with a single view model.
    this.viewModel = viewModel;
    synchronized(this) {
      // 8192 is 0x2000, bit 13, which every mask in executeBindings includes. Replacing the view
      // model therefore re-registers all observed slots and re-reads the plain getters.
      mDirtyFlags |= 8192;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration, and each case sets bit 1 << slot.
    // Going by executeBindings, slot 1 holds getIsArrow(), slot 3 getVisibility(), slot 6
    // getHintMinHeight(), slot 8 getHintText(), slot 9 getHintTextBreakLine() and slot 11
    // getShowHintText(), whatever the handler names say.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((ObservableField<CharSequence>) object, fieldId);
      case 1 :
        return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onStateChanged((ObservableField<SwitchButtonViewModel>) object, fieldId);
      case 3 :
        return onTextSizeChanged((ObservableField<Integer>) object, fieldId);
      case 4 :
        return onClickListenerChanged((ObservableField<View.OnClickListener>) object, fieldId);
      case 5 :
        return onItemChanged((ObservableField<CheckBoxViewModel>) object, fieldId);
      case 6 :
        return onPaddingChanged((ObservableField<Integer>) object, fieldId);
      case 7 :
        return onViewStateChanged((ObservableField<RoleViewModel>) object, fieldId);
      case 8 :
        return onSubtitleChanged((ObservableField<CharSequence>) object, fieldId);
      case 9 :
        return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
      case 10 :
        return onGravityChanged((ObservableField<Integer>) object, fieldId);
      case 11 :
        return onDividerChanged((ObservableField<Boolean>) object, fieldId);
      case 12 :
        return onMinWidthChanged((ObservableField<Integer>) object, fieldId);
    }
    // Slots outside 0 to 12 are never registered. Returning false means no rebind is requested.
    return false;
  }
  private boolean onTitleChanged(ObservableField<CharSequence> Title, int fieldId) {
    // A plain ObservableField.set reports BR._all. Any other property id is ignored and returns
    // false, so no rebind follows.
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 0, the leftText field; it triggers the blocks masked with 0x6001.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onVisibleChanged(ObservableField<Boolean> Visible, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 1, the isArrow field; it drives only the divider's visibility.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onStateChanged(ObservableField<SwitchButtonViewModel> State, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 2, the switch view model field bound into the third stub.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTextSizeChanged(ObservableField<Integer> TextSize, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 3, the visibility field applied to the root layout.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onClickListenerChanged(ObservableField<View.OnClickListener> ClickListener, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 4, the click listener set on the RippleView.
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onItemChanged(ObservableField<CheckBoxViewModel> Item, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 5, the checker view model field bound into the second stub.
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onPaddingChanged(ObservableField<Integer> Padding, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 6, the hint minimum-height field.
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewStateChanged(ObservableField<RoleViewModel> ViewState, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 7, the user-role tag view model bound into the first stub.
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(ObservableField<CharSequence> Subtitle, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 8, the hint text; it triggers both the text write and the hint visibility
          // computation.
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onEnabledChanged(ObservableField<Boolean> Enabled, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 9, the hint line-breaking flag.
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onGravityChanged(ObservableField<Integer> Gravity, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 10, the hint gravity field.
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onDividerChanged(ObservableField<Boolean> Divider, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 11, showHintText. It is part of the 0x6900 mask, so changing it recomputes the
          // hint visibility.
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onMinWidthChanged(ObservableField<Integer> MinWidth, int fieldId) {
    if (fieldId == cn.weldato.lightning.BR._all) {
      synchronized(this) {
          // Bit 12, the hint minimum-width field.
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear the mask under the lock. A change arriving during this pass sets a fresh bit
    // and causes another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so that every block in this pass sees the same view model.
    ItemViewModel viewModel = this.viewModel;
    float viewModelLeftTextSize = 0f;
    float viewModelTextSize = 0f;
    java.lang.CharSequence viewModelLeftTextGet = null;
    android.view.View.OnClickListener viewModelOnClickGet = null;
    java.lang.CharSequence viewModelHintTextGet = null;
    RoleViewModel viewModelUserRoleTagViewModelGet = null;
    CheckBoxViewModel viewModelCheckerViewModelGet = null;
    SwitchButtonViewModel viewModelSwitchViewModelGet = null;
    int viewModelHintFgColor = 0;
    int viewModelHintBgColor = 0;
    int viewModelHintTextColorRes = 0;
    int viewModelHintPadding = 0;
    boolean viewModelEnabled = false;
    int viewModelLeftTextColor = 0;
    int viewModelVisibilityGet = 0;
    int viewModelRippleColor = 0;
    boolean viewModelHasHintText = false;
    int viewModelHintGravityGet = 0;
    int viewModelHintMinHeightGet = 0;
    int viewModelHintMinWidthGet = 0;
    int viewModelIsArrowVisibility = 0;
    boolean viewModelHintTextBreakLineGet = false;

    // 0x7fff covers bits 0 to 14, so this block is skipped only when no input bit is set.
    if ((dirtyFlags & 0x7fffL) != 0) {

        // 0x6000 is bits 13 and 14. These getters are not observable, so changing them inside the
        // view model shows up only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x6000L) != 0) {
              if (viewModel != null) {
                viewModelLeftTextColor = viewModel.getLeftTextColor();
                viewModelLeftTextSize = viewModel.getLeftTextSize();
                viewModelTextSize = viewModel.getTextSize();
                viewModelRippleColor = viewModel.getRippleColor();
                viewModelHintTextColorRes = viewModel.getHintTextColorRes();
                viewModelHintPadding = viewModel.getHintPadding();
                viewModelEnabled = viewModel.getEnabled();
                viewModelHintFgColor = viewModel.getHintFgColor();
                viewModelHintBgColor = viewModel.getHintBgColor();
            }
        }
        if ((dirtyFlags & 0x6001L) != 0) {
                android.databinding.ObservableField<java.lang.CharSequence> viewModelLeftText = null;
                if (viewModel != null) {
                    viewModelLeftText = viewModel.getLeftText();
                }
                // Moves slot 0 to the current field, or to none when it is null, so later set()
                // calls on that field reach onFieldChange. The same pattern repeats for each slot
                // below.
                updateRegistration(0, viewModelLeftText);

                if (viewModelLeftText != null) {
                    viewModelLeftTextGet = viewModelLeftText.get();
                }
        }
        if ((dirtyFlags & 0x6002L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelIsArrow = null;
                if (viewModel != null) {
                    viewModelIsArrow = viewModel.getIsArrow();
                }
                updateRegistration(1, viewModelIsArrow);

                // safeUnbox turns a missing field or a null value into false. For example, a null
                // isArrow field yields false and then View.GONE.
                boolean viewModelIsArrowGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsArrow != null ? viewModelIsArrow.get() : null);
            if((dirtyFlags & 0x6002L) != 0) {
                if(viewModelIsArrowGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                viewModelIsArrowVisibility = ((viewModelIsArrowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6004L) != 0) {
                android.databinding.ObservableField<SwitchButtonViewModel> viewModelSwitchViewModel = null;
                if (viewModel != null) {
                    viewModelSwitchViewModel = viewModel.getSwitchViewModel();
                }
                updateRegistration(2, viewModelSwitchViewModel);

                if (viewModelSwitchViewModel != null) {
                    viewModelSwitchViewModelGet = viewModelSwitchViewModel.get();
                }
        }
        if ((dirtyFlags & 0x6008L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> viewModelVisibility = null;
                if (viewModel != null) {
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateRegistration(3, viewModelVisibility);

                // A null field or value unboxes to 0, which equals View.VISIBLE, so the root stays
                // visible by default.
                viewModelVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelVisibility != null ? viewModelVisibility.get() : null);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
                android.databinding.ObservableField<android.view.View.OnClickListener> viewModelOnClick = null;
                if (viewModel != null) {
                    viewModelOnClick = viewModel.getOnClick();
                }
                updateRegistration(4, viewModelOnClick);

                if (viewModelOnClick != null) {
                    viewModelOnClickGet = viewModelOnClick.get();
                }
        }
        if ((dirtyFlags & 0x6020L) != 0) {
                android.databinding.ObservableField<CheckBoxViewModel> viewModelCheckerViewModel = null;
                if (viewModel != null) {
                    viewModelCheckerViewModel = viewModel.getCheckerViewModel();
                }
                updateRegistration(5, viewModelCheckerViewModel);

                if (viewModelCheckerViewModel != null) {
                    viewModelCheckerViewModelGet = viewModelCheckerViewModel.get();
                }
        }
        if ((dirtyFlags & 0x6040L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> viewModelHintMinHeight = null;
                if (viewModel != null) {
                    viewModelHintMinHeight = viewModel.getHintMinHeight();
                }
                updateRegistration(6, viewModelHintMinHeight);

                // A null field or value unboxes to 0, which leaves no minimum height.
                viewModelHintMinHeightGet = android.databinding.ViewDataBinding.safeUnbox(viewModelHintMinHeight != null ? viewModelHintMinHeight.get() : null);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
                android.databinding.ObservableField<RoleViewModel> viewModelUserRoleTagViewModel = null;
                if (viewModel != null) {
                    viewModelUserRoleTagViewModel = viewModel.getUserRoleTagViewModel();
                }
                updateRegistration(7, viewModelUserRoleTagViewModel);

                if (viewModelUserRoleTagViewModel != null) {
                    viewModelUserRoleTagViewModelGet = viewModelUserRoleTagViewModel.get();
                }
        }
        // 0x6900 is bits 8, 11, 13 and 14. The hint visibility depends on both the text (bit 8)
        // and showHintText (bit 11).
        if ((dirtyFlags & 0x6900L) != 0) {
                android.databinding.ObservableField<java.lang.CharSequence> viewModelHintText = null;
                if (viewModel != null) {
                    viewModelHintText = viewModel.getHintText();
                }
                updateRegistration(8, viewModelHintText);

                if (viewModelHintText != null) {
                    viewModelHintTextGet = viewModelHintText.get();
                }
                // TextUtils.isEmpty treats null and "" alike, so both count as having no hint.
                viewModelHasHintText = !TextUtils.isEmpty(viewModelHintTextGet);
            if((dirtyFlags & 0x6900L) != 0) {
                // Bit 0x10000 is set only for non-empty hint text, and it gates the showHintText
                // read below.
                if(viewModelHasHintText) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x6200L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelHintTextBreakLine = null;
                if (viewModel != null) {
                    viewModelHintTextBreakLine = viewModel.getHintTextBreakLine();
                }
                updateRegistration(9, viewModelHintTextBreakLine);

                // A null field or value unboxes to false, so the hint stays single-line by
                // default.
                viewModelHintTextBreakLineGet = android.databinding.ViewDataBinding.safeUnbox(viewModelHintTextBreakLine != null ? viewModelHintTextBreakLine.get() : null);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> viewModelHintGravity = null;
                if (viewModel != null) {
                    viewModelHintGravity = viewModel.getHintGravity();
                }
                updateRegistration(10, viewModelHintGravity);

                viewModelHintGravityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelHintGravity != null ? viewModelHintGravity.get() : null);
        }
        // 0x7000 is bit 12 plus bits 13 and 14. Slot 11 is skipped in this sequence because it is
        // registered only in the showHintText block.
        if ((dirtyFlags & 0x7000L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> viewModelHintMinWidth = null;
                if (viewModel != null) {
                    viewModelHintMinWidth = viewModel.getHintMinWidth();
                }
                updateRegistration(12, viewModelHintMinWidth);

                viewModelHintMinWidthGet = android.databinding.ViewDataBinding.safeUnbox(viewModelHintMinWidth != null ? viewModelHintMinWidth.get() : null);
        }
    }
    // showHintText is only observed while the hint text is not empty
    java.lang.Boolean viewModelShowHintTextGet = null;
    if ((dirtyFlags & 0x10000L) != 0) {
            android.databinding.ObservableField<java.lang.Boolean> viewModelShowHintText = null;
            if (viewModel != null) {
                viewModelShowHintText = viewModel.getShowHintText();
            }
            updateRegistration(11, viewModelShowHintText);

            // Stays null when the field is missing; safeUnbox below maps that to false.
            if (viewModelShowHintText != null) {
                viewModelShowHintTextGet = viewModelShowHintText.get();
            }
    }
    int viewModelHintTextVisibility = 0;
    if ((dirtyFlags & 0x6900L) != 0) {
            // The hint is shown only when the text is non-empty and showHintText is true. For
            // example, text "abc" with showHintText null gives false and View.GONE, and empty text
            // gives GONE whatever showHintText holds.
            boolean viewModelShowHint = android.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelHasHintText ? android.databinding.ViewDataBinding.safeUnbox(viewModelShowHintTextGet) : false));
        if((dirtyFlags & 0x6900L) != 0) {
            if(viewModelShowHint) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
            viewModelHintTextVisibility = viewModelShowHint ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x6008L) != 0) {
        // The integer from the field is passed straight to setVisibility.
        this.mboundView0.setVisibility(viewModelVisibilityGet);
    }
    if ((dirtyFlags & 0x6000L) != 0) {
        // Runs only on bits 13 or 14, matching the plain getters read above.
        BindingAdapterHelper.setRippleColor(this.mboundView1, viewModelRippleColor);
        this.mboundView1.setEnabled(viewModelEnabled);
        // Text colors for both text views go through the StringWeaverAdapter taken from the
        // binding component.
        this.mBindingComponent.getStringWeaverAdapter().setTextColorRes(this.mboundView3, viewModelLeftTextColor);
        android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView3, viewModelLeftTextSize);
        // Both the left padding and the start padding of the hint view receive hintPadding.
        android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(mboundView4,viewModelHintPadding);
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(mboundView4,viewModelHintPadding);
        this.mBindingComponent.getStringWeaverAdapter().setTextColorRes(this.mboundView4, viewModelHintTextColorRes);
        android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView4, viewModelTextSize);
        RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
        android.widget.TextView hintView = this.mboundView4;
        // getDimension converts the radius and stroke width resources to pixels. setRoundBg gets
        // these two plus the hint background and foreground colors, and null for every other
        // argument.
        java.lang.Float cornerRadius = mboundView4.getResources().getDimension(R.dimen.size_10);
        java.lang.Float noFloat = null;
        java.lang.Integer bgColor = viewModelHintBgColor;
        java.lang.Integer fgColor = viewModelHintFgColor;
        java.lang.Float strokeWidth = mboundView4.getResources().getDimension(R.dimen.margin_2);
        java.lang.Integer noInteger = null;
        roundBgAdapter.setRoundBg(hintView, cornerRadius, noFloat, noFloat, noFloat, noFloat, bgColor, fgColor, strokeWidth, noFloat, noFloat, noFloat, noFloat, noFloat, noInteger, noInteger, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noInteger, noInteger, noFloat);
    }
    if ((dirtyFlags & 0x6010L) != 0) {
        // A null value, including one from a missing field, clears any earlier listener.
        this.mboundView1.setOnClickListener(viewModelOnClickGet);
    }
    if ((dirtyFlags & 0x6001L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLeftTextGet);
    }
    if ((dirtyFlags & 0x6200L) != 0) {
        BindingAdapterHelper.setMultiLine(this.mboundView4, viewModelHintTextBreakLineGet);
    }
    if ((dirtyFlags & 0x6400L) != 0) {
        this.mboundView4.setGravity(viewModelHintGravityGet);
    }
    if ((dirtyFlags & 0x6040L) != 0) {
        this.mboundView4.setMinHeight(viewModelHintMinHeightGet);
    }
    if ((dirtyFlags & 0x7000L) != 0) {
        // Reached only through bit 12 or bits 13 and 14; the minimum height above uses bit 6
        // instead.
        this.mboundView4.setMinWidth(viewModelHintMinWidthGet);
    }
    if ((dirtyFlags & 0x6100L) != 0) {
        // 0x6100 leaves out bit 11, so a showHintText change does not rewrite the hint text.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHintTextGet);
    }
    if ((dirtyFlags & 0x6900L) != 0) {
        // Uses the wider 0x6900 mask so the hint visibility follows both the text and
        // showHintText.
        this.mboundView4.setVisibility(viewModelHintTextVisibility);
    }
    if ((dirtyFlags & 0x6080L) != 0) {
        // Each stub receives its object under a variable name: viewModel for the role tag, and
        // item for the checker and switch stubs.
        this.mBindingComponent.getViewStubAdapter().bindViewStub(this.mboundView5, "viewModel", viewModelUserRoleTagViewModelGet, (java.lang.Integer) null);
    }
    if ((dirtyFlags & 0x6020L) != 0) {
        this.mBindingComponent.getViewStubAdapter().bindViewStub(this.mboundView6, "item", viewModelCheckerViewModelGet, (java.lang.Integer) null);
    }
    if ((dirtyFlags & 0x6004L) != 0) {
        this.mBindingComponent.getViewStubAdapter().bindViewStub(this.mboundView7, "item", viewModelSwitchViewModelGet, (java.lang.Integer) null);
    }
    if ((dirtyFlags & 0x6002L) != 0) {
        // The divider follows the isArrow field and has no observable of its own.
        this.divider.setVisibility(viewModelIsArrowVisibility);
    }
  }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
