/*
 * Hosts two scene list pages, manual and automatic, in a ViewPager kept in step with a two-button
 * radio group, and opens the scene add screen from a button. Checking a radio button moves the
 * pager, and selecting a page checks the matching button, so each listener's change can trigger
 * the other. setCanChange is public for other code to call. It enables or disables the automatic
 * button and shows or hides the add button. While the automatic button is disabled, the page
 * listener sends any move to page 1 back to page 0.
 */
package com.zy.mcc.ui.scene.scenelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.iot.common.tools.IntentUtil;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.ui.scene.edit.add.SceneAddActivity;
import com.zy.mcc.ui.scene.scenelist.auto.AutoListFragment;
import com.zy.mcc.ui.scene.scenelist.manual.ManualListFragment;

import java.util.ArrayList;
import java.util.List;

public class SceneListActivity extends BaseActivity {


    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rg_scene)
    RadioGroup rgScene;
    @BindView(R.id.rb_manual)
    RadioButton rbManual;
    @BindView(R.id.rb_auto)
    RadioButton rbAuto;
    @BindView(R.id.vp_scene)
    ViewPager vpScene;
    @BindView(R.id.bt_add_scene)
    TextView btAddScene;


    /**
     * Returns no presenter, and nothing in this class reads mPresenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scene_list;
    }

    @Override
    protected void initView() {
        barTitle.setText("场景列表");
        // The list order fixes the page indices: manual is page 0 and automatic is page 1,
        // matching the indices used by both listeners below.
        ManualListFragment sceneManualListFragment = new ManualListFragment();
        AutoListFragment autoListFragment = new AutoListFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(sceneManualListFragment);
        fragments.add(autoListFragment);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ScenePageAdapter scenePageAdapter = new ScenePageAdapter(supportFragmentManager, fragments);
        vpScene.setAdapter(scenePageAdapter);
        rgScene.setOnCheckedChangeListener((group, checkedId) -> {
            // Reads the group's checked id, which is the newly checked button. The page indices
            // here must match the fragment order above.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_manual:
                    vpScene.setCurrentItem(0);
                    break;
                case R.id.rb_auto:
                    vpScene.setCurrentItem(1);
                    break;
            }
        });
        vpScene.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page other than 0 selects the automatic tab, or returns to page 0 while
                // that tab is disabled.
                if (i == 0) {
                    rgScene.check(R.id.rb_manual);
                } else if (rbAuto.isEnabled()) {
                    rgScene.check(R.id.rb_auto);
                } else {
                    vpScene.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initEventAndData() {


    }

    /**
     * 控制能否切换到自动场景以及新增按钮是否显示
     *
     * @param canChange 是否可切换并显示新增按钮
     */
    public void setCanChange(boolean canChange) {
        // Stops the user from tapping the automatic tab. Swiping to page 1 is sent back to page 0
        // while the tab is disabled.
        rbAuto.setEnabled(canChange);
        // The add button follows the same flag as the automatic tab.
        if (canChange) {
            btAddScene.setVisibility(View.VISIBLE);
        } else {
            btAddScene.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.bar_back, R.id.bt_add_scene})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bt_add_scene:
                //添加场景
                IntentUtil.startnofinish(mActivity, SceneAddActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Serves fragments from the list it was given. getCount and getItem read that list directly,
     * so each position maps to the same list index.
     */
    static class ScenePageAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        ScenePageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
