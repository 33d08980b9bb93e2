/*
 * Drives the scene screens as Robolectric activities against the shared Backend, whose store the
 * tests seed through scene() and lamp() and then inspect after the screens save. Each test takes a
 * fresh house id from a static counter and writes it as the "itemId" preference, so the screens
 * and the seeded rows agree on the house. The static helpers waitUntil, click, next and row let
 * background replies land on the main looper, launch each screen the app started with the app's
 * own intent, and wait for list rows to appear. Tests that read posted results register the
 * instance on EventBus first, and tearDown unregisters it.
 */
package com.zy.mcc.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.FieldInfoSh;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.ui.scene.device.DeviceActionActivity;
import com.zy.mcc.ui.scene.device.DeviceActionStatusActivity;
import com.zy.mcc.ui.scene.device.SceneDeviceListActivity;
import com.zy.mcc.ui.scene.edit.add.SceneAddActivity;
import com.zy.mcc.ui.scene.edit.type.ActionTypeChoseActivity;
import com.zy.mcc.ui.scene.edit.type.BoundaryTypeChoseActivity;
import com.zy.mcc.ui.scene.edit.type.TriggerTypeChoseActivity;
import com.zy.mcc.ui.scene.edit.update.SceneUpdateActivity;
import com.zy.mcc.ui.scene.icon.SceneIconActivity;
import com.zy.mcc.ui.scene.scene_actions.auto.AutoActionActivity;
import com.zy.mcc.ui.scene.scene_actions.auto.AutoSwitchActivity;
import com.zy.mcc.ui.scene.scene_actions.manual.ManualActionActivity;
import com.zy.mcc.ui.scene.scenelist.SceneListActivity;
import com.zy.mcc.ui.scene.timer.TimeChoseActivity;
import com.zy.mcc.ui.scene.timer.TimeSlotChoseActivity;
import com.zy.mcc.view.wheel.WheelView;
import com.zy.standin.Backend;
import com.zy.standin.RoomRoutes;
import com.zy.standin.SceneRoutes;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The app's scene screens (com.zy.mcc.ui.scene) against the stand-in back end: the list with its
 * manual and automatic tabs, running and switching scenes, adding (icon, triggers, boundaries,
 * device states, times and week days), editing and deleting, and the rules the screens enforce.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {
    /**
     * Static so every test shares the one Backend instance fetched in startBackend; the house
     * counter below keeps the tests' data apart inside it.
     */
    private static Backend backend;
    /**
     * Static because JUnit builds a new instance per test while the count must keep rising, so the
     * first test uses "sceneHouse1", the second "sceneHouse2", and so on.
     */
    private static int houses;
    private String house;
    /**
     * Last AutoTrigger delivered through onEvent; it stays null until a timer or device-status
     * screen posts one while this instance is registered.
     */
    private AutoTrigger posted;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        // The SDK is initialised before each test, ahead of the preferences write below.
        CommonSdk.init(RuntimeEnvironment.getApplication());
        house = "sceneHouse" + (++houses);
        // The screens load and save scenes under this preference, and scene() stamps the same id
        // on seeded rows, so each test sees only its own scenes.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
    }

    @After
    public void tearDown() {
        // Only some tests register; the check lets tearDown run after the tests that never did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Invoked by EventBus on each posted AutoTrigger; only the latest one is kept for the
     * assertions.
     */
    @Subscribe
    public void onEvent(AutoTrigger trigger) {
        posted = trigger;
    }

    /**
     * Polls up to 250 rounds with a 20 ms sleep between, about five seconds plus idle time, before
     * failing with "timed out".
     */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            // Idling first runs callbacks that worker threads posted to the main thread, so a
            // reply that already arrived is seen before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce re-arms there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the app asked for last, as the system would. */
    public static <T extends Activity> T next(Class<T> screen) {
        // Consumes the next start request that the application recorded, checks it names the
        // expected screen, and builds that screen with the very intent so its extras arrive as in
        // the app.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row once the list shows it. */
    public static View row(RecyclerView list, int position) throws Exception {
        // A row at position p exists once the list has more than p children; for example, row 0
        // needs at least one.
        waitUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private JSONObject scene(String name, String type) {
        // Template for a stored scene: enabled, with no triggers or conditions and one action that
        // triggers scene "ext0"; fastjson accepts the single-quoted JSON.
        JSONObject scene = JSON.parseObject("{'enable':'1','triggers':[],'conditions':[],'actions':[{'uri':'action/scene/trigger','params':{'id':'ext0','sceneName':'x'}}]}");
        scene.put("itemId", house);
        scene.put("sceneName", name);
        scene.put("sceneType", type);
        // The store assigns "id" on this same object and keeps it, so later backend updates, such
        // as a rename or a switched "enable", show up in the returned JSONObject.
        backend.store.insert("scenes", scene);
        // Derived from the stored id, so id "7" gives "ext7"; the add test compares saved action
        // params against it.
        scene.put("extSceneId", "ext" + scene.getString("id"));
        return scene;
    }

    /** A lamp of the house whose protocol has an on/off state and a brightness range. */
    public static void lamp(Backend backend, String house) {
        JSONObject device = RoomRoutes.addDevice(backend, house, "0", "台灯", "1");
        device.put("extDevId", "lamp-" + house);
        device.put("productSn", "snLamp");
        device.put("extPlatform", "ZJEIOT");
        // The protocol is keyed by product number and the backend is shared, so it is added only
        // once while each house gets its own lamp.
        if (backend.store.first("protocols", "productSn", "snLamp") == null) {
            // Command "1" offers two properties for scenes: power, whose enumeration lists 1 first
            // and 0 second, and level, ranging 16–30. Status row 0 therefore yields "1" and row 1
            // yields "0" in the tests below.
            SceneRoutes.addProtocol(backend, "snLamp", JSON.parseObject("{'1':{'cmdId':'1','frameType':'UP,DOWN','fields':["
                    + "{'name':'power','desc':'开关','type':'property','usedForIFTTT':true,'enumeration':[{'value':'1','desc':'开'},{'value':'0','desc':'关'}]},"
                    + "{'name':'level','desc':'亮度','type':'property','usedForIFTTT':true,'minValue':'16','maxValue':'30'}]}}"));
        }
    }

    @Test
    public void listShowsBothTabsRunsAManualSceneAndSwitchesAnAutomation() throws Exception {
        // Type "0" scenes fill the manual tab and type "3" scenes fill the automatic tab.
        JSONObject manual = scene("回家", "0");
        JSONObject auto = scene("夜间", "3");
        SceneListActivity list = Robolectric.buildActivity(SceneListActivity.class).setup().get();
        RecyclerView manuals = list.findViewById(R.id.rv_manual_scene);
        RecyclerView autos = list.findViewById(R.id.rv_auto_scene);
        // Checking the automatic button moves the pager to page 1.
        click(list.findViewById(R.id.rb_auto));
        assertEquals(1, ((ViewPager) list.findViewById(R.id.vp_scene)).getCurrentItem());

        // Tapping a manual row runs it; the backend records the run in "runs" under the scene's id
        // before the success toast shows.
        click(row(manuals, 0));
        waitUntil(() -> backend.store.first("runs", "sceneId", manual.getString("id")) != null);
        waitUntil(() -> "场景执行成功".equals(ShadowToast.getTextOfLatestToast()));

        // Toggling the switch sends the new state; the stored object flips "enable" to "0", and
        // only then does the row's status text change.
        click(row(autos, 0).findViewById(R.id.st_switch));
        waitUntil(() -> "0".equals(auto.getString("enable")));
        waitUntil(() -> "自动化场景：关闭".equals(((TextView) autos.getChildAt(0).findViewById(R.id.tv_auto_status)).getText().toString()));
    }

    @Test
    public void addsAManualSceneWithItsIconASceneToRunAndAnAutomationToSwitch() throws Exception {
        JSONObject home = scene("回家", "0");
        JSONObject night = scene("夜间", "3");
        SceneAddActivity add = Robolectric.buildActivity(SceneAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_scene_name)).setText("离家");
        click(add.findViewById(R.id.layout_scene_icon));
        SceneIconActivity icons = next(SceneIconActivity.class);
        // Icon row 1 is saved as "scene/icon2.png", so positions map to one-based icon file
        // numbers.
        click(row(icons.findViewById(R.id.recycle_View), 1).findViewById(R.id.scene_Icon));
        click(add.findViewById(R.id.iv_trigger_add));
        click(next(TriggerTypeChoseActivity.class).findViewById(R.id.layout_manual));
        click(add.findViewById(R.id.iv_action_add));
        click(next(ActionTypeChoseActivity.class).findViewById(R.id.layout_manual));
        ManualActionActivity manuals = next(ManualActionActivity.class);
        click(row(manuals.findViewById(R.id.rv_scene_action), 0));
        // Choosing a manual scene closes the picker at once and hands the choice back to the add
        // screen.
        assertTrue(manuals.isFinishing());
        click(add.findViewById(R.id.iv_action_add));
        click(next(ActionTypeChoseActivity.class).findViewById(R.id.layout_auto));
        click(row(next(AutoActionActivity.class).findViewById(R.id.rv_auto_action), 0));
        // The off button stores this automation as an action with switchStatus "0".
        click(next(AutoSwitchActivity.class).findViewById(R.id.bt_off));

        // Saving is asynchronous; the screen finishes only after the backend accepts the scene.
        click(add.findViewById(R.id.bar_right));
        waitUntil(add::isFinishing);
        JSONObject saved = backend.store.where("scenes", "itemId", house).stream()
                .filter(scene -> "离家".equals(scene.getString("sceneName"))).findFirst().get();
        assertEquals("0", saved.getString("sceneType"));
        assertEquals("scene/icon2.png", saved.getString("sceneIcon"));
        // Actions keep the order they were added in: the manual scene at index 0, the switched
        // automation at index 1.
        assertEquals(home.getString("extSceneId"), saved.getJSONArray("actions").getJSONObject(0).getJSONObject("params").getString("id"));
        JSONObject off = saved.getJSONArray("actions").getJSONObject(1).getJSONObject("params");
        // Both fields are joined into one string so that a single assertion checks the id and the
        // switch state together.
        assertEquals(night.getString("extSceneId") + " 0", off.getString("id") + " " + off.getString("switchStatus"));
    }

    @Test
    public void addsAnAutomationWithDeviceTriggerTimeSlotAndDeviceState() throws Exception {
        lamp(backend, house);
        SceneAddActivity add = Robolectric.buildActivity(SceneAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_scene_name)).setText("夜灯");
        click(add.findViewById(R.id.iv_trigger_add));
        click(next(TriggerTypeChoseActivity.class).findViewById(R.id.layout_device));
        // Row 0 is the lamp, action row 0 its power field, and status row 0 the first enumeration
        // value, so the trigger's compareValue becomes "1".
        click(row(next(SceneDeviceListActivity.class).findViewById(R.id.rv_device_list), 0));
        click(row(next(DeviceActionActivity.class).findViewById(R.id.rv_device_actions), 0));
        click(row(next(DeviceActionStatusActivity.class).findViewById(R.id.rv_device_status), 0));

        click(add.findViewById(R.id.iv_boundary_add));
        click(next(BoundaryTypeChoseActivity.class).findViewById(R.id.layout_time_slot));
        TimeSlotChoseActivity slot = next(TimeSlotChoseActivity.class);
        // Start hour 8 and end hour 18 give the label asserted below and a beginDate of "08:00".
        pickSlot(slot, 8, 18);
        assertEquals("上午08点至晚上18点", ((TextView) slot.findViewById(R.id.tv_time_slot)).getText().toString());
        click(slot.findViewById(R.id.layout_repeat));
        // Week-day rows are zero-based but saved one-based: rows 0 and 2 become repeat "1,3".
        pickWeekDays(0, 2);
        click(slot.findViewById(R.id.bar_right));

        click(add.findViewById(R.id.iv_action_add));
        // The action-type screen lists the house's devices directly, so row 0 picks the lamp
        // without passing through the device list screen.
        click(row(next(ActionTypeChoseActivity.class).findViewById(R.id.rv_device), 0));
        click(row(next(DeviceActionActivity.class).findViewById(R.id.rv_device_actions), 0));
        // Status row 1 is the second power value, saved as propertyItems power "0".
        click(row(next(DeviceActionStatusActivity.class).findViewById(R.id.rv_device_status), 1));

        click(add.findViewById(R.id.bar_right));
        waitUntil(add::isFinishing);
        JSONObject saved = backend.store.first("scenes", "sceneName", "夜灯");
        assertEquals("3", saved.getString("sceneType"));
        JSONObject trigger = saved.getJSONArray("triggers").getJSONObject(0);
        assertEquals("trigger/device/property", trigger.getString("uri"));
        assertEquals("1", trigger.getJSONObject("params").getString("compareValue"));
        JSONObject boundary = saved.getJSONArray("conditions").getJSONObject(0).getJSONObject("params");
        assertEquals("08:00", boundary.getString("beginDate"));
        assertEquals("1,3", boundary.getString("repeat"));
        assertEquals("0", saved.getJSONArray("actions").getJSONObject(0).getJSONObject("params").getJSONObject("propertyItems").getString("power"));
    }

    /**
     * The slot popup is the application's latest popup window; one hour wheel serves for the start
     * and then the end, and each pick is confirmed with its next button.
     */
    private static void pickSlot(TimeSlotChoseActivity slot, int from, int to) {
        click(slot.findViewById(R.id.layout_time_slot));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView hours = pop.findViewById(R.id.wv_hour);
        hours.setCurrentItem(from);
        click(pop.findViewById(R.id.next));
        hours.setCurrentItem(to);
        click(pop.findViewById(R.id.next));
    }

    /**
     * Expects the week-day popup to be open already; it ticks each listed row's checkbox, then
     * confirms once.
     */
    private static void pickWeekDays(int... days) throws Exception {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int day : days) {
            click(row(pop.findViewById(R.id.rv_week_days), day).findViewById(R.id.cb_time_select));
        }
        click(pop.findViewById(R.id.confirm));
    }

    @Test
    public void timerRepeatsOnWeekDaysOrRunsOnceAndSlotsMustEndLater() throws Exception {
        EventBus.getDefault().register(this);
        // The "origin" extra set to "add" makes the screen post a new trigger; "edit" below makes
        // it load the one passed as "data".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeChoseActivity.class).putExtra("origin", "add");
        TimeChoseActivity timer = Robolectric.buildActivity(TimeChoseActivity.class, intent).setup().get();
        ((WheelView) timer.findViewById(R.id.wv_hour)).setCurrentItem(8);
        ((WheelView) timer.findViewById(R.id.wv_minute)).setCurrentItem(30);
        click(timer.findViewById(R.id.layout_days));
        pickWeekDays(0, 2);
        assertEquals("周一、周三", ((TextView) timer.findViewById(R.id.tv_times)).getText().toString());
        click(timer.findViewById(R.id.bar_right));
        assertEquals("0 30 08 ? * 1,3", posted.getParams().getCron());

        // Rebuilt with no days and untouched wheels, the timer runs once on a single date: hour
        // and minute 00, a two-digit day and month, "?" for week day, and a four-digit year.
        timer = Robolectric.buildActivity(TimeChoseActivity.class, intent).setup().get();
        click(timer.findViewById(R.id.bar_right));
        // The repeat description is kept only to make a failure message readable.
        String once = posted.getParams().getRepeatDesc();
        assertTrue(posted.getParams().getCron(), posted.getParams().getCron().matches("0 00 00 \\d\\d \\d\\d \\? \\d{4}"));
        intent.putExtra("origin", "edit").putExtra("data", posted);
        timer = Robolectric.buildActivity(TimeChoseActivity.class, intent).setup().get();
        // A once-only trigger loaded for editing must show the once label instead of a week-day
        // list.
        assertEquals(once + " reads as once", "仅一次", ((TextView) timer.findViewById(R.id.tv_times)).getText().toString());

        intent = new Intent(RuntimeEnvironment.getApplication(), TimeSlotChoseActivity.class).putExtra("origin", "add");
        TimeSlotChoseActivity slot = Robolectric.buildActivity(TimeSlotChoseActivity.class, intent).setup().get();
        // Saving before any slot is picked is refused with the select prompt.
        click(slot.findViewById(R.id.bar_right));
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
        // An end hour of 8 after a start of 18 is rejected by the popup itself.
        pickSlot(slot, 18, 8);
        assertEquals("结束时间不能等于或小于开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTriggerOnAHalfStepPropertyKeepsItsFraction() throws Exception {
        EventBus.getDefault().register(this);
        // Range 10–20 with step 0.5 makes each seek-bar unit half a point.
        FieldInfoSh level = new Gson().fromJson("{'cmdId':'1','name':'level','desc':'亮度','type':'property','minValue':'10','maxValue':'20','step':'0.5'}", FieldInfoSh.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActionStatusActivity.class)
                .putExtra("conditionType", "trigger").putExtra("origin", "add").putExtra("deviceFields", level);
        DeviceActionStatusActivity status = Robolectric.buildActivity(DeviceActionStatusActivity.class, intent).setup().get();
        ((SeekBar) status.findViewById(R.id.seek_bar)).setProgress(3);
        click(status.findViewById(R.id.btn_confirm));
        assertEquals("11.5", posted.getParams().getCompareValue());

        // Editing maps the value back: (11.5 − 10) / 0.5 = 3. The extra names "autoTrigger" and
        // "filedInfo" are the keys the screen reads.
        intent.putExtra("origin", "edit").putExtra("autoTrigger", posted).putExtra("filedInfo", level);
        status = Robolectric.buildActivity(DeviceActionStatusActivity.class, intent).setup().get();
        assertEquals(3, ((SeekBar) status.findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void aRefusedSlotLeavesNoHoursToSave() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSlotChoseActivity.class).putExtra("origin", "add");
        TimeSlotChoseActivity slot = Robolectric.buildActivity(TimeSlotChoseActivity.class, intent).setup().get();
        // The refused pick must clear the hours, so saving afterwards gives the same prompt as
        // having no slot at all.
        pickSlot(slot, 18, 8);
        click(slot.findViewById(R.id.bar_right));
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addRefusesASceneWithoutNameTriggerOrActionAndReportsAFailedReply() throws Exception {
        scene("回家", "0");
        SceneAddActivity add = Robolectric.buildActivity(SceneAddActivity.class).setup().get();
        // Checks run in order: name first, then trigger, then action, each with its own toast.
        click(add.findViewById(R.id.bar_right));
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_scene_name)).setText("出门");
        click(add.findViewById(R.id.bar_right));
        assertEquals("请选择触发条件", ShadowToast.getTextOfLatestToast());
        // The empty-trigger label opens the same type chooser as the add icon.
        click(add.findViewById(R.id.tv_no_trigger));
        click(next(TriggerTypeChoseActivity.class).findViewById(R.id.layout_manual));
        click(add.findViewById(R.id.bar_right));
        assertEquals("请选择执行动作", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.tv_no_action));
        click(next(ActionTypeChoseActivity.class).findViewById(R.id.layout_manual));
        click(row(next(ManualActionActivity.class).findViewById(R.id.rv_scene_action), 0));
        // The backend answers the next request with status 500, so the save fails, the screen
        // stays open, and nothing is stored.
        backend.failNext(500);
        click(add.findViewById(R.id.bar_right));
        waitUntil(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(null, backend.store.first("scenes", "sceneName", "出门"));
    }

    @Test
    public void editsAndDeletesAScene() throws Exception {
        JSONObject manual = scene("回家", "0");
        SceneListActivity list = Robolectric.buildActivity(SceneListActivity.class).setup().get();
        // A long press on a manual row opens the update screen for that scene.
        row(list.findViewById(R.id.rv_manual_scene), 0).performLongClick();
        SceneUpdateActivity edit = next(SceneUpdateActivity.class);
        ((EditText) edit.findViewById(R.id.et_scene_name)).setText("到家");
        click(edit.findViewById(R.id.bar_right));
        // The rename reaches the stored object itself, as the store holds the seeded JSONObject.
        waitUntil(() -> "到家".equals(manual.getString("sceneName")));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneUpdateActivity.class)
                .putExtra("sceneIfo", new Gson().fromJson(manual.toJSONString(), SceneInformation.class));
        edit = Robolectric.buildActivity(SceneUpdateActivity.class, intent).setup().get();
        // This button followed by the dialog's confirm deletes the scene from the store.
        click(edit.findViewById(R.id.bt_save_scene));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_sure));
        waitUntil(() -> backend.store.first("scenes", "id", manual.getString("id")) == null);
        RecyclerView manuals = list.findViewById(R.id.rv_manual_scene);
        // The list screen opened earlier hides its manual list once the house has no manual scenes
        // left.
        waitUntil(() -> manuals.getVisibility() == View.GONE);
    }
}
