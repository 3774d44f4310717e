package win.moye.jijin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import device.RobolectricHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ServerFeaturesTest extends AppTestBase {

    @Test
    public void aSuggestionNeedsTheShownCodeAndThenReachesTheServer() throws Exception {
        startApp();
        Activity screen = tap(R.id.keynote_image);
        assertEquals("反馈建议", text(screen, R.id.title));
        type(screen, R.id.suggest_edit, "第二章缺少解析");
        type(screen, R.id.suggest_code_edit, "0");
        tap(R.id.suggest_button);
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());

        int before = server.suggestions.size();
        type(screen, R.id.suggest_code_edit, text(screen, R.id.suggest_code_text));
        tap(R.id.suggest_button);
        settleUntilToast("提交成功！");
        assertEquals(before + 1, server.suggestions.size());
        assertEquals("(基金从业资格考点)第二章缺少解析", server.suggestions.get(before).get("suggest"));
        assertEquals("无名", server.suggestions.get(before).get("username"));
    }

    @Test
    public void aHigherVersionIsDownloadedAndCheckedBeforeInstalling() throws Exception {
        File apk = File.createTempFile("jijin", ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), "not a signed package".getBytes());
        server = RobolectricHost.server("2.0", "video", apk);
        startApp();
        settleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请升级APP至版本2.0", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntilToast("安装包校验失败，请重新下载");
        assertFalse(new File(MainActivity.dataPath, "baodian.apk").exists());

        // Asked again on the next start; this time the network drops and the bar goes away.
        RobolectricHost.launch();
        settleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        server.stop();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RobolectricHost.settle();
        Dialog bar = ShadowDialog.getLatestDialog();
        settleUntil(() -> !bar.isShowing());
    }

    @Test
    public void aDownloadOfTheLatestVersionIsInstalledWithoutAsking() throws Exception {
        server = RobolectricHost.server("2.0", "video", null);
        RuntimeEnvironment.getApplication().getSharedPreferences("canonInfo", Context.MODE_PRIVATE)
                .edit().putString("appversion", "2.0").commit();
        startApp();
        settleUntilToast("安装包校验失败，请重新下载");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void searchAndSharingShowOnlyWhenTheServerSaysVideo() throws Exception {
        server = RobolectricHost.server("1.0", "none", null);
        Activity main = startApp();
        settleUntil(() -> main.findViewById(R.id.personal_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.notice_layout).getVisibility());

        server = RobolectricHost.server("1.0", "video", null);
        Activity again = RobolectricHost.launch();
        settleUntil(() -> again.findViewById(R.id.search_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.notice_layout).getVisibility());
    }
}
