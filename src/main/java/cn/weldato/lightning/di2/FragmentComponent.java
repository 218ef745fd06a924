/*
 * A Dagger component whose inject methods set a fragment's @Inject members from
 * FragmentViewModelModule. injectMembers builds a new component on each call, with a module made
 * from that fragment, and picks the inject overload by reflection on the fragment's runtime class.
 */
package cn.weldato.lightning.di2;

import android.support.v4.app.Fragment;

import cn.weldato.lightning.component.fragment.QRCodeScanFragment;
import cn.weldato.lightning.component.fragment.WebViewFragment;
import cn.weldato.lightning.component.fragment2.CustomerDetailFragment;
import cn.weldato.lightning.component.fragment2.CustomerProviderFragment;
import cn.weldato.lightning.component.fragment2.DUUserListFragment;
import cn.weldato.lightning.component.fragment2.MoreSettingFragment;
import cn.weldato.lightning.component.fragment2.PersonalCenterFragment;
import cn.weldato.lightning.component.fragment2.SupplierDetailFragment;
import cn.weldato.lightning.component.fragment2.SupplierFragment;
import cn.weldato.lightning.component.fragment2.UserEditFragment;
import cn.weldato.lightning.component.fragment2.VatEditFragment;

import dagger.Component;

/**
 * The component over {@link FragmentViewModelModule}: it sets the {@code @Inject} view model of
 * each screen of the newer version, from the module made with that screen (javac's Dagger
 * processor makes DaggerFragmentComponent).
 */
@Component(modules = FragmentViewModelModule.class)
public interface FragmentComponent {
    /**
     * Dagger generates each overload, and a screen can be injected through injectMembers only if
     * its exact class is listed here.
     */
    void inject(QRCodeScanFragment fragment);

    void inject(WebViewFragment fragment);

    void inject(CustomerDetailFragment fragment);

    void inject(CustomerProviderFragment fragment);

    void inject(DUUserListFragment fragment);

    void inject(MoreSettingFragment fragment);

    void inject(PersonalCenterFragment fragment);

    void inject(SupplierDetailFragment fragment);

    void inject(SupplierFragment fragment);

    void inject(UserEditFragment fragment);

    void inject(VatEditFragment fragment);

    /** Injects the screen through the inject method of its class (the screens' base calls it when attached). */
    static void injectMembers(Fragment fragment) {
        FragmentComponent component = DaggerFragmentComponent.builder()
                .fragmentViewModelModule(new FragmentViewModelModule(fragment)).build();
        try {
            // getMethod matches parameter types exactly, so a subclass of a listed screen, or an
            // unlisted one, raises NoSuchMethodException here.
            FragmentComponent.class.getMethod("inject", fragment.getClass()).invoke(component, fragment);
        } catch (ReflectiveOperationException e) {
            // A missing overload and an exception thrown inside inject (wrapped as
            // InvocationTargetException) both end up as this IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
