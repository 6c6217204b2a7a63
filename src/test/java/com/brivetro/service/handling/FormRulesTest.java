/*
 * Checks the rules behind the handling and receipt forms. These cover which sections each task
 * type shows, the checks before submit, and pre-fill from the last registration. They also cover
 * the JSON body HttpRequestUtil.getJsonData builds per type, HelperUtil's upload name formats, and
 * how failed uploads and server refusals end. Most tests drive the UI through Form against the
 * stub server and read the stored task back. Two call the utility methods directly with no server.
 * The upload-failure tests point the service.oss.endpoint property at a closed port only while a
 * form opens. They restore it in finally, then start a stub server on that port as the OSS
 * endpoint.
 */
package com.brivetro.service.handling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.OrderProductBean;
import com.brivetro.service.bean.WindOutletBean;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the handling and receipt forms rest on: sections per task type, checks, pre-fill, the body per type,
 * upload names, and how refusals and failed uploads end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormRulesTest {

    /**
     * The order here fixes the digit positions in sections(): deal details, insta photo, survey,
     * guanlu, gongcheng, then sign.
     */
    private static final int[] SECTIONS = {R.id.ll_deal_details, R.id.ll_insta_photo, R.id.ll_survey, R.id.ll_guanlu,
            R.id.ll_gongcheng, R.id.ll_sign};

    /** 1 for each shown section of SECTIONS. */
    private static String sections(Fragment f) {
        // Builds one '1' or '0' per entry of SECTIONS. For example, "010101" means the insta
        // photo, guanlu and sign sections are shown.
        StringBuilder s = new StringBuilder();
        for (int id : SECTIONS) {
            s.append(Form.shown(f, id) ? '1' : '0');
        }
        return s.toString();
    }

    @Test
    public void sectionsFollowTheTaskTypeAndOnlyTheReceiptAsksForTheSignature() throws Exception {
        // Each case is a task id, the receipt's section string and the handling form's section
        // string. Only the last digit differs, so the sign section appears on the receipt alone.
        Backend.start();
        // task, receipt's sections, handling's sections
        String[][] cases = {{"3010", "100000", "100000"}, {"3004", "011000", "011000"},
                {"3005", "010101", "010100"}, {"3006", "010011", "010010"}};
        MainActivity main = Form.login();
        for (String[] c : cases) {
            Form.detail(main, c[0]);
            assertEquals(c[0], c[1], sections(Form.receipt(main)));
            // One back returns from the receipt to the detail. After the handling form, two backs
            // go to the detail and then to the list, so the next case's detail() starts from the
            // list.
            Form.back(main);
            assertEquals(c[0], c[2], sections(Form.handle(main)));
            Form.back(main);
            Form.back(main);
        }
    }

    @Test
    public void surveyAnswersAreCheckedBeforeEitherSubmit() throws Exception {
        StubServer server = Backend.start();
        MainActivity main = Form.openTask("3004");
        Fragment h = Form.handle(main);
        // With nothing answered, the handling form refuses at once with the same toast the receipt
        // gives below.
        Form.click(h, R.id.btn_complete_task);
        assertEquals("请填写能否安装！", ShadowToast.getTextOfLatestToast());
        Form.back(main);

        Fragment f = Form.receipt(main);
        Form.click(f, R.id.btn_complete_task);
        assertEquals("请填写能否安装！", ShadowToast.getTextOfLatestToast());
        Form.click(f, R.id.rl_ok);
        Form.choose(0);
        // Answer 0 to the install question reveals the other-config section, and the next submit
        // then asks for the install type.
        assertTrue(Form.shown(f, R.id.ll_other_config));
        Form.click(f, R.id.btn_complete_task);
        assertEquals("请填写安装类型！", ShadowToast.getTextOfLatestToast());
        Form.click(f, R.id.rl_install_type);
        Form.choose(0);
        Form.enter(f, R.id.rl_glass_width, "1.5");
        // "1.5" is refused as not a whole number and leaves the width empty. "3" in the adult
        // count is kept.
        assertEquals("请填写纯数字！", ShadowToast.getTextOfLatestToast());
        assertEquals("", Form.text(f, R.id.tv_glass_width));
        Form.enter(f, R.id.rl_adult_number, "3");
        assertEquals("3", Form.text(f, R.id.tv_adult_number));

        // "不可以安装" hides the rest and passes, up to the confirmation; "暂不结单" leaves the task alone
        Form.click(f, R.id.rl_ok);
        // Answer 1 hides the install type and other-config sections, so the submit reaches the
        // confirmation without further checks.
        Form.choose(1);
        assertFalse(Form.shown(f, R.id.ll_install_type));
        assertFalse(Form.shown(f, R.id.ll_other_config));
        Form.click(f, R.id.btn_complete_task);
        assertTrue(Form.message(Form.dialog()).contains("结单后将无法再次进行编辑"));
        // The negative button leaves the form. After 300 ms the server still has no registration
        // for the task.
        Form.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Form.settle(300);
        assertFalse(server.data().task("3004").has("register"));
    }

    @Test
    public void receiptTextStopsAtAHundredAndAcceptanceNeedsTheOwnersSignature() throws Exception {
        StubServer server = Backend.start();
        MainActivity main = Form.openTask("3010");
        Fragment f = Form.receipt(main);
        EditText text = (EditText) Form.view(f, R.id.et_deal_details);
        StringBuilder hundred = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            hundred.append('装');
        }
        text.setText(hundred);
        text.setSelection(50);
        // Inserting two characters into the middle of a full 100-character text shows the limit
        // toast. The text stays at the original 100, and the counter reads 100/100.
        text.getText().insert(50, "多余");
        assertEquals("字数超过限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(hundred.toString(), text.getText().toString());
        assertEquals("100/100", Form.text(f, R.id.tv_deal_details_count));
        // Two backs go from the receipt to the detail, then to the list.
        Form.back(main);
        Form.back(main);

        Form.detail(main, "3005");
        f = Form.receipt(main);
        // The 3005 receipt refuses to submit without the owner's signature, and nothing reaches
        // the server.
        Form.click(f, R.id.btn_complete_task);
        assertEquals("请业主签字！", ShadowToast.getTextOfLatestToast());
        Form.settle(300);
        assertFalse(server.data().task("3005").has("register"));
        Form.back(main);
        // the handling form has no signature and no check on it
        Form.click(Form.handle(main), R.id.btn_complete_task);
        Form.untilMain();
        // The registration is stored, yet the stage stays "open", so registering does not close
        // the task.
        assertEquals("open", server.data().task("3005").get("stage").getAsString());
        assertTrue(server.data().task("3005").has("register"));
    }

    @Test
    public void acceptanceFormsStartFromTheirRegistration() throws Exception {
        Backend.start();
        MainActivity main = Form.openTask("3005");
        Fragment h = Form.handle(main);
        Form.click(h, R.id.rl_pipe_state);
        // In these choice lists index 1 shows 合格 and index 0 shows 不合格, as the receipt's pre-fill
        // below confirms.
        Form.choose(1);
        Form.click(h, R.id.rl_windoutlet);
        Form.choose(0);
        Form.click(h, R.id.rl_wind_box);
        Form.choose(1);
        ((EditText) Form.view(h, R.id.et_check_remark)).setText("管路已走完");
        Form.click(h, R.id.btn_complete_task);
        Form.untilMain();
        Form.detail(main, "3005");
        Fragment f = Form.receipt(main);
        assertEquals("合格", Form.text(f, R.id.tv_pipe_state));
        assertEquals("不合格", Form.text(f, R.id.tv_windoutlet));
        assertEquals("合格", Form.text(f, R.id.tv_wind_box));
        assertEquals("管路已走完", Form.text(f, R.id.et_check_remark));
        Form.back(main);
        Form.back(main);

        Form.detail(main, "3006");
        h = Form.handle(main);
        Form.enter(h, R.id.rl_noise, "35");
        Form.click(h, R.id.rl_online_control);
        Form.choose(1);
        Form.click(h, R.id.btn_add_windoutlet);
        // Two clicks add two outlet rows, and only the second row's PM2.5 is set, to 20.
        Form.click(h, R.id.btn_add_windoutlet);
        Form.cell(h, R.id.rv_wind_data, 1).findViewById(R.id.rl_pm25).performClick();
        Form.type("20");
        Form.click(h, R.id.btn_complete_task);
        Form.untilMain();
        Form.detail(main, "3006");
        f = Form.receipt(main);
        assertEquals("35", Form.text(f, R.id.tv_noise));
        assertEquals("未联网", Form.text(f, R.id.tv_online_control));
        // The receipt restores both rows, with 20 in row index 1.
        assertEquals(2, Form.cells(f, R.id.rv_wind_data));
        assertEquals("20", ((TextView) Form.cell(f, R.id.rv_wind_data, 1).findViewById(R.id.tv_pm25)).getText().toString());
    }

    /** The pipe, outlet and box states the form shows. */
    private static String states(Fragment f) {
        // Joins the three state texts with "|". An unset state shows as an empty segment.
        return Form.text(f, R.id.tv_pipe_state) + "|" + Form.text(f, R.id.tv_windoutlet) + "|" + Form.text(f, R.id.tv_wind_box);
    }

    @Test
    public void pipeStateLeftUnsetComesBackUnsetBesideTheSetOnes() throws Exception {
        StubServer server = Backend.start();
        MainActivity main = Form.openTask("3005");
        Fragment h = Form.handle(main);
        // The pipe state is left unset, the outlet is set to 合格 (index 1) and the box to 不合格
        // (index 0).
        Form.select(h, R.id.rl_windoutlet, 1);
        Form.select(h, R.id.rl_wind_box, 0);
        Form.register(h);
        Form.detail(main, "3005");
        h = Form.handle(main);
        assertEquals("|合格|不合格", states(h));
        Form.register(h);
        // Resubmitted unchanged from its pre-fill, the stored values are -1 for the unset pipe, 1
        // for 合格 and 0 for 不合格.
        assertEquals("-1|1|0", Form.fields(server.data().task("3005").getAsJsonObject("register").getAsJsonObject("info"),
                "pipe", "windOutlet", "draughtDistributingBox"));
        Form.detail(main, "3005");
        assertEquals("|合格|不合格", states(Form.receipt(main)));
    }

    /** Opens the row's choice dialog and confirms it without a new choice. */
    private static String confirm(Fragment f, int row, int shown) {
        // Presses the positive button with no new item chosen, then returns whatever text the row
        // now shows.
        Form.click(f, row);
        Form.positive();
        return Form.text(f, shown);
    }

    /** The task registered by another client with a glass type or an online state the app's lists lack. */
    private static void registeredElsewhere(final StubServer server, String type, final String taskId, String glassType,
                                            String online) throws Exception {
        // Posts straight through getJsonData with the given type, task, glass type and online
        // state. Pipe, outlet and box are -1 and the other fields empty, as another client might.
        // The wait then lasts until the server has stored the registration.
        HttpRequestUtil.reqHandlerTask(HttpRequestUtil.getJsonData(type, taskId, "", new ArrayList<String>(),
                new ArrayList<String>(), 0, "玻璃安装", glassType, "120", "80", "", "", "", "", "", "", "", "",
                new ArrayList<OrderProductBean>(), -1, -1, -1, "", "", online, new ArrayList<WindOutletBean>()));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.data().task(taskId).has("register");
            }
        });
    }

    @Test
    public void restoredGlassTypeAndOnlineStateOutsideTheListsConfirmAsTheirDialogsShow() throws Exception {
        StubServer server = Backend.start();
        MainActivity main = Form.login();
        registeredElsewhere(server, "勘察", "3004", "普通玻璃", "");
        Form.detail(main, "3004");
        Fragment h = Form.handle(main);
        // The handling form first shows the restored 普通玻璃 as it is.
        assertEquals("普通玻璃", Form.text(h, R.id.tv_glass_type));
        // Confirming its dialog without a new choice writes 中空玻璃 in place of the restored value.
        // The receipt does the same.
        assertEquals("中空玻璃", confirm(h, R.id.rl_glass_type, R.id.tv_glass_type));
        Form.back(main);
        assertEquals("中空玻璃", confirm(Form.receipt(main), R.id.rl_glass_type, R.id.tv_glass_type));
        Form.back(main);
        Form.back(main);

        registeredElsewhere(server, "工程验收", "3006", "", "部分联网");
        Form.detail(main, "3006");
        h = Form.handle(main);
        assertEquals("部分联网", Form.text(h, R.id.tv_online_control));
        // The online state behaves the same way: the restored 部分联网 becomes 已联网 once its dialog is
        // confirmed unchanged.
        assertEquals("已联网", confirm(h, R.id.rl_online_control, R.id.tv_online_control));
        Form.back(main);
        assertEquals("已联网", confirm(Form.receipt(main), R.id.rl_online_control, R.id.tv_online_control));
    }

    /** A port nothing listens on, as the OSS endpoint of the forms opened in the meantime. */
    private static int offline() throws Exception {
        // Port 0 gets a free port from the system. Closing the socket at once leaves nothing
        // listening there, and the port is returned so a stub server can take it later.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("service.oss.endpoint", "http://127.0.0.1:" + closed.getLocalPort());
        return closed.getLocalPort();
    }

    @Test
    public void uploadRetriedAfterAFailurePostsEachPhotoOnce() throws Exception {
        StubServer server = Backend.start();
        String photo = Backend.photo("again.jpg");
        MainActivity main = Form.openTask("3010");
        String endpoint = System.getProperty("service.oss.endpoint");
        int port;
        Fragment h;
        // The endpoint is set only while handle() opens the form and is restored in finally, so
        // only this form's uploads go to the closed port.
        try {
            port = offline();
            h = Form.handle(main);
        } finally {
            System.setProperty("service.oss.endpoint", endpoint);
        }
        Form.addTile(h, R.id.rv_photos);
        Backend.pick(main, photo);
        // the upload fails with no word; the user closes its dialog and, the network back, registers again
        Form.click(h, R.id.btn_complete_task);
        // Waits 4 s for the failing upload. The progress dialog is then cancelled by hand, as the
        // comment above says no message follows.
        Form.settle(4000);
        Form.shownDialog("照片上传进度").cancel();
        // A stub server on the same port now answers as the OSS endpoint for the form opened
        // earlier.
        StubServer oss = new StubServer(port);
        oss.start();
        try {
            Form.register(h);
            // Registering again sends exactly one upload, and the stored dealPictures names
            // exactly that key.
            assertEquals(1, oss.uploads().size());
            assertEquals(oss.uploads(), Form.strings(server.data().task("3010").getAsJsonObject("register")
                    .getAsJsonArray("dealPictures")));
        } finally {
            oss.stop();
        }

        // the receipt says its upload failed; completed again, it sends the photo once
        Form.detail(main, "3007");
        Fragment f;
        try {
            port = offline();
            f = Form.receipt(main);
        } finally {
            System.setProperty("service.oss.endpoint", endpoint);
        }
        Form.addTile(f, R.id.rv_photos);
        Backend.pick(main, photo);
        Form.click(f, R.id.btn_complete_task);
        Form.positive();
        final Dialog progress = Form.shownDialog("照片上传进度");
        // On the receipt, the wait lasts until the progress dialog is no longer showing. The
        // second completion then has to send just one upload to the revived port.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        oss = new StubServer(port);
        oss.start();
        try {
            Form.click(f, R.id.btn_complete_task);
            Form.positive();
            Form.untilMain();
            assertEquals(1, oss.uploads().size());
            assertEquals(oss.uploads(), Form.strings(server.data().task("3007").getAsJsonObject("register")
                    .getAsJsonArray("dealPictures")));
        } finally {
            oss.stop();
        }
    }

    /** The body both forms post for the type, from one set of answers. */
    private static JsonObject body(String type) {
        // One set of answers is passed for every type, so only the type decides what ends up in
        // info.
        OrderProductBean product = new OrderProductBean();
        product.setProductId("101");
        product.setProductCount(2);
        WindOutletBean outlet = new WindOutletBean();
        outlet.setPm25("12");
        outlet.setWindSpeed("3");
        // Among the positional arguments, canInstall is 0 and the bore values are 5, 10 and 20.
        // Pipe, outlet and box are 1, 0 and -1, followed by the sign key, the online state and the
        // outlet list, as the assertions below read them back.
        String json = HttpRequestUtil.getJsonData(type, "3001", "说明", Arrays.asList("p.jpg"), Arrays.asList("v.jpg"), 0,
                "玻璃安装", "中空玻璃", "120", "80", "5", "10", "20", "阳光小区", "三居", "95", "2", "1",
                new ArrayList<>(Arrays.asList(product)), 1, 0, -1, "s.jpg", "40", "已联网",
                new ArrayList<>(Arrays.asList(outlet)));
        return new JsonParser().parse(json).getAsJsonObject();
    }

    @Test
    public void bodyCarriesTheInfoOfItsTaskType() {
        for (String type : new String[]{"维修", "勘察", "管路验收", "工程验收"}) {
            JsonObject b = body(type);
            // Every type carries the task id, details and pictures at the top level, and its
            // panoramas inside info.
            assertEquals("3001|说明|[\"p.jpg\"]", Form.fields(b, "taskId", "dealDetails", "dealPictures"));
            assertEquals("[\"v.jpg\"]", b.getAsJsonObject("info").get("dealPanoramicPictures").toString());
        }
        // keySet follows insertion order, so these comparisons also fix the order in which
        // getJsonData adds the info members.
        assertEquals("[dealPanoramicPictures]", body("维修").getAsJsonObject("info").keySet().toString());
        JsonObject survey = body("勘察").getAsJsonObject("info");
        assertEquals("[dealPanoramicPictures, canInstall, installMethod, glassWidth, glassHeight, glassType, boreDiameter, "
                + "boreMaiginLeft, boreMaiginTop, community, houseType, houseArea, adultNum, kidNum, recommendProducts]",
                survey.keySet().toString());
        assertEquals("0|5|10|20", Form.fields(survey, "canInstall", "boreDiameter", "boreMaiginLeft", "boreMaiginTop"));
        assertEquals(2, survey.getAsJsonArray("recommendProducts").get(0).getAsJsonObject().get("productCount").getAsInt());
        JsonObject pipe = body("管路验收").getAsJsonObject("info");
        assertEquals("[dealPanoramicPictures, pipe, windOutlet, draughtDistributingBox, sign]", pipe.keySet().toString());
        // pipe comes out as the JSON string "1", while windOutlet and draughtDistributingBox are
        // the numbers 0 and -1.
        assertEquals("[\"1\",0,-1]", "[" + pipe.get("pipe") + "," + pipe.get("windOutlet") + "," + pipe.get("draughtDistributingBox") + "]");
        JsonObject project = body("工程验收").getAsJsonObject("info");
        assertEquals("[dealPanoramicPictures, noise, onlineControl, sign, windOutletData]", project.keySet().toString());
        assertEquals("s.jpg|[{\"pm25\":\"12\",\"windSpeed\":\"3\"}]", Form.fields(project, "sign", "windOutletData"));
    }

    @Test
    public void uploadsAreNamedByTaskTypeTaskNumberAndSecond() {
        String[][] cases = {{"仅送货", "task/delivery/"}, {"第三方送货", "task/delivery/"}, {"激活", "task/installation/"},
                {"安装", "task/installation/"}, {"带货安装", "task/installation/"}, {"保养", "task/maintenance/"},
                {"勘察", "task/survey/"}, {"维修", "task/repair/"}, {"管路验收", "task/"}, {"工程验收", "task/"}};
        for (String[] c : cases) {
            // Each format takes three strings: task id, photo position and the final number. For
            // example, 勘察 gives task/survey/3001-2-1797000000.jpg, and both acceptance types have
            // no subfolder.
            assertEquals(c[0], c[1] + "3001-2-1797000000.jpg",
                    String.format(HelperUtil.getFileNameFormat(c[0]), "3001", "2", "1797000000"));
        }
    }

    @Test
    public void failedUploadAsksToRetryAndLeavesTheTaskOpen() throws Exception {
        final StubServer server = Backend.start();
        String photo = Backend.photo("retry.jpg");
        MainActivity main = Form.openTask("3007");
        String endpoint = System.getProperty("service.oss.endpoint");
        // a port nothing listens on; the form's OSS client is made when its token comes
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("service.oss.endpoint", "http://127.0.0.1:" + closed.getLocalPort());
        Fragment f;
        try {
            // The form's OSS client is made when its token arrives during receipt(). That is why
            // the endpoint only has to point at the closed port while the form opens.
            f = Form.receipt(main);
        } finally {
            System.setProperty("service.oss.endpoint", endpoint);
        }
        ((EditText) Form.view(f, R.id.et_deal_details)).setText("已送达");
        Form.addTile(f, R.id.rv_photos);
        Backend.pick(main, photo);
        Form.click(f, R.id.btn_complete_task);
        Form.positive();
        final Dialog progress = Form.shownDialog("照片上传进度");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        // After the failure the form stays open with a retry toast. The task keeps its 领取未联系
        // status and has no registration.
        assertEquals("请检查网络情况后重新上传", ShadowToast.getTextOfLatestToast());
        assertEquals("CompleteTaskFragment", FragmentStack.getInstance().getCurrentFragmentTag());
        assertEquals("领取未联系", server.data().task("3007").get("taskStatus").getAsString());
        assertFalse(server.data().task("3007").has("register"));
    }

    @Test
    public void submitsTheServerRefusesGoBackToTheList() throws Exception {
        final StubServer server = Backend.start();
        MainActivity main = Form.openTask("3010");
        Fragment h = Form.handle(main);
        // meanwhile the task is handed on, as the transfer screen does
        HttpRequestUtil.reqTransferTask("客户改约", "3010");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已转单".equals(server.data().task("3010").get("taskStatus").getAsString());
            }
        });
        Form.click(h, R.id.btn_complete_task);
        Form.untilMain();
        // The refused submit returns to the list with the server's message, and nothing is
        // registered.
        assertEquals("工单已经转单,不可重复结单", ShadowToast.getTextOfLatestToast());
        assertFalse(server.data().task("3010").has("register"));

        Form.detail(main, "3004");
        Fragment f = Form.receipt(main);
        // meanwhile it is completed remotely, as the remote completion screen does
        HttpRequestUtil.reqRemoteCompleteTask("电话确认无需上门", "3004");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "远程完工".equals(server.data().task("3004").get("taskStatus").getAsString());
            }
        });
        Form.click(f, R.id.rl_ok);
        // Answer 1 skips the remaining survey checks, so the submit reaches the server and its
        // refusal after the remote completion.
        Form.choose(1);
        Form.click(f, R.id.btn_complete_task);
        Form.positive();
        Form.untilMain();
        assertEquals("工单不存在或者已经退回", ShadowToast.getTextOfLatestToast());
        assertFalse(server.data().task("3004").has("register"));
    }
}
