/*
 * Exercises NetTools against the in-process backend through get, which turns the asynchronous
 * getAsynHttp into a blocking call. It clears both shared references, starts the request, waits
 * until the callback has stored a reply, and checks that the callback ran on the main looper. The
 * tests cover the reply envelope, the token stored by login, failure replies and a file upload.
 */
package com.jaldevex.duke.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jaldevex.duke.Backend;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetToolsTest {
    /**
     * Written by the request callback and read by the waiting test thread, so AtomicReference
     * keeps the write visible.
     */
    private final AtomicReference<JSONObject> reply = new AtomicReference<>();
    private final AtomicReference<Boolean> onUiThread = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    private JSONObject get(String url) throws Exception {
        reply.set(null);
        onUiThread.set(null);
        NetTools.getInstance().getAsynHttp(RuntimeEnvironment.getApplication(), url, new HashMap<String, String>(), response -> {
            // A null response is stored as an empty JSONObject, because a null reference means no
            // reply yet; without this the await would never end on failures.
            reply.set(response == null ? new JSONObject() : response);
            onUiThread.set(Looper.myLooper() == Looper.getMainLooper());
        });
        Backend.await(() -> reply.get() != null);
        assertTrue(onUiThread.get());
        // The empty object maps back to null, so a real reply of {} would also read as null.
        return reply.get().length() == 0 ? null : reply.get();
    }

    @Test
    public void repliesWithTheEnvelopeAndSendsTheStoredToken() throws Exception {
        JSONObject open = get("v2/appDownRecords/getConfig");
        assertEquals("200", open.getString("status"));
        assertEquals("1.2.9", open.getJSONObject("data").getString("version"));

        // searchAuth answers 401 before login and 200 after Backend.login(1), so the token stored
        // by the login goes out with later requests.
        assertEquals("401", get("v2/recruiters/searchAuth").getString("status"));
        Backend.login(1);
        assertEquals("200", get("v2/recruiters/searchAuth").getString("status"));
    }

    @Test
    public void failuresReplyNull() throws Exception {
        // A missing file, a file whose body is not a JSON envelope, and a request to port 1 on
        // localhost all reach the callback as null.
        assertNull(get("files/missing.png"));
        assertNull(get("files/nav_qlm.png"));
        assertNull(get("http://127.0.0.1:1/v2/navs/applicantNav"));
    }

    @Test
    public void postsFormsAndUploadsFiles() throws Exception {
        Map<String, String> params = new HashMap<>();
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cv.pdf");
        java.nio.file.Files.write(file.toPath(), "resume".getBytes());
        // The file parameter holds a path on disk, and the upload's reply must carry a non-empty
        // data.path.
        params.put("file", file.getPath());
        params.put("module", "resume");
        NetTools.getInstance().postImageAsynHttp(RuntimeEnvironment.getApplication(), false, "v1/fileInfos/upload", params,
                response -> reply.set(response));
        Backend.await(() -> reply.get() != null);
        assertFalse(reply.get().getJSONObject("data").getString("path").isEmpty());
    }
}
