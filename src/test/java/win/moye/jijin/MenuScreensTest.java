package win.moye.jijin;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.zendano.db.personal.DBControllerPersonal;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuScreensTest extends AppTestBase {

    private static int pages(Activity screen) {
        return ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount();
    }

    private static Activity openChapter(int entry, String chapter) throws Exception {
        return tapRow(tap(entry), chapter);
    }

    /** 收藏 on the first question of a chapter or paper, then back to the main screen. */
    private static void favouriteFirstQuestion(int entry, String row, int favourites) throws Exception {
        Activity screen = openChapter(entry, row);
        tapOnPage(screen, R.id.activity_prepare_test_errorLayout);
        settleUntil(() -> "取消收藏".equals(text(page(screen), R.id.collection_text))
                && DBControllerPersonal.getDaoSessionPersonal("yijian_canon_personal.db")
                .getCollectionDao().count() == favourites);
        tap(R.id.left);
        tap(R.id.left);
    }

    @Test
    public void aChapterOpensItsQuestions() throws Exception {
        startApp();
        Activity screen = tap(R.id.subject_image);
        assertEquals("章节练习", text(screen, R.id.title));
        screen = tapRow(screen, "第二章 基金的法律法规体系");
        assertEquals("第二章 基金的法律法规体系", text(screen, R.id.title));
        assertEquals(3, pages(screen));
        assertTrue(text(page(screen), R.id.question).contains("证券投资基金法"));
    }

    @Test
    public void practiceRunsThroughEveryChapterQuestion() throws Exception {
        startApp();
        Activity screen = tap(R.id.practice_image);
        assertEquals("练习", text(screen, R.id.title));
        assertEquals(8, pages(screen));
        assertEquals("1/8", text(page(screen), R.id.activity_prepare_test_totalTv));
    }

    @Test
    public void favouritesShowUnderTheirOwnEntry() throws Exception {
        startApp();
        favouriteFirstQuestion(R.id.subject_image, "第二章 基金的法律法规体系", 1);
        favouriteFirstQuestion(R.id.layout_zhenti, "2024年基金法律法规真题", 2);

        Activity collection = tap(R.id.collection_image);
        assertEquals("我的收藏", text(collection, R.id.title));
        Activity chapters = tapRow(collection, "章节练习(收藏)");
        assertEquals("章节练习(收藏)", text(chapters, R.id.title));
        Activity questions = tapRow(chapters, "第二章 基金的法律法规体系");
        assertEquals(1, pages(questions));
        assertTrue(text(page(questions), R.id.question).contains("证券投资基金法"));
        tap(R.id.left);
        assertEquals(0, pages(tapRow(chapters, "第一章 金融市场与基金业")));
        tap(R.id.left);
        tap(R.id.left);

        Activity papers = tapRow(collection, "历年真题(收藏)");
        assertEquals("历年真题(收藏)", text(papers, R.id.title));
        questions = tapRow(papers, "2024年基金法律法规真题");
        assertEquals(1, pages(questions));
        assertTrue(text(page(questions), R.id.question).contains("封闭式基金"));
        tap(R.id.left);
        tap(R.id.left);

        papers = tapRow(collection, "考前押题(收藏)");
        assertEquals("考前押题(收藏)", text(papers, R.id.title));
        assertEquals(0, pages(tapRow(papers, "考前押题卷（一）")));
    }

    @Test
    public void searchShowsTheQuestionsThatHoldTheWord() throws Exception {
        startApp();
        Activity screen = tap(R.id.search_image);
        assertEquals("搜题", text(screen, R.id.title));
        tap(R.id.search_button);
        assertEquals("请输入要搜索的关键词!", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.search_edit, "基金托管人");
        tap(R.id.search_button);
        assertEquals(2, pages(screen));
        assertTrue(text(page(screen), R.id.question).contains("基金托管人"));

        type(screen, R.id.search_edit, "比特币");
        tap(R.id.search_button);
        assertEquals("没有找到相关题目!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pages(screen));
    }

    @Test
    public void theGuideListsItsEntriesAndShowsOne() throws Exception {
        startApp();
        Activity screen = tap(R.id.guide_image);
        assertEquals("考试指南", text(screen, R.id.title));
        tapRow(screen, "考试题型与时长");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("考试题型与时长", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("共100题"));
    }

    @Test
    public void sharingLoadsTheSharePage() throws Exception {
        Activity main = startApp();
        settleUntil(() -> main.findViewById(R.id.notice_layout).getVisibility() == View.VISIBLE);
        Activity screen = tap(R.id.notice_image);
        assertEquals("资料分享", text(screen, R.id.title));
        assertEquals(screen.getString(R.string.share_url),
                shadowOf((WebView) screen.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
