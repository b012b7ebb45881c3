/*
 * Keeps one store commodity's state for a menu entry. The constructor sets the id, ownership, view
 * id, type and name resource, and parseJSONObject then lays the store's reply over those values
 * one field at a time. The getters read the current state, and getName prefers a name sent by the
 * store over the resource.
 */
package com.lantevik.plugin.entity;

import com.lantevik.plugin.nativeutils.FileUtils;

import org.json.JSONObject;

/**
 * One store commodity bound to a menu entry. Like PackItem, the label argument is not kept: the name
 * is the store's once parsed, else the string resource nameId.
 */
public class CommodityInfo {
    private String commodityId;
    private boolean owned;
    private int viewId;
    private int type;
    private int nameId;
    /**
     * Stays null until a reply carries a name key; getName uses that null to fall back to the
     * resource.
     */
    private String name;
    /**
     * Empty strings rather than null, so getDesc, getPriceStr and getDuration return text even
     * before any reply is parsed.
     */
    private String desc = "";
    private String priceStr = "";
    private boolean supportTrial;
    private int trialCnt;
    private int trialRemainCnt;
    private int trialTime;
    private String duration = "";

    public CommodityInfo(String commodityId, boolean owned, int viewId, int type, int nameId, String label) {
        this.commodityId = commodityId;
        this.owned = owned;
        this.viewId = viewId;
        this.type = type;
        this.nameId = nameId;
    }

    /**
     * Reads the store's fields; a key that is absent keeps the field as it was.
     */
    public void parseJSONObject(JSONObject json) {
        name = json.optString("name", name);
        desc = json.optString("desc", desc);
        priceStr = json.optString("price", priceStr);
        // The store's isOwned can clear the flag as well as set it, whatever the constructor was
        // given.
        owned = json.optBoolean("isOwned", owned);
        supportTrial = json.optBoolean("supportTrial", supportTrial);
        trialCnt = json.optInt("trialCnt", trialCnt);
        trialRemainCnt = json.optInt("trialRemainCnt", trialRemainCnt);
        trialTime = json.optInt("trialTime", trialTime);
        duration = json.optString("duration", duration);
    }

    public String getCommodityId() {
        return commodityId;
    }

    public int getViewId() {
        return viewId;
    }

    public int getType() {
        return type;
    }

    /**
     * Example: before parsing, or when the reply had no name key, this returns the string for
     * nameId; once a reply sets name, that text wins.
     */
    public String getName() {
        return name != null ? name : FileUtils.getString(nameId);
    }

    public boolean isOwned() {
        return owned;
    }

    /**
     * Reads the same field as isOwned.
     */
    public boolean getIsOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public boolean isSupportTrial() {
        return supportTrial;
    }

    public void setSupportTrial(boolean supportTrial) {
        this.supportTrial = supportTrial;
    }

    public String getDesc() {
        return desc;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public int getTrialCnt() {
        return trialCnt;
    }

    public int getTrialRemainCnt() {
        return trialRemainCnt;
    }

    public int getTrialTime() {
        return trialTime;
    }

    public String getDuration() {
        return duration;
    }
}
