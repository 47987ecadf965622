/*
 * Builds patches in the simple format that patch() writes, and publishes one with the MD5s of an
 * old file and of the expected new file. It then runs the version check, the task's clean and
 * download steps (private methods called by reflection) and the static native patch, and checks
 * the output's bytes and MD5. The second test feeds malformed patches and a missing old file and
 * expects a non-zero result with no output file. oldFile() must run first in each test because it
 * fills old and writes oldFile.
 */
package cn.com.evtevia.icharge;

import android.content.Context;

import cn.com.evtevia.icharge.bean.BasicJavaBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.JavaBeanBasicRequest;
import cn.com.evtevia.icharge.service.AppPatchUpdataAsyncTask;
import cn.com.evtevia.icharge.utils.AppUtils;
import cn.com.evtevia.icharge.utils.SignUtil;
import cn.com.evtevia.icharge.utils.WriteJsonStringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.util.MD5;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import server.BackgroundApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * B4: version check, patch download and the native patch. The app's patch update has "" for its
 * addresses and nothing starts it: the test runs its steps with the stand-in's addresses.
 */
public class BackgroundPatchTest extends AppTestBase {

    /**
     * oldFile() fills these 3000 bytes with i*7 kept to a byte, e.g. index 40 gives 280, stored as
     * 24, so the copied ranges differ from each other.
     */
    private final byte[] old = new byte[3000];
    private File oldFile;

    /** A patch: "APKP", then 'C' offset length (copy from the old file) or 'I' bytes (insert). */
    private static byte[] patch(Object... ops) throws Exception {
        // DataOutputStream writes each int as 4 big-endian bytes, so a copy op takes 9 bytes and
        // an insert takes 5 plus its data.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("APKP");
        for (Object op : ops) {
            // An int[] {offset, length} becomes a copy op; any other argument is cast to byte[]
            // and becomes an insert.
            if (op instanceof int[]) {
                out.writeByte('C');
                out.writeInt(((int[]) op)[0]);
                out.writeInt(((int[]) op)[1]);
            } else {
                out.writeByte('I');
                out.writeInt(((byte[]) op).length);
                out.write((byte[]) op);
            }
        }
        return bytes.toByteArray();
    }

    private void oldFile() throws Exception {
        for (int i = 0; i < old.length; i++) {
            old[i] = (byte) (i * 7);
        }
        oldFile = File.createTempFile("installed", ".apk");
        Files.write(oldFile.toPath(), old);
    }

    /** Runs a private step of the task (its addresses are "", so nothing else can). */
    private static void step(AppPatchUpdataAsyncTask task, String name, String... args) throws Exception {
        // Every parameter is looked up as String, so only steps whose parameters are all Strings
        // can be called this way.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = AppPatchUpdataAsyncTask.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        // The cast to Object[] spreads the array into separate arguments instead of passing it as
        // a single argument.
        m.invoke(task, (Object[]) args);
    }

    @Test
    public void versionCheckPatchDownloadAndPatchGiveTheNewFile() throws Exception {
        oldFile();
        // The expected new file is old bytes 0–999, this UTF-8 text, then old bytes 1500–2999, so
        // old bytes 1000–1499 are dropped.
        byte[] added = "新版本".getBytes("UTF-8");
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(old, 0, 1000);
        expected.write(added);
        expected.write(old, 1500, 1500);
        Context context = RuntimeEnvironment.getApplication();
        // The patch is published for the installed versionCode, so the version check below finds
        // it.
        int installed = AppUtils.getInstalledApkPackageInfo(context, context.getPackageName()).versionCode;
        BackgroundApi.publishPatch(installed, "5.0.8", MD5.md5(oldFile), MD5.toHexString(MessageDigest.getInstance("MD5").digest(expected.toByteArray())),
                patch(new int[]{0, 1000}, added, new int[]{1500, 1500}));

        // version check, in the form of getUpdataInfo
        Request<BasicJavaBean> request = new JavaBeanBasicRequest("https://app.charging.example/ichargeservice/patch/AppPatchInfo", RequestMethod.POST);
        request.setRequestBody(WriteJsonStringUtil.getParams("version_code", installed));
        BasicJavaBean reply = NoHttp.startRequestSync(request).get();
        assertTrue(reply.isSuccess());
        JSONObject info = JSON.parseObject(reply.getData());
        // The old_md5 in the reply must match the old file the test wrote.
        assertTrue(SignUtil.checkMd5(oldFile.getPath(), info.getString("old_md5")));

        // 1. clean the download folder, 2. download the patch (its own check is against "": false)
        AppPatchUpdataAsyncTask task = new AppPatchUpdataAsyncTask(context);
        // Cleaning comes first so that no earlier patch or APK in the folder gets read.
        step(task, "cleanApkDir", Constants.APK_PATH);
        // The patch at patch_url is saved to PATCH_PATH, the file the native patch then reads.
        step(task, "downloadPatchHttp", info.getString("patch_url"), Constants.PATCH_PATH);
        // 3. the native patch, 4. the new file's MD5
        assertEquals(0, AppPatchUpdataAsyncTask.patch(oldFile.getPath(), Constants.NEW_APK_PATH, Constants.PATCH_PATH));
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(new File(Constants.NEW_APK_PATH).toPath()));
        // new_md5 was computed from the expected bytes, so SignUtil.checkMd5 is checked against
        // the same digest.
        assertTrue(SignUtil.checkMd5(Constants.NEW_APK_PATH, info.getString("new_md5")));
    }

    @Test
    public void faultyPatchOrMissingOldFileFailsAndLeavesNoNewFile() throws Exception {
        oldFile();
        File newFile = new File(oldFile.getPath() + ".new");
        File patchFile = new File(oldFile.getPath() + ".patch");
        // Copying 1001 bytes from offset 2000 would reach index 3000, one past the end of the
        // 3000-byte old file.
        byte[] beyondTheEnd = patch(new int[]{2000, 1001});
        // The full patch is 12 bytes (magic 4, 'I' 1, length 4, data 3); keeping 7 cuts the length
        // field after 2 bytes.
        byte[] shortInsert = Arrays.copyOf(patch("abc".getBytes()), 7);
        // Bytes 4 to 13 drop the 4-byte magic and keep only the 9-byte copy op, so the header is
        // wrong.
        byte[] noMagic = Arrays.copyOfRange(patch(new int[]{0, 10}), 4, 13);
        for (byte[] faulty : new byte[][]{beyondTheEnd, shortInsert, noMagic}) {
            Files.write(patchFile.toPath(), faulty);
            assertNotEquals(0, AppPatchUpdataAsyncTask.patch(oldFile.getPath(), newFile.getPath(), patchFile.getPath()));
            // After each failure no partial output file remains.
            assertFalse(newFile.exists());
        }
        Files.write(patchFile.toPath(), patch(new int[]{0, 10}));
        // A valid patch still fails when the old file does not exist.
        assertNotEquals(0, AppPatchUpdataAsyncTask.patch(oldFile.getPath() + ".gone", newFile.getPath(), patchFile.getPath()));
        assertFalse(newFile.exists());
    }
}
