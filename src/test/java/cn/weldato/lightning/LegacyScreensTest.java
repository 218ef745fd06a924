/*
 * Starts screens directly, after setting up an account or with none, and checks each through its
 * views. Covered are the start-password change and turn-off screens reacting to four-digit
 * entries, and the personal center saving a new real name to the store. Also covered are the OCR
 * camera opening in landscape, the sortable demo list's order and item click, and screens that
 * only show a title. Entries are made by setting the whole text of the password field, and prompts
 * are read from the field's own group.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.FrameworkChartActivity;
import cn.weldato.lightning.activity.MessageActivity;
import cn.weldato.lightning.activity.PersonalCenterActivity;
import cn.weldato.lightning.activity.RepaymentHistoryActivity;
import cn.weldato.lightning.activity.setting.ClosePasswordActivity;
import cn.weldato.lightning.activity.setting.ModifyPasswordActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.sortlistview.MainActivity;
import cn.weldato.lightning.view.sortlistview.SortItem;

import com.minovel.vatdetectline.activity.OCRActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Screens of the earlier version that Android starts on their own: start password, personal center, OCR camera, demo list. */
public class LegacyScreensTest extends ProgramTestCase {

    /**
     * Sets the whole entry at once. The screens act on it as soon as it is set, which is why every
     * call is followed directly by a check or the next entry.
     */
    private static void type(Activity screen, String digits) {
        ((EditText) screen.findViewById(R.id.et_password)).setText(digits);
    }

    @Test
    public void startPasswordIsChangedThenTurnedOff() throws Exception {
        account("13800001201", "secret1", "Zhang San", "Acme");
        logIn("13800001201", "secret1");
        // Turns the start password on, so the close screen has something to turn off. The last
        // assertions check that it flips to false.
        AppConfig.setGestureEnabled(true);

        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class);
        // A wrong current password shows the wrong-password prompt, and the next entry is again
        // taken as the current password.
        type(modify, "1111");
        assertEquals(modify.getString(R.string.start_password_wrong), promptOf(modify));
        // 0000 is accepted as the current password. The next two entries are the new password and
        // its repeat, and 4321 followed by 4322 gives the mismatch prompt.
        type(modify, "0000");
        type(modify, "4321");
        type(modify, "4322");
        assertEquals(modify.getString(R.string.start_password_mismatch), promptOf(modify));
        // After a mismatch the new password is entered again from the start. Two equal entries
        // finish the screen and store 4321 under appPassword.
        type(modify, "4321");
        type(modify, "4321");
        assertTrue(modify.isFinishing());
        assertEquals("4321", ResUtils.getSharedPreferences().getString("appPassword", ""));

        ClosePasswordActivity close = start(ClosePasswordActivity.class);
        // The old 0000 no longer matches, so closing fails and the start password stays on.
        type(close, "0000");
        assertEquals(close.getString(R.string.start_password_wrong), promptOf(close));
        assertTrue(AppConfig.isGestureEnabled());
        // The new password turns the start password off and finishes the screen.
        type(close, "4321");
        assertTrue(close.isFinishing());
        assertFalse(AppConfig.isGestureEnabled());
    }

    /**
     * Reads the prompt as the first child of the password field's parent. This depends on the
     * prompt being laid out before the field in the same group.
     */
    private static String promptOf(Activity screen) {
        android.view.ViewGroup form = (android.view.ViewGroup) screen.findViewById(R.id.et_password).getParent();
        return ((TextView) form.getChildAt(0)).getText().toString();
    }

    @Test
    public void personalCenterSavesRealName() throws Exception {
        Store.User user = account("13800001202", "secret1", "Zhang San", "Acme");
        logIn("13800001202", "secret1");
        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        assertEquals("Zhang San", ((TextView) center.findViewById(R.id.tv_realname)).getText().toString());
        // Tapping the row opens a dialog. The saved name then appears both on screen and on the
        // user in the store.
        center.findViewById(R.id.ll_realname).performClick();
        enterInDialog("Zhang Wei");
        waitUntil(textIs(center.findViewById(R.id.tv_realname), "Zhang Wei"));
        assertEquals("Zhang Wei", user.realname);
    }

    /** The OCR SDK's licence check stays in force: the stand-in refuses it, the camera opens in manual mode and finds nothing. */
    @Test
    @Config(qualifiers = "land")
    public void ocrCameraOpensBehindRefusedLicence() throws Exception {
        // The qualifier above starts the screen in landscape. Taking a picture must leave the
        // screen open.
        OCRActivity camera = start(OCRActivity.class);
        assertEquals("当前为手动拍照识别模式", ((TextView) camera.findViewById(R.id.text)).getText().toString());
        camera.findViewById(R.id.take_pic).performClick();
        assertFalse(camera.isFinishing());
    }

    @Test
    public void demoListIsSortedByPinyinAndJumpsToLetter() throws Exception {
        MainActivity demo = start(MainActivity.class);
        ListView list = (ListView) demo.findViewById(R.id.country_lvcountry);
        StringBuilder order = new StringBuilder();
        // Collects the names in adapter order, each followed by a space, which is why the expected
        // string ends with one.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            order.append(((SortItem) list.getAdapter().getItem(i)).getName()).append(' ');
        }
        // Chinese names sort by their pinyin among the Latin ones: Bei comes before Berlin, then
        // Guangzhou and Shanghai follow. The name starting with a digit comes last.
        assertEquals("Amsterdam 北京 Berlin 广州 上海 1st Avenue ", order.toString());
        // Position 3 is 广州 in the order above (Amsterdam 0, 北京 1, Berlin 2). The click shows that
        // name in a toast.
        list.performItemClick(null, 3, 3);
        assertEquals("广州", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placeholderScreensOpen() throws Exception {
        // Each of these screens is checked only for its title, or for not finishing at once.
        assertEquals("组织架构图", start(FrameworkChartActivity.class).centerScrollableText.getText().toString());
        assertEquals("消息", start(MessageActivity.class).centerScrollableText.getText().toString());
        assertFalse(start(RepaymentHistoryActivity.class).isFinishing());
    }
}
