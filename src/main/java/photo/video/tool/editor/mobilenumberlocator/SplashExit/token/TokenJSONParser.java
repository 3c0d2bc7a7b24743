/*
 * Posts the app id and an install token as a JSON body to the server's token endpoint on the
 * shared Volley queue, and reports the outcome by casting the caller's context to TokenListener. A
 * reply, an error response and an exception while building or queueing the request each end in one
 * OnTokenReceived call. Only a reply whose status is true stores the token preference, and it does
 * so before the listener hears of it.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.token;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;

/**
 * Sends this install's token to the server and reports the answer through TokenListener.
 */
public class TokenJSONParser {

    /**
     * Assigned from the context in each path; the cast requires that context to implement
     * TokenListener.
     */
    private TokenListener objTokenListener;

    /**
     * The context must implement TokenListener. A true status stores the "token" preference, so the
     * screens stop starting the registration; any failure reports false.
     */
    public void InsertOrderMaster(final Context context, String token) {
        try {
            RequestQueue requestQueue = Globals.getRequestQueue(context);
            // No separator is added, so Globals.strURL must already end where "token" can follow.
            String url = Globals.strURL + "token";
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("app_id", Globals.AppId);
            jsonBody.put("token", token);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("reponse token", " " + response.toString());
                            // optBoolean yields false when status is missing or can't be read as a
                            // boolean, so a malformed reply counts as a failure.
                            boolean status = response.optBoolean("status");
                            if (status)
                                Globals.setPrefBoolean(context, "token", true);
                            objTokenListener = (TokenListener) context;
                            objTokenListener.OnTokenReceived(status);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Timeouts, network failures and non-success HTTP replies all arrive
                            // here and are reported as false.
                            objTokenListener = (TokenListener) context;
                            objTokenListener.OnTokenReceived(false);
                        }
                    });

            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            // Reached synchronously, so the listener hears false before InsertOrderMaster returns.
            e.printStackTrace();
            objTokenListener = (TokenListener) context;
            objTokenListener.OnTokenReceived(false);
        }
    }

    public interface TokenListener {
        void OnTokenReceived(boolean response);
    }
}
