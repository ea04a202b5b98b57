package com.lorlatia.halallookapp.app;

public class InboxActivity extends BaseActivity {

    public boolean[] filterChecked = new boolean[12];
    private OnFragment1TabItemClickListener tab1Listener;
    private OnFragment2TabItemClickListener tab2Listener;
    private OnFragment3TabItemClickListener tab3Listener;
    private OnFragment1SortItemClickListener tabSort1Listener;
    private OnFragment2SortItemClickListener tabSort2Listener;
    private OnFragment3SortItemClickListener tabSort3Listener;

    public interface OnFragment1TabItemClickListener {
        void onTabItemClick();
    }

    public interface OnFragment2TabItemClickListener {
        void onTabItemClick();
    }

    public interface OnFragment3TabItemClickListener {
        void onTabItemClick();
    }

    public interface OnFragment1SortItemClickListener {
        void onTabSortItemClick(boolean[] sortedList);
    }

    public interface OnFragment2SortItemClickListener {
        void onTabSortItemClick(boolean[] sortedList);
    }

    public interface OnFragment3SortItemClickListener {
        void onTabSortItemClick(boolean[] sortedList);
    }

    public void setTab1Listener(OnFragment1TabItemClickListener listener) {
        tab1Listener = listener;
    }

    public void setTab2Listener(OnFragment2TabItemClickListener listener) {
        tab2Listener = listener;
    }

    public void setTab3Listener(OnFragment3TabItemClickListener listener) {
        tab3Listener = listener;
    }

    public void setTabSort1Listener(OnFragment1SortItemClickListener listener) {
        tabSort1Listener = listener;
    }

    public void setTabSort2Listener(OnFragment2SortItemClickListener listener) {
        tabSort2Listener = listener;
    }

    public void setTabSort3Listener(OnFragment3SortItemClickListener listener) {
        tabSort3Listener = listener;
    }
}
