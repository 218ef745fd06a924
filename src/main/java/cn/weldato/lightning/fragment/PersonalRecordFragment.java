/*
 * Shows the user's personal records in four child-fragment pages with a tab indicator. It also
 * prepares a popup whose three-column grid lists record subjects loaded from RecordApi.
 * initContent sets up the title bar, the pager and the popup in that order, and adds the page
 * content to contentLayout last. The pages array is shared by the adapter, the page-selected
 * listener and refresh, and is kept pointing at the fragments the pager really shows. The title
 * bar's company-management entry is visible only to admins and is rechecked on resume and whenever
 * the fragment is shown again.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.CompanyInfoActivity;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.fragment.personalrecord.AllFragment;
import cn.weldato.lightning.fragment.personalrecord.CheckingFragment;
import cn.weldato.lightning.fragment.personalrecord.ConfirmReceivablesFragment;
import cn.weldato.lightning.fragment.personalrecord.UnSubmitFragment;
import cn.weldato.lightning.net.ProgressDialogRequestListener;
import cn.weldato.lightning.net.request.RecordApi;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.EditTextHelper;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.NoSlidingMenuViewPager;
import cn.weldato.lightning.view.ratioviewpager.MyRoundRectIndicatorView;
import cn.weldato.lightning.view.rippleviews.AnimRippleView;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordFragment extends HomePageBottomBaseFragment {

    private MyRoundRectIndicatorView indicator;
    NoSlidingMenuViewPager viewPager;
    private RecordPagerAdapter adapter;
    /**
     * These are only the first instances. instantiateItem may replace any slot with the fragment
     * the fragment manager already holds, so pages should always be read through this array.
     */
    private BaseFragment[] pages = new BaseFragment[]{
            new UnSubmitFragment(),
            new CheckingFragment(),
            new ConfirmReceivablesFragment(),
            new AllFragment()
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(EventBusObject event) {
        super.onEvent(event);
        // Only the current-list flush code triggers a refresh; every other event is left to the
        // base class.
        if (event.eventCode == EventBusObject.CODE_PERSONAL_RECORD_CURRENT_LIST_FLUSH) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshTopText();
        }
    }

    @Override
    public void initContent() {
        titleBar.setRightTopFirstText("企业管理");
        titleBar.setRightTopFirstTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CompanyInfoActivity.class));
            }
        });
        refreshTopText();
        // getView() must be non-null here, so initContent needs the fragment's view to exist.
        // Making the root clickable keeps touches from reaching views behind it.
        getView().setBackgroundResource(R.drawable.home_bg);
        getView().setClickable(true);
        View pageContent = View.inflate(getActivity(), R.layout.fragment_personal_record, null);
        initPager(pageContent);
        // popupView must be inflated before initSubjectList, which looks up the grid inside it.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_personal_record,
                null);
        receiptButton = (AnimRippleView) popupView
                .findViewById(R.id.but_record_receipt);
        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture button in the popup only shows a toast.
                Toast.makeText(getActivity(), "点击拍摄", Toast.LENGTH_SHORT).show();
            }
        });
        initSubjectList();
        contentLayout.addView(pageContent);
    }

    public void refreshTopText() {
        // The entry's visibility follows the session's admin flag, checked again each time this
        // runs.
        titleBar.setRightTopFirstTextVisibility(SessionInfo.isAdmin());
    }

    private void initPager(View root) {
        indicator = (MyRoundRectIndicatorView) root.findViewById(R.id.psts_personal_record);
        viewPager = (NoSlidingMenuViewPager) root.findViewById(R.id.vp_personal_record);
        // A limit of 10 is more than the four pages, so all of them stay attached.
        viewPager.setOffscreenPageLimit(10);
        adapter = new RecordPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageSelectedLintener(new MyRoundRectIndicatorView.OnPageSelectedListener() {
            @Override
            public void onPageSelectedListener(int position) {
                // The sliding menu of the tagged home fragment is enabled only on the first page.
                if (position == 0) {
                    ((HomePageFragment) getFragmentManager().findFragmentByTag("tag_home_page_fragment")).setSlidingMenuEnabled(true);
                } else ((HomePageFragment) getFragmentManager().findFragmentByTag("tag_home_page_fragment")).setSlidingMenuEnabled(false);
            }
        });
        viewPager.setOnPageSelectedFlushListener(new NoSlidingMenuViewPager.OnPageSelectedFlushListener() {
            @Override
            public void onPageSelectedFlush(int position) {
                // The page that comes into view loads (the first one as soon as the pager shows).
                pages[position].refresh();
            }
        });
    }

    @Override
    public void refresh() {
        ((BaseFragment) adapter.getItem(viewPager.getCurrentItem())).refresh();
        indicator.refresh();
    }

    @Override
    public void initData() {
        initBlank();
    }

    private void initBlank() {}

    class SubjectAdapter extends RecyclerView.Adapter<RecordSubjectHolder> {

        private SubjectAdapter() {}

        @Override
        public RecordSubjectHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
            return createSubjectHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecordSubjectHolder holder, int position) {
            bindSubject(holder, position);
        }

        @Override
        public int getItemCount() {
            // Reads the outer subjects field, so when requestRecords swaps that list, the grid
            // shows the new one after notifyDataSetChanged.
            return subjects.size();
        }

        public void bindSubject(RecordSubjectHolder holder, int position) {
            final PersonalRecordSubjectList.Subject subject = subjects.get(position);
            holder.nameView.setText(subject.name);
            // The subject's color string is parsed by ColorUtils for the circle background.
            holder.iconView.setBackgroundColor(ColorUtils.parseColor(subject.color));
            // The icon is a decimal string used as an index: "3" selects icons[3]. A non-numeric
            // value throws NumberFormatException, and a number outside the array throws
            // ArrayIndexOutOfBoundsException.
            holder.iconView.setBackgroundImageResource(CategoryIconMapper.icons[Integer
                    .valueOf(subject.icon)]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a subject starts ReceiptRecordActivity with no extras, then hides
                    // the keyboard and calls dismiss on popupWindow.
                    Intent intent = new Intent(getActivity(),
                            ReceiptRecordActivity.class);
                    startActivity(intent);
                    EditTextHelper.hideSoftInput(getActivity());
                    EditTextHelper.hideSoftInput(activity);
                    popupWindow.dismiss();
                }
            });
        }

        public RecordSubjectHolder createSubjectHolder(ViewGroup parent,
                                                       int viewType) {
            View subjectView = View.inflate(getActivity(),
                    R.layout.recyclerview_grid_item_record_subject, null);
            RecordSubjectHolder subjectHolder = new RecordSubjectHolder(subjectView);
            subjectHolder.nameView = (TextView) subjectView
                    .findViewById(R.id.tv_subject_name);
            subjectHolder.iconView = (CircleView) subjectView
                    .findViewById(R.id.cv_subject_icon);
            return subjectHolder;
        }
    }

    public class RecordSubjectHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CircleView iconView;

        public RecordSubjectHolder(View itemView) {
            super(itemView);
        }

    }

    private class RecordPagerAdapter extends FragmentPagerAdapter {

        /**
         * The titles length sets the page count, so this array must stay the same length as pages.
         * titles[i] labels pages[i].
         */
        private String[] titles = {
                "未提交",
                "审批中",
                "确认收款",
                "全部"
        };

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already held by the fragment manager for this
            // position and calls getItem only when there is none. Storing the result keeps pages
            // pointing at the attached fragment, for example after state is restored.
            Object item = super.instantiateItem(container, position);
            pages[position] = (BaseFragment) item;
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    AnimRippleView receiptButton;
    private RecyclerView subjectList;
    SubjectAdapter subjectAdapter;
    View popupView;
    PopupWindow popupWindow;
    /**
     * Starts empty, so the grid shows nothing until requestRecords succeeds.
     */
    List<PersonalRecordSubjectList.Subject> subjects = new ArrayList<>();

    public void showPopup(final View popClickView) {
        // Hides the keyboard first, then runs ImageClickListener with this fragment and the
        // clicked view.
        EditTextHelper.hideSoftInputThen(popClickView, new ImageClickListener(this, popClickView));
    }

    final void requestRecords() {
        // Subjects are requested for the session's user and company, with a progress dialog while
        // the request runs.
        new RecordApi().loadSubjects(SessionInfo.getUserId(), SessionInfo.getCompanyId(),
                new ProgressDialogRequestListener<PersonalRecordSubjectList>(getActivity()) {
                    @Override
                    public void onResponsePublish(PersonalRecordSubjectList result) {
                        super.onResponsePublish(result);
                        // The result is copied into a new list that replaces the old reference,
                        // instead of being changed in place.
                        subjects = new ArrayList<PersonalRecordSubjectList.Subject>(result.subject_list);
                        subjectAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initSubjectList() {
        subjectList = (RecyclerView) popupView
                .findViewById(R.id.rv_subject_list);
        // The grid lays subjects out three per row.
        subjectList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        subjectList.setHasFixedSize(true);
        subjectList.setItemAnimator(new DefaultItemAnimator());
        subjectAdapter = new SubjectAdapter();
        subjectList.setAdapter(subjectAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTopText();
    }

}
