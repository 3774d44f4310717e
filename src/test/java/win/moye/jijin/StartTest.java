package win.moye.jijin;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zendano.db.DBController;
import com.zendano.db.DaoSession;
import com.zendano.db.ZhentiClassDao;
import com.zendano.db.personal.DBControllerPersonal;
import com.zendano.utils.DBUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import device.RobolectricHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartAsksForPrivacyThenCopiesTheData() throws Exception {
        RobolectricHost.launch();
        Activity screen = tap(R.id.erjian_button);
        assertTrue(screen instanceof AboutMeActivity);
        assertFalse(new File(DBUtils.DB_PATH + "yijian_canon.db").exists());

        screen = tap(R.id.agree_button);
        screen = settleUntil(() -> versions().equals("3,3"));
        assertTrue(screen instanceof MainActivity);
        assertEquals("基金法律法规", text(screen, R.id.title));
        assertTrue(new File(DBUtils.DB_PATH + "yijian_canon_personal.db").exists());
        assertEquals(3, DBController.getDaoSession("yijian_canon.db").getZhentiClassDao()
                .queryBuilder().where(ZhentiClassDao.Properties.MODE.eq(2)).count());
        screen = tapRow(tap(R.id.subject_image), "第二章 基金的法律法规体系");
        assertTrue(text(page(screen), R.id.question).contains("证券投资基金法"));
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        RobolectricHost.launch();
        tap(R.id.yijian_button);
        assertNull(tap(R.id.disagree_button));
        assertFalse(new File(DBUtils.DB_PATH + "yijian_canon.db").exists());
    }

    @Test
    public void switchingTheExamAsksForARestartThatCopiesAgain() throws Exception {
        startApp();
        Activity screen = tap(R.id.layout_fenlei);
        assertTrue(screen instanceof YiErJianActivity);
        assertNull(tap(R.id.erjian_button));
        assertEquals("切换成功，请重新启动", ShadowToast.getTextOfLatestToast());
        assertEquals("2,2", versions());
        assertEquals(2, RuntimeEnvironment.getApplication()
                .getSharedPreferences("canonInfo", Context.MODE_PRIVATE).getInt("exam", 0));
    }

    @Test
    public void anOlderBankIsReplacedAndItsFavouritesMarkedAgain() throws Exception {
        startApp();
        // A paper opened before the restart leaves its table in ExercisesDao.TABLENAME.
        tapRow(tap(R.id.layout_zhenti), "2024年基金法律法规真题");
        // A favourite of each kind, as the question pager stores them.
        SQLiteDatabase personal = SQLiteDatabase.openDatabase(DBUtils.DB_PATH + "yijian_canon_personal.db", null, 0);
        personal.execSQL("INSERT INTO collection VALUES (1003, 1003, 'exam'), (2002, 2002, 'zhenti'), (3001, 3001, 'zhentimoni')");
        personal.close();
        SQLiteDatabase bank = SQLiteDatabase.openDatabase(DBUtils.DB_PATH + "yijian_canon.db", null, 0);
        bank.execSQL("UPDATE zhenti SET question = 'stale'");
        bank.close();
        // What 一二建切换 leaves for the next start.
        FileWriter writer = new FileWriter(DBUtils.APK_INSTALL_PATH + "/version.txt");
        writer.write("{\"version1\":2,\"version2\":2}");
        writer.close();

        RobolectricHost.launch();
        settleUntil(() -> versions().equals("3,3"));
        DaoSession session = DBController.getDaoSession("yijian_canon.db");
        assertEquals(1, session.getExercisesDao().load(1003L).getFav());
        assertEquals(1, session.getExerciseszhentiDao().load(2002L).getFav());
        assertEquals(1, session.getExerciseszhentimoniDao().load(3001L).getFav());
        assertFalse("stale".equals(session.getExerciseszhentiDao().load(2001L).getQuestion()));
        assertEquals(3, DBControllerPersonal.getDaoSessionPersonal("yijian_canon_personal.db")
                .getCollectionDao().count());
    }
}
