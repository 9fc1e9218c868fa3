/*
 * Gson model of one product case. The descriptive fields are read-only, while the like count,
 * liked state and comment count have setters and are the only fields that can change after
 * parsing.
 */
package com.ralbevel.gjcase.module.cases;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 产品案例
 */
@Keep
public class ProductCaseData {

    private long id;
    /**
     * 小区名称
     */
    private String prjName;
    /**
     * 户型
     */
    private String houseName;
    private String goodsName;
    /**
     * 面积（㎡），0 表示未知
     */
    private int area;
    private String logoImageUrl;
    private String resultImageUrl;
    private String shareUrl;
    private int likesNum;
    /**
     * Independent of likesNum: setting one leaves the other unchanged.
     */
    private boolean hasLiked;
    private int commentsNum;
    private boolean fanFlag;
    /**
     * Null when the reply has no rooms; ListUtils treats that the same as an empty list.
     */
    private List<Room> rooms;

    public long getId() {
        return id;
    }

    public String getPrjName() {
        return prjName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getArea() {
        return area;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getResultImageUrl() {
        return resultImageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    /**
     * Named after the field hasLiked, so the JavaBean getter reads isHasLiked.
     */
    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public boolean isFanFlag() {
        return fanFlag;
    }

    /**
     * Returns the parsed list itself, so a caller's changes affect this object.
     */
    public List<Room> getRooms() {
        return rooms;
    }

    /**
     * 房间：图片和名称
     */
    @Keep
    public static class Room {

        private String picture;
        private String name;

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }
    }
}
