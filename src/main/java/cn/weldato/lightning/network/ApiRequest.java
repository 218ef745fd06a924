/*
 * Posts a fixed path with a JSON body holding the session's userId and companyId, through
 * RequestEngine.
 */
package cn.weldato.lightning.network;

import cn.weldato.lightning.net.RequestEngine;
import cn.weldato.lightning.session.UserSession;

import com.google.gson.JsonObject;

/**
 * A backend call made ready beforehand and sent each time {@link #execute} runs, for the signed-in
 * user and the current company of that moment.
 */
public class ApiRequest {
    private final String path;

    /** path: under /mobile/v3/, as in {@link cn.weldato.lightning.net.Post}. */
    public ApiRequest(String path) {
        this.path = path;
    }

    public void execute(ResponseCallback<?> callback) {
        // The body is built anew on every execute, so the ids are read at that moment and no
        // earlier call's body is reused.
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserSession.getUserId());
        body.addProperty("companyId", UserSession.getCompanyId());
        RequestEngine.post(path, body, callback);
    }
}
