package win.moye.jijin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendano.db.DBController;
import com.zendano.db.personal.DBControllerPersonal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.RobolectricHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionPagerTest extends AppTestBase {

    private Activity openFirstPastPaper() throws Exception {
        startApp();
        Activity screen = tap(R.id.layout_zhenti);
        assertEquals("历年真题", text(screen, R.id.title));
        return tapRow(screen, "2023年基金法律法规真题");
    }

    @Test
    public void aPastPaperPagesThroughItsQuestions() throws Exception {
        Activity screen = openFirstPastPaper();
        assertTrue(screen instanceof ExercisesActivity);
        assertEquals("2023年基金法律法规真题", text(screen, R.id.title));
        View page = page(screen);
        assertEquals("1/3", text(page, R.id.activity_prepare_test_totalTv));
        assertTrue(text(page, R.id.question).startsWith("(单项选题)基金份额持有人大会"));

        tapOnPage(screen, R.id.activity_prepare_test_upLayout);
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());

        // Single choice: a wrong pick turns red, the right one green and clears the other.
        tapOnPage(screen, R.id.vote_submit_select_text_b);
        assertEquals(Color.RED, ((TextView) page.findViewById(R.id.vote_submit_select_text_b)).getCurrentTextColor());
        tapOnPage(screen, R.id.vote_submit_select_text_a);
        assertEquals(Color.GREEN, ((TextView) page.findViewById(R.id.vote_submit_select_text_a)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) page.findViewById(R.id.vote_submit_select_text_b)).getCurrentTextColor());

        tapOnPage(screen, R.id.show_answer_btn);
        assertEquals(View.VISIBLE, page.findViewById(R.id.answer_layout).getVisibility());
        assertEquals("答案：A\n分析：现场开会须有代表二分之一以上基金份额的持有人参加。", text(page, R.id.answer_text));
        tapOnPage(screen, R.id.show_answer_btn);
        assertEquals(View.GONE, page.findViewById(R.id.answer_layout).getVisibility());
        assertEquals("显示答案", text(page, R.id.show_answer_btn));

        tapOnPage(screen, R.id.activity_prepare_test_nextLayout);
        assertEquals("2/3", text(page(screen), R.id.activity_prepare_test_totalTv));

        SeekBar seekBar = page(screen).findViewById(R.id.seekBar);
        seekBar.setProgress(2);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        RobolectricHost.settle();
        page = page(screen);
        assertEquals("3/3", text(page, R.id.activity_prepare_test_totalTv));
        assertTrue(text(page, R.id.question).startsWith("(判断题)"));
        assertEquals("A.正确", text(page, R.id.vote_submit_select_text_a));
        tapOnPage(screen, R.id.activity_prepare_test_nextLayout);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
    }

    private static long fav(long id) {
        return DBController.getDaoSession("yijian_canon.db").getExerciseszhentiDao().load(id).getFav();
    }

    @Test
    public void aFavouriteIsKeptInItsTableAndInThePersonalDatabase() throws Exception {
        Activity screen = openFirstPastPaper();
        tapOnPage(screen, R.id.activity_prepare_test_errorLayout);
        settleUntil(() -> fav(2001L) == 1 && "取消收藏".equals(text(page(screen), R.id.collection_text)));
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("zhenti", DBControllerPersonal.getDaoSessionPersonal("yijian_canon_personal.db")
                .getCollectionDao().load(2001L).getName());
        assertEquals(0, DBController.getDaoSession("yijian_canon.db").getExerciseszhentiDao().load(2001L).getMyanswer());

        tapOnPage(screen, R.id.activity_prepare_test_errorLayout);
        settleUntil(() -> fav(2001L) == 0 && "收藏".equals(text(page(screen), R.id.collection_text)));
        assertEquals(0, DBControllerPersonal.getDaoSessionPersonal("yijian_canon_personal.db")
                .getCollectionDao().count());
    }

    @Test
    public void afterElevenAnswersAnUnpaidSubjectSendsToThePersonalCentre() throws Exception {
        Activity screen = openFirstPastPaper();
        for (int i = 0; i < 21; i++) {
            tapOnPage(screen, R.id.show_answer_btn);
        }
        assertEquals("隐藏答案", text(page(screen), R.id.show_answer_btn));
        Activity next = tapOnPage(screen, R.id.show_answer_btn);
        assertTrue(next instanceof PersonalActivity);
        assertEquals("试用期结束，请购买后再查看答案!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidSubjectShowsAnswersPastTheTrial() throws Exception {
        Activity screen = openFirstPastPaper();
        RuntimeEnvironment.getApplication().getSharedPreferences("canonInfo", Context.MODE_PRIVATE)
                .edit().putString("userSubject1", "2999-01-01").commit();
        for (int i = 0; i < 22; i++) {
            tapOnPage(screen, R.id.show_answer_btn);
        }
        assertEquals("显示答案", text(page(screen), R.id.show_answer_btn));
        assertTrue(RobolectricHost.settle() instanceof ExercisesActivity);
    }
}
