/*
 * Base for the app tests: starts the app on Robolectric and gives small helpers to tap, type, read
 * text and wait. freshDevice runs before each test. It takes a new server handle, deletes the data
 * directory and resets the static table name and payment flag, so no test sees what another one
 * left behind. startApp then waits until version.txt reports both versions, which shows the data
 * has been copied. The wait helpers poll through RobolectricHost until a condition holds and
 * return the activity on top.
 */
package win.moye.jijin;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zendano.db.ExercisesDao;
import com.zendano.utils.DBUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.viewpager.widget.ViewPager;

import billing.PayService;
import device.RobolectricHost;
import server.JijinServer;

/**
 * The app on the Robolectric device, with the server replacement running. Static state lives on
 * from test to test in one JVM, so each test starts from no data and the default table.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Assigned again before each test; tests read its users map and its passwordsSent list.
     */
    protected JijinServer server;

    @Before
    public void freshDevice() throws Exception {
        server = RobolectricHost.server("1.0", "video", null);
        // Removes what earlier tests copied, so startApp copies the data again and versions reads
        // a new file.
        delete(new File(MainActivity.dataPath));
        // This static value lives on between tests in the same JVM.
        ExercisesDao.TABLENAME = "exam";
        // Payments fail unless a test turns them on.
        PayService.setPaid(false);
    }

    /**
     * Deletes children first, because File.delete does not remove a directory that still has files
     * in it; listFiles gives null for a plain file or a missing path, so a missing directory is
     * simply skipped.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Launcher, 一建, 同意, and the data copied: the main screen. */
    protected static Activity startApp() throws Exception {
        RobolectricHost.launch();
        RobolectricHost.tap(R.id.yijian_button);
        RobolectricHost.tap(R.id.agree_button);
        // Waits until version.txt holds 3 for both versions.
        return RobolectricHost.settleUntil(() -> versions().equals("3,3"));
    }

    /** version1,version2 from version.txt; empty when it is missing or still being written. */
    protected static String versions() {
        try {
            File file = new File(DBUtils.APK_INSTALL_PATH + "/version.txt");
            // A missing file gives an empty string, so settleUntil keeps polling.
            if (!file.exists()) {
                return "";
            }
            JSONObject json = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // getIntValue gives 0 for a missing key, so a file without the keys reads as 0,0.
            return json == null ? "" : json.getIntValue("version1") + "," + json.getIntValue("version2");
        } catch (JSONException e) {
            return "";
        } catch (IOException e) {
            // Any other read error fails the test at once.
            throw new AssertionError(e);
        }
    }

    protected static Activity tap(int id) {
        return RobolectricHost.tap(id);
    }

    protected static Activity settleUntil(BooleanSupplier condition) throws Exception {
        return RobolectricHost.settleUntil(condition);
    }

    protected static Activity settleUntilToast(String text) throws Exception {
        // Only the latest toast is compared, so an older matching toast does not count.
        return settleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        // Searching from the decor view covers the whole window.
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the row of the list screen that shows this text, once the list has loaded. */
    protected static Activity tapRow(Activity screen, String row) throws Exception {
        ListView list = screen.findViewById(R.id.subject_list);
        // Rows are added after loading, so the search waits for at least one.
        settleUntil(() -> list.getChildCount() > 0);
        // Only rows currently laid out as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row.equals(text(list.getChildAt(i), R.id.name))) {
                // Passes the child index as both position and id.
                list.performItemClick(list.getChildAt(i), i, i);
                return RobolectricHost.settle();
            }
        }
        throw new AssertionError(row + " not in " + RobolectricHost.describe(screen));
    }

    /** The question page on show in the pager. */
    protected static View page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        // Reads the adapter's private viewItems field by reflection; if that field is renamed in
        // the adapter, this breaks.
        List<View> pages = ReflectionHelpers.getField(pager.getAdapter(), "viewItems");
        return pages.get(pager.getCurrentItem());
    }

    protected static Activity tapOnPage(Activity screen, int id) {
        // Clicks the view with this id on the page on show, then lets the app settle.
        page(screen).findViewById(id).performClick();
        return RobolectricHost.settle();
    }
}
