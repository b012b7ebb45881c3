package com.lantevik.plugin.center;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.lantevik.plugin.entity.CommodityInfo;
import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.trbox.R;
import com.lantevik.plugin.utils.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the commodity list from PluginEntryView.url and applies each returned entry's ownership
 * and name to the matching buttons.
 */
public class PluginEntryView$initAsyncTask
extends AsyncTask {
    private PluginEntryView pluginEntryView;

    public PluginEntryView$initAsyncTask(PluginEntryView pluginEntryView) {
        this.pluginEntryView = pluginEntryView;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        HttpRequest request = HttpRequest.getInstance(pluginEntryView.getContext());
        return request.sendRequest(PluginEntryView.url, null);
    }

    @Override
    protected void onPostExecute(Object result) {
        JSONObject data;
        String resultStr = (String)result;
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                JSONObject root = new JSONObject(resultStr);
                // A missing rc counts as -1, which is handled the same as any non-zero code.
                int rc = root.optInt("rc", -1);
                if (rc == 0) {
                    // Re-parsed from optString, which yields the text of a nested object or a
                    // JSON-encoded string. A missing key yields "", which fails to parse and is
                    // caught below.
                    data = new JSONObject(root.optString("data"));
                    JSONArray trialInfo = new JSONArray(data.optString("trialInfo"));
                    for (int m = 0; m < trialInfo.length(); ++m) {
                        JSONObject commodity = (JSONObject)trialInfo.get(m);
                        String commodityId = commodity.optString("commodityId", "");
                        for (int n = 0; n < pluginEntryView.listinfo.size(); ++n) {
                            int visYy;
                            CommodityInfo item = (CommodityInfo)pluginEntryView.listinfo.get(n);
                            // Every entry with a matching id is updated, not only the first one.
                            if (!item.getCommodityId().equals(commodityId)) continue;
                            item.parseJSONObject(commodity);
                            MyLog.e("---name:" + item.getName() + "---" + commodityId + "---" + item.isOwned());
                            if (item.getType() == 1) {
                                // 0 and 8 are View.VISIBLE and View.GONE.
                                visYy = item.isOwned() ? 0 : 8;
                                if (item.isOwned()) {
                                    PluginEntry.visible = true;
                                }
                                pluginEntryView.findViewById(item.getViewId()).setVisibility(visYy);
                                ((TextView)pluginEntryView.findViewById(item.getViewId())).setText(item.getName());
                                continue;
                            }
                            if (item.getType() == 2) {
                                visYy = item.getIsOwned() ? 0 : 8;
                                if (item.getIsOwned()) {
                                    PluginEntry.visible = true;
                                    pluginEntryView.packView.findViewById(item.getViewId()).setVisibility(visYy);
                                    // An owned pack entry also reveals R.id.i, the button that
                                    // opens packView. Type 3 does the same for npcView through
                                    // R.id.j.
                                    pluginEntryView.findViewById(R.id.i).setVisibility(0);
                                } else {
                                    pluginEntryView.packView.findViewById(item.getViewId()).setVisibility(visYy);
                                }
                                ((TextView)pluginEntryView.packView.findViewById(item.getViewId())).setText(item.getName());
                                continue;
                            }
                            if (item.getType() == 3) {
                                visYy = item.getIsOwned() ? 0 : 8;
                                if (item.getIsOwned()) {
                                    PluginEntry.visible = true;
                                    pluginEntryView.npcView.findViewById(item.getViewId()).setVisibility(visYy);
                                    pluginEntryView.findViewById(R.id.j).setVisibility(0);
                                } else {
                                    pluginEntryView.npcView.findViewById(item.getViewId()).setVisibility(visYy);
                                }
                                ((TextView)pluginEntryView.npcView.findViewById(item.getViewId())).setText(item.getName());
                            }
                        }
                    }
                } else {
                    // The failure toast is the bpn string followed by the code, e.g. rc 3 appends
                    // "3".
                    String rcValue = FileUtils.getString(R.string.bpn);
                    Toast.makeText(pluginEntryView.getContext(), rcValue + rc, 0).show();
                }
            }
            catch (JSONException e) {
                // Malformed JSON is only logged, and buttons keep the visibility they had before.
                e.printStackTrace();
            }
        } else {
            String rcValue = FileUtils.getString(R.string.bpn);
            // An empty reply shows the same toast with "-1" appended.
            Toast.makeText(pluginEntryView.getContext(), rcValue + "-1", 0).show();
        }
        super.onPostExecute(result);
    }

}
