/*
 * Walks the ZJE manual-scene and automation screens under Robolectric, opened by ARouter path or
 * built directly, and checks the results in the back end's store and in toasts. Each test gets a
 * house id of its own ("zjeHouse1", "zjeHouse2", …), stored as "itemId" with a lamp added for it,
 * so rows from earlier tests do not appear in its lists. Tests take each following screen with
 * next, and pickProperty walks device list, property list and value detail in that order. The
 * class subscribes itself to EventBus only around one save, to catch the time event that save
 * posts.
 */
package com.seltavex.iot.scene;

import static com.zy.mcc.ui.scene.ScenesTest.click;
import static com.zy.mcc.ui.scene.ScenesTest.lamp;
import static com.zy.mcc.ui.scene.ScenesTest.next;
import static com.zy.mcc.ui.scene.ScenesTest.row;
import static com.zy.mcc.ui.scene.ScenesTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.EventActionTimeToAddAutoZje;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.scene.scenezje.autozje.AutoZjeActivity;
import com.seltavex.iot.scene.scenezje.autozje.add.AutoAddZjeActivity;
import com.seltavex.iot.scene.scenezje.autozje.add.trigger.AutoAddZjeTriggerActivity;
import com.seltavex.iot.scene.scenezje.autozje.detail.AutoZjeDetailActivity;
import com.seltavex.iot.scene.scenezje.condition_type.ConditionTypeActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceActionActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceActionDetailActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceListActivity;
import com.seltavex.iot.scene.scenezje.condition_type.time.AutoAddZjeDateActivity;
import com.seltavex.iot.scene.scenezje.condition_type.time.AutoAddZjeDateTimeActivity;
import com.seltavex.iot.scene.scenezje.manualzje.ZjeManualActivity;
import com.seltavex.iot.scene.scenezje.manualzje.addzjescene.AddZjeManualActivity;
import com.seltavex.iot.scene.scenezje.manualzje.editscene.EditZjeManualActivity;
import com.zy.standin.Backend;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The ZJE scene screens (com.seltavex.iot.scene), reached by their ARouter paths, against the
 * stand-in back end: manual scenes and automations added from a device's properties or a time,
 * run, switched, changed and deleted, and the rules they check.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjeScenesTest {
    private static Backend backend;
    /**
     * Static so it keeps counting across the tests of the class; each setUp increments it before
     * use.
     */
    private static int houses;
    private String house;
    /**
     * Set only by onEvent, which sees events only while this test instance is registered.
     */
    private EventActionTimeToAddAutoZje posted;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        CommonSdk.init(RuntimeEnvironment.getApplication());
        // Pre-increment: the first test gets "zjeHouse1", the second "zjeHouse2".
        house = "zjeHouse" + (++houses);
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
        lamp(backend, house);
    }

    /** A tap on an ItemView row (its inner row takes the clicks). */
    private static void tap(View row) {
        click((View) row.findViewById(R.id.desc).getParent());
    }

    /** From the condition menu (or trigger menu): the lamp, its property at the position, then the value at valueRow. */
    private static DeviceActionDetailActivity pickProperty(View deviceEntry, int property) throws Exception {
        tap(deviceEntry);
        // Row 0 of the device list: the lamp added in setUp is the only device of this fresh
        // house.
        tap(row(next(DeviceListActivity.class).findViewById(R.id.recycle_View), 0));
        // Position 0 is the power property and 1 the level property, as the saved rows asserted in
        // the tests show.
        tap(row(next(DeviceActionActivity.class).findViewById(R.id.recycle_View), property));
        return next(DeviceActionDetailActivity.class);
    }

    private static void save(android.app.Activity screen) {
        // Every save goes through the right_text view of the screen's title bar.
        click(screen.findViewById(R.id.right_text));
    }

    @Subscribe
    public void onEvent(EventActionTimeToAddAutoZje time) {
        posted = time;
    }

    @Test
    public void manualSceneIsAddedRunRenamedAndDeleted() throws Exception {
        ARouter.getInstance().build("/scene/ZjeManualActivity").navigation();
        ZjeManualActivity list = next(ZjeManualActivity.class);
        click(list.findViewById(R.id.add_zje_scene));
        AddZjeManualActivity add = next(AddZjeManualActivity.class);
        ((EditText) add.findViewById(R.id.add_zje_scene_name)).setText("观影");
        click(add.findViewById(R.id.add_action_layout));
        DeviceActionDetailActivity power = pickProperty(next(ConditionTypeActivity.class).findViewById(R.id.device), 0);
        // Value row 1 is stored as power "0", as the assertion below shows; picking a value closes
        // the detail screen.
        tap(row(power.findViewById(R.id.recycle_view), 1));
        assertTrue(power.isFinishing());
        save(add);
        waitUntil(add::isFinishing);
        JSONObject saved = backend.store.first("zjeScenes", "sceneName", "观影");
        // Manual scenes are stored with autoType 0; automations below use 2 for a device trigger
        // and 1 for a time trigger.
        assertEquals(0, saved.getIntValue("autoType"));
        assertEquals("0", saved.getJSONArray("sceneDetail").getJSONObject(0).getJSONObject("cmdArgs").getString("power"));

        RecyclerView all = list.findViewById(R.id.scene_All);
        click(row(all, 0).findViewById(R.id.bt_execute));
        // Running a scene leaves a row in the "runs" table keyed by the scene's id.
        waitUntil(() -> backend.store.first("runs", "userSceneId", saved.getString("id")) != null);

        click(all.getChildAt(0).findViewById(R.id.scene_Name));
        EditZjeManualActivity edit = next(EditZjeManualActivity.class);
        ((EditText) edit.findViewById(R.id.add_action)).setText("影院");
        save(edit);
        // saved is read again on every round, so the wait relies on the store updating that same
        // row object in place when the rename arrives.
        waitUntil(() -> "影院".equals(saved.getString("sceneName")));
        for (int i = 0; i < 10; i++) {
            click(edit.findViewById(R.id.action_title));
        }
        click(edit.findViewById(R.id.delete_Scene));
        // Deletion needs the confirm dialog's button_sure.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_sure));
        waitUntil(() -> backend.store.first("zjeScenes", "id", saved.getString("id")) == null);
    }

    @Test
    public void aSmartSceneChosenTwiceThenDeletedLeavesNoAction() throws Exception {
        AddZjeManualActivity add = Robolectric.buildActivity(AddZjeManualActivity.class).setup().get();
        SceneTaskDeviceActionInfo smart = new SceneTaskDeviceActionInfo();
        smart.setType(2);
        smart.setIftttId("ifttt-1");
        // The same smart-scene event is posted twice.
        EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(smart));
        EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(smart));
        row(add.findViewById(R.id.rv_zje_action), 0).findViewById(R.id.view).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_sure));
        ((EditText) add.findViewById(R.id.add_zje_scene_name)).setText("观影");
        save(add);
        // After two posts and one deleted row the save is refused as having no action, so the
        // second post did not add a second row.
        assertEquals("动作不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedSceneChangeKeepsTheEditorOpen() throws Exception {
        SceneTaskDeviceActionInfo run = new SceneTaskDeviceActionInfo();
        // Type 3 with a scene name makes an action that runs another scene, enough to give the
        // editor a non-empty scene.
        run.setType(3);
        run.setScene_Name("回家");
        ZjeSceneInfo scene = new ZjeSceneInfo();
        scene.setSceneName("观影");
        scene.setSceneDetail(new ArrayList<>(Collections.singletonList(run)));
        EditZjeManualActivity edit = Robolectric.buildActivity(EditZjeManualActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditZjeManualActivity.class).putExtra("sceneInfo", scene)).setup().get();
        // Only the next request is answered with the error code and message.
        backend.answerNext(Backend.fail(Backend.CODE_ERROR, "场景不存在"));
        save(edit);
        waitUntil(() -> "场景不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The editor stays open when the back end refuses the change.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void automationByADeviceValueIsAddedSwitchedOffAndDeleted() throws Exception {
        ARouter.getInstance().build("/scene/AutoZjeActivity").navigation();
        AutoZjeActivity list = next(AutoZjeActivity.class);
        click(list.findViewById(R.id.add_auto_layout));
        AutoAddZjeActivity add = next(AutoAddZjeActivity.class);
        ((EditText) add.findViewById(R.id.auto_name_edit)).setText("调光");
        click(add.findViewById(R.id.trigger_layout));
        AutoAddZjeTriggerActivity trigger = next(AutoAddZjeTriggerActivity.class);
        DeviceActionDetailActivity level = pickProperty(trigger.findViewById(R.id.add_device_layout), 1);
        ((SeekBar) level.findViewById(R.id.seekBar)).setProgress(4);
        click(level.findViewById(R.id.less));
        click(level.findViewById(R.id.button_sure));
        // Confirming the value also closes the trigger menu that led to it.
        assertTrue(trigger.isFinishing());
        click(add.findViewById(R.id.scene_task_layout));
        DeviceActionDetailActivity power = pickProperty(next(ConditionTypeActivity.class).findViewById(R.id.device), 0);
        // Value row 0 is stored as power "1", where row 1 gave "0" in the first test.
        tap(row(power.findViewById(R.id.recycle_view), 0));
        save(add);
        waitUntil(add::isFinishing);
        JSONObject saved = backend.store.first("zjeScenes", "sceneName", "调光");
        assertEquals(2, saved.getIntValue("autoType"));
        JSONObject condition = saved.getJSONObject("condition").getJSONArray("triggerParams").getJSONObject(0);
        assertEquals("level lte 20", condition.getString("left") + " " + condition.getString("operator") + " " + condition.getString("right"));
        assertEquals("1", saved.getJSONArray("sceneDetail").getJSONObject(0).getJSONObject("cmdArgs").getString("power"));

        click(row(list.findViewById(R.id.recycle_View), 0));
        AutoZjeDetailActivity detail = next(AutoZjeDetailActivity.class);
        click(detail.findViewById(R.id.open_btn));
        // open_btn switches the automation off: its stored autoEnable becomes 0.
        waitUntil(() -> saved.getIntValue("autoEnable") == 0);
        for (int i = 0; i < 10; i++) {
            click(detail.findViewById(R.id.open_delete));
        }
        click(detail.findViewById(R.id.delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_sure));
        waitUntil(() -> backend.store.first("zjeScenes", "id", saved.getString("id")) == null);
    }

    @Test
    public void timedAutomationNeedsNameTriggerAndActionAndSurvivesAFailedReply() throws Exception {
        AutoAddZjeActivity add = Robolectric.buildActivity(AutoAddZjeActivity.class).setup().get();
        // Saving with no name is refused first, before any trigger or action is checked.
        save(add);
        assertEquals("请填写自动化名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.auto_name_edit)).setText("起床");
        save(add);
        // With a name but no trigger the save is refused with the trigger message.
        assertEquals("请填写触发条件", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.trigger_layout));
        AutoAddZjeTriggerActivity trigger = next(AutoAddZjeTriggerActivity.class);
        tap(trigger.findViewById(R.id.add_time_layout));
        AutoAddZjeDateActivity time = next(AutoAddZjeDateActivity.class);
        TimePicker picker = time.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(5);
        save(time);
        // Saving the time closes both the time screen and the trigger menu.
        assertTrue(trigger.isFinishing() && time.isFinishing());
        save(add);
        // With name and trigger but no action the save is refused with the action message.
        assertEquals("请填写执行动作", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.scene_task_layout));
        DeviceActionDetailActivity power = pickProperty(next(ConditionTypeActivity.class).findViewById(R.id.device), 0);
        tap(row(power.findViewById(R.id.recycle_view), 0));
        // Only the next request fails with status 500; the toast shows it, the screen stays open
        // and nothing is stored, so the second save succeeds.
        backend.failNext(500);
        save(add);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("500"));
        assertFalse(add.isFinishing());
        assertNull(backend.store.first("zjeScenes", "sceneName", "起床"));
        save(add);
        waitUntil(add::isFinishing);
        JSONObject saved = backend.store.first("zjeScenes", "sceneName", "起床");
        assertEquals(1, saved.getIntValue("autoType"));
        // The time is stored as a one-off Quartz-style cron: 7:05 gives "00 05 07", then a
        // two-digit day and month, "?" and a four-digit year.
        assertTrue(saved.getJSONObject("triggerCronName").getString("timeValue").matches("00 05 07 \\d\\d \\d\\d \\? \\d{4}"));
    }

    @Test
    public void aTimeOnChosenWeekDaysCarriesTheirNumbers() throws Exception {
        AutoAddZjeDateActivity time = Robolectric.buildActivity(AutoAddZjeDateActivity.class).setup().get();
        TimePicker picker = time.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(5);
        click(time.findViewById(R.id.date_layout));
        // Peeked, not taken, so next can still take the same intent; it is kept for handing the
        // result back below.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AutoAddZjeDateTimeActivity days = next(AutoAddZjeDateTimeActivity.class);
        RecyclerView list = days.findViewById(R.id.recycle_View);
        click(row(list, 1));
        // Rows 1 and 3 come out as the weekday numbers 2 and 4 in the stored cron.
        click(row(list, 3));
        save(days);
        // Hands the weekday screen's result code and intent to the time screen by hand.
        shadowOf(time).receiveResult(asked, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        // Registered only around this save, and unregistered in finally even if it throws, so
        // posted holds this save's event alone.
        EventBus.getDefault().register(this);
        try {
            save(time);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // A repeating time: seconds, minute and hour from the picker, "?" for the day of month,
        // "*" for every month and the chosen weekdays 2 and 4.
        assertEquals("00 05 07 ? * 2,4", posted.getTriggerParamsTimeInfo().getTimeValue());
    }
}
