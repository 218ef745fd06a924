/*
 * Binds a LoginVM to a login form with account and password edit texts, a login button, and
 * forget-password and register links, all inside a scroll view. Account and password text flow in
 * both directions: executeBindings writes the model's ObservableFields into the fields, and
 * inverse listeners copy typed text back. Those two fields and the login-enabled flag are observed
 * as local fields 0 to 2. Each change sets its own dirty bit, so executeBindings re-reads only
 * that value. Taps on the three buttons are routed by source id to login, openForgetPassword or
 * openRegister on the model. The instance is obtained from inflate or bind, and bind first checks
 * the root view's layout tag.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.viewmodel.fragment.login.LoginVM;

public class FragmentLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Source id 2, used for the forget-password link.
   */
  @Nullable
  private final View.OnClickListener mCallback3;
  /**
   * Source id 3, used for the register link.
   */
  @Nullable
  private final View.OnClickListener mCallback4;
  /**
   * Source id 1, used for the login button.
   */
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private LoginVM viewModel;
  /**
   * These listeners copy typed text back into the model and are installed only on a full refresh.
   */
  private InverseBindingListener accountEdittextandroidTextAttrChanged;
  private InverseBindingListener passwordEdittextandroidTextAttrChanged;
  /**
   * Bit 1 is password, bit 2 login-enabled, bit 4 account, bit 8 a new view model, and bit 16 a
   * full refresh.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final EditText accountEdit;
  @NonNull
  private final EditText passwordEdit;
  @NonNull
  private final TextView forgetPasswordText;
  @NonNull
  private final TextView registerText;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView loginButton;

  public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three observable fields can be registered: password as 0, login-enabled as 1 and account as
    // 2.
    super(bindingComponent, root, 3);
    // On each edit of the account field, the text is copied into the model's account field. It is
    // skipped when the model or the field is null.
    this.accountEdittextandroidTextAttrChanged = new InverseBindingListener() {
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(FragmentLoginBinding.this.accountEdit);
        boolean hasViewModel = FragmentLoginBinding.this.viewModel != null;
        if (hasViewModel) {
          ObservableField<String> account = FragmentLoginBinding.this.viewModel.getAccount();
          if (account != null) {
            account.set(text);
          }
        }

      }
    };
    // Same as the account listener, but for the password field and the model's password.
    this.passwordEdittextandroidTextAttrChanged = new InverseBindingListener() {
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(FragmentLoginBinding.this.passwordEdit);
        boolean hasViewModel = FragmentLoginBinding.this.viewModel != null;
        if (hasViewModel) {
          ObservableField<String> password = FragmentLoginBinding.this.viewModel.getPassword();
          if (password != null) {
            password.set(text);
          }
        }

      }
    };
    this.mDirtyFlags = -1L;
    // Six slots: 0 the scroll view, 1 account, 2 password, 3 the login button, 4 forget password
    // and 5 register.
    Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // executeBindings calls mBindingComponent.getRoundBgAdapter() for the login button, so the
    // component must be present.
    this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
    this.accountEdit = (EditText)bindings[1];
    this.accountEdit.setTag((Object)null);
    this.passwordEdit = (EditText)bindings[2];
    this.passwordEdit.setTag((Object)null);
    this.forgetPasswordText = (TextView)bindings[4];
    this.forgetPasswordText.setTag((Object)null);
    this.registerText = (TextView)bindings[5];
    this.registerText.setTag((Object)null);
    this.scrollView = (ScrollView)bindings[0];
    this.scrollView.setTag((Object)null);
    this.loginButton = (TextView)bindings[3];
    this.loginButton.setTag((Object)null);
    this.setRootTag(root);
    this.mCallback3 = new OnClickListener(this, 2);
    this.mCallback4 = new OnClickListener(this, 3);
    this.mCallback2 = new OnClickListener(this, 1);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 16 is the full-refresh bit. It makes every mask in executeBindings match, because each
      // mask includes it.
      this.mDirtyFlags = 16L;
    }

    this.requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    if (19 == variableId) {
      this.setViewModel((LoginVM)variable);
    } else {
      handled = false;
    }

    return handled;
  }

  public void setViewModel(@Nullable LoginVM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 8 belongs to the view model itself; bits 1, 2 and 4 belong to the fields it returns.
      this.mDirtyFlags |= 8L;
    }

    this.notifyPropertyChanged(19);
    super.requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches the slot that executeBindings passes to updateRegistration for that field.
    switch(localFieldId) {
      case 0:
        return this.onPasswordChanged((ObservableField)object, fieldId);
      case 1:
        return this.onLoginEnabledChanged((ObservableField)object, fieldId);
      case 2:
        return this.onAccountChanged((ObservableField)object, fieldId);
      default:
        return false;
    }
  }

  private boolean onPasswordChanged(ObservableField<String> password, int fieldId) {
    // Only property id 0, the whole-value change ObservableField.set reports, marks the field
    // dirty.
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    } else {
      return false;
    }
  }

  private boolean onLoginEnabledChanged(ObservableField<Boolean> loginEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    } else {
      return false;
    }
  }

  private boolean onAccountChanged(ObservableField<String> account, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    } else {
      return false;
    }
  }

  protected void executeBindings() {
    long dirtyFlags;
    LoginVM viewModel;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    viewModel = this.viewModel;
    Drawable accountDrawable = null;
    Drawable passwordDrawable = null;
    String passwordText = null;
    String accountText = null;
    Boolean loginEnabledValue = null;
    // Mask 31 is any bit at all, so the nested checks below run only when something changed.
    if ((dirtyFlags & 31L) != 0L) {
      // 25 is 16 | 8 | 1. For example, typing a password sets flags to 1, and 1 & 25 = 1, so only
      // the password is re-read; 1 & 28 = 0 leaves the account untouched.
      if ((dirtyFlags & 25L) != 0L) {
        ObservableField<String> password = null;
        if (viewModel != null) {
          password = viewModel.getPassword();
        }

        // Re-registering follows the field the current model returns. With no model, null is
        // registered, which drops the old observer and leaves the text null.
        this.updateRegistration(0, password);
        if (password != null) {
          passwordText = password.get();
        }
      }

      // 26 is 16 | 8 | 2: the login-enabled flag, a new model, or a full refresh.
      if ((dirtyFlags & 26L) != 0L) {
        ObservableField<Boolean> loginEnabled = null;
        if (viewModel != null) {
          loginEnabled = viewModel.getLoginEnabled();
        }

        this.updateRegistration(1, loginEnabled);
        if (loginEnabled != null) {
          loginEnabledValue = loginEnabled.get();
        }
      }

      // 24 is 16 | 8. The icons are plain getters with no observer, so they change only with a new
      // model or a full refresh.
      if ((dirtyFlags & 24L) != 0L) {
        if (viewModel != null) {
          accountDrawable = viewModel.getAccountDrawable();
          passwordDrawable = viewModel.getPasswordDrawable();
        }
      }

      // 28 is 16 | 8 | 4: the account field, a new model, or a full refresh.
      if ((dirtyFlags & 28L) != 0L) {
        ObservableField<String> account = null;
        if (viewModel != null) {
          account = viewModel.getAccount();
        }

        this.updateRegistration(2, account);
        if (account != null) {
          accountText = account.get();
        }
      }
    }

    if ((dirtyFlags & 24L) != 0L) {
      // Each icon is set as both the left and the start drawable.
      TextViewBindingAdapter.setDrawableLeft(this.accountEdit, accountDrawable);
      TextViewBindingAdapter.setDrawableStart(this.accountEdit, accountDrawable);
      TextViewBindingAdapter.setDrawableLeft(this.passwordEdit, passwordDrawable);
      TextViewBindingAdapter.setDrawableStart(this.passwordEdit, passwordDrawable);
    }

    if ((dirtyFlags & 28L) != 0L) {
      // The adapter's setText skips unchanged text, so text that arrives here after the user typed
      // it does not reset the field.
      TextViewBindingAdapter.setText(this.accountEdit, accountText);
    }

    // These apply only on a full refresh (bit 16): watchers, click listeners, link colours and the
    // button background, none of which depend on the model.
    if ((dirtyFlags & 16L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.accountEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.accountEdittextandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.passwordEdittextandroidTextAttrChanged);
      this.forgetPasswordText.setOnClickListener(this.mCallback3);
      // Only the first argument, the pressed colour resource, is given; the other two are null.
      BindingAdapterHelper.setTextStyle(this.forgetPasswordText, getColorFromResource(this.forgetPasswordText, R.color.colorContentTextPressed), (Boolean)null, (Integer)null);
      this.registerText.setOnClickListener(this.mCallback4);
      BindingAdapterHelper.setTextStyle(this.registerText, getColorFromResource(this.registerText, R.color.colorImportantTextPressed), (Boolean)null, (Integer)null);
      this.loginButton.setOnClickListener(this.mCallback2);
      // The corner radius comes from min_corner, with colorPrimary and colorPrimaryShallow90 as
      // the only colours passed; all other arguments are null.
      this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.loginButton, this.loginButton.getResources().getDimension(R.dimen.min_corner), (Float)null, (Float)null, (Float)null, (Float)null, getColorFromResource(this.loginButton, R.color.colorPrimary), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, getColorFromResource(this.loginButton, R.color.colorPrimaryShallow90), (Integer)null, (Float)null);
    }

    if ((dirtyFlags & 25L) != 0L) {
      TextViewBindingAdapter.setText(this.passwordEdit, passwordText);
    }

    if ((dirtyFlags & 26L) != 0L) {
      // The login-enabled value goes in as the second argument. It is null when there is no model
      // or no field.
      BindingAdapterHelper.setTextStyle(this.loginButton, (Integer)null, loginEnabledValue, (Integer)null);
    }

  }

  /**
   * Source ids match the constructor: 1 login, 2 forget password, 3 register. Each call is skipped
   * while no view model is set.
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    boolean hasViewModel;
    switch(sourceId) {
      case 1:
        hasViewModel = this.viewModel != null;
        if (hasViewModel) {
          this.viewModel.login();
        }
        break;
      case 2:
        hasViewModel = this.viewModel != null;
        if (hasViewModel) {
          this.viewModel.openForgetPassword();
        }
        break;
      case 3:
        hasViewModel = this.viewModel != null;
        if (hasViewModel) {
          this.viewModel.openRegister();
        }
    }

  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent and not attached, so the caller is responsible for placing the
    // root view.
    return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the fragment_login layout tag. Any other view fails here rather than at
    // a later cast.
    if (!"layout/fragment_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    } else {
      return new FragmentLoginBinding(bindingComponent, view);
    }
  }
}
