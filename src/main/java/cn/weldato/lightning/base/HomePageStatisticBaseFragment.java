package cn.weldato.lightning.base;

/**
 * HomePageStatisticBaseFragment
 */
public abstract class HomePageStatisticBaseFragment extends BaseFragment {
    /** 界面当前页是否可见 */
    protected boolean pageVisible = false;
    /** Whether the pages show the example company (named sample in the day page). */
    protected boolean isExample = false, sample = false;

    public void setSample(boolean sample) {
        this.isExample = this.sample = sample;
    }

    /**
     * Only stores the flag; subclasses decide how to use pageVisible.
     */
    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    /**
     * init page
     */
    public void initPage() {
    }

    /**
     * 生命周期切换Fragment时
     */
    @Override
    public void lazyLoad() {
        onLazyLoad();
    }

    public void onLazyLoad() {
    }
}
