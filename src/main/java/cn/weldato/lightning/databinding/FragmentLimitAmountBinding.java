/*
 * Binds an AmountLimitVM to a scrolling form in both directions. The form holds an amount edit
 * text, an add-refer text button, an included left-text item and a recycler view. Amount text
 * flows from the model's ObservableField into the edit text, and typing flows back through an
 * inverse binding listener. The field is observed as local field 0, so a new value sets a dirty
 * bit that executeBindings consumes. The model's item view model goes to the included binding, and
 * a tap on the add-refer view calls the model's addRefer.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.common.ItemViewModel;
import cn.weldato.lightning.viewmodel.fragment.enterprise.AmountLimitVM;

/**
 * Acting as the callback listener lets the shared OnClickListener route taps back into
 * _internalCallbackOnClick by source id.
 */
public class FragmentLimitAmountBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Built with source id 1, which _internalCallbackOnClick turns into addRefer.
   */
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private AmountLimitVM viewModel;
  private InverseBindingListener amountEditTandroidTextAttrChanged;
  /**
   * Bit 1 is the amount field, bit 2 a new view model, and bit 4 a full refresh that also installs
   * the listeners and the static styling.
   */
  private long mDirtyFlags;
  @NonNull
  private final ScrollView scrollView;
  @NonNull
  private final LinearLayout linearLayout;
  @Nullable
  private final ItemLeftTextBinding includedItem;
  @NonNull
  private final TextInputEditText amountEditText;
  @NonNull
  private final TextView addReferView;
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentLimitAmountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 1 is the number of observable fields this binding can watch, and it matches the
    // single registration slot used for the amount.
    super(bindingComponent, root, 1);
    // Runs on each text change of the edit text and copies the text into the model's amount field.
    // It does nothing when the model or the field is null.
    this.amountEditTandroidTextAttrChanged = new InverseBindingListener() {
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(FragmentLimitAmountBinding.this.amountEditText);
        boolean hasViewModel = FragmentLimitAmountBinding.this.viewModel != null;
        if (hasViewModel) {
          ObservableField<String> amount = FragmentLimitAmountBinding.this.viewModel.getAmount();
          if (amount != null) {
            amount.set(text);
          }
        }

      }
    };
    this.mDirtyFlags = -1L;
    // Six slots: 0 the scroll view, 1 the linear layout, 2 the edit text, 3 the add-refer view, 4
    // the included item and 5 the recycler view.
    Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
    this.scrollView = (ScrollView)bindings[0];
    this.scrollView.setTag((Object)null);
    this.linearLayout = (LinearLayout)bindings[1];
    this.linearLayout.setTag((Object)null);
    this.includedItem = (ItemLeftTextBinding)bindings[4];
    this.setContainedBinding(this.includedItem);
    this.amountEditText = (TextInputEditText)bindings[2];
    this.amountEditText.setTag((Object)null);
    this.addReferView = (TextView)bindings[3];
    this.addReferView.setTag((Object)null);
    // The recycler view is located through sViewsWithIds rather than a binding tag, so its tag is
    // not cleared.
    this.recyclerView = (RecyclerView)bindings[5];
    this.setRootTag(root);
    this.mCallback2 = new OnClickListener(this, 1);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 4L;
    }

    // The included item is invalidated along with this binding, so a full refresh reaches it as
    // well.
    this.includedItem.invalidateAll();
    this.requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    // Pending work in the included item counts too, because executeBindings runs it.
    if (this.includedItem.hasPendingBindings()) {
      return true;
    } else {
      return false;
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    if (19 == variableId) {
      this.setViewModel((AmountLimitVM)variable);
    } else {
      handled = false;
    }

    return handled;
  }

  public void setViewModel(@Nullable AmountLimitVM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // This sets bit 2 rather than bit 1, because bit 1 belongs to the observed amount field.
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(19);
    super.requestRebind();
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.includedItem.setLifecycleOwner(lifecycleOwner);
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the amount field registered in executeBindings; no other id is watched.
    switch(localFieldId) {
      case 0:
        return this.onAmountChanged((ObservableField)object, fieldId);
      default:
        return false;
    }
  }

  private boolean onAmountChanged(ObservableField<String> amount, int fieldId) {
    // Property id 0 is what ObservableField.set reports for a whole-value change, and only that id
    // marks the amount dirty.
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    } else {
      return false;
    }
  }

  protected void executeBindings() {
    long dirtyFlags;
    AmountLimitVM viewModel;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    viewModel = this.viewModel;
    ItemViewModel itemViewModel = null;
    String amountText = null;
    ObservableField<String> amount = null;
    // Mask 7 catches any of the three bits: a new amount value, a new view model, or a full
    // refresh.
    long amountDirty = dirtyFlags & 7L;
    if (amountDirty != 0L) {
      if (viewModel != null) {
        amount = viewModel.getAmount();
      }

      // Re-registering keeps the observer on whichever field the current model returns. Passing
      // null when there is no model drops the old subscription.
      this.updateRegistration(0, amount);
      if (amount != null) {
        amountText = amount.get();
      }

      // The item view model is only re-read for bits 2 or 4. An amount-only change (flags = 1)
      // skips it, because 1 & 6 = 0.
      if ((dirtyFlags & 6L) != 0L) {
        if (viewModel != null) {
          itemViewModel = viewModel.getItemViewModel();
        }
      }
    }

    if ((dirtyFlags & 6L) != 0L) {
      this.includedItem.setViewModel(itemViewModel);
    }

    if (amountDirty != 0L) {
      // The adapter's setText leaves the view alone when the text is unchanged. So text the user
      // typed, once it returns here as amountText, does not reset the field or loop back through
      // the watcher.
      TextViewBindingAdapter.setText(this.amountEditText, amountText);
    }

    // Bit 4 is set only by invalidateAll, so the watcher, the click listener, the label and the
    // background are applied once per full refresh and not on every change.
    if ((dirtyFlags & 4L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.amountEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.amountEditTandroidTextAttrChanged);
      this.addReferView.setOnClickListener(this.mCallback2);
      // The label is the add_refer string with a leading plus sign.
      TextViewBindingAdapter.setText(this.addReferView, "+" + this.addReferView.getResources().getString(R.string.add_refer));
      // The corner radius comes from min_corner and the colour from white; every other styling
      // argument is left null.
      this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.addReferView, this.addReferView.getResources().getDimension(R.dimen.min_corner), (Float)null, (Float)null, (Float)null, (Float)null, getColorFromResource(this.addReferView, R.color.white), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);
    }

    // The included item binds in the same pass, after receiving its view model above.
    this.executeBindingsOn(this.includedItem);
  }

  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // sourceId is not checked because only one callback exists. Taps that arrive before a view
    // model is set are ignored.
    boolean hasViewModel = this.viewModel != null;
    if (hasViewModel) {
      this.viewModel.addRefer();
    }

  }

  static {
    // The view in slot 1 holds one include tagged item_left_text_right_something, whose binding
    // goes into slot 4.
    sIncludes.setIncludes(1, new String[]{"item_left_text_right_something"}, new int[]{4}, new int[]{R.layout.item_left_text_right_something});
    sViewsWithIds = new SparseIntArray();
    // Maps that view id to slot 5, where the constructor picks up the recycler view.
    sViewsWithIds.put(2131231328, 5);
  }
}
