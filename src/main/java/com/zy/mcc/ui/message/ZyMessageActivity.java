/*
 * Hosts the message center, a ViewPager with two fragment pages (home messages at index 0,
 * community messages at index 1) paired with a RadioGroup of two tabs. initView builds the pages
 * and adds two listeners: swiping checks the matching tab, and checking a tab moves the pager, so
 * the two stay in step. initEventAndData then reads the "source" intent extra and may jump
 * straight to the community page, so it relies on initView having set vpMessage first. The
 * page-change listener is kept in a field so that onDestroy can detach it.
 */
package com.zy.mcc.ui.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class ZyMessageActivity extends BaseActivity {

    private ViewPager vpMessage;
    private ZActionBar messageHeader;
    private RadioButton rbHome;
    private RadioButton rbCommunity;
    private RadioGroup rgMessage;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private String source; // "1" opens the community page
    private MessagePageAdapter messagePageAdapter;

    @Override
    protected BasePresenter getPresenter() {
        // Returns null because the activity makes no requests of its own.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zymessage_sh;
    }

    @Override
    protected void initView() {
        vpMessage = (ViewPager) findViewById(R.id.vp_message);
        messageHeader = (ZActionBar) findViewById(R.id.message_header);
        rbHome = (RadioButton) findViewById(R.id.rb_home);
        rbCommunity = (RadioButton) findViewById(R.id.rb_community);
        rgMessage = (RadioGroup) findViewById(R.id.rg_message);
        messageHeader.setTitleName("消息中心");
        // The left action bar button closes the activity.
        messageHeader.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        // The order of this list fixes the page indices that both listeners below rely on: 0 is
        // home and 1 is community.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new ZyHomeMessageFragment());
        list.add(new ZyCommunityMessageFragment());
        messagePageAdapter = new MessagePageAdapter(fm, list);
        vpMessage.setAdapter(messagePageAdapter);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the community tab, since that is the only other
                // page.
                if (position == 0) {
                    rgMessage.check(R.id.rb_home);
                } else {
                    rgMessage.check(R.id.rb_community);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vpMessage.addOnPageChangeListener(onPageChangeListener);
        rgMessage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group, which is the same as checkedId here; any
                // other id leaves the pager where it is.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_home:
                        vpMessage.setCurrentItem(0);
                        break;
                    case R.id.rb_community:
                        vpMessage.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        source = getIntent().getStringExtra("source");
        // A missing extra or any value other than "1" leaves the pager on its default first page,
        // which is home.
        if (source != null && source.equals("1")) {
            vpMessage.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener only if initView created it.
        if (onPageChangeListener != null) {
            vpMessage.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Serves fragments straight from the list it is given, so the page count is the list size (two
     * here) and getItem must get a position from 0 to size-1.
     */
    static class MessagePageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public MessagePageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
