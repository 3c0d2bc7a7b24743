/*
 * Fetches an ads listing with a Volley GET request and reports the parsed list back to the calling
 * Context, which must implement PubAdsListListener because every outcome casts it to that
 * interface. A successful response is cached as a string in preferences under ADS_JSON, then its
 * data array is mapped into PubAdsList objects by SetAppListPropertiesFromJSONArray. Network
 * errors, a false status, a missing array and parse failures all deliver null instead of a list.
 */
package pubads;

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

public class PubAdsListJSONParser {

    public static final String ADS_JSON = "ads_json";
    PubAdsListListener listener;

    public void SelectAdsAllApps(final Context context, String ADS_SID) {

        try {

            RequestQueue mQueue = Globals.getRequestQueue(context);
            // The endpoint is Globals.strURL followed by the caller's ADS_SID, a slash and
            // Globals.AppId.
            String URL = Globals.strURL + ADS_SID + "/" + Globals.AppId;
            // An empty JSON object is passed as the body even though the method is GET.
            final JSONObject jsonBody = new JSONObject();

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, URL, jsonBody,
                    new Response.Listener<JSONObject>() {
                        public void onResponse(JSONObject response) {
                            try {

                                Log.e("reponseads", response.toString());
                                if (response != null) {
                                    // The raw response is stored before status is checked, so a
                                    // reply with status false is cached too.
                                    Globals.setPrefString(context, ADS_JSON, response.toString());

                                    // getBoolean and getJSONArray throw when their key is missing,
                                    // which lands in the catch below and reports null.
                                    boolean status = response.getBoolean("status");
                                    if (status) {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {
                                            listener = (PubAdsListListener) context;
                                            listener.OnPubAdsListReceived(SetAppListPropertiesFromJSONArray(jsonArray));
                                            return;
                                        } else {
                                            listener = (PubAdsListListener) context;
                                            listener.OnPubAdsListReceived(null);
                                        }
                                    } else {
                                        listener = (PubAdsListListener) context;
                                        listener.OnPubAdsListReceived(null);
                                    }
                                } else {
                                    listener = (PubAdsListListener) context;
                                    listener.OnPubAdsListReceived(null);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                listener = (PubAdsListListener) context;
                                listener.OnPubAdsListReceived(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                // Timeouts, HTTP error codes and connection failures arrive here rather than in
                // onResponse.
                public void onErrorResponse(VolleyError error) {
                    listener = (PubAdsListListener) context;
                    listener.OnPubAdsListReceived(null);
                }
            });

            mQueue.add(jsonObjReq);
        } catch (Exception ex) {
            // Covers failures while building or queuing the request; the listener is then told
            // synchronously, before this method returns.
            ex.printStackTrace();
            listener = (PubAdsListListener) context;
            listener.OnPubAdsListReceived(null);
        }
    }

    public ArrayList<PubAdsList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        PubAdsList item;
        ArrayList<PubAdsList> list = new ArrayList<PubAdsList>();
        try {

            // Any element missing one of the five keys aborts the whole loop; for example, three
            // elements where the second lacks desc yield null, not a one-item list.
            for (int i = 0; i < jsonArray.length(); i++) {

                item = new PubAdsList();
                item.setAdsAppName(jsonArray.getJSONObject(i).getString("application_name"));
                item.setAdsAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                item.setAdsAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
                String strBanner = Globals.strBanner+jsonArray.getJSONObject(i).getString("banner");
                item.setAdsBanner(strBanner);
                item.setAdsDescription(jsonArray.getJSONObject(i).getString("desc"));
                list.add(item);
            }
            return list;

        } catch (Exception e) {
            return null;
        }
    }

    public interface PubAdsListListener {
        void OnPubAdsListReceived(ArrayList<PubAdsList> item);
    }
}
