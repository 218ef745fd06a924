/*
 * Shows a list of names read from a string-array resource, each tagged with the uppercase first
 * letter of its pinyin or with '#'. The list is sorted by PinyinComparator and bound to a ListView
 * through CountryAdapter. A SideBar of letters beside the list reports touches to
 * LetterChangeListener and shows the current letter in a dialog TextView, while list taps go to
 * CountryItemClickListener. initViews builds all of this during onCreate.
 */
package cn.weldato.lightning.view.sortlistview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends Activity {
    private SideBar sideBar;
    private TextView dialogText;
    ListView countryListView;
    private List<SortItem> sortModels;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    CountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_manager);
        initViews();
    }

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new LetterChangeListener(this));
        countryListView = (ListView) findViewById(R.id.country_lvcountry);
        countryListView.setOnItemClickListener(new CountryItemClickListener(this));
        // The list is sorted in place before the adapter is built, so the adapter receives it
        // already in order.
        sortModels = buildSortModels(getResources().getStringArray(R.array.date));
        // 根据a-z进行排序源数据
        Collections.sort(sortModels, pinyinComparator);
        adapter = new CountryAdapter(this, sortModels);
        countryListView.setAdapter(adapter);
    }

    /**
     * 为ListView填充数据
     */
    private List<SortItem> buildSortModels(String[] date) {
        List<SortItem> sortModels = new ArrayList<SortItem>();
        for (int i = 0; i < date.length; i++) {
            String pinyin = characterParser.toPinyin(date[i]);
            // toPinyin must return a non-empty string, because substring(0, 1) throws on an empty
            // one. The first character is uppercased, so pinyin starting with 'z' gets the tag
            // 'Z'.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModels.add(new SortItem(date[i], sortString.toUpperCase()));
            } else {
                // Digits, symbols and any other first character outside A to Z all share the '#'
                // tag.
                sortModels.add(new SortItem(date[i], "#"));
            }
        }
        return sortModels;

    }
}
