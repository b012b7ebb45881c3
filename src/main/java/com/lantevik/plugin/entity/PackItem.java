/*
 * Describes one entry in the pack grid: a game item id, a string resource id whose text is the
 * display name, an optional image file name, a trial flag and a selection mark. The display name
 * always comes from itemImgId through FileUtils.getString, so the itemName constructor arguments
 * are not stored. PackView checks isCheck for the selected entry, treats getNoTrial() == 0 as
 * trial support, and loads icons by image name for ids above 5000.
 */
package com.lantevik.plugin.entity;

import com.lantevik.plugin.nativeutils.FileUtils;

public class PackItem{
    /**
     * Passed to the native add-item call; ids above 5000 take their icon from imageName.
     */
    private int itemId ;
    /**
     * Read as a string resource id by getItemName.
     */
    private int itemImgId ;
    /**
     * Defaults to 0, which PackView reads as supporting a trial.
     */
    private int noTrial = 0;
    private boolean check ;
    /**
     * Null unless one of the imageName constructors is used.
     */
    private String imageName;

    public PackItem(boolean check,int itemImgId,int itemId){
        this.itemId = itemId;
        this.itemImgId = itemImgId;
        this.check = check ;
    }
    public PackItem(boolean check,int itemImgId,int itemId,String itemName){
        this.itemId = itemId;
        this.itemImgId = itemImgId;
        this.check = check ;
    }
    public PackItem(boolean check,int itemImgId,int itemId,String itemName,int noTrial){
        this.itemId = itemId;
        this.itemImgId = itemImgId;
        this.check = check ;
        this.noTrial = noTrial;
    }
    public PackItem(boolean check,int itemImgId,int itemId,String itemName,String imageName){
        this.itemId = itemId;
        this.itemImgId = itemImgId;
        this.check = check ;
        this.imageName = imageName;
    }
    public PackItem(boolean check,int itemImgId,int itemId,String itemName,int noTrial,String imageName){
        this.itemId = itemId;
        this.itemImgId = itemImgId;
        this.check = check ;
        this.noTrial = noTrial;
        this.imageName = imageName;
    }
    public String getImageName() {
        return imageName;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemImgId() {
        return itemImgId;
    }

    /**
     * Resolved from resources on each call, so the text follows the current resources.
     */
    public String getItemName() {
        return FileUtils.getString(itemImgId);
    }
    public int getNoTrial(){
        return noTrial;
    }
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemImgId(int itemImgId) {
        this.itemImgId = itemImgId;
    }

    public void setItemName(String itemName) {

    }

}
