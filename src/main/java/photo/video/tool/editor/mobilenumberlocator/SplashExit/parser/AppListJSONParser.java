/*
 * Fetches an app list as JSON over HTTP with Volley and hands the parsed result back to the
 * calling Context, which must implement AppListListener. SelectAllApps builds the URL and queues a
 * GET request. On success it caches the raw JSON in preferences under a key chosen by isExit and
 * isSkip, copies the privacy and account links into Globals, and turns the "data" array into
 * AppList objects through SetAppListPropertiesFromJSONArray. Network errors, a false status, parse
 * exceptions and failures while building the request all report a null list, and the two flags are
 * echoed back so the listener can tell which request answered.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;

public class AppListJSONParser {

    /**
     * Reassigned by casting the context just before each callback, so a context that does not
     * implement AppListListener throws ClassCastException at that point.
     */
    private AppListListener objAppListListener;


    /**
     * The URL joins Globals.strURL, srtUrl, a slash and Globals.AppId; for example, srtUrl "apps"
     * with AppId "7" gives Globals.strURL + "apps/7".
     */
    public void SelectAllApps(final Context context, final String srtUrl, final boolean isExit, final boolean isSkip) {
        try {
            RequestQueue requestQueue = Globals.getRequestQueue(context);

            String url = Globals.strURL + srtUrl + "/" + Globals.AppId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponse splsh exit", " hr " + response.toString());
                                // Stays null unless status is true, so a false status reaches the
                                // listener as a null list.
                                ArrayList<AppList> arrAppList = null;

                                if (response != null) {
                                    // Cache the raw response under a key for the screen that requested it
                                    if (isExit)
                                        Globals.setPrefString(context, "exit_json", response.toString());
                                    else if (isSkip)
                                        Globals.setPrefString(context, "skip_json", response.toString());
                                    else
                                        Globals.setPrefString(context, "splash_json", response.toString());

                                    // getBoolean throws if "status" is missing; the catch below
                                    // then reports null even though the cache was already written.
                                    if (response.getBoolean("status")) {
                                        // Both links are required when status is true, and a
                                        // missing one sends control to the catch with a null
                                        // result.
                                        Globals.privacyPolicy = response.getString("privacy_link");
                                        Globals.accountLink = response.getString("ac_link");


                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {
                                            // May be null when any element lacks a field, and that
                                            // null is passed on to the listener unchanged.
                                            arrAppList = SetAppListPropertiesFromJSONArray(jsonArray);
                                            objAppListListener = (AppListListener) context;
                                            objAppListListener.OnAppListReceived(arrAppList, isExit, isSkip);
                                        }
                                    } else {
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener.OnAppListReceived(arrAppList, isExit, isSkip);
                                    }
                                } else {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener.OnAppListReceived(arrAppList, isExit, isSkip);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objAppListListener = (AppListListener) context;
                                // Any parsing or callback exception inside onResponse ends here
                                // and reports a null list.
                                objAppListListener.OnAppListReceived(null, isExit, isSkip);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors leave the previously cached JSON for this
                            // screen untouched.
                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived(null, isExit, isSkip);
                        }
                    });

            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or queueing the request is reported at once on the calling
            // thread, not later from Volley.
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null, isExit, isSkip);
        }
    }


    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> arrAppList, boolean isExit, boolean isSkip);
    }

    /**
     * Keeps the array's order; an empty array gives an empty list, but if any element lacks
     * application_name, application_link or icon_link the whole result is null rather than a
     * partial list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        ArrayList<AppList> arrlstAppList = new ArrayList<AppList>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                AppList objAppList = new AppList();
                objAppList.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                objAppList.setAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                objAppList.setAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
                arrlstAppList.add(objAppList);
            }
            return arrlstAppList;
        } catch (Exception e) {
            return null;
        }
    }
}
