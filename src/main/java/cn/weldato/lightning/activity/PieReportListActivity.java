/*
 * Hosts PieListFragment in the content frame and passes it the filter object and the begin and end
 * dates taken from this activity's intent. The title also comes from the intent. FilterParams
 * carries the id lists and the enabled flag, and one filterType/filterValue pair can override one
 * of them.
 */
package cn.weldato.lightning.activity;

import android.graphics.Color;
import android.os.Bundle;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.fragment.homepage.expense.company.PieListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PieReportListActivity extends RightDragBackBaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FILTER = "filter";
    public static final String EXTRA_BEGIN_DATE = "begindate";
    public static final String EXTRA_END_DATE = "enddate";

    @Override
    public String getCurrentPageStatisticName() {
        // A fixed page name used for page statistics.
        return "圆饼图下方列表打开的报销单列表页面";
    }

    @Override
    public void initNext() {
        fl_content.setBackgroundColor(Color.WHITE);

        PieListFragment pieListFragment = new PieListFragment();

        Bundle bundle = new Bundle();
        // The fragment arguments use the same keys as this activity's intent extras; missing
        // extras are passed on as null.
        bundle.putSerializable(PieReportListActivity.EXTRA_FILTER, getIntent().getSerializableExtra(PieReportListActivity.EXTRA_FILTER));
        bundle.putString(PieReportListActivity.EXTRA_BEGIN_DATE, getIntent().getStringExtra(PieReportListActivity.EXTRA_BEGIN_DATE));
        bundle.putString(PieReportListActivity.EXTRA_END_DATE, getIntent().getStringExtra(PieReportListActivity.EXTRA_END_DATE));
        pieListFragment.setArguments(bundle);

        // Replaces whatever is in the view with id fl_content with the fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, pieListFragment)
                .commit();
    }

    @Override
    public String titleText() {
        // Returns null when the intent has no title extra.
        return getIntent().getStringExtra(PieReportListActivity.EXTRA_TITLE);
    }

    /**
     * Serializable filter that travels as an intent extra and then as a fragment argument.
     * filterType picks which stored value filterValue replaces: 1, 2, 3 and 5 stand for the type
     * one, two, three and five id lists, and 4 stands for the enabled flag.
     */
    public static class FilterParams implements Serializable {
        private final Boolean enabled;
        private final int filterType;
        private final int filterValue;
        private final List<Integer> typeOneIds;
        private final List<Integer> typeTwoIds;
        private final List<Integer> typeThreeIds;
        private final List<Integer> typeFiveIds;

        public FilterParams(List<Integer> typeTwoIds, List<Integer> typeThreeIds, Boolean enabled, List<Integer> typeOneIds, List<Integer> typeFiveIds, int filterType, int filterValue) {
            this.typeTwoIds = typeTwoIds;
            this.typeThreeIds = typeThreeIds;
            this.enabled = enabled;
            this.typeOneIds = typeOneIds;
            this.typeFiveIds = typeFiveIds;
            this.filterType = filterType;
            this.filterValue = filterValue;
        }

        /**
         * With filterType 2 and filterValue 42 this returns a new list holding only 42 and ignores
         * the stored typeTwoIds. Any other filterType returns the stored list unchanged, null
         * included.
         */
        public List<Integer> getTypeTwoIds() {
            if (filterType == 2) {
                List<Integer> newTypeTwoIds = new ArrayList<>();
                newTypeTwoIds.add(filterValue);
                return newTypeTwoIds;
            }
            return typeTwoIds;
        }

        public List<Integer> getTypeThreeIds() {
            if (filterType == 3) {
                List<Integer> newTypeThreeIds = new ArrayList<>();
                newTypeThreeIds.add(filterValue);
                return newTypeThreeIds;
            }
            return typeThreeIds;
        }

        /**
         * With filterType 4, filterValue 1 gives true and any other value gives false. Other types
         * return the stored flag, which may be null.
         */
        public Boolean getEnabled() {
            if (filterType == 4) {
                return filterValue == 1;
            }
            return enabled;
        }

        /**
         * Same rule as getTypeTwoIds, keyed on filterType 1.
         */
        public List<Integer> getTypeOneIds() {
            if (filterType == 1) {
                List<Integer> newTypeOneIds = new ArrayList<>();
                newTypeOneIds.add(filterValue);
                return newTypeOneIds;
            }
            return typeOneIds;
        }

        /**
         * Same rule as getTypeTwoIds, keyed on filterType 5.
         */
        public List<Integer> getTypeFiveIds() {
            if (filterType == 5) {
                List<Integer> newTypeFiveIds = new ArrayList<>();
                newTypeFiveIds.add(filterValue);
                return newTypeFiveIds;
            }
            return typeFiveIds;
        }
    }

}
