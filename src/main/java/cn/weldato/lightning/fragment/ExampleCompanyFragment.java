/*
 * Deprecated fragment whose only override calls the base onActivityCreated and adds nothing.
 */
package cn.weldato.lightning.fragment;

import android.os.Bundle;

import cn.weldato.lightning.base.BaseFragment;

/**
 * 企业
 *
 */
@Deprecated
public class ExampleCompanyFragment extends BaseFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
