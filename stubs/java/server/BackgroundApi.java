// Part of the backend stand-in (the operator's server): the files it serves as they are (pictures
// for the image loader, update patches) and the patch update's version data. The app's patch update
// has no address for these (its URLs are ""): the version data answers at any path ending in
// "AppPatchInfo", the patch file at the path its reply names.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

public class BackgroundApi implements Backend.Endpoint {

    static void install() {
        Backend.ENDPOINTS.put("AppPatchInfo", new BackgroundApi());
    }

    /** The stored file at this path (seed "background.files": base64, or bytes stored since), or null. */
    static byte[] file(String path) {
        Object file = files().get(path);
        if (file instanceof byte[]) {
            return (byte[]) file;
        }
        return file == null ? null : Base64.getDecoder().decode((String) file);
    }

    /**
     * Publishes a patch from the installed version fromVersionCode to versionName: the new file's and
     * the old file's MD5 (hex) and the patch bytes (format: stubs/jni/ApkPatchLibrary.c).
     */
    public static void publishPatch(int fromVersionCode, String versionName, String oldMd5, String newMd5, byte[] patch) {
        synchronized (Backend.class) {
            String path = "/ichargeservice/patch/icharge_" + fromVersionCode + "_" + versionName + ".patch";
            files().put(path, patch);
            JSONObject entry = new JSONObject(true);
            entry.put("from_version", fromVersionCode);
            entry.put("version_name", versionName);
            entry.put("old_md5", oldMd5);
            entry.put("new_md5", newMd5);
            entry.put("path", path);
            section().getJSONArray("patches").add(entry);
        }
    }

    /** AppPatchInfo: the patch for the installed version_code, with the address of its file. */
    @Override
    public JSONObject handle(String code, JSONObject req) {
        Integer installed = req.getInteger("version_code");
        JSONArray patches = section().getJSONArray("patches");
        for (int i = patches.size() - 1; i >= 0 && installed != null; i--) {
            JSONObject patch = patches.getJSONObject(i);
            if (patch.getIntValue("from_version") == installed) {
                JSONObject data = new JSONObject(true);
                data.put("version_name", patch.getString("version_name"));
                data.put("old_md5", patch.getString("old_md5"));
                data.put("new_md5", patch.getString("new_md5"));
                data.put("patch_url", System.getProperty("nohttp.host") + patch.getString("path"));
                return Backend.ok(data);
            }
        }
        return Backend.fail(1, "已是最新版本");
    }

    private static JSONObject section() {
        return Backend.SEED.getJSONObject("background");
    }

    private static JSONObject files() {
        return section().getJSONObject("files");
    }
}
