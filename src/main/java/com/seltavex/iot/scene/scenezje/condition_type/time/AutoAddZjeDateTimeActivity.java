/*
 * Shows a seven-entry repeat list for choosing weekdays and returns the choice to its caller. It
 * receives the caller's current selection under "autoDateSelect", marks the matching entries in a
 * freshly built list, and hands that list to AutoAddZjeDateTimeAdapter. Saving returns the
 * adapter's full list with result code 9 when the adapter reports a selection. Otherwise the
 * screen closes with no result data, which the caller treats as no weekdays chosen.
 */
package com.seltavex.iot.scene.scenezje.condition_type.time;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.AutoSelectDateInfo;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoAddZjeDateTimeActivity extends BaseActivity {
    @BindView(R.id.action_bar)
    ZActionBar actionBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private List<AutoSelectDateInfo> dateInfos;
    private List<AutoSelectDateInfo> fromDateInfos;
    private AutoAddZjeDateTimeAdapter autoAddZjeDateTimeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.auto_add_zje_date_time_activity;
    }

    @Override
    protected void initView() {
        dateInfos = new ArrayList<>();
        fromDateInfos = new ArrayList<>();
        autoAddZjeDateTimeAdapter = new AutoAddZjeDateTimeAdapter(mActivity);
        actionBar.setTitleName("重复");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public String setRText() {
                return "保存";
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public void performAction() {
                // The caller reads only result code 9 with its list. Finishing without setResult
                // leaves it with null data.
                if (autoAddZjeDateTimeAdapter.getIsSelect()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("autoDateSelect", (Serializable) autoAddZjeDateTimeAdapter.getData());
                    intent.putExtras(bundle);
                    setResult(9, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        recycleView.setAdapter(autoAddZjeDateTimeAdapter);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initEventAndData() {
        // Null when the extra is absent; AutoAddZjeDateActivity sends its list of selected
        // entries, which may be empty.
        fromDateInfos = (List<AutoSelectDateInfo>) getIntent().getSerializableExtra("autoDateSelect");
        // Builds a fresh list of seven entries named "1" to "7" in order; the caller uses each
        // entry's name as its day number.
        for (int i = 1; i < 8; i++) {
            AutoSelectDateInfo info = new AutoSelectDateInfo();
            info.setDateName(i + "");
            dateInfos.add(info);
        }

        // With no earlier selection, the fresh entries go to the adapter with none marked.
        if (fromDateInfos != null && fromDateInfos.size() > 0) {
            setData();
        } else {
            autoAddZjeDateTimeAdapter.addRefreshData(dateInfos);
        }

    }

    /**
     * Marks a fresh entry selected when any incoming entry has the same name, so incoming entries
     * need only carry the right day name. Duplicate incoming names just set the same flag again,
     * and names that match no entry are ignored.
     */
    private void setData() {

        for (int i = 0; i < dateInfos.size(); i++) {
            for (int j = 0; j < fromDateInfos.size(); j++) {
                if (dateInfos.get(i).getDateName().equals(fromDateInfos.get(j).getDateName())) {
                    dateInfos.get(i).setDateSelect(true);
                }
            }
        }
        autoAddZjeDateTimeAdapter.addRefreshData(dateInfos);

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

}
