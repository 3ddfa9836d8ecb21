/*
 * Fetches remote ad settings over HTTP and keeps six of them in static fields for the rest of the
 * SDK to read. fetchConfig builds a GET URL from the app's version code and the MD5 hex of its
 * package name. It sends the CP id and package name as headers and queues the request on a lazily
 * created Volley queue. The listener parses the body into an AdResponse; only code 200 with
 * non-empty data leads on to URL-decoding that data and reading it as JSON. Every getter returns
 * -1 until such a response has been applied.
 */
package ad.xiaomi.adapter;

import android.content.Context;

import app.sdk.ad.model.AdResponse;
import app.util.DebugLog;
import app.util.Md5Utils;
import app.util.SdkUtils;
import app.util.StringUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * 退屏广告状态
     */
    private static int exitGameAdStatus = -1;

    /**
     * 退屏广告类型
     */
    private static int exitGameAdType = -1;

    /**
     * 视频广告状态
     */
    private static int insertVideoStatus = -1;

    /**
     * 视频间隔频率
     */
    private static int insertVideoFrequency = -1;

    /**
     * banner策略
     */
    private static int bannerStrategy = -1;

    /**
     * 插屏策略
     */
    private static int insertStrategy = -1;


    /**
     * Created eagerly; getInstance hands out this one object, so all fetchConfig calls share its
     * request queue.
     */
    private static final AdManager instance = new AdManager();

    private RequestQueue mQueue;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Missing or unparseable keys give -1, matching the fields' initial value, so -1 means "not
     * configured" whether or not a response ever arrived.
     */
    private int getJsonInt(JSONObject params,String name){
        return params.optInt(name, -1);
    }

    /**
     * A missing key gives an empty string rather than null.
     */
    private String getJsonString(JSONObject params,String name){
        return params.optString(name, "");
    }

    /**
     * Returns null only when the body is not a JSON object. Missing fields fall back to code 0 and
     * empty message and data, so a reply without a code never passes the 200 check. Example:
     * {'code':200,'data':'%7B%7D'} gives code 200, message '' and data '%7B%7D'.
     */
    private AdResponse parseAdResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            AdResponse adResponse = new AdResponse();
            adResponse.setCode(json.optInt("code", 0));
            adResponse.setMessage(json.optString("message", ""));
            adResponse.setData(json.optString("data", ""));
            return adResponse;

        } catch (JSONException e) {
            DebugLog.logError("AdManager", e.getMessage());
        }
        return null;
    }

    /**
     * Asynchronous: returns once the request is queued, and the static fields change only later,
     * inside the response listener.
     */
    public void fetchConfig(final Context ctx,final String cpId){
        int vCode=SdkUtils.getVersionCode(ctx);
        final String pkgName=SdkUtils.getPackageName(ctx);
        // The URL carries this hex digest rather than the package name itself; the plain name
        // travels in a header instead.
        String nameMd5 = Md5Utils.md5(pkgName);
        // The request queue is created on the first call and serves every later one.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(ctx);
        }
        // Path segments are the version code followed by the digest, e.g. version 12 gives
        // .../v4/12/ followed by 32 hex characters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,"https://api.adconfig.example/adview-api/ads/getConf/v4/"+vCode+"/"+nameMd5, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // A null result, a code other than 200 or empty data leaves every field unchanged.
                AdResponse adResponse=parseAdResponse(result);
                if(adResponse!=null && adResponse.getCode()==200 && StringUtils.isNotEmpty(adResponse.getData())){
                    String params = "";
                    try {
                        // The data field holds URL-encoded JSON: '%7B%22bannerStrategy%22%3A2%7D'
                        // decodes to {"bannerStrategy":2}, and a '+' would turn into a space.
                        params = URLDecoder.decode(adResponse.getData(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        DebugLog.logError("AdManager", e.getMessage());
                    }
                    // If decoding failed, params is still empty and nothing is parsed.
                    if(StringUtils.isNotEmpty(params)){

                        try {
                            JSONObject p2=new JSONObject(params);
                            // Only exitGameAdStatus, exitGameAdType, insertVideoStatus,
                            // insertVideoFrequency, bannerStrategy and insertStrategy are written
                            // to fields; any of them absent from the JSON is reset to -1, even if
                            // an earlier response had set it.
                            exitGameAdStatus=getJsonInt(p2,"exitGameAdStatus");
                            exitGameAdType=getJsonInt(p2,"exitGameAdType");
                            int gameMixStatus=getJsonInt(p2,"gameMixStatus");
                            int gameCommentStatus=getJsonInt(p2,"gameCommentStatus");
                            int gamePortalStatus=getJsonInt(p2,"gamePortalStatus");
                            insertVideoStatus=getJsonInt(p2,"insertVideoStatus");
                            int nativeBannerRefreshTime=getJsonInt(p2,"nativeBannerRefreshTime");
                            int nativeBannerStatus=getJsonInt(p2,"nativeBannerStatus");
                            int nativeInsertShowIntervalTime=getJsonInt(p2,"nativeInsertShowIntervalTime");
                            int nativeInsertStatus=getJsonInt(p2,"nativeInsertStatus");
                            int nativeInsertTouchBgClickRate=getJsonInt(p2,"nativeInsertTouchBgClickRate");
                            int nativeInsertTouchBgClickStatus=getJsonInt(p2,"nativeInsertTouchBgClickStatus");
                            int restartSplashDismissedShowAdType=getJsonInt(p2,"restartSplashDismissedShowAdType");
                            int restartSplashIntervalTime=getJsonInt(p2,"restartSplashIntervalTime");
                            int restartSplashStatus=getJsonInt(p2,"restartSplashStatus");
                            insertVideoFrequency=getJsonInt(p2,"insertVideoFrequency");
                            bannerStrategy=getJsonInt(p2,"bannerStrategy");
                            insertStrategy=getJsonInt(p2,"insertStrategy");
                            String ext=getJsonString(p2,"ext");
                            String logInfo = "ad init params " + p2.toString();

                        } catch (JSONException e) {
                            // Only the JSONObject constructor can throw here, since the opt
                            // lookups do not, so malformed JSON leaves every field unchanged.
                            DebugLog.logError("AdManager", e.getMessage());
                        }

                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged, and only when DebugLog.enabled is true;
                // the fields keep their previous values.
                DebugLog.logError("AdManager","onErrorResponse: "+error.getMessage());

            }
        }){
            // Headers are built whenever Volley asks for them, using the cpId and package name
            // captured when fetchConfig was called.
            @Override
            public Map<String, String> getHeaders() {
                Map<String,String> headers=new HashMap<>();
                try {
                    headers.put("game-cp-id", cpId);
                    headers.put("game-pkg-name", pkgName);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return headers;
            }
        };

        // Adding to the queue hands the request to Volley's worker threads; the listeners above
        // receive the outcome.
        mQueue.add(stringRequest);
    }

    public int getBannerStrategy() {
        return bannerStrategy;
    }

    public int getExitGameAdStatus() {
        return exitGameAdStatus;
    }

    public int getExitGameAdType() {
        return exitGameAdType;
    }

    public int getInsertStrategy() {
        return insertStrategy;
    }

    public int getInsertVideoFrequency() {
        return insertVideoFrequency;
    }

    public int getInsertVideoStatus() {
        return insertVideoStatus;
    }
}
