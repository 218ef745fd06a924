package cn.weldato.lightning.base;

/**
 * HomePageStatisticBaseFragment
 */
public abstract class HomePageStatisticBaseFragment extends BaseFragment {
    /** 界面当前页是否可见 */
    protected boolean pageVisible = false;

    /**
     * Only stores the flag; subclasses decide how to use pageVisible.
     */
    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    /**
     * init page
     */
    public abstract void initPage();

    /**
     * 生命周期切换Fragment时
     */
    @Override
    public abstract void lazyLoad();
}
